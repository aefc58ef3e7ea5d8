package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows what its source (a BlurTarget) draws beneath it, blurred, with the effect paint's colour
 * laid over it. Blurring needs a hardware canvas and API 31; elsewhere it fills with the tint.
 */
public final class BackdropView extends View {
    public final Paint effect;
    public int tint;
    private BlurTarget source;
    private Drawable overlay;
    private float radius;
    private RenderNode node;
    private final int[] sourceLocation = new int[2];
    private final int[] ownLocation = new int[2];
    // The source redraws as the list scrolls, so the blurred copy is redrawn before every frame.
    private final ViewTreeObserver.OnPreDrawListener redraw;

    public BackdropView(Context context) {
        super(context);
        this.effect = new Paint();
        this.effect.setColor(Color.TRANSPARENT);
        this.tint = Color.TRANSPARENT;
        this.redraw = () -> {
            invalidate();
            return true;
        };
    }

    public BackdropView source(BlurTarget target) {
        this.source = target;
        invalidate();
        return this;
    }

    /** Drawn beneath the source's content, for the parts of the source that are transparent. */
    public BackdropView overlay(Drawable drawable) {
        this.overlay = drawable;
        invalidate();
        return this;
    }

    public BackdropView radius(float blurRadius) {
        this.radius = blurRadius;
        invalidate();
        return this;
    }

    public int getTint() {
        return this.tint;
    }

    public void setTint(int color) {
        this.tint = color;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this.redraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this.redraw);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.source == null || this.radius <= 0f || !canvas.isHardwareAccelerated()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            canvas.drawColor(this.tint);
            return;
        }
        if (this.node == null) {
            this.node = new RenderNode("backdrop");
        }
        this.node.setPosition(0, 0, getWidth(), getHeight());
        this.node.setRenderEffect(RenderEffect.createBlurEffect(this.radius, this.radius, Shader.TileMode.CLAMP));
        RecordingCanvas recording = this.node.beginRecording();
        if (this.overlay != null) {
            this.overlay.setBounds(0, 0, getWidth(), getHeight());
            this.overlay.draw(recording);
        }
        // The source is drawn where it sits on screen relative to this view.
        this.source.getLocationInWindow(this.sourceLocation);
        getLocationInWindow(this.ownLocation);
        recording.translate(this.sourceLocation[0] - this.ownLocation[0], this.sourceLocation[1] - this.ownLocation[1]);
        this.source.draw(recording);
        this.node.endRecording();
        canvas.drawRenderNode(this.node);
        canvas.drawPaint(this.effect);
    }
}
