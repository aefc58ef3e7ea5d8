/*
 * Renders one feed card as a view tree it builds itself, and handles its press feedback, click
 * reporting, image loading and inline video preview. bind fills either the standard layout
 * (thumbnail, scrim, title, tags, creator footer, badges) or, for cards that carry overlay info, a
 * CreatorOverlay created on first need. bind raises revision whenever the card's identity, video
 * or overlay presence changes, so tasks posted for the old content hold an older number.
 * updatePlayback, stopPlayback and tryStartPlayback share the player, surface, pending-task and
 * flag fields: a start is posted after a delay, and the reveal task is posted only once the
 * surface has been laid out at the size computeVideoSize asks for. onMeasure caps tag and
 * creator-name widths, and onLayout keeps the scrim and surface in step with the layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import teltevex.org.bites.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PreviewCardView extends FrameLayout {
   /**
    * When true, updatePlayback posts no new delayed start; bind clears it whenever the content
    * changes.
    */
   public boolean pendingStart;
   /**
    * Delayed start posted by updatePlayback, kept so removeCallbacks can drop it; null when none
    * is queued.
    */
   public PlayRunnable pendingPlay;
   /**
    * True only while the card is visible and has a video URL; updatePlayback sets it from those
    * two facts.
    */
   public boolean videoEligible;
   /**
    * Whether the caller currently asks for playing; tryStartPlayback needs it together with
    * videoEligible.
    */
   public boolean wantsPlayback;
   public FeedCard card;
   /**
    * Value passed to the latest bind, sent back to the listener on click; reset sets it to 0.
    */
   public long boundRevision;
   public PlayTheme rowStyle;
   public boolean showLabel;
   /**
    * Raised on each content change and reset; PlayRunnable and VideoRevealTask are built with its
    * value at posting time.
    */
   public int revision;
   public SurfaceView videoSurface;
   public ExoPlayer player;
   /**
    * Video dimensions used by computeVideoSize, which returns null while this is null;
    * stopPlayback clears it.
    */
   public VideoSize aspectRatio;
   /**
    * Required by tryStartPlayback and cleared by stopPlayback.
    */
   public boolean surfaceReady;
   /**
    * Created on the first overlay bind, added above every other child, then reused and only hidden
    * for standard cards.
    */
   public CreatorOverlay creatorOverlay;
   public float touchDownX;
   public float touchDownY;
   /**
    * Set on ACTION_DOWN and cleared by cancelPress; an ACTION_UP counts as a click only while it
    * is still true.
    */
   public boolean pressed;
   /**
    * Reset to false on each ACTION_DOWN; when true the following ACTION_UP does not click.
    */
   public boolean gestureCancelled;
   public LongPressRunnable pendingLongPress;
   /**
    * While true the thumbnail is bound INVISIBLE and tryStartPlayback posts nothing; stopPlayback
    * clears it.
    */
   public boolean hidden;
   /**
    * Reveal task posted on the next animation frame; while non-null tryStartPlayback will not post
    * another.
    */
   public VideoRevealTask pendingFrame;
   public final PlayListLambda listener;
   /**
    * An empty string stands for no row; reset returns it to "".
    */
   public String rowKey;
   public String label;
   /**
    * Last thumbnail and avatar URLs requested; bind compares against them to skip reloading the
    * same image.
    */
   public String imageUrl;
   public String avatarUrl;
   public final CardImageLoader imageLoader;
   public final ImageView thumbnail;
   public final View background;
   public final LinearLayout contentLayout;
   public final LineBoxTextView titleView;
   public final LineBoxTextView subtitleView;
   public final LinearLayout tagsRow;
   public final LinearLayout footerRow;
   public final LinearLayout creatorRow;
   public final ImageView avatarView;
   public final TextView avatarInitial;
   public final LineBoxTextView creatorName;
   public final View divider;
   public final ImageView playIcon;
   public final LineBoxTextView metaView;
   public final TextView badgeView;
   public final TextView seriesView;
   public final TextView titleOverlay;
   /**
    * Distance a finger may move from the down point before the press is cancelled.
    */
   public final int touchSlop;
   /**
    * Two springs, one for scale and one for alpha, both ending at 1.0; started when a press is
    * released.
    */
   public final ArrayList springAnimators;

   public PreviewCardView(Context context, PlayListLambda listener) {
      super(context);
      this.listener = listener;
      this.rowKey = "";
      this.label = "";
      this.imageUrl = "";
      this.avatarUrl = "";
      this.imageLoader = new CardImageLoader(context);
      // Thumbnail fills the whole card with center crop, below everything else.
      ImageView thumbnailView = new ImageView(context);
      ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
      thumbnailView.setScaleType(scaleType);
      this.thumbnail = thumbnailView;
      // Scrim layer; onLayout moves its drawable's gradient to track the content block.
      View scrim = new View(context);
      scrim.setBackground(new CardScrimDrawable());
      this.background = scrim;
      LinearLayout content = new LinearLayout(context);
      // Orientation 1 is VERTICAL: title, subtitle, tags and footer stack top to bottom.
      content.setOrientation(1);
      this.contentLayout = content;
      this.titleView = new LineBoxTextView(context);
      this.subtitleView = new LineBoxTextView(context);
      this.tagsRow = new LinearLayout(context);
      LinearLayout footer = new LinearLayout(context);
      // Gravity 16 is CENTER_VERTICAL, aligning the avatar, divider, icon and meta on one line.
      footer.setGravity(16);
      this.footerRow = footer;
      LinearLayout creator = new LinearLayout(context);
      creator.setGravity(16);
      this.creatorRow = creator;
      ImageView avatar = new ImageView(context);
      avatar.setScaleType(scaleType);
      this.avatarView = avatar;
      TextView initial = new TextView(context);
      initial.setGravity(17);
      this.avatarInitial = initial;
      this.creatorName = new LineBoxTextView(context);
      this.divider = new View(context);
      ImageView icon = new ImageView(context);
      icon.setImageResource(R.drawable.eternal_play_chat_circle_dots);
      // Import mode 2 (NO) keeps the decorative icon out of accessibility.
      icon.setImportantForAccessibility(2);
      this.playIcon = icon;
      this.metaView = new LineBoxTextView(context);
      this.badgeView = new TextView(context);
      this.seriesView = new TextView(context);
      this.titleOverlay = new TextView(context);
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      Iterable props = (Iterable) ArraysKt.asList(new FloatPropertyCompat[]{AnimProps.SCALE, AnimProps.ALPHA});
      ArrayList animators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(props, 10));
      for (FloatPropertyCompat<View> prop : (Iterable<FloatPropertyCompat<View>>) props) {
         SpringAnimation animator = new SpringAnimation(this, prop);
         SpringForce spring = new SpringForce(1.0F);
         float[] curve = Easing.EASE_DECELERATE;
         // Final position 1.0 with damping ratio 22 / (2·√182) ≈ 0.815; below 1, so the release
         // settles with a slight overshoot.
         spring.setStiffness(371.4286F);
         spring.setDampingRatio(22.0F / ((float) Math.sqrt(182.0) * 2.0F));
         animator.setSpring(spring);
         animators.add(animator);
      }
      this.springAnimators = animators;
      this.setClickable(true);
      this.setFocusable(true);
      this.setLongClickable(true);
      // Children are clipped to the outline of the rounded background that bind installs.
      this.setClipToOutline(true);
      // Children are added in z-order: thumbnail at the back, then scrim, content, badge, duration
      // pill and label; a creator overlay added later in bind lies over them all.
      this.addView(this.thumbnail, new FrameLayout.LayoutParams(-1, -1));
      this.addView(this.background, new FrameLayout.LayoutParams(-1, -1));
      // Gravity 80 (BOTTOM) pins the content to the card's bottom with 16 dp on each side;
      // onMeasure subtracts those 32 dp from the width.
      ViewGroup.MarginLayoutParams contentParams = new FrameLayout.LayoutParams(-1, -2, 80);
      contentParams.setMargins(ViewStyleUtils.dpToPx(context, 16.0), 0, ViewStyleUtils.dpToPx(context, 16.0), ViewStyleUtils.dpToPx(context, 16.0));
      this.addView(this.contentLayout, contentParams);
      this.titleView.setMaxLines(1);
      // Subtitle may wrap to three lines; title, creator name and meta stay single-line.
      this.subtitleView.setMaxLines(3);
      this.creatorName.setMaxLines(1);
      this.metaView.setMaxLines(1);
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
      titleParams.bottomMargin = ViewStyleUtils.dpToPx(context, 6.0);
      this.contentLayout.addView(this.titleView, titleParams);
      this.contentLayout.addView(this.subtitleView, new LinearLayout.LayoutParams(-1, -2));
      LinearLayout.LayoutParams tagsParams = new LinearLayout.LayoutParams(-1, -2);
      tagsParams.topMargin = ViewStyleUtils.dpToPx(context, 12.0);
      this.contentLayout.addView(this.tagsRow, tagsParams);
      LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
      footerParams.topMargin = ViewStyleUtils.dpToPx(context, 12.0);
      this.contentLayout.addView(this.footerRow, footerParams);
      this.footerRow.setPadding(0, ViewStyleUtils.dpToPx(context, 4.0), 0, 0);
      // Initial sits under the avatar image, so it shows whenever avatarView is GONE or still
      // empty.
      FrameLayout avatarFrame = new FrameLayout(context);
      avatarFrame.addView(this.avatarInitial, new FrameLayout.LayoutParams(-1, -1));
      avatarFrame.addView(this.avatarView, new FrameLayout.LayoutParams(-1, -1));
      avatarFrame.setBackground(ViewStyleUtils.createRoundedDrawable(-13421770, ViewStyleUtils.dpToPx(context, 8.0), null));
      avatarFrame.setClipToOutline(true);
      // Avatar frame is 16 dp square with a 4 dp gap before the name; onMeasure reserves these 20
      // dp.
      this.creatorRow.addView(avatarFrame, new LinearLayout.LayoutParams(ViewStyleUtils.dpToPx(context, 16.0), ViewStyleUtils.dpToPx(context, 16.0)));
      ViewGroup.MarginLayoutParams nameParams = new LinearLayout.LayoutParams(-2, -2);
      nameParams.setMarginStart(ViewStyleUtils.dpToPx(context, 4.0));
      this.creatorRow.addView(this.creatorName, nameParams);
      this.footerRow.addView(this.creatorRow, new LinearLayout.LayoutParams(-2, -2));
      // Divider is 1 dp wide with 12 dp on both sides, which onMeasure counts as 25 dp.
      ViewGroup.MarginLayoutParams dividerParams = new LinearLayout.LayoutParams(ViewStyleUtils.dpToPx(context, 1.0), ViewStyleUtils.dpToPx(context, 16.0));
      dividerParams.setMargins(ViewStyleUtils.dpToPx(context, 12.0), 0, ViewStyleUtils.dpToPx(context, 12.0), 0);
      this.footerRow.addView(this.divider, dividerParams);
      // Play icon (16 dp) plus the meta's 4 dp start margin give the 20 dp onMeasure adds to the
      // meta width.
      this.footerRow.addView(this.playIcon, new LinearLayout.LayoutParams(ViewStyleUtils.dpToPx(context, 16.0), ViewStyleUtils.dpToPx(context, 16.0)));
      ViewGroup.MarginLayoutParams metaParams = new LinearLayout.LayoutParams(-2, -2);
      metaParams.setMarginStart(ViewStyleUtils.dpToPx(context, 4.0));
      this.footerRow.addView(this.metaView, metaParams);
      this.creatorRow.setOnClickListener(new CreatorClickListener(this));
      this.addView(this.badgeView);
      // Gravity 8388659 is START|TOP: the duration pill sits 7 dp in from the top-start corner.
      FrameLayout.LayoutParams seriesParams = new FrameLayout.LayoutParams(-2, -2, 8388659);
      seriesParams.topMargin = ViewStyleUtils.dpToPx(context, 7.0);
      seriesParams.setMarginStart(ViewStyleUtils.dpToPx(context, 7.0));
      this.addView(this.seriesView, seriesParams);
      // Gravity 49 is TOP|CENTER_HORIZONTAL; the label is centred 84 dp below the top.
      FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-2, -2, 49);
      overlayParams.topMargin = ViewStyleUtils.dpToPx(context, 84.0);
      overlayParams.setMargins(ViewStyleUtils.dpToPx(context, 4.0), ViewStyleUtils.dpToPx(context, 84.0), ViewStyleUtils.dpToPx(context, 4.0), 0);
      this.addView(this.titleOverlay, overlayParams);
      this.titleOverlay.setMaxLines(1);
      this.titleOverlay.setGravity(17);
      this.titleOverlay.setPadding(ViewStyleUtils.dpToPx(context, 8.0), ViewStyleUtils.dpToPx(context, 9.0), ViewStyleUtils.dpToPx(context, 8.0), ViewStyleUtils.dpToPx(context, 9.0));
      this.titleOverlay.setImportantForAccessibility(2);
      this.setAccessibilityDelegate(new AccessibilityHelper(1));
   }

   /**
    * Shows press feedback: down shrinks the card, up springs it back; with animation off, or when
    * the system animator scale is 0, scale snaps straight to 1.
    */
   public final void animatePress(boolean down, boolean animated) {
      // Both the view animator and the springs are stopped first so a new press never competes
      // with an unfinished shrink or spring.
      this.animate().cancel();
      ArrayList animators = this.springAnimators;
      for (SpringAnimation animator : (ArrayList<SpringAnimation>) animators) {
         animator.cancel();
      }
      // Animations are skipped when the system animator scale is off
      if (animated && Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0F) != 0.0F) {
         // Down scales to 0.965 over 100 ms with decelerate easing; up starts the springs from
         // wherever the shrink stopped.
         if (down) {
            this.animate().scaleX(0.965F).scaleY(0.965F).setDuration(100L).setInterpolator(Easing.interpolator(Easing.EASE_DECELERATE)).start();
            return;
         }
         for (SpringAnimation animator : (ArrayList<SpringAnimation>) animators) {
            animator.start();
         }
         return;
      }
      // Snap path also runs for a down press without animation; only scale is set here, alpha is
      // left as it is.
      this.setScaleX(1.0F);
      this.setScaleY(1.0F);
   }

   /**
    * Applies a card and theme to the view; returns without work when row key, card, style, label
    * and showLabel all equal the last bind.
    */
   public final void bind(PlayRow row, FeedCard card, PlayTheme style, boolean showLabel, String label, long boundRevision) {
      int accent = style.accent;
      int overlayText = style.foreground;
      int separator = style.border;
      int fill = style.surface;
      // getClass throws NullPointerException at once if row or card is null.
      row.getClass();
      card.getClass();
      String title = card.title;
      String subtitle = card.subtitle;
      String meta = card.meta;
      String cardImageUrl = card.imageUrl;
      OverlayInfo overlay = card.overlay;
      this.boundRevision = boundRevision;
      String currentKey = this.rowKey;
      String key = row.key;
      // areEqual uses equals, so an equal but distinct card object also counts as unchanged.
      if (!Intrinsics.areEqual(currentKey, key) || !Intrinsics.areEqual(this.card, card) || !Intrinsics.areEqual(this.rowStyle, style) || !Intrinsics.areEqual(this.label, label) || this.showLabel != showLabel) {
         FeedCard previous = this.card;
         // True only when switching between an overlay card and a standard one; on a first bind
         // (previous null) with no overlay it is false.
         boolean overlayChanged = ((previous != null ? previous.overlay : null) != null) != (overlay != null);
         // Content counts as changed on a new row key, card id, video URL or overlay presence; a
         // card whose only change is its title just gets redrawn, and any playback continues.
         boolean contentChanged = !Intrinsics.areEqual(this.rowKey, key)
               || !Intrinsics.areEqual(this.card != null ? this.card.cardId : null, card.cardId)
               || !Intrinsics.areEqual(this.card != null ? this.card.videoUrl : null, card.videoUrl)
               || overlayChanged;

         if (contentChanged) {
            // Playback and press are torn down before the new content is applied, so no video or
            // long-press outlives the old card.
            ++this.revision;
            this.stopPlayback();
            this.cancelPress(false);
            this.pendingStart = false;
         }

         this.rowKey = key;
         this.card = card;
         this.rowStyle = style;
         this.label = label;
         this.showLabel = showLabel;
         // Tag holds the card's source id so the view can be found by it.
         this.setTag(card.sourceId);
         this.setContentDescription(card.feedAlt);
         boolean hasOverlay = overlay != null;
         // Overlay cards are not long-clickable, and onTouchEvent posts no long-press for them.
         this.setLongClickable(!hasOverlay);
         this.background.setVisibility(hasOverlay ? 8 : 0);
         this.contentLayout.setVisibility(hasOverlay ? 8 : 0);
         ImageView avatarView = this.avatarView;
         TextView titleOverlay = this.titleOverlay;
         CardImageLoader imageLoader = this.imageLoader;
         TextView seriesView = this.seriesView;
         ImageView thumbnail = this.thumbnail;
         TextView badgeView = this.badgeView;
         if (hasOverlay) {
            GradientInfo gradient = overlay != null ? overlay.gradient : null;
            // Without gradient info both stops use the theme surface color, giving a flat fill.
            int[] colors = {gradient != null ? gradient.top : fill, gradient != null ? gradient.bottom : fill};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setCornerRadius(DpUtils.dp(this, 16.0));
            this.setBackground(drawable);
            Context context = this.getContext();
            context.getClass();
            // Foreground draws a 16 dp rounded border in the gradient's overlayText color, or the
            // theme border color when there is no gradient.
            this.setForeground(ViewStyleUtils.createRoundedDrawable(0, ViewStyleUtils.dpToPx(context, 16.0), gradient != null ? gradient.overlayText : separator));
            thumbnail.setVisibility(8);
            badgeView.setVisibility(8);
            seriesView.setVisibility(8);
            titleOverlay.setVisibility(8);
            // Standard-layout images are dropped only on a content change, and the URL caches are
            // cleared so a later standard bind reloads them.
            if (contentChanged) {
               imageLoader.cancel(thumbnail);
               imageLoader.cancel(avatarView);
               thumbnail.setImageDrawable(null);
               avatarView.setImageDrawable(null);
               this.imageUrl = "";
               this.avatarUrl = "";
            }

            CreatorOverlay overlayView = this.creatorOverlay;
            // Overlay is built once and added as the top child; later binds reuse it.
            if (overlayView == null) {
               Context overlayContext = this.getContext();
               overlayView = new CreatorOverlay(Objects.requireNonNull(overlayContext));
               this.creatorOverlay = overlayView;
               this.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
            }

            overlayView.setVisibility(0);
            ImageView coverImage = overlayView.coverImage;
            TextView nameView = overlayView.name;
            View avatarFrame = overlayView.avatarFrame;
            CardImageLoader overlayLoader = overlayView.imageLoader;
            ImageView avatarImage = overlayView.avatarImage;
            if (overlay != null) {
               GradientInfo overlayColors = overlay.gradient;
               CardInfo avatar = overlay.creatorAvatar;
               // An avatar with an empty URL is treated as absent, so the image is hidden and the
               // frame falls back to 80 dp.
               if (avatar == null || TextUtils.isEmpty(avatar.url)) {
                  avatar = null;
               }

               avatarImage.setVisibility(avatar == null ? 8 : 0);
               double frameSize;
               // Frame side scales with zoom: zoom 0.5 gives 0.5 × 118 = 59 dp square, centred by
               // gravity 17.
               if (avatar != null) {
                  frameSize = avatar.zoom * 118.0;
               } else {
                  frameSize = 80.0;
               }

               Context widthContext = overlayView.getContext();
               widthContext.getClass();
               int frameWidth = ViewStyleUtils.dpToPx(widthContext, frameSize);
               Context heightContext = overlayView.getContext();
               heightContext.getClass();
               int frameHeight = ViewStyleUtils.dpToPx(heightContext, frameSize);
               avatarFrame.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight, 17));
               if (avatar != null) {
                  Context imageContext = overlayView.getContext();
                  imageContext.getClass();
                  // Avatar image is always 118 dp square; with offsetX 0.25 the left margin is 40
                  // − 0.25 × 118 = 10.5 dp.
                  int imageWidth = ViewStyleUtils.dpToPx(imageContext, 118.0);
                  int imageHeight = ViewStyleUtils.dpToPx(imageContext, 118.0);
                  FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                  // Shift the zoomed avatar so that its focus point sits in the frame
                  imageParams.leftMargin = ViewStyleUtils.dpToPx(imageContext, 40.0 - avatar.offsetX * 118.0);
                  imageParams.topMargin = ViewStyleUtils.dpToPx(imageContext, 40.0 - avatar.offsetY * 118.0);
                  avatarImage.setLayoutParams(imageParams);
               }

               String avatarSource;
               if (avatar != null) {
                  avatarSource = avatar.url;
               } else {
                  avatarSource = null;
               }

               if (avatarSource == null) {
                  avatarSource = "";
               }

               // Overlay avatar reloads only when its URL changes; an empty URL clears the image
               // and queues nothing.
               if (!Intrinsics.areEqual(overlayView.avatarUrl, avatarSource)) {
                  overlayView.avatarUrl = avatarSource;
                  overlayLoader.cancel(avatarImage);
                  avatarImage.setImageDrawable(null);
                  if (!TextUtils.isEmpty(overlayView.avatarUrl)) {
                     overlayLoader.enqueue(new ImageTask(avatarImage, overlayView.avatarUrl));
                  }
               }

               Context frameContext = overlayView.getContext();
               frameContext.getClass();
               avatarFrame.setBackground(ViewStyleUtils.createRoundedDrawable(accent, ViewStyleUtils.dpToPx(frameContext, 40.0), null));
               ViewStyleUtils.applyTextStyleDefaults(nameView, style, 26.0F, 0, 8);
               String creator = overlay.creator;
               // Empty creator text is shown as "?".
               nameView.setText(creator.length() == 0 ? "?" : creator);
               CardText.applyChip(overlayView.brandLabel, style, 16.0F, 24, true, style.foreground);
               overlayView.brandLabel.setText(subtitle);
               overlayView.genreDot.setBackgroundColor(overlayColors != null ? overlayColors.labelFill : separator);
               CardText.applyChip(overlayView.genreLabel, style, 12.0F, 16, true, overlayColors != null ? overlayColors.genreText : overlayText);
               overlayView.genreLabel.setText(overlay.genre);
               CardText.applyChip(overlayView.subLabel, style, 12.0F, 16, true, overlayColors != null ? overlayColors.genreText : overlayText);
               overlayView.subLabel.setText(overlay.subtext);
               CardText.applyChip(overlayView.seasonBadge, style, 10.0F, 13, false, -1543503873);
               overlayView.seasonBadge.setText(overlay.seasonText);
               CardText.applyChip(overlayView.episodeBadge, style, 10.0F, 13, false, -1543503873);
               overlayView.episodeBadge.setText(overlay.episodeText);
               // Cover image follows the same rule: reload only on a URL change, and request
               // nothing for an empty URL.
               if (!Intrinsics.areEqual(overlayView.coverUrl, cardImageUrl)) {
                  overlayView.coverUrl = cardImageUrl;
                  overlayLoader.cancel(coverImage);
                  coverImage.setImageDrawable(null);
                  if (!TextUtils.isEmpty(overlayView.coverUrl)) {
                     overlayLoader.enqueue(new ImageTask(coverImage, overlayView.coverUrl));
                     return;
                  }
               }
            }
         } else {
            // Standard branch: any creator overlay is hidden but kept for reuse.
            View overlayView = this.creatorOverlay;
            if (overlayView != null) {
               overlayView.setVisibility(8);
            }

            // The overlay is reset only at the switch away from an overlay card, not on every
            // standard bind.
            if (overlayChanged) {
               CreatorOverlay staleOverlay = this.creatorOverlay;
               if (staleOverlay != null) {
                  staleOverlay.reset();
               }
            }

            // Standard cards use 12 dp corners, against 16 dp for overlay cards.
            this.setBackground(ViewStyleUtils.createRoundedDrawable(fill, DpUtils.dp(this, 12.0), null));
            Context context = this.getContext();
            context.getClass();
            GradientDrawable foreground = ViewStyleUtils.createRoundedDrawable(0, ViewStyleUtils.dpToPx(context, 12.0), null);
            Context strokeContext = this.getContext();
            strokeContext.getClass();
            // Foreground adds a 1 dp rounded stroke over the card.
            foreground.setStroke(ViewStyleUtils.dpToPx(strokeContext, 1.0), 654311423);
            this.setForeground(foreground);
            LineBoxTextView titleView = this.titleView;
            CardText.applyCaption(titleView, style);
            titleView.setText(title);
            titleView.setVisibility(title.length() == 0 ? 8 : 0);
            LineBoxTextView subtitleView = this.subtitleView;
            CardText.applyBody(subtitleView, style, 16.0F, 24, true);
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(subtitle.length() == 0 ? 8 : 0);
            ViewGroup.LayoutParams titleLayout = titleView.getLayoutParams();
            titleLayout.getClass();
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleLayout;
            // Title keeps its 6 dp bottom gap only while a subtitle is shown.
            titleParams.bottomMargin = subtitleView.getVisibility() == 0 ? DpUtils.dp(this, 6.0) : 0;
            LinearLayout tagsRow = this.tagsRow;
            tagsRow.removeAllViews();
            // Empty tags are dropped before the first two are taken: ["", "A", "B", "C"] shows A
            // and B.
            Iterable tags = card.tags;
            ArrayList nonEmptyTags = new ArrayList<>();
            for (Object tag : tags) {
               if (((String) tag).length() > 0) {
                  nonEmptyTags.add(tag);
               }
            }

            int index = 0;
            for (String tag : (List<String>) CollectionsKt.take(nonEmptyTags, 2)) {
               int nextIndex = index + 1;
               Context chipContext = this.getContext();
               LineBoxTextView chip = new LineBoxTextView(Objects.requireNonNull(chipContext));
               CardText.applyBody(chip, style, 12.0F, 16, false);
               chip.setText(tag);
               chip.setMaxLines(1);
               Context paddingContext = chip.getContext();
               paddingContext.getClass();
               chip.setPadding(ViewStyleUtils.dpToPx(paddingContext, 8.0), ViewStyleUtils.dpToPx(paddingContext, 4.0), ViewStyleUtils.dpToPx(paddingContext, 8.0), ViewStyleUtils.dpToPx(paddingContext, 4.0));
               GradientDrawable chipBackground = ViewStyleUtils.createRoundedDrawable(-14211286, ViewStyleUtils.dpToPx(paddingContext, 20.0), null);
               chipBackground.setStroke(ViewStyleUtils.dpToPx(paddingContext, 1.0), -12632250);
               chip.setBackground(chipBackground);
               ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
               // Every chip after the first gets a 4 dp start gap, the same gap onMeasure
               // subtracts between chips.
               if (index > 0) {
                  Context marginContext = this.getContext();
                  marginContext.getClass();
                  chipParams.setMarginStart(ViewStyleUtils.dpToPx(marginContext, 4.0));
               }
               tagsRow.addView(chip, chipParams);
               index = nextIndex;
            }

            tagsRow.setVisibility(tagsRow.getChildCount() == 0 ? 8 : 0);
            ViewGroup.LayoutParams tagsLayout = tagsRow.getLayoutParams();
            tagsLayout.getClass();
            ((LinearLayout.LayoutParams) tagsLayout).topMargin = titleView.getVisibility() != 0
                  && subtitleView.getVisibility() != 0 ? 0 : DpUtils.dp(this, 12.0);
            CreatorInfo creator = card.creatorInfo;
            View creatorRow = this.creatorRow;
            // Row is hidden without creator info; it is clickable, focusable and exposed to
            // accessibility only when the creator is marked clickable.
            creatorRow.setVisibility(creator == null ? 8 : 0);
            creatorRow.setClickable(creator != null && creator.clickable);
            creatorRow.setFocusable(creator != null && creator.clickable);
            creatorRow.setImportantForAccessibility(creator != null && creator.clickable ? 1 : 2);
            creatorRow.setContentDescription(creator != null ? creator.contentDescription : null);
            LineBoxTextView creatorName = this.creatorName;
            CardText.applyCaption(creatorName, style);
            creatorName.setText(creator != null ? creator.name : null);
            TextView avatarInitial = this.avatarInitial;
            ViewStyleUtils.applyTextStyleDefaults(avatarInitial, style, 8.0F, 0, 8);
            avatarInitial.setText(creator != null ? creator.avatarText : null);
            LineBoxTextView metaView = this.metaView;
            CardText.applyCaption(metaView, style);
            metaView.setText(meta);
            metaView.setVisibility(meta.length() == 0 ? 8 : 0);
            // Play icon always takes the meta text's visibility.
            this.playIcon.setVisibility(metaView.getVisibility());
            View divider = this.divider;
            divider.setBackgroundColor(1090519039);
            // Divider appears only when both a creator and meta text are present.
            divider.setVisibility(creator != null && meta.length() > 0 ? 0 : 8);
            View footerRow = this.footerRow;
            // Footer is gone only when there is neither a creator nor meta text.
            footerRow.setVisibility(creator == null && meta.length() <= 0 ? 8 : 0);
            ViewGroup.LayoutParams footerLayout = footerRow.getLayoutParams();
            footerLayout.getClass();
            ((LinearLayout.LayoutParams) footerLayout).topMargin = titleView.getVisibility() != 0
                  && subtitleView.getVisibility() != 0 && tagsRow.getVisibility() != 0 ? 0 : DpUtils.dp(this, 12.0);
            ViewStyleUtils.applyTextStyleDefaults(seriesView, style, 8.0F, 0, 8);
            // Duration pill shows the duration after a play glyph and is hidden when the duration
            // is empty.
            seriesView.setText("\u25b6 ".concat(card.duration));
            Context durationContext = this.getContext();
            durationContext.getClass();
            seriesView.setPadding(ViewStyleUtils.dpToPx(durationContext, 6.0), DpUtils.dp(this, 4.0), DpUtils.dp(this, 6.0), DpUtils.dp(this, 4.0));
            seriesView.setBackground(ViewStyleUtils.createRoundedDrawable(-1811939328, DpUtils.dp(this, 20.0), 1207959551));
            seriesView.setVisibility(card.duration.length() == 0 ? 8 : 0);
            badgeView.setVisibility(card.seriesBadge == null ? 8 : 0);
            SeriesBadge badge = card.seriesBadge;
            if (badge != null) {
               String kind = badge.kind;
               // These kinds are drawn as a rotated corner ribbon
               boolean corner = SetsKt.setOf(new String[]{"new", "hot", "today"}).contains(kind);
               // Hot and today badges use the theme background as text color; every other kind
               // uses the theme foreground.
               ViewStyleUtils.applyTextStyle(badgeView, style, 8.0F, true, kind.equals("hot") || kind.equals("today") ? style.background : overlayText);
               String text;
               // Corner kinds show upper-cased text using Locale.ROOT, so the result does not
               // depend on the device locale; series and episodes get a play glyph instead.
               if (corner) {
                  text = badge.text.toUpperCase(Locale.ROOT);
                  text.getClass();
               } else {
                  boolean episodic = SetsKt.setOf(new String[]{"series", "episodes"}).contains(kind);
                  text = badge.text;
                  if (episodic) {
                     text = "\u25b6 ".concat(text);
                  }
               }

               badgeView.setText(text);
               badgeView.setGravity(17);
               badgeView.setMaxLines(1);
               int badgeColor;
               // Series and episodes share one fixed fill, hot and today use their theme colors,
               // and any other kind, "new" included, uses the accent.
               switch (kind) {
                  case "series":
                     badgeColor = -1811939328;
                     break;
                  case "episodes":
                     badgeColor = -1811939328;
                     break;
                  case "hot":
                     badgeColor = style.warning;
                     break;
                  case "today":
                     badgeColor = style.today;
                     break;
                  default:
                     badgeColor = style.accent;
                     break;
               }

               // Corner ribbons have square ends; other badges are 20 dp pills.
               badgeView.setBackground(ViewStyleUtils.createRoundedDrawable(badgeColor, corner ? 0.0F : DpUtils.dp(this, 20.0), null));
               Context badgeContext = this.getContext();
               badgeContext.getClass();
               badgeView.setPadding(ViewStyleUtils.dpToPx(badgeContext, 6.0), DpUtils.dp(this, 3.0), DpUtils.dp(this, 6.0), DpUtils.dp(this, 3.0));
               // Corner kinds are rotated 45°, fixed at 60 × 15 dp and pulled 16 dp past the end
               // edge; other badges wrap their text with a 7 dp end margin.
               badgeView.setRotation(corner ? 45.0F : 0.0F);
               int badgeWidth = corner ? DpUtils.dp(this, 60.0) : -2;
               int badgeHeight = corner ? DpUtils.dp(this, 15.0) : -2;
               FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, 8388661);
               badgeParams.topMargin = DpUtils.dp(this, 7.0);
               Context marginContext = this.getContext();
               marginContext.getClass();
               badgeParams.setMarginEnd(ViewStyleUtils.dpToPx(marginContext, corner ? -16 : 7));
               badgeView.setLayoutParams(badgeParams);
            }

            ViewStyleUtils.applyTextStyleDefaults(titleOverlay, style, 11.0F, 0, 12);
            titleOverlay.setText(label);
            Context labelContext = this.getContext();
            labelContext.getClass();
            titleOverlay.setBackground(ViewStyleUtils.createRoundedDrawable(-704050933, ViewStyleUtils.dpToPx(labelContext, 40.0), 788529151));
            // Label is shown only when showLabel is set.
            titleOverlay.setVisibility(showLabel ? 0 : 8);
            // Thumbnail reloads on a URL change or any content change, even if the URL is the
            // same.
            if (!Intrinsics.areEqual(this.imageUrl, cardImageUrl) || contentChanged) {
               this.imageUrl = cardImageUrl;
               imageLoader.cancel(thumbnail);
               thumbnail.setImageDrawable(null);
               // Accent fill shows until the image arrives; a hidden card keeps the view
               // INVISIBLE, which still takes part in layout.
               thumbnail.setBackgroundColor(accent);
               thumbnail.setVisibility(this.hidden ? 4 : 0);
               if (!TextUtils.isEmpty(cardImageUrl)) {
                  imageLoader.enqueue(new ImageTask(thumbnail, cardImageUrl));
               }
            }

            String creatorAvatar;
            if (creator != null) {
               creatorAvatar = creator.avatarUrl;
            } else {
               creatorAvatar = null;
            }

            if (creatorAvatar == null) {
               creatorAvatar = "";
            }

            // Avatar follows the same reload rule; with no URL it is GONE, so the initial behind
            // it shows.
            if (!Intrinsics.areEqual(this.avatarUrl, creatorAvatar) || contentChanged) {
               this.avatarUrl = creatorAvatar;
               imageLoader.cancel(avatarView);
               avatarView.setImageDrawable(null);
               avatarView.setVisibility(creatorAvatar.length() == 0 ? 8 : 0);
               if (!TextUtils.isEmpty(creatorAvatar)) {
                  imageLoader.enqueue(new ImageTask(avatarView, creatorAvatar));
               }
            }
         }
      }
   }

   /**
    * Ends a press: pressed becomes false so a later ACTION_UP will not click, any pending
    * long-press is removed, and the card returns to full scale, animated or not as asked.
    */
   public final void cancelPress(boolean animated) {
      this.pressed = false;
      LongPressRunnable longPress = this.pendingLongPress;
      if (longPress != null) {
         this.removeCallbacks(longPress);
      }

      this.pendingLongPress = null;
      this.animatePress(false, animated);
   }

   /**
    * Fully unbinds the view for reuse; with card null and rowKey "", the next bind passes the
    * equality check and redoes the whole layout.
    */
   public final void reset() {
      ++this.revision;
      this.videoEligible = false;
      this.wantsPlayback = false;
      this.stopPlayback();
      this.cancelPress(false);
      CardImageLoader loader = this.imageLoader;
      ImageView thumbnail = this.thumbnail;
      // Pending loads are cancelled before the images are cleared, so a late result cannot fill
      // the view again.
      loader.cancel(thumbnail);
      ImageView avatarView = this.avatarView;
      loader.cancel(avatarView);
      CreatorOverlay overlay = this.creatorOverlay;
      if (overlay != null) {
         overlay.reset();
      }

      thumbnail.setImageDrawable(null);
      avatarView.setImageDrawable(null);
      this.imageUrl = "";
      this.avatarUrl = "";
      this.card = null;
      this.rowKey = "";
      this.boundRevision = 0L;
   }

   /**
    * Tears down all video state: removes both pending tasks, releases the player, detaches the
    * surface and shows the thumbnail again.
    */
   public final void stopPlayback() {
      PlayRunnable play = this.pendingPlay;
      if (play != null) {
         this.removeCallbacks(play);
      }

      this.pendingPlay = null;
      VideoRevealTask frame = this.pendingFrame;
      if (frame != null) {
         this.removeCallbacks(frame);
      }

      this.pendingFrame = null;
      this.aspectRatio = null;
      this.surfaceReady = false;
      this.hidden = false;
      ExoPlayer player = this.player;
      // Field is cleared before release, so it never points at a released player.
      this.player = null;
      if (player != null) {
         player.release();
      }

      SurfaceView surface = this.videoSurface;
      if (surface != null) {
         // Surface is removed from this view and forgotten; a new one is needed before the next
         // reveal.
         this.removeView(surface);
      }

      this.videoSurface = null;
      FeedCard current = this.card;
      // Thumbnail reappears for standard cards to cover the space the video used; overlay cards
      // keep it GONE.
      this.thumbnail.setVisibility((current != null ? current.overlay : null) != null ? 8 : 0);
   }

   /**
    * Posts the reveal task once every condition holds; onLayout and updatePlayback call it again,
    * so a missed condition is checked on the next call.
    */
   public final void tryStartPlayback() {
      if (!this.hidden && this.surfaceReady && this.videoEligible && this.wantsPlayback && this.pendingFrame == null) {
         View surface = this.videoSurface;
         if (surface != null) {
            ExoPlayer player = this.player;
            if (player != null) {
               VideoFrameSize size = this.computeVideoSize();
               // Surface's current size must equal the computed size, so a reveal waits until the
               // layout pass after updateSurfaceLayout has applied it.
               if (size != null && surface.getWidth() == size.width && surface.getHeight() == size.height && this.isAttachedToWindow()) {
                  int currentRevision = this.revision;
                  // Task carries the current revision plus the player and surface it was built
                  // for.
                  VideoRevealTask task = new VideoRevealTask(this, currentRevision, player, surface);
                  this.postOnAnimation(task);
                  // Non-null pendingFrame blocks a second post until stopPlayback or a pause
                  // clears it.
                  this.pendingFrame = task;
               }
            }
         }
      }
   }

   /**
    * Applies visibility and play intent: not eligible stops everything, paused keeps the player
    * but drops pending tasks, and playing resumes the player or schedules a start.
    */
   public final void updatePlayback(boolean visible, boolean playing) {
      boolean eligible;
      // Overlay cards and cards without video are never eligible, since getVideoUrl returns "" for
      // them.
      if (visible && !TextUtils.isEmpty(this.getVideoUrl())) {
         eligible = true;
      } else {
         eligible = false;
      }

      this.videoEligible = eligible;
      this.wantsPlayback = playing;
      if (!eligible) {
         this.stopPlayback();
         return;
      }

      // A pause keeps the player and surface so playing can resume without rebuilding them.
      if (!playing) {
         PlayRunnable play = this.pendingPlay;
         if (play != null) {
            this.removeCallbacks(play);
         }

         this.pendingPlay = null;
         VideoRevealTask frame = this.pendingFrame;
         if (frame != null) {
            this.removeCallbacks(frame);
         }

         this.pendingFrame = null;
         ExoPlayer player = this.player;
         if (player != null) {
            player.setPlayWhenReady(false);
            return;
         }
      } else {
         // An existing player resumes at once, and tryStartPlayback checks whether the frame can
         // be revealed now.
         ExoPlayer player = this.player;
         if (player != null) {
            player.setPlayWhenReady(true);
            this.tryStartPlayback();
            return;
         }

         // Without a player a start is posted 260 ms later, carrying the current revision; a
         // queued start or a set pendingStart prevents a second one.
         if (this.pendingPlay == null && !this.pendingStart) {
            int currentRevision = this.revision;
            PlayRunnable play = new PlayRunnable(this, currentRevision);
            this.postDelayed(play, 260L);
            this.pendingPlay = play;
         }
      }
   }

   /**
    * Revision of the latest bind, as passed by the caller.
    */
   public final long getBoundRevision() {
      return this.boundRevision;
   }

   public final FeedCard getCard() {
      return this.card;
   }

   public final String getRowKey() {
      return this.rowKey;
   }

   /**
    * Returns "" for no card, an overlay card or a null URL, so callers test only for emptiness.
    */
   public final String getVideoUrl() {
      FeedCard current = this.card;
      String url = null;
      if (current != null) {
         if (current.overlay != null) {
            current = null;
         }

         if (current != null) {
            url = current.videoUrl;
         }
      }

      if (url == null) {
         return "";
      }
      return url;
   }

   /**
    * Sizes the video surface to computeVideoSize, centred with gravity 17.
    */
   public final void updateSurfaceLayout() {
      View surface = this.videoSurface;
      if (surface != null) {
         VideoFrameSize size = this.computeVideoSize();
         if (size != null) {
            int height = size.height;
            int width = size.width;
            ViewGroup.LayoutParams layoutParams = surface.getLayoutParams();
            layoutParams.getClass();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            // New params are set only when the size differs, so repeated layouts do not keep
            // requesting layout.
            if (params.width != width || params.height != height) {
               surface.setLayoutParams(new FrameLayout.LayoutParams(width, height, 17));
            }

            // Outline is refreshed on every pass so clipping follows the surface's current size.
            surface.invalidateOutline();
         }
      }
   }

   // Size of the video surface that fills the card while keeping the video's aspect ratio
   public final VideoFrameSize computeVideoSize() {
      // Covers the card like center crop: the side that would fall short is matched and the other
      // overflows, rounded up.
      VideoSize ratio = this.aspectRatio;
      if (ratio == null) {
         return null;
      }

      int width = this.getWidth();
      int height = this.getHeight();
      int videoWidth = ratio.width;
      int videoHeight = ratio.height;
      float par = ratio.pixelWidthHeightRatio;
      // Requires positive view and video sizes and a positive, finite pixel aspect ratio; a NaN
      // ratio fails the abs test.
      if (width > 0 && height > 0 && videoWidth > 0 && videoHeight > 0 && Math.abs(par) <= Float.MAX_VALUE && !(par <= 0.0F)) {
         double videoAspect = (double) videoWidth * par / videoHeight;
         double viewWidth = width;
         double viewHeight = height;
         // Card 300 × 400 with 1920 × 1080 video: aspect 1.778 > 0.75, so width is ceil(400 ×
         // 1.778) = 712 and height 400; a 1080 × 1920 video gives 300 × ceil(300 / 0.5625) = 300 ×
         // 534.
         if (videoAspect > viewWidth / viewHeight) {
            return new VideoFrameSize((int) Math.ceil(viewHeight * videoAspect), height);
         }
         return new VideoFrameSize(width, (int) Math.ceil(viewWidth / videoAspect));
      }
      return null;
   }

   @Override
   public final void onDetachedFromWindow() {
      // Flags are cleared before stopping so no later call restarts playback for a detached view.
      this.videoEligible = false;
      this.wantsPlayback = false;
      this.stopPlayback();
      this.cancelPress(false);
      super.onDetachedFromWindow();
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Children are laid out first, since the scrim depends on where the content block ended up.
      super.onLayout(changed, left, top, right, bottom);
      Drawable drawable = this.background.getBackground();
      drawable.getClass();
      CardScrimDrawable gradient = (CardScrimDrawable) drawable;
      int contentTop = this.contentLayout.getTop();
      Context context = this.getContext();
      context.getClass();
      // Gradient starts 40 dp above the content's top edge and spans the card's height; it is
      // recomputed only when either value changes.
      int gradientTop = contentTop - ViewStyleUtils.dpToPx(context, 40.0);
      int height = this.getHeight();
      if (gradient.top != gradientTop || gradient.height != height) {
         gradient.top = gradientTop;
         gradient.height = height;
         gradient.recompute();
         gradient.invalidateSelf();
      }

      // Layout is where the view gets its real size, so the surface is resized and a start is
      // retried here.
      this.updateSurfaceLayout();
      this.tryStartPlayback();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      FeedCard current = this.card;
      // Width caps apply only to standard cards and only when the width is not UNSPECIFIED (mode
      // 0); otherwise children measure without changes.
      if ((current != null ? current.overlay : null) == null && View.MeasureSpec.getMode(widthMeasureSpec) != 0) {
         int size = View.MeasureSpec.getSize(widthMeasureSpec);
         Context context = this.getContext();
         context.getClass();
         // The 32 dp are the content block's 16 dp side margins.
         int available = size - ViewStyleUtils.dpToPx(context, 32.0);
         if (available < 0) {
            available = 0;
         }

         ViewGroup tagsRow = this.tagsRow;
         IntRange range = RangesKt.until(0, tagsRow.getChildCount());
         ArrayList chips = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
         Iterator iterator = range.iterator();
         while (true) {
            IntIterator rangeIterator = (IntIterator) iterator;
            if (!rangeIterator.hasNext()) {
               break;
            }
            View child = tagsRow.getChildAt(rangeIterator.nextInt());
            child.getClass();
            chips.add((TextView) child);
         }

         // Each chip's natural width is its single-line text width plus its left and right
         // compound padding.
         ArrayList widths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chips, 10));
         for (TextView chip : (ArrayList<TextView>) chips) {
            int textWidth = (int) Math.ceil(Layout.getDesiredWidth(chip.getText(), chip.getPaint()));
            int withLeft = chip.getCompoundPaddingLeft() + textWidth;
            widths.add(Integer.valueOf(chip.getCompoundPaddingRight() + withLeft));
         }

         int gap = DpUtils.dp(this, 4.0);
         int gaps = chips.size() - 1;
         // Gaps between chips come off first: three chips take 2 × 4 dp.
         int chipSpace = available - gap * (gaps < 0 ? 0 : gaps);
         if (chipSpace < 0) {
            chipSpace = 0;
         }

         int totalWidth = 0;
         for (Number width : (ArrayList<Number>) widths) {
            totalWidth += width.intValue();
         }

         // When the tags don't fit, share the space in proportion to their widths
         Iterator chipIterator = chips.iterator();
         int index = 0;
         int remaining = chipSpace;
         while (chipIterator.hasNext()) {
            Object next = chipIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }
            TextView chip = (TextView) next;
            int maxWidth;
            // If every chip fits, its cap is lifted to Integer.MAX_VALUE.
            if (totalWidth <= chipSpace) {
               maxWidth = Integer.MAX_VALUE;
            } else {
               if (index == chips.size() - 1) {
                  maxWidth = remaining;
               } else {
                  // Each chip but the last gets its share of the space, and the last takes what is
                  // left, absorbing rounding: space 200 with widths 150 and 100 gives 150 × 200 /
                  // 250 = 120, then 80. The multiplication is done in long to avoid int overflow.
                  maxWidth = (int) ((long) ((Number) widths.get(index)).intValue() * chipSpace / totalWidth);
               }
               remaining -= maxWidth;
            }
            // setMaxWidth is called only on change, since it requests a new layout.
            if (chip.getMaxWidth() != maxWidth) {
               chip.setMaxWidth(maxWidth);
            }
            index = nextIndex;
         }

         LineBoxTextView metaView = this.metaView;
         int metaWidth;
         if (metaView.getVisibility() == 0) {
            // Meta width adds 20 dp for the play icon and its gap.
            int iconWidth = DpUtils.dp(this, 20.0);
            int textWidth = (int) Math.ceil(Layout.getDesiredWidth(metaView.getText(), metaView.getPaint()));
            int withLeft = metaView.getCompoundPaddingLeft() + textWidth;
            metaWidth = metaView.getCompoundPaddingRight() + withLeft + iconWidth;
         } else {
            metaWidth = 0;
         }

         int dividerWidth = this.divider.getVisibility() == 0 ? DpUtils.dp(this, 25.0) : 0;
         Context nameContext = this.getContext();
         nameContext.getClass();
         // Name gets what remains after its 20 dp avatar block, the divider and the meta, never
         // below 0.
         int nameWidth = available - ViewStyleUtils.dpToPx(nameContext, 20.0) - dividerWidth - metaWidth;
         if (nameWidth < 0) {
            nameWidth = 0;
         }

         TextView creatorName = this.creatorName;
         if (creatorName.getMaxWidth() != nameWidth) {
            creatorName.setMaxWidth(nameWidth);
         }
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      event.getClass();
      // With no card bound the view consumes no touches.
      if (this.card == null) {
         return false;
      }

      switch (event.getActionMasked()) {
         // ACTION_DOWN starts the shrink; a long-press runs after 420 ms unless it is an overlay
         // card.
         case 0:
            this.pressed = true;
            this.gestureCancelled = false;
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            this.animatePress(true, true);
            FeedCard current = this.card;
            if ((current != null ? current.overlay : null) == null) {
               LongPressRunnable longPress = new LongPressRunnable(this);
               this.postDelayed(longPress, 420L);
               this.pendingLongPress = longPress;
            }
            break;
         case 1:
            // Click is decided before cancelPress clears pressed.
            boolean click = this.pressed && !this.gestureCancelled;
            this.cancelPress(true);
            if (click) {
               this.performClick();
               return true;
            }
            break;
         case 2:
            float slop = this.touchSlop;
            // ACTION_MOVE past touch slop on either axis ends the press, so the later ACTION_UP
            // will not click.
            if (Math.abs(event.getX() - this.touchDownX) > slop || Math.abs(event.getY() - this.touchDownY) > slop) {
               this.cancelPress(true);
               return true;
            }
            break;
         // ACTION_CANCEL ends the press with the spring-back animation.
         case 3:
            this.cancelPress(true);
            return true;
      }

      // Every event after a bound card's ACTION_DOWN is consumed, so the rest of the gesture keeps
      // coming here.
      return true;
   }

   @Override
   public final boolean performClick() {
      // super.performClick still runs any click listener and the accessibility event.
      super.performClick();
      FeedCard current = this.card;
      if (current != null) {
         String key = this.rowKey;
         String cardId = current.cardId;
         Long revision = this.boundRevision;
         // Reports an "open" action with row key, card id and the bound revision; nothing is sent
         // once reset has cleared the card.
         this.listener.invoke("open", key, cardId, revision);
      }

      return true;
   }
}
