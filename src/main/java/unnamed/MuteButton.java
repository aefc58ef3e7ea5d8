package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The sound button on a deck card with video: a dark circle with a speaker, struck through while
 * muted and with a sound wave while not.
 */
public final class MuteButton extends View {
    public final Paint circlePaint;
    public final Paint glyphPaint;
    public final Path speaker;
    public boolean muted;

    public MuteButton(Context context) {
        super(context);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(0x66000000);
        this.glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.glyphPaint.setColor(0xFFFFFFFF);
        this.glyphPaint.setStrokeCap(Paint.Cap.ROUND);
        this.glyphPaint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
        this.speaker = new Path();
        this.muted = true;
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float u = size / 12.0f;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, size / 2.0f, this.circlePaint);
        // The speaker on a 12-unit grid: a box at the left and its cone widening to the right.
        this.speaker.rewind();
        this.speaker.moveTo(3 * u, 5 * u);
        this.speaker.lineTo(4.5f * u, 5 * u);
        this.speaker.lineTo(6.5f * u, 3.5f * u);
        this.speaker.lineTo(6.5f * u, 8.5f * u);
        this.speaker.lineTo(4.5f * u, 7 * u);
        this.speaker.lineTo(3 * u, 7 * u);
        this.speaker.close();
        this.glyphPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.speaker, this.glyphPaint);
        this.glyphPaint.setStyle(Paint.Style.STROKE);
        if (this.muted) {
            canvas.drawLine(7.5f * u, 4.5f * u, 9.5f * u, 7.5f * u, this.glyphPaint);
            canvas.drawLine(9.5f * u, 4.5f * u, 7.5f * u, 7.5f * u, this.glyphPaint);
        } else {
            canvas.drawArc(5.5f * u, 4 * u, 9.5f * u, 8 * u, -50.0f, 100.0f, false, this.glyphPaint);
        }
    }
}
