package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A sign-in provider's mark (2 is Google). The mark's art is not part of the project: a plain
 * letter stands for it.
 */
public final class BrandIconView extends TextView {
    public final int brand;

    public BrandIconView(Context context, int brand) {
        super(context);
        this.brand = brand;
        setText("G");
        setTextColor(0xFF4285F4);
        setTextSize(18f);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
