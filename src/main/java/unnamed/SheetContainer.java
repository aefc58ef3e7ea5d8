/*
 * Draws a dark, shadowed sheet that grows downward from the top as sheetState.progress rises,
 * hosting sheetState.rowsLayout as a child. onDraw paints the sheet's fill and outline.
 * dispatchDraw draws the children and a handle bar clipped to the same path. Each method rebuilds
 * that path from progress times density before use, and at progress 0 or below neither draws
 * anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

public final class SheetContainer extends FrameLayout {

    public final RibbonIntroView sheetState;
    public final Context context;
    public final Path clipPath = new Path();
    public final Paint fillPaint;
    public final Paint strokePaint;

    public SheetContainer(RibbonIntroView sheetState, Context context) {
        super(context);
        this.sheetState = sheetState;
        this.context = context;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(17, 17, 19)); // #111113
        // Shadow with a 12dp blur, offset 8dp downward, at alpha 102 of 255.
        paint.setShadowLayer(DensityUtils.dp(context, 12.0), 0f, DensityUtils.dp(context, 8.0), Color.argb(102, 0, 0, 0));
        fillPaint = paint;

        Paint strokePaintObj = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaintObj.setStyle(Paint.Style.STROKE);
        strokePaintObj.setStrokeWidth(1f);
        strokePaintObj.setColor(Color.argb(20, 255, 255, 255));
        strokePaint = strokePaintObj;

        // A FrameLayout skips onDraw unless this is cleared, so the fill and outline would never
        // appear.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClipChildren(false);

        // Rows fill the width (-1, MATCH_PARENT) and wrap their height (-2, WRAP_CONTENT).
        addView(sheetState.rowsLayout, new FrameLayout.LayoutParams(-1, -2));
    }

    public final void updateClipPath() {
        clipPath.reset();
        // Visible height is progress times density, whatever the children measure; progress 200
        // with density 2.0 gives a 400px sheet.
        RectF rect = new RectF(0, 0, getWidth(), sheetState.progress * sheetState.density);
        // The top two corners get radius 0 and the bottom two 20dp, so only the bottom edge is
        // rounded.
        clipPath.addRoundRect(rect, new float[]{
            0f, 0f, 0f, 0f,
            DensityUtils.dp(context, 20.0), DensityUtils.dp(context, 20.0),
            DensityUtils.dp(context, 20.0), DensityUtils.dp(context, 20.0)
        }, Path.Direction.CW);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (sheetState.progress <= 0f) return;
        updateClipPath();
        // The saved count is restored after the handle is drawn, so the clip does not reach later
        // drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);

        // Handle bar
        Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(Color.argb(51, 255, 255, 255));
        float visibleH = sheetState.progress * sheetState.density;
        // The handle is a 36dp by 4dp bar with 2dp corners, centred horizontally with its bottom
        // 8dp above the sheet's visible bottom; a new Paint is made on each draw.
        float handleY = visibleH - DensityUtils.dp(context, 8.0);
        canvas.drawRoundRect(
            getWidth() / 2f - DensityUtils.dp(context, 18.0),
            handleY - DensityUtils.dp(context, 4.0),
            getWidth() / 2f + DensityUtils.dp(context, 18.0),
            handleY,
            DensityUtils.dp(context, 2.0),
            DensityUtils.dp(context, 2.0),
            handlePaint
        );
        canvas.restoreToCount(save);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (sheetState.progress <= 0f) return;
        updateClipPath();
        // The fill goes down first, then the faint 1px white outline on the same path.
        canvas.drawPath(clipPath, fillPaint);
        canvas.drawPath(clipPath, strokePaint);
    }
}
