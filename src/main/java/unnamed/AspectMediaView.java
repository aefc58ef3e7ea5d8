package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame of a message's image or video: displayWidth wide and as tall as the media's aspect
 * ratio (width / height) asks, but at least minimum pixels.
 */
public final class AspectMediaView extends FrameLayout {
    public int displayWidth;
    public double aspect;
    public int minimum;

    public AspectMediaView(Context context) {
        super(context);
        this.aspect = 1.0;
    }

    public double getAspect() {
        return aspect;
    }

    public void setAspect(double aspect) {
        this.aspect = aspect;
        requestLayout();
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
        requestLayout();
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = displayWidth > 0 ? displayWidth : View.MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.max(minimum, (int) Math.round(width / (aspect > 0 ? aspect : 1.0)));
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
