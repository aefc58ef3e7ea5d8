/*
 * Caps the width a LinearLayout offers its children, while keeping the height spec and the
 * parent's measure mode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout no wider than maxWidth pixels (the chapter divider's label column).
 */
public final class ContentColumnLayout extends LinearLayout {
    /**
     * Starts at Integer.MAX_VALUE, so nothing is capped until a caller sets it.
     */
    public int maxWidth;

    public ContentColumnLayout(Context context) {
        super(context);
        this.maxWidth = Integer.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (width > maxWidth) {
            // Only the size shrinks: an EXACTLY spec of 500 px with maxWidth 320 measures exactly
            // 320.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
