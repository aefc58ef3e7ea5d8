package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** A one-line label: text that does not fit ends in an ellipsis instead of wrapping. */
public final class LabelView extends TextView {
    public LabelView(Context context) {
        super(context);
        this.setMaxLines(1);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setIncludeFontPadding(false);
    }
}
