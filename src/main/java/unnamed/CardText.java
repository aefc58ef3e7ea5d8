package unnamed;

import android.widget.TextView;

// Text styles of the feed cards: captions, body lines and chips with a fixed line height.
public final class CardText {
    private CardText() {
    }

    // 12sp regular text in the theme's secondary colour.
    public static void applyCaption(LineBoxTextView view, PlayTheme theme) {
        applyChip(view, theme, 12f, 16, false, theme.secondary);
    }

    // Body text in the theme's foreground colour.
    public static void applyBody(LineBoxTextView view, PlayTheme theme, float size, int lineHeight, boolean bold) {
        applyChip(view, theme, size, lineHeight, bold, theme.foreground);
    }

    public static void applyChip(TextView view, PlayTheme theme, float size, int lineHeight, boolean bold, int color) {
        ViewStyleUtils.applyTextStyle(view, theme, size, bold, color);
        if (view instanceof LineBoxTextView) {
            ((LineBoxTextView) view).setLineBoxHeight((int) ViewStyleUtils.spToPx(view.getContext(), lineHeight));
        } else {
            view.setLineHeight((int) ViewStyleUtils.spToPx(view.getContext(), lineHeight));
        }
    }
}
