package unnamed;

import android.content.Context;
import android.widget.TextView;

// A text view whose lines take a fixed height (in px); 0 keeps the font's own line height.
public final class LineBoxTextView extends TextView {
    public LineBoxTextView(Context context) {
        super(context);
    }

    public void setLineBoxHeight(int height) {
        if (height > 0) {
            setLineHeight(height);
        } else {
            setLineSpacing(0f, 1f);
        }
    }
}
