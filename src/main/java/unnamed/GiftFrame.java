/*
 * The frame ignores the size its parent offers. Its width is exactly imageWidth and its height is
 * imageWidth divided by aspect, rounded.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sent gift's frame: imageWidth wide, as tall as the gift image's aspect ratio asks.
 */
public final class GiftFrame extends FrameLayout {
    public int imageWidth;
    public double aspect;

    public GiftFrame(Context context) {
        super(context);
        this.aspect = 1.0;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative aspect is treated as square. With a width of 300 and an aspect of
        // 1.5, the height is 200.
        int height = (int) Math.round(imageWidth / (aspect > 0 ? aspect : 1.0));
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
