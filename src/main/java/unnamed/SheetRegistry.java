/*
 * Walks each activity's controller list from its last entry to its first, so the last non-closing
 * controller is treated as the top sheet. refresh must run again whenever the list changes or a
 * controller starts closing; onClosing does the latter. Window flags, accessibility importance and
 * the scale spring are all set from one pass.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The stacks of open bottom sheets, one per activity. Only the topmost sheet that is not closing
 * takes touches, focus and accessibility; each sheet below it scales back one step per open sheet
 * above it.
 */
public final class SheetRegistry {
    public static final Map<Activity, AccessibilityHolder> stacks = new WeakHashMap<>();

    private SheetRegistry() {
    }

    public static void onClosing(EternalBottomSheetController controller) {
        refresh(controller.activity);
    }

    public static void refresh(Activity activity) {
        AccessibilityHolder holder = stacks.get(activity);
        if (holder == null) {
            return;
        }
        ArrayList<EternalBottomSheetController> controllers = holder.controllers;
        // Counts the non-closing sheets already passed, which are the ones above this one. For
        // example, with [A, B, C] and C closing: C gets 0 but is not top, B is top at 0, and A
        // springs to 1.
        int above = 0;
        for (int index = controllers.size() - 1; index >= 0; index--) {
            EternalBottomSheetController controller = controllers.get(index);
            // A closing sheet at the end is never top, so touch and focus pass to the open sheet
            // beneath it while it slides away.
            boolean top = above == 0 && !controller.isClosing();
            Window window = controller.dialog != null ? controller.dialog.getWindow() : null;
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            if (window != null) {
                if (top) {
                    window.clearFlags(flags);
                } else {
                    window.addFlags(flags);
                }
            }
            controller.container.setImportantForAccessibility(top ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            // The spring is only restarted when the step changes, so a refresh that leaves the
            // stack as it was doesn't interrupt a running animation.
            if (controller.scaleSpring.value != above) {
                FloatAnimator.animateTo(controller.scaleSpring, above,
                        new AnimationSpec(AnimationType.SPRING, 0L, 1.0F, 0.35F, 2));
            }
            // Closing sheets are not counted, so the sheets below start scaling forward as soon as
            // one above begins to close.
            if (!controller.isClosing()) {
                above++;
            }
        }
    }

    /** The view inside root that has accessibility focus, or null. */
    public static View findAccessibilityFocus(View root) {
        // Depth-first search in child order; the first focused view found is returned.
        if (root == null || root.isAccessibilityFocused()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findAccessibilityFocus(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
