/*
 * Builds a feed card's creator layout as stacked FrameLayout layers. A full-bleed cropped cover
 * sits underneath, an 80 dp avatar frame is centred over it, a brand label sits at the top centre,
 * and a bottom column holds the name, the genre row, the subtext and the badge row. The
 * constructor only creates and positions the views and sets no text or images. reset cancels both
 * image loads, clears the drawables and empties the stored URLs.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The creator layout of a feed card: a cover image, the creator's round avatar in the centre, the
// brand line on top and the name, genre, subtext and season/episode badges below.
public final class CreatorOverlay extends FrameLayout {
    public final CardImageLoader imageLoader;
    public final ImageView coverImage;
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage;
    public final TextView name;
    public final TextView brandLabel;
    public final View genreDot;
    public final TextView genreLabel;
    public final TextView subLabel;
    public final TextView seasonBadge;
    public final TextView episodeBadge;
    /**
     * Both start empty, the same state that reset returns them to.
     */
    public String avatarUrl = "";
    public String coverUrl = "";

    public CreatorOverlay(Context context) {
        super(context);
        this.imageLoader = new CardImageLoader(context);
        this.coverImage = new ImageView(context);
        this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.avatarFrame = new FrameLayout(context);
        // Clips the avatar to the frame's outline, which comes from whatever background the frame
        // is given.
        this.avatarFrame.setClipToOutline(true);
        this.avatarImage = new ImageView(context);
        this.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.name = new TextView(context);
        this.brandLabel = new TextView(context);
        this.genreDot = new View(context);
        this.genreLabel = new TextView(context);
        this.subLabel = new TextView(context);
        this.seasonBadge = new TextView(context);
        this.episodeBadge = new TextView(context);
        // 12 dp is both the brand label's top margin and the bottom column's side and bottom
        // padding.
        int pad = ViewStyleUtils.dpToPx(context, 12.0);
        // The cover is added first, so every later child draws over it.
        addView(coverImage, new LayoutParams(-1, -1));
        avatarFrame.addView(avatarImage);
        // An 80 dp square, centred both ways in the card.
        addView(avatarFrame, new LayoutParams(ViewStyleUtils.dpToPx(context, 80.0), ViewStyleUtils.dpToPx(context, 80.0), Gravity.CENTER));
        LayoutParams brandParams = new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        brandParams.topMargin = pad;
        addView(brandLabel, brandParams);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        bottom.setPadding(pad, 0, pad, pad);
        bottom.addView(name);
        LinearLayout genreRow = new LinearLayout(context);
        genreRow.setGravity(Gravity.CENTER_VERTICAL);
        // 6 dp is the genre dot's size, the gap after the dot, and the gap before the episode
        // badge.
        int dot = ViewStyleUtils.dpToPx(context, 6.0);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dot, dot);
        dotParams.setMarginEnd(dot);
        genreRow.addView(genreDot, dotParams);
        genreRow.addView(genreLabel);
        bottom.addView(genreRow);
        bottom.addView(subLabel);
        LinearLayout badges = new LinearLayout(context);
        badges.addView(seasonBadge);
        LinearLayout.LayoutParams episodeParams = new LinearLayout.LayoutParams(-2, -2);
        episodeParams.setMarginStart(dot);
        badges.addView(episodeBadge, episodeParams);
        bottom.addView(badges);
        // Full width, wrapping its height, pinned to the card's bottom edge.
        addView(bottom, new LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    // Drops the images and their URLs, so the next bind loads them again.
    public void reset() {
        imageLoader.cancel(coverImage);
        imageLoader.cancel(avatarImage);
        coverImage.setImageDrawable(null);
        avatarImage.setImageDrawable(null);
        avatarUrl = "";
        coverUrl = "";
    }
}
