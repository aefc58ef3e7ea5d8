/*
 * Draws a round reaction button. onDraw paints a circle across the top square and blends its base
 * colour, white or grey when locked, toward the side's accent. The stronger of drag progress and
 * pulse sets how far it blends. setProgress also grows the icon, setLocked dims it, and
 * onAnimationUpdate copies each pulse value in. Measuring and layout split the height into the
 * square and a strip below it for the countdown, which shows only while setCountdownText has text.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/**
 * The deck's round like (RIGHT) or dislike (LEFT) button. CardDeckView gives it a square for the
 * circle and 30 dp more below it, where the like button shows the countdown. The circle
 * tints towards the side's colour as a drag nears the swipe threshold and flashes with a blocked
 * press's pulse; a locked button is grey.
 */
public final class DeckActionButton extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Both base colours still blend toward the accent, so a locked button can tint too.
     */
    private static final int IDLE_COLOR = 0xFFFFFFFF;
    private static final int LOCKED_COLOR = 0xFF6B7280;

    public final ButtonSide side;
    public final ReactionIconView icon;
    public final TextView countdownView;
    public final Paint circlePaint;
    /**
     * At 1 the icon is 1.2× its size and the circle is 30% accent.
     */
    public float progress;
    /**
     * Set only from animator values; a pulse of 1 gives the full accent, whatever progress is.
     */
    public float pulse;
    public boolean locked;
    public ValueAnimator pulseAnimator;

    public DeckActionButton(Context context, ButtonSide side) {
        super(context);
        this.side = side;
        // RIGHT gets the LIKE icon; any other side gets NOPE.
        this.icon = new ReactionIconView(context, side == ButtonSide.RIGHT ? ChatReaction.LIKE : ChatReaction.NOPE);
        this.countdownView = new TextView(context);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // FrameLayout skips onDraw by default, and the circle would never be painted without this.
        setWillNotDraw(false);
        setClickable(true);
        addView(this.icon);
        this.countdownView.setTextColor(Color.WHITE);
        // Unit 2 is sp, so the countdown follows the user's font scale.
        this.countdownView.setTextSize(2, 12.0f);
        this.countdownView.setGravity(Gravity.CENTER);
        this.countdownView.setMaxLines(1);
        this.countdownView.setEllipsize(TextUtils.TruncateAt.END);
        this.countdownView.setVisibility(View.GONE);
        addView(this.countdownView);
    }

    public final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        // The icon grows by up to a fifth towards the threshold.
        this.icon.setScaleX(1.0f + progress * 0.2f);
        this.icon.setScaleY(1.0f + progress * 0.2f);
        invalidate();
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        this.icon.setAlpha(locked ? 0.5f : 1.0f);
        invalidate();
    }

    public final void setCountdownText(String text) {
        this.countdownView.setText(text);
        // Null or empty text hides the strip.
        this.countdownView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // The pulse animator of CardDeckView.pulseButton.
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.pulse = (Float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are taken as given, whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // At 100 px wide the icon is 42 px square.
        int iconSize = Math.round(width * 0.42f);
        this.icon.measure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY));
        // At 100 × 130 px the strip is 30 px high. max keeps it at 0 when the height is less than
        // the width.
        this.countdownView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - width), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getWidth();
        int iconSize = this.icon.getMeasuredWidth();
        // With width 100 and icon 42, the start is 29, used on both axes to centre the icon in the
        // top square.
        int iconStart = (width - iconSize) / 2;
        this.icon.layout(iconStart, iconStart, iconStart + iconSize, iconStart + iconSize);
        // The strip starts at y = width, just below the circle's square.
        this.countdownView.layout(0, width, width, getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int accent = this.side == ButtonSide.RIGHT ? 0xFF4ADE80 : 0xFFFF67CC;
        // Progress 1 gives a tint of 0.3, and a pulse of 0.8 overrides it with 0.8.
        float tint = Math.max(this.progress * 0.3f, this.pulse);
        this.circlePaint.setColor(ColorUtils.blendARGB(this.locked ? LOCKED_COLOR : IDLE_COLOR, accent, tint));
        // The radius is half the width, so the circle fills the top square.
        float radius = getWidth() / 2.0f;
        canvas.drawCircle(radius, radius, radius, this.circlePaint);
    }
}
