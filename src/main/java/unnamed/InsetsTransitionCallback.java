/*
 * Shrinks window insets during an animated inset transition by the gap between a target and the
 * edges of its container, so the target only sees the part of the insets that reaches it. onStart
 * shrinks both bounds of the transition once, and onProgress handles each frame's insets. Types 0
 * and 2 do this work, and any other type returns its input unchanged. Type 2 measures the same
 * child gaps in both methods, so the bounds and the per-frame values are reduced by equal amounts.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.WeakHashMap;

/**
 * One callback whose behaviour is picked by type, and target must be the matching object: 0
 * LayoutHost, 2 ScrollContainer, 3 EternalChatTimelineView (the bottom sheet's type 1 is
 * SheetImeCallback, the onboarding overlay's type 4 AuthImeCallback). A mismatch fails with a
 * ClassCastException on first use.
 */
public final class InsetsTransitionCallback extends TransitionCallback {
    /**
     * Selects the branch in onStart and onProgress; only 0 and 2 change anything, so an unknown
     * value passes insets through untouched.
     */
    public final int type;
    public final Object target;

    public InsetsTransitionCallback(int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
    }

    /**
     * No type does work at the end of a transition.
     */
    @Override
    public void onEnd(TransitionInfo transitionInfo) {
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List list) {
        // Type 0 passes each frame's insets to the host's dispatchInsets and returns what that
        // call returns, while its bounds were already shrunk in onStart.
        switch (type) {
            case 0:
                return ((LayoutHost) target).dispatchInsets(insets);
            case 2:
                ScrollContainer scrollContainer = (ScrollContainer) target;
                // A container whose insetsHandled flag is set gets the insets back unchanged.
                if (!scrollContainer.insetsHandled) {
                    View childAt = scrollContainer.getChildAt(0);
                    // Gaps between the first child and each container edge, clamped at zero; e.g.
                    // a container 1080 wide with the child's right edge at 1000 gives right = 80.
                    int left = Math.max(0, childAt.getLeft());
                    int top = Math.max(0, childAt.getTop());
                    int right = Math.max(0, scrollContainer.getWidth() - childAt.getRight());
                    int bottom = Math.max(0, scrollContainer.getHeight() - childAt.getBottom());
                    // When the child fills the container exactly, the original insets object is
                    // returned with no new allocation.
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        insets = insets.mImpl.inset(left, top, right, bottom);
                    }
                }
                return insets;
            // Type 3, the chat timeline following the keyboard, is TimelineInsetsCallback.
            default:
                return insets;
        }
    }

    @Override
    public InsetsPair onStart(TransitionInfo transitionInfo, InsetsPair insetsPair) {
        switch (type) {
            case 0:
                LayoutHost layoutHost = (LayoutHost) target;
                LayoutNodeSubcompositionsState coordinator = (LayoutNodeSubcompositionsState) layoutHost.root.nodes.outerCoordinator;
                // A detached node has no root position to measure against, so the bounds pair is
                // returned unchanged.
                if (coordinator.tail.isAttached) {
                    int bottom = 0;
                    // The rounded root position of the node's origin is read with x in the high 32
                    // bits and y in the low 32 bits. Negative coordinates are clamped to zero.
                    long topLeft = UnsignedPacking.round(coordinator.localToRoot(0L));
                    int left = (int) (topLeft >> 32);
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (topLeft & 0xffffffffL);
                    if (top < 0) {
                        top = 0;
                    }
                    // The root size is packed the same way, with the width in the high half and
                    // the height in the low half.
                    long rootSize = ExposedMenuUtils.findRootCoordinates(coordinator).getSize();
                    int rootHeight = (int) (rootSize & 0xffffffffL);
                    long size = coordinator.size;
                    // The node's size converted to a packed float offset
                    long bottomRight = UnsignedPacking.round(coordinator.localToRoot((((long) Float.floatToRawIntBits((int) (size >> 32))) << 32) | (Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL)));
                    // Right gap is the root width minus the node's right edge in root space; e.g.
                    // root 1080 and edge 1000 give 80, and a negative result becomes 0.
                    int right = ((int) (rootSize >> 32)) - ((int) (bottomRight >> 32));
                    if (right < 0) {
                        right = 0;
                    }
                    // bottom starts at 0 and only takes the remaining height when that height is
                    // not negative.
                    int remainingBottom = rootHeight - ((int) (bottomRight & 0xffffffffL));
                    if (remainingBottom >= 0) {
                        bottom = remainingBottom;
                    }
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        // Both the lower and upper bound are shrunk by the same four gaps, so the
                        // whole animation range excludes the area outside the node.
                        insetsPair = new InsetsPair(RectAdjuster.shrink(insetsPair.lowerBound, left, top, right, bottom), RectAdjuster.shrink(insetsPair.upperBound, left, top, right, bottom));
                    }
                }
                return insetsPair;
            case 2:
                ScrollContainer scrollContainer = (ScrollContainer) target;
                if (!scrollContainer.insetsHandled) {
                    View childAt = scrollContainer.getChildAt(0);
                    int left = Math.max(0, childAt.getLeft());
                    int top = Math.max(0, childAt.getTop());
                    int right = Math.max(0, scrollContainer.getWidth() - childAt.getRight());
                    int bottom = Math.max(0, scrollContainer.getHeight() - childAt.getBottom());
                    // Only when a gap exists are both bounds rebuilt through insetInsets;
                    // otherwise the incoming pair is returned as is.
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        Insets offsets = Insets.of(left, top, right, bottom);
                        insetsPair = new InsetsPair(WindowInsetsCompat.insetInsets(insetsPair.lowerBound, offsets.left, offsets.top, offsets.right, offsets.bottom), WindowInsetsCompat.insetInsets(insetsPair.upperBound, offsets.left, offsets.top, offsets.right, offsets.bottom));
                    }
                }
                return insetsPair;
            default:
                return insetsPair;
        }
    }
}
