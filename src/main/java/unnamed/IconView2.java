package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small glyph of the sign-in sheet ("close", "mail", "back"). The icons' art is not part of the
 * project: each is a plain text glyph.
 */
public final class IconView2 extends TextView {
    public final String name;

    public IconView2(Context context, String name) {
        super(context);
        this.name = name;
        setText(name.equals("close") ? "x" : name.equals("back") ? "<" : "@");
        setTextColor(Color.WHITE);
        setTextSize(18f);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
