package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.react.common.assets.ReactFontManager;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Size in sp, colour and line count for a label; the font is a family the JS side registered
     * with React Native, and an empty one keeps the system font. Longer text ends in an ellipsis.
     */
    public static void styleText(TextView view, String font, float size, int color, int maxLines) {
        view.setTextSize(2, size);
        view.setTextColor(color);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setIncludeFontPadding(false);
        if (font != null && !font.isEmpty()) {
            view.setTypeface(ReactFontManager.Companion.getInstance().getTypeface(font, Typeface.NORMAL, view.getContext().getAssets()));
        }
    }
}
