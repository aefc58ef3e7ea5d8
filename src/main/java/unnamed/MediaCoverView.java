package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The cover of a locked image, video or voice message: a tinted card with the media's icon
 * (placeholder art: a solid colour per media type and its IconView shape).
 */
public final class MediaCoverView extends FrameLayout {
    public final String mediaType;

    public MediaCoverView(Context context, String mediaType) {
        super(context);
        this.mediaType = mediaType;
        int tint = "voice".equals(mediaType) ? Color.rgb(76, 52, 120) : "video".equals(mediaType) ? Color.rgb(40, 60, 110) : Color.rgb(90, 44, 84);
        setBackground(DensityUtils.roundedBackground(context, tint, 12.0, null, 4));
        IconView icon = new IconView(context);
        icon.setIcon("voice".equals(mediaType) ? "mic" : "video".equals(mediaType) ? "play" : "photo");
        icon.setColor(ChatColors.white(0.7));
        int size = DensityUtils.dp(context, 28.0);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
    }
}
