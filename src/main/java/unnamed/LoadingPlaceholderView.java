/*
 * Builds a vertical, horizontally centred column made of a progress spinner, a title, a subtitle
 * and a text view styled as a button. All four are created in the constructor and exposed as
 * public final fields, so callers fill in the text and handlers. Every size is in dp, converted to
 * pixels through DensityUtils.dp.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LoadingPlaceholderView extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView button;

    public LoadingPlaceholderView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        button = new TextView(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // The spinner is a fixed 28dp square.
        addView(progressBar, new LayoutParams(DensityUtils.dp(context, 28.0), DensityUtils.dp(context, 28.0)));

        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The subtitle sits 6dp below the title, and both wrap their content.
        LayoutParams subtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = DensityUtils.dp(context, 6.0);
        addView(subtitleView, subtitleParams);

        // The button wraps its width but has a fixed 44dp height, with a 12dp gap above it.
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp(context, 44.0));
        buttonParams.topMargin = DensityUtils.dp(context, 12.0);
        addView(button, buttonParams);

        // Centres the text inside the title and subtitle views; the layout gravity above only
        // centres the views within the column.
        for (TextView textView : (List<TextView>) CollectionsKt.listOf(new TextView[]{titleView, subtitleView})) {
            textView.setGravity(Gravity.CENTER);
        }
        button.setGravity(Gravity.CENTER);
        // Gives the button 20dp of padding left and right and none above or below, so its 44dp
        // height decides its vertical size.
        button.setPadding(DensityUtils.dp(context, 20.0), 0, DensityUtils.dp(context, 20.0), 0);
    }
}
