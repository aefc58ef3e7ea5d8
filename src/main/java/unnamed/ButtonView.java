/*
 * Builds a pill-shaped button from a frame holding a centred row (the optional icon, then the
 * label) and a spinner stacked over the same area. setLabel also sets the content description, so
 * the spoken text follows the label. setLoading swaps which of the row and the spinner is visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import teltevex.org.bites.R;

/**
 * The launch screens' main button: a white pill with a label, an optional icon before it, and a
 * spinner in place of the label while loading. light inverts it (the welcome screen's button).
 */
public final class ButtonView extends FrameLayout {
    public final TextView label;
    public final ProgressBar spinner;
    public final LinearLayout row;

    public ButtonView(Context context, View icon, boolean light) {
        super(context);
        // ink colours both the label and the spinner, so both contrast with either background.
        int ink = light ? 0xFF09090B : Color.WHITE;
        // 27 dp corners round any button up to 54 dp tall into a full pill.
        setBackground(LaunchViews.roundedRect(light ? Color.WHITE : 0xFFE8336E, LaunchViews.dpF(this, 27f), 0, 0));
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (icon != null) {
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LaunchViews.dp(this, 20f), LaunchViews.dp(this, 20f));
            iconParams.setMarginEnd(LaunchViews.dp(this, 8f));
            row.addView(icon, iconParams);
        }
        label = new TextView(context);
        LaunchViews.styleText(label, 17f, ResourcesCompat.getFont(context, R.font.launch_momo_sans_semibold), ink, null, 24);
        row.addView(label);
        // The row fills the frame, so its own gravity centres the icon and label across the whole
        // button.
        addView(row, new FrameLayout.LayoutParams(-1, -1));
        spinner = LaunchViews.spinner(context, ink, 20f);
        spinner.setVisibility(GONE);
        addView(spinner, new FrameLayout.LayoutParams(LaunchViews.dp(this, 20f), LaunchViews.dp(this, 20f), Gravity.CENTER));
        setClickable(true);
    }

    public final void setLabel(String text) {
        label.setText(text);
        setContentDescription(text);
    }

    public final void setLoading(boolean loading) {
        spinner.setVisibility(loading ? VISIBLE : GONE);
        // The row becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the spinner shows.
        row.setVisibility(loading ? INVISIBLE : VISIBLE);
    }
}
