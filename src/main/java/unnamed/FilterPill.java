package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One pill of the filter bar: its label and, after it, a badge dot that the bar fades in and out. */
public final class FilterPill extends LinearLayout {
    public String key;
    public final TextView label;
    public final View badge;

    public FilterPill(Context context) {
        super(context);
        this.key = "";
        this.label = new TextView(context);
        this.badge = new View(context);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewStyleUtils.dpToPx(context, 14.0);
        this.setPadding(padding, 0, padding, 0);
        this.addView(this.label, new LinearLayout.LayoutParams(-2, -2));
        int dot = ViewStyleUtils.dpToPx(context, 6.0);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(dot, dot);
        badgeParams.setMarginStart(ViewStyleUtils.dpToPx(context, 6.0));
        // Hidden until setFilters fades it in for a filter that has a badge.
        this.badge.setAlpha(0.0F);
        this.addView(this.badge, badgeParams);
    }
}
