/*
 * TextView that gives every line of its text one fixed height by wrapping each non-empty text it
 * is given in a FixedLineHeightSpan. configure stores the line height and the font-scale cap,
 * applies size, font and color, caps the text size when the system font scale is above the cap,
 * then sets the current text again so the span is rebuilt with the new height. lineHeightInSp
 * decides whether the height scales with the full system font scale or with the capped one.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

public class ExactLineHeightTextView extends TextView {
    public float exactLineHeight;
    public boolean lineHeightInSp;
    public float maximumFontScale;

    public ExactLineHeightTextView(Context context) {
        super(context);
    }

    public final float getExactLineHeight() {
        return this.exactLineHeight;
    }

    public final void setExactLineHeight(float f) {
        this.exactLineHeight = f;
    }

    public final float getMaximumFontScale() {
        return this.maximumFontScale;
    }

    public final void setMaximumFontScale(float f) {
        this.maximumFontScale = f;
    }

    public final boolean getLineHeightInSp() {
        return this.lineHeightInSp;
    }

    public final void setLineHeightInSp(boolean z) {
        this.lineHeightInSp = z;
    }

    // Bits of the mask select the defaults for the line height, font family and color.
    public static void configureWithDefaults(ExactLineHeightTextView exactLineHeightTextView, float f, float f2, String str, int i, int i2) {
        // Example: a mask of 6 sets bits 2 and 4, so the line height becomes 0, which turns the
        // span off, the font becomes "regular" and the given color i is kept; the cap is always
        // Float.MAX_VALUE, so the text size is never limited here.
        exactLineHeightTextView.configure(f, (i2 & 2) != 0 ? 0.0f : f2, (i2 & 4) != 0 ? "regular" : str, (i2 & 8) != 0 ? ChatColors.text : i, Float.MAX_VALUE);
    }

    public final void configure(float f, float f2, String fontFamily, int i, float f3) {
        this.maximumFontScale = f3;
        this.exactLineHeight = f2;
        DensityUtils.applyStyle(this, f, fontFamily, i);
        // Only when the system font scale is above the cap is the size overridden, in pixels (unit
        // 0): f=16, density 2, cap 1.3 gives 41.6 px.
        if (this.maximumFontScale < getResources().getConfiguration().fontScale) {
            setTextSize(0, f * getResources().getDisplayMetrics().density * this.maximumFontScale);
        }
        // Setting the same text again sends it back through setText below, so the span reflects
        // the new exactLineHeight.
        setText(getText());
    }

    @Override // android.widget.TextView
    public final void setText(CharSequence text, TextView.BufferType type) {
        CharSequence displayText;
        // No span is added when the height is zero or negative or the text is null or empty; the
        // text passes through unchanged.
        if (this.exactLineHeight <= 0.0f || text == null || text.length() == 0) {
            displayText = text;
        } else {
            float f = this.exactLineHeight;
            double ceil;
            if (this.lineHeightInSp) {
                // Unit 2 is sp, so the platform applies density and the full system font scale,
                // without the maximumFontScale cap.
                ceil = Math.ceil(TypedValue.applyDimension(2, f, getResources().getDisplayMetrics()));
            } else {
                float scaled = f * getResources().getDisplayMetrics().density;
                // The height is converted from dp to pixels, multiplied by the smaller of the
                // system font scale and the cap, then rounded up: 20 × density 3 × min(1.5, 1.2) =
                // 72.
                ceil = Math.ceil(Math.min(getResources().getConfiguration().fontScale, this.maximumFontScale) * scaled);
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            FixedLineHeightSpan span = new FixedLineHeightSpan((int) (float) ceil);
            // The span covers the whole text; flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text
            // appended at the end is also covered.
            spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length(), 33);
            displayText = spannableStringBuilder;
        }
        super.setText(displayText, type);
    }
}
