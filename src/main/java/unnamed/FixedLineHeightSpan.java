package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Gives every line the same height in pixels, the extra space split above and below the glyphs.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {
    public final int height;

    public FixedLineHeightSpan(int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int current = fm.descent - fm.ascent;
        if (current <= 0) {
            return;
        }
        int extra = height - current;
        int above = extra / 2;
        fm.ascent -= above;
        fm.top -= above;
        fm.descent += extra - above;
        fm.bottom += extra - above;
    }
}
