package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The glow that rings out from the heart as the welcome screen comes in: elapsed is its age in
 * ms, -1 when off.
 */
public final class GlowView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cx;
    public float cy;
    public long elapsed = -1L;

    public GlowView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(LaunchViews.dpF(this, 1f));
    }

    public final void setCx(float cx) {
        this.cx = cx;
        invalidate();
    }

    public final void setCy(float cy) {
        this.cy = cy;
        invalidate();
    }

    public final long getElapsed() {
        return elapsed;
    }

    public final void setElapsed(long elapsed) {
        this.elapsed = elapsed;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (elapsed < 0L) {
            return;
        }
        // As the splash's ripple: the ring grows and fades over the 630 ms.
        float t = elapsed / 630f;
        paint.setAlpha((int) ((1f - t) * 0.3f * 255f));
        canvas.drawCircle(cx, cy, LaunchViews.dpF(this, 26f + 90f * t), paint);
    }
}
