/*
 * Draws a rounded bubble with three dots and, while active, raises each dot in turn on a
 * one-second cycle. bind derives activity from the load, animate and exit flags and fades the view
 * out on exit. setActive starts or cancels an endlessly repeating animator whose updates store the
 * time since start and request a redraw, and onDraw turns that elapsed time into each dot's lift.
 * reset stops the ticker, cancels any fade and restores full alpha and the resting pose.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * The typing indicator: three dots in a bubble, rising in turn while active. The appearance
 * ("default", "matchmaker", "scene") picks the bubble's colour.
 */
public final class ScrubberView extends View {
    public long startMillis;
    public long elapsedMillis;
    public boolean active;
    public ValueAnimator ticker;
    public final Paint bubblePaint;
    public final Paint dotPaint;

    public ScrubberView(Context context) {
        super(context);
        this.bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setColor(ChatColors.secondary);
        setAppearance(null);
    }

    public void setAppearance(String appearance) {
        bubblePaint.setColor("scene".equals(appearance) || "matchmaker".equals(appearance)
                ? ChatColors.characterBubble : ChatColors.defaultBubble);
        invalidate();
    }

    /** Runs the dots while the screen may animate; an exiting indicator fades out. */
    public void bind(boolean exiting, boolean canLoad, boolean canAnimate) {
        setActive(canLoad && canAnimate && !exiting);
        animate().alpha(exiting ? 0.0f : 1.0f).setDuration(exiting ? 180L : 0L).start();
    }

    public void setActive(boolean active) {
        // Repeating the current value returns early, so a running ticker is never replaced or
        // restarted.
        if (this.active == active) {
            return;
        }
        this.active = active;
        // With animations disabled the view still becomes active, but no ticker runs and
        // elapsedMillis stops changing.
        if (active && DensityUtils.animationsEnabled()) {
            startMillis = SystemClock.uptimeMillis();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(1000L);
            // The animated value is never read; the animator serves only as a per-frame clock
            // until cancelled.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                elapsedMillis = SystemClock.uptimeMillis() - startMillis;
                invalidate();
            });
            animator.start();
            ticker = animator;
        } else if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    public void reset() {
        setActive(false);
        animate().cancel();
        setAlpha(1.0f);
        elapsedMillis = 0L;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The bubble is capped at 36 dp and centred vertically in taller views.
        float bubbleHeight = Math.min(h, DensityUtils.toPixels(getContext(), 36.0));
        float top = (h - bubbleHeight) / 2f;
        float radius = bubbleHeight / 2f;
        canvas.drawRoundRect(0f, top, getWidth(), top + bubbleHeight, radius, radius, bubblePaint);
        float dot = DensityUtils.toPixels(getContext(), 3.5);
        float gap = DensityUtils.toPixels(getContext(), 12.0);
        // The middle dot sits on the view's centre, so the first starts one gap to its left.
        float cx = getWidth() / 2f - gap;
        for (int i = 0; i < 3; i++) {
            // Each dot rises for a third of the second, one after the other.
            float phase = ((elapsedMillis % 1000L) / 1000f - i / 3f + 1f) % 1f;
            // Only a phase below 0.33 lifts, along half a sine: phase 0.167 gives about 1, raising
            // the dot by its radius.
            float lift = active && phase < 0.33f ? (float) Math.sin(phase / 0.33f * Math.PI) : 0f;
            canvas.drawCircle(cx + i * gap, top + radius - lift * dot, dot, dotPaint);
        }
    }
}
