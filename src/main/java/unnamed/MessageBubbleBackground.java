package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

/**
 * A locked message's bubble: the character bubble's colour with its corners (dp, top-left,
 * top-right, bottom-right, bottom-left) and a faint edge.
 */
public final class MessageBubbleBackground extends GradientDrawable {
    public MessageBubbleBackground(Context context, List<Integer> corners) {
        setColor(ChatColors.characterBubble);
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = DensityUtils.toPixels(context, corners.get(i));
            radii[2 * i + 1] = radii[2 * i];
        }
        setCornerRadii(radii);
        setStroke(Math.max(1, DensityUtils.dp(context, 1.0)), ChatColors.white(0.08));
    }
}
