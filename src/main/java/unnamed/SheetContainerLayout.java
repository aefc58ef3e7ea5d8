/*
 * Vertical LinearLayout that puts a drag handle above a given content view and lets the content
 * take all remaining height. The handle starts hidden and is shown or hidden later through
 * setGrabberVisible.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class SheetContainerLayout extends LinearLayout {
    public final View content;
    public final BottomSheetDragHandleView grabber;

    public SheetContainerLayout(ContextThemeWrapper reactContext, View content) {
        super(reactContext);
        this.content = content;
        BottomSheetDragHandleView grabberView = new BottomSheetDragHandleView(reactContext);
        // -1 is MATCH_PARENT (full width) and -2 is WRAP_CONTENT (its own height); visibility 8 is
        // GONE, so the hidden handle takes no space.
        grabberView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        grabberView.setVisibility(8);
        this.grabber = grabberView;
        setOrientation(1);
        // A height of 0 with weight 1 lets the content fill whatever height the handle leaves.
        content.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // The handle is added first, so with orientation 1 (vertical) it sits above the content.
        addView(grabberView);
        addView(content);
    }

    public final View getContentView$react_native_screens_release() {
        return this.content;
    }

    public final void setGrabberVisible$react_native_screens_release(boolean isVisible) {
        this.grabber.setVisibility(isVisible ? 0 : 8);
    }
}
