/*
 * Paints its whole box with a vertical linear gradient, and rebuilds the shader whenever the
 * view's size changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/** A vertical gradient over its whole box, top to bottom. */
public final class CoverView extends View {
    public final int[] colors;
    /**
     * The positions, from 0 to 1, one for each colour, so the array must be as long as colors for
     * LinearGradient.
     */
    public final float[] stops;
    public final Paint paint = new Paint();

    public CoverView(Context context, int[] colors, float[] stops) {
        super(context);
        this.colors = colors;
        this.stops = stops;
    }

    // Two colours, top to bottom.
    public CoverView(Context context, int top, int bottom) {
        this(context, new int[]{top, bottom}, new float[]{0f, 1f});
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient runs from y 0 to the new height. Before the first size change the paint has
        // no shader.
        paint.setShader(new LinearGradient(0f, 0f, 0f, h, colors, stops, Shader.TileMode.CLAMP));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }
}
