package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The round button on a deck card that opens the profile's detail: a translucent circle with an
 * upward chevron.
 */
public final class DetailButton extends View {
    public final Paint circlePaint;
    public final Paint chevronPaint;
    // The front card's button carries "tinder-card-detail-button"; UI tests find it by this id.
    public String testId;

    public DetailButton(Context context) {
        super(context);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(0x40FFFFFF);
        this.chevronPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.chevronPaint.setColor(0xFFFFFFFF);
        this.chevronPaint.setStyle(Paint.Style.STROKE);
        this.chevronPaint.setStrokeCap(Paint.Cap.ROUND);
        this.chevronPaint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setViewIdResourceName(this.testId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, this.circlePaint);
        float arm = radius * 0.35f;
        canvas.drawLine(cx - arm, cy + arm / 2.0f, cx, cy - arm / 2.0f, this.chevronPaint);
        canvas.drawLine(cx, cy - arm / 2.0f, cx + arm, cy + arm / 2.0f, this.chevronPaint);
    }
}
