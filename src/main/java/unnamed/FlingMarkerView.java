package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

/**
 * A timeline row's marker of a fling episode: its thumbnail above its title. A tap runs onTap
 * while the marker is enabled.
 */
public final class FlingMarkerView extends LinearLayout {
    public final LoadingImageView body;
    public final ExactLineHeightTextView label;
    public Function0<?> onTap;

    public FlingMarkerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        body = new LoadingImageView(context);
        body.setScaleType(ImageView.ScaleType.CENTER_CROP);
        body.setBackground(DensityUtils.roundedBackground(context, ChatColors.mediaBackground, 14.0, null, 4));
        body.setClipToOutline(true);
        addView(body, new LayoutParams(DensityUtils.dp(context, 96.0), DensityUtils.dp(context, 128.0)));
        label = new ExactLineHeightTextView(context);
        label.setGravity(Gravity.CENTER);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = DensityUtils.dp(context, 6.0);
        addView(label, labelParams);
        setOnClickListener(view -> {
            Function0<?> tap = onTap;
            if (isEnabled() && tap != null) {
                tap.invoke();
            }
        });
    }

    /** Back to the unpressed look. */
    public void clear() {
        setPressed(false);
        animate().cancel();
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    /** Stops the thumbnail's animation (an animated image) while the row is off screen. */
    public void stop() {
        body.releaseDrawable();
    }
}
