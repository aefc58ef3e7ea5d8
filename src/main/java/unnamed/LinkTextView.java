package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A text cut to collapsedLines lines with the expand button's label after it; a tap on that label
 * runs onExpand. Without collapsedLines or an expand button the whole text shows.
 */
public final class LinkTextView extends ExactLineHeightTextView {
    public String fullText;
    public Integer collapsedLines;
    public ButtonModel expandAction;
    public Function0<?> onExpand;
    public int linkColor;

    public LinkTextView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Integer lines = collapsedLines;
        ButtonModel action = expandAction;
        if (lines == null || action == null || getLayout() == null || getLayout().getLineCount() <= lines
                || fullText == null || getText() instanceof Spanned && ((Spanned) getText()).getSpans(0, getText().length(), ClickableSpan.class).length > 0) {
            return;
        }
        // The text up to the end of the last shown line, less room for the label.
        int end = Math.max(0, getLayout().getLineEnd(lines - 1) - action.label.length() - 2);
        SpannableStringBuilder text = new SpannableStringBuilder(fullText.substring(0, Math.min(end, fullText.length())).trim());
        text.append("\u2026 ");
        int start = text.length();
        text.append(action.label);
        text.setSpan(new ForegroundColorSpan(linkColor), start, text.length(), 33);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Function0<?> expand = onExpand;
                if (expand != null) {
                    expand.invoke();
                }
            }
        }, start, text.length(), 33);
        post(() -> setText(text));
    }
}
