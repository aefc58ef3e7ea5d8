/*
 * onDraw lays the tags out left to right from x 0, each pill as wide as its text plus 10 dp on
 * each side and 6 dp from the next. The first tag that would pass the right edge ends the row, so
 * a shorter tag after it is not drawn either.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

/**
 * A deck card's tags as pills in one row; pills that do not fit are left out. The pills start
 * 6 dp below the view's top, where CardDeckView's onOpenDetail layout puts tagsTop.
 */
public final class TagsView extends View {
    public final ArrayList<String> tags;
    public final Paint pillPaint;
    public final Paint textPaint;
    public final RectF pill;

    public TagsView(Context context) {
        super(context);
        this.tags = new ArrayList<>();
        this.pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pillPaint.setColor(0x33FFFFFF);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(0xFFFFFFFF);
        // scaledDensity makes the text follow the user's font size setting.
        this.textPaint.setTextSize(12.0f * getResources().getDisplayMetrics().scaledDensity);
        this.pill = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float top = 6.0f * density;
        float padding = 10.0f * density;
        float gap = 6.0f * density;
        // Half the pill's height, so each pill has fully round ends: with a 30 px view at density
        // 2, top is 12 and the radius 9.
        float radius = (getHeight() - top) / 2.0f;
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Centres the text between the pill's top and bottom rather than the view's.
        float baseline = (top + getHeight()) / 2.0f - (metrics.ascent + metrics.descent) / 2.0f;
        float x = 0.0f;
        for (String tag : this.tags) {
            float width = this.textPaint.measureText(tag) + 2.0f * padding;
            // With a 200 px view, pills of 120 and 90 px stop after the first, since 120 + 12 + 90
            // passes 200.
            if (x + width > getWidth()) {
                break;
            }
            this.pill.set(x, top, x + width, getHeight());
            canvas.drawRoundRect(this.pill, radius, radius, this.pillPaint);
            canvas.drawText(tag, x + padding, baseline, this.textPaint);
            x += width + gap;
        }
    }
}
