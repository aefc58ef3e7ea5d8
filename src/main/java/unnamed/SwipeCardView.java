/*
 * A swipe-deck card: a FrameLayout that stacks a cropped avatar image, a video player view, a
 * decorative overlay, a bottom-aligned details column (name, subtitle, tags, detail button, bio),
 * like and nope badges, and a mute button. bind fills everything from a DeckProfile and loads the
 * avatar at the card's size. It then hands off to updateVideo, which starts the player, tears it
 * down through clearCard, or stops it through stopVideo. The view sits on a hardware layer whose
 * paint carries setDim's filter, and setHardwareLayer drops that layer while video plays.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class SwipeCardView extends FrameLayout {
    /**
     * Radius in pixels: dp(32) at the start, switched between dp(20) and dp(32) by
     * setSeparateDetails, which invalidates the outline when it changes.
     */
    public float cornerRadius;

    public final ImageView imageView;

    public final SwipeDeckPlayerView videoView;

    public final DecorativeView overlayView;

    public final LinearLayout detailsLayout;

    public final TextView nameView;

    public final TextView subtitleView;

    public final TagsView tagsView;

    public final TextView bioView;

    public final DetailButton detailButton;

    public final ReactionIconView likeBadge;

    public final ReactionIconView nopeBadge;

    public final MuteButton muteButton;

    /**
     * Passed to every setLayerType and setLayerPaint call, so the dim colour filter is reapplied
     * whenever the hardware layer returns.
     */
    public final Paint dimPaint;

    public DeckProfile profile;

    /**
     * Avatar URL last sent to the image loader; bind skips reloading while it is unchanged.
     */
    public String currentImageUrl;

    /**
     * The up-to-three non-blank tags last shown, which setTags compares against to skip redundant
     * updates.
     */
    public List currentTags;

    /**
     * Dim level in the range 0 to 255. The initial -1 lies outside that range, so the first setDim
     * call always applies.
     */
    public int dimLevel;

    public SwipeCardView(Context context) {
        super(context);
        this.imageView = new ImageView(context);
        this.videoView = new SwipeDeckPlayerView(context, false);
        this.overlayView = new DecorativeView(context, 1);
        this.detailsLayout = new LinearLayout(context);
        this.nameView = new TextView(context);
        this.subtitleView = new TextView(context);
        this.tagsView = new TagsView(context);
        this.bioView = new TextView(context);
        this.detailButton = new DetailButton(context);
        this.likeBadge = new ReactionIconView(context, ChatReaction.LIKE);
        this.nopeBadge = new ReactionIconView(context, ChatReaction.NOPE);
        this.muteButton = new MuteButton(context);
        this.dimPaint = new Paint();
        this.dimLevel = -1;
        this.cornerRadius = dp(32);
        setClipToOutline(true);
        setOutlineProvider(new CardOutlineProvider(this));
        setBackgroundColor(-16777216);
        // Type 2 is LAYER_TYPE_HARDWARE, so the dim paint applies from the start.
        setLayerType(2, this.dimPaint);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.imageView, new FrameLayout.LayoutParams(-1, -1));
        addView(this.videoView, new FrameLayout.LayoutParams(-1, -1));
        addView(this.overlayView, new FrameLayout.LayoutParams(-1, -1));
        this.detailsLayout.setOrientation(1);
        this.detailsLayout.setGravity(80);
        this.detailsLayout.setPadding(dp(16), dp(16), dp(16), dp(90));
        addView(this.detailsLayout, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout topRow = new LinearLayout(context);
        topRow.setOrientation(0);
        topRow.setGravity(48);
        this.detailsLayout.addView(topRow, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout topLeft = new LinearLayout(context);
        topLeft.setOrientation(1);
        topRow.addView(topLeft, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.nameView.setTextColor(-1);
        this.nameView.setTextSize(2, 24.0f);
        this.nameView.setTypeface(FontLoader.loadTypeface(context, "fonts/MomoTrustSans-Medium.ttf"));
        this.nameView.setIncludeFontPadding(false);
        // This spacing is computed once from the pixel text size at construction and is not
        // recomputed if the text size changes later.
        this.nameView.setLineSpacing(dp(32) - this.nameView.getTextSize(), 1.0f);
        this.nameView.setMaxLines(1);
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);
        topLeft.addView(this.nameView);
        this.subtitleView.setTextColor(-855638017);
        this.subtitleView.setTextSize(2, 10.0f);
        this.subtitleView.setTypeface(FontLoader.loadTypeface(context, "fonts/MomoTrustSans-Medium.ttf"));
        this.subtitleView.setIncludeFontPadding(false);
        this.subtitleView.setLetterSpacing(0.1f);
        this.subtitleView.setLineSpacing(dp(16) - this.subtitleView.getTextSize(), 1.0f);
        this.subtitleView.setMaxLines(1);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        topLeft.addView(this.subtitleView);
        topLeft.addView(this.tagsView, new LinearLayout.LayoutParams(-1, dp(30)));
        LinearLayout.LayoutParams detailButtonLp = new LinearLayout.LayoutParams(dp(32), dp(32));
        detailButtonLp.leftMargin = dp(12);
        topRow.addView(this.detailButton, detailButtonLp);
        this.bioView.setTextColor(-218103809);
        this.bioView.setTextSize(2, 14.0f);
        this.bioView.setTypeface(FontLoader.loadTypeface(context, "fonts/MomoTrustSans-Regular.ttf"));
        this.bioView.setIncludeFontPadding(false);
        this.bioView.setLineSpacing(dp(20) - this.bioView.getTextSize(), 1.0f);
        this.bioView.setMaxLines(2);
        this.bioView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams bioLp = new LinearLayout.LayoutParams(-1, -2);
        bioLp.topMargin = dp(24);
        this.detailsLayout.addView(this.bioView, bioLp);
        // Both badges start fully transparent, and only updateBadgeAlpha reveals them.
        this.likeBadge.setAlpha(0.0f);
        FrameLayout.LayoutParams likeLp = new FrameLayout.LayoutParams(dp(90), dp(77), 8388659);
        likeLp.leftMargin = dp(20);
        likeLp.topMargin = dp(50);
        addView(this.likeBadge, likeLp);
        this.nopeBadge.setAlpha(0.0f);
        FrameLayout.LayoutParams nopeLp = new FrameLayout.LayoutParams(dp(90), dp(90), 8388661);
        nopeLp.rightMargin = dp(24);
        nopeLp.topMargin = dp(50);
        addView(this.nopeBadge, nopeLp);
        // Stays hidden until updateVideo shows it for an editable card with video.
        this.muteButton.setVisibility(View.GONE);
        FrameLayout.LayoutParams muteLp = new FrameLayout.LayoutParams(dp(36), dp(36), 8388661);
        muteLp.rightMargin = dp(16);
        muteLp.topMargin = dp(120);
        addView(this.muteButton, muteLp);
    }

    // Top of the given descendant in this card's coordinates, divided by the given height.
    public static final float relativeTop(SwipeCardView card, float height, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        card.offsetDescendantRectToMyCoords(view, rect);
        // Example: a descendant whose top is 300px below the card's top, divided by a height of
        // 1200, gives 0.25.
        return rect.top / height;
    }

    public final void bind(DeckProfile profile, boolean isVisible, boolean isEditable, boolean showActions, boolean muted, boolean paused, Function1 onOpenProfile, Function1 onMuteChange) {
        // Computed before this.profile is overwritten. It is true only when the new profile has
        // the same id as the previous one, which decides below whether the old image stays as a
        // placeholder.
        boolean sameProfile = profile != null && Intrinsics.areEqual(this.profile != null ? this.profile.id : null, profile.id);
        this.profile = profile;
        // A null profile makes the card INVISIBLE (4) rather than GONE, so it keeps its layout
        // slot, and clearCard releases any player.
        setVisibility(profile == null ? 4 : 0);
        if (profile == null) {
            clearCard();
            return;
        }
        String bioText = profile.description;
        // The name line is the first space-separated word of displayName plus the age when one is
        // present, so displayName X Y with age 29 shows X, 29.
        List list = StringsKt.split(profile.displayName, new String[]{" "}, false, 0);
        String firstName = (String) CollectionsKt.firstOrNull((List) list);
        String name = firstName == null ? "" : firstName;
        Number age = profile.age;
        String concatAge2 = name.concat(age != null ? ", " + age.intValue() : "");
        this.nameView.setText(concatAge2);
        String secondaryInfo = profile.location;
        // The subtitle parts are the job and the location up to its first comma, or the whole
        // location when it has no comma. Null and blank parts are dropped, so job Designer with
        // location Lyon, France gives the parts Designer and Lyon, joined with a spaced bullet
        // through StringTransform(7).
        Iterable infoCandidates = ArraysKt.filterNotNull(new String[]{profile.job, secondaryInfo != null ? StringsKt.substringBefore(secondaryInfo, ",", secondaryInfo) : null});
        ArrayList infoParts = new ArrayList();
        for (Object part : infoCandidates) {
            if (!StringsKt.isBlank((String) part)) {
                infoParts.add(part);
            }
        }
        String joined = CollectionsKt.joinToString(infoParts, "  •  ", "", "", -1, "...", new StringTransform(7));
        this.subtitleView.setText(joined);
        TextView textView = this.subtitleView;
        CharSequence text = textView.getText();
        // GONE (8) when the joined subtitle is blank, so it takes no space in the column.
        textView.setVisibility(text != null && !StringsKt.isBlank(text) ? 0 : 8);
        this.bioView.setText(bioText != null ? bioText : "");
        this.bioView.setVisibility(bioText == null || StringsKt.isBlank(bioText) ? 8 : 0);
        ProfileClickListener clickListener = new ProfileClickListener(onOpenProfile, profile, 1);
        this.detailButton.setOnClickListener(clickListener);
        // The test id is set only on editable cards and cleared otherwise.
        this.detailButton.testId = isEditable ? "tinder-card-detail-button" : null;
        setTags(profile.tags);
        String imageUrl = profile.avatarUrl;
        if (!imageUrl.equals(this.currentImageUrl)) {
            this.currentImageUrl = imageUrl;
            // A different profile clears the old image and shows black until the new image loads,
            // while the same profile keeps its current image during the load.
            if (!sameProfile) {
                this.imageView.setImageDrawable(null);
                setBackgroundColor(-16777216);
            }
            ImageLoaderConfig config = ImageLoader.DEFAULT_CONFIG;
            int w = getWidth();
            Integer integer = null;
            // Before layout, getWidth and getHeight return 0, so the display size is requested
            // instead. After layout, the card's own size is used.
            Integer num = w > 0 ? Integer.valueOf(w) : null;
            int displayWidth = num != null ? num.intValue() : getResources().getDisplayMetrics().widthPixels;
            int h2 = getHeight();
            Integer num2 = h2 > 0 ? Integer.valueOf(h2) : null;
            if (num2 != null) {
                integer = num2;
            }
            int displayHeight = integer != null ? integer.intValue() : getResources().getDisplayMetrics().heightPixels;
            String urlArg = imageUrl;
            ImageLoader.loadInto(urlArg, displayWidth, displayHeight, new ImageLoadCallback(21, this, urlArg));
        }
        updateVideo(profile, isVisible, isEditable, showActions, muted, paused, onMuteChange);
        // A progress of 0 makes both badges transparent after every bind.
        updateBadgeAlpha(0.0f, getTranslationX());
    }

    public final void setTags(List tags) {
        List list0 = new ArrayList();
        for (Object obj : tags) {
            String str = (String) obj;
            if (!StringsKt.isBlank(str)) {
                list0.add(obj);
            }
        }
        // Example: tags blank, hiking, jazz, tea, art become hiking, jazz, tea. An equal list from
        // the previous call returns early without touching the view.
        List take = CollectionsKt.take(list0, 3);
        if (take.equals(this.currentTags)) {
            return;
        }
        this.currentTags = take;
        tags.size();
        take.size();
        String joinToString = CollectionsKt.joinToString((Iterable) take, "|", "", "", -1, "...", null);
        TagsView tagsView = this.tagsView;
        tagsView.getClass();
        tagsView.tags.clear();
        tagsView.tags.addAll(take);
        // The content description lists the tags separated by commas, and the view is GONE when no
        // tag remains.
        tagsView.setContentDescription(CollectionsKt.joinToString(tagsView.tags, ", ", "", "", -1, "...", null));
        tagsView.invalidate();
        tagsView.setVisibility(take.isEmpty() ? 8 : 0);
        tagsView.setAlpha(1.0f);
        tagsView.requestLayout();
    }

    /**
     * There are three outcomes. A visible card showing actions with a non-blank video URL gets a
     * source set. Otherwise a card showing actions is fully cleared through clearCard, and a card
     * without actions is stopped through stopVideo.
     */
    public final void updateVideo(DeckProfile profile, boolean isVisible, boolean isEditable, boolean showActions, boolean muted, boolean paused, Function1 onMuteChange) {
        String videoUrl = profile.videoUrl;
        if (videoUrl == null || StringsKt.isBlank(videoUrl)) {
            videoUrl = null;
        }
        if (videoUrl != null) {
            StringsKt.take(videoUrl, 32);
        }
        if (isVisible && showActions && videoUrl != null) {
            // shouldPlay is true only for an editable card that is not paused. It is passed to
            // setSource and also removes the layer.
            boolean shouldPlay = isEditable && !paused;
            setHardwareLayer(shouldPlay);
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setSource(videoUrl, muted, shouldPlay);
            // The mute button is shown and given a click listener only on editable cards.
            this.muteButton.setVisibility(isEditable ? 0 : 8);
            if (isEditable) {
                MuteButton muted1 = this.muteButton;
                muted1.muted = muted;
                // Alpha is 1 when muted and 0.55 when sound is on.
                muted1.setAlpha(muted ? 1.0f : 0.55f);
                muted1.invalidate();
                muted1.setOnClickListener(new ProfileClickListener(onMuteChange, profile, 0));
            } else {
                this.muteButton.setOnClickListener(null);
            }
            return;
        }
        if (showActions) {
            clearCard();
        } else {
            stopVideo();
            return;
        }
    }

    public final DeckProfile getProfile() {
        return this.profile;
    }

    /**
     * Converts dp to pixels, truncating toward zero: at density 2.625, dp(16) gives 42 and dp(90)
     * gives 236.
     */
    public final int dp(int i) {
        return (int) (i * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Tears the player down completely. It hides the view, resets the player view's source, aspect
     * ratio and readiness flags, and cancels its animation and pending retry. It then makes the
     * view transparent and stops and releases the ExoPlayer.
     */
    public final void clearCard() {
        setHardwareLayer(false);
        SwipeDeckPlayerView swipeDeckPlayerView = this.videoView;
        swipeDeckPlayerView.setVisibility(View.GONE);
        String urlArg0 = swipeDeckPlayerView.mediaUrl;
        if (urlArg0 != null) {
            StringsKt.take(urlArg0, 32);
        }
        swipeDeckPlayerView.mediaUrl = null;
        swipeDeckPlayerView.aspectRatio = null;
        swipeDeckPlayerView.videoRendered = false;
        swipeDeckPlayerView.playerReady = false;
        swipeDeckPlayerView.playing = false;
        swipeDeckPlayerView.animate().cancel();
        swipeDeckPlayerView.setAlpha(0.0f);
        swipeDeckPlayerView.clearTransform();
        // Removing the retry runnable keeps a queued retry from acting on the cleared view.
        swipeDeckPlayerView.removeCallbacks(swipeDeckPlayerView.retryRunnable);
        ExoPlayer videoPlayer = swipeDeckPlayerView.player;
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
            videoPlayer.stop();
            videoPlayer.release();
        }
        // A released player cannot play again, so the next setSource builds a new one.
        swipeDeckPlayerView.player = null;
        this.muteButton.setVisibility(View.GONE);
        this.muteButton.setOnClickListener(null);
    }

    /**
     * Hides the player and mute button, and leaves player cleanup to the player view's own release
     * method instead of resetting its fields here.
     */
    public final void stopVideo() {
        setHardwareLayer(false);
        this.videoView.setVisibility(View.GONE);
        this.videoView.release();
        this.muteButton.setVisibility(View.GONE);
        this.muteButton.setOnClickListener(null);
    }

    public final void updateBadgeAlpha(float progress, float translationX) {
        // Only the badge on the drag side receives progress. Progress 0.6 at translationX -40
        // gives nope 0.6 and like 0, and at translationX 0 both are 0.
        float likeProgress = translationX > 0.0f ? progress : 0.0f;
        this.likeBadge.setAlpha(likeProgress);
        float nopeProgress = -translationX > 0.0f ? progress : 0.0f;
        this.nopeBadge.setAlpha(nopeProgress);
    }

    public final void setPlaybackState(boolean muted, boolean paused) {
        this.videoView.setMuted(muted);
        this.videoView.setPaused(paused);
        MuteButton muteButton = this.muteButton;
        muteButton.muted = muted;
        muteButton.setAlpha(muted ? 1.0f : 0.55f);
        muteButton.invalidate();
        // The layer is removed only while the video is visible and not paused.
        setHardwareLayer(!paused && this.videoView.getVisibility() == View.VISIBLE);
    }

    /**
     * true selects type 0 (LAYER_TYPE_NONE) and false selects type 2 (LAYER_TYPE_HARDWARE).
     * Comparing first avoids rebuilding a layer that already has the right type.
     */
    public final void setHardwareLayer(boolean enabled) {
        int layerType = enabled ? 0 : 2;
        if (this.getLayerType() != layerType) {
            this.setLayerType(layerType, this.dimPaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Video stops before the view leaves the window, so no player keeps running for a detached
        // card.
        stopVideo();
        super.onDetachedFromWindow();
    }

    public final void setDim(float value) {
        // The value is clamped to 0..1 and scaled to 0..255 with truncation. For example, 0.5
        // gives 127, which multiplies each channel by 128/255 and roughly halves brightness, and 0
        // removes the filter.
        int level = (int) (RangesKt.coerceIn(value, 0.0f, 1.0f) * 255.0f);
        if (level == this.dimLevel) {
            return;
        }
        this.dimLevel = level;
        LightingColorFilter filter = level == 0 ? null : new LightingColorFilter(Color.rgb(255 - level, 255 - level, 255 - level), 0);
        this.dimPaint.setColorFilter(filter);
        // setLayerPaint pushes the updated filter to the current layer.
        setLayerPaint(this.dimPaint);
    }

    public final void setInfoHidden(boolean hidden) {
        float alpha = hidden ? 0.0f : 1.0f;
        this.detailsLayout.setAlpha(alpha);
        this.muteButton.setAlpha(alpha);
        // Alpha 0 keeps both views in layout. Accessibility hides the details column together with
        // its children (4, NO_HIDE_DESCENDANTS) and the mute button itself (2, NO), and restores
        // AUTO (0) when shown.
        this.detailsLayout.setImportantForAccessibility(hidden ? 4 : 0);
        this.muteButton.setImportantForAccessibility(hidden ? 2 : 0);
    }

    public final void setSeparateDetails(boolean separateDetails) {
        // Separate details hide the overlay and use a 20dp corner radius; otherwise the overlay
        // shows and the radius is 32dp. The outline is invalidated only when the radius changes.
        this.overlayView.setVisibility(separateDetails ? 8 : 0);
        float nextRadius = this.dp(separateDetails ? 20 : 32);
        if (this.cornerRadius == nextRadius) {
            return;
        }
        this.cornerRadius = nextRadius;
        this.invalidateOutline();
    }
}
