/*
 * Renders one chat message block as an Android view: a FrameLayout that holds a vertical
 * LinearLayout bubble, whose children bind rebuilds from a MessageRecord, its ChatRow and a
 * BlockModel. bind first picks a layout by the block's type (scene, chapter, profile, error and
 * hidden cards), then by the view's fixed kind (text, narration, image, video, gift, voice,
 * locked, quote, sticker), and finally adds an optional reaction overlay that onLayout positions.
 * Taps, long presses and button presses flow out through sendAction to ChatActions, which also
 * decides whether media may load, toggles voice playback and schedules cell resizes. Every media
 * view and action button created during a bind is kept in a list, so a rebind, unbind or
 * releaseMedia can reset them and refreshMedia can restart them after attach. setViewportWidth and
 * onMeasure keep all widths tied to the current viewport width in dp.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.TypefaceSpan;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class ChatMessageView extends FrameLayout {

    /**
     * Voice playback position and duration in milliseconds. They survive a rebind of the same
     * message, block and URL, are zeroed when a different one is bound, and the voice layout
     * prefers a positive stored duration over the block's declared one.
     */
    public long voicePositionMs;
    public long voiceDurationMs;
    /**
     * Chapter card built by addChapterView; refreshMedia plays its reveal, releaseMedia pauses it,
     * and a rebuild or unbind resets it and clears this reference.
     */
    public SceneChapterCardView chapterView;
    /**
     * Set by a linked image's failure callback in bindImage. While it is true, bindImage draws the
     * text fallback instead of the image. bind clears it whenever the message key, block id or
     * media URL changes.
     */
    public boolean fallbackShown;
    public boolean compact;
    /**
     * When true, detaching from the window skips releaseMedia, so images, voice and any running
     * transition stay as they are.
     */
    public boolean retainOnDetach;
    /**
     * Aspect container created by bindImage. animateMediaArrival animates it, setViewportWidth
     * resizes it, and sendAction reports it as the target of presses on image and video rows.
     */
    public AspectMediaView mediaView;
    public LoadingImageView mediaImage;
    /**
     * Records that an arrival animation was requested before the image had a drawable; the decode
     * callback in bindImage checks it and replays the animation.
     */
    public boolean mediaPending;
    public MessageRecord messageState;
    /**
     * Touch-down coordinates; a later move farther than the touch slop from them cancels the
     * pending long press.
     */
    public float touchDownX;
    public BlockModel content;
    public float touchDownY;
    /**
     * ChatRow of the last full build. bind compares it with the incoming row to decide whether the
     * existing children can be kept; a null value always forces a rebuild.
     */
    public ChatRow messageMeta;
    public boolean longPressFired;
    /**
     * Reaction overlay. It is a child of this frame, not of the bubble, so it can overlap the
     * bubble's edge; onLayout places it by hand.
     */
    public ExactLineHeightTextView footnoteView;
    public ActionButton shareButton;
    /**
     * Voice controls set only by the voice layout. They are null for every other row, which turns
     * updateVoiceProgress into state bookkeeping only.
     */
    public IconView voiceIcon;
    public PulseView voiceSlider;
    public ExactLineHeightTextView durationLabel;
    public boolean voicePlaying;
    /**
     * Fixed at construction. It selects the layout whenever block.type has no special case of its
     * own.
     */
    public final String kind;
    public final ChatActions actions;
    public final LinearLayout bubble;
    /**
     * Every LoadingImageView created through createMediaView, so loading can be started, released
     * and reset as a group.
     */
    public final ArrayList<LoadingImageView> mediaViews;
    /**
     * Every ActionButton created through addActionButton; the next full bind or unbind releases
     * them all.
     */
    public final ArrayList<ActionButton> buttons;
    /**
     * Width cap in pixels from computeMaxWidth, applied in onMeasure. Integer.MAX_VALUE means no
     * cap.
     */
    public int maxWidth;
    /**
     * Viewport width in dp. Every width percentage in this view is based on it. It starts at the
     * configuration's screen width and is replaced by setViewportWidth.
     */
    public double widthDp;
    public boolean tablet;
    /**
     * Holds the springs, blur animator and overlay of the current media arrival, so that reset can
     * stop all of them before a new arrival or a release.
     */
    public final MediaTransition mediaTransition;
    public final Runnable longPressAction;
    public final View.AccessibilityDelegate accessibilityDelegate;

    public ChatMessageView(Context context, String kind, ChatActions actions) {
        super(context);
        this.kind = kind;
        this.actions = actions;
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        bubble = view;
        mediaViews = new ArrayList<>();
        buttons = new ArrayList<>();
        // No cap until bind computes one for the first block.
        maxWidth = Integer.MAX_VALUE;
        // Initial viewport guess from the configuration; the host replaces it through
        // setViewportWidth with the real width.
        widthDp = getResources().getConfiguration().screenWidthDp;
        tablet = getResources().getConfiguration().screenWidthDp >= 600;
        mediaTransition = new MediaTransition();
        longPressAction = () -> {
            // Marks the gesture, so its UP is not also a click.
            longPressFired = true;
            emitEvent(this, "longPress", null, null, 6);
        };
        setClipChildren(false);
        setClipToPadding(false);
        // The bubble wraps its content by default (-2 is WRAP_CONTENT); layouts that need the full
        // width replace these params during bind.
        addView(bubble, new FrameLayout.LayoutParams(-2, -2));
        // Long presses are detected by hand in dispatchTouchEvent through longPressAction, so the
        // platform long-click path stays off.
        setLongClickable(false);
        // The default tap reports a "press" with the clicked view as its target; mask 4 replaces
        // the meta argument with an empty map.
        setOnClickListener(clicked -> emitEvent(this, "press", clicked, null, 4));
        accessibilityDelegate = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // A non-interactive row is read, not pressed.
                info.setClickable(false);
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            }
        };
    }

    /**
     * Reads the configuration on each call, so the cap follows the current screen width rather
     * than the tablet field. Screens of at least 600dp get 300dp, narrower ones 540dp.
     */
    private final double getMediaWidthCap() {
        return getResources().getConfiguration().screenWidthDp >= 600 ? 300.0 : 540.0;
    }

    // Bits 2 and 4 of mask select the default view and the empty meta map.
    public static void emitEvent(ChatMessageView chatMessageView, String event, View view, Map meta, int mask) {
        // Example: mask 6, used by longPressAction, ignores both the view and meta arguments, so
        // the event goes out with this view and an empty map. Mask 0 passes both through
        // unchanged.
        view = (mask & 2) != 0 ? (View) chatMessageView : view;
        meta = (mask & 4) != 0 ? MapsKt.emptyMap() : meta;
        chatMessageView.sendAction(event, view, meta);
    }

    /**
     * Reads only bit 8 of mask. When it is set the image is center-cropped, otherwise it is
     * fitted. The listener is always null here. Callers pass 24 for cropped covers and avatars and
     * 16 for fitted gifts.
     */
    public static LoadingImageView createMediaWithDefaults(ChatMessageView self, String urls, int width, int height, int mask) {
        MediaCallback listener = null;
        boolean fit = (mask & 8) == 0;

        return self.createMediaView(urls, width, height, fit, listener);
    }

    // Ignores non-finite or extreme ratios and changes smaller than 0.001.
    public static final void resizeIfAspectChanged(double aspect, AspectMediaView mediaView, ChatMessageView view,
            LoadingImageView image) {
        // The first test also rejects NaN and both infinities, because none of them satisfies
        // abs(x) <= Double.MAX_VALUE. The new aspect goes through actions.resizeCellWhenIdle
        // rather than straight to the view, so the host chooses when the cell height changes.
        // Example: a container at 0.5625 that receives 1.5 is resized; one that receives 0.5628 is
        // left alone.
        if (Math.abs(aspect) <= Double.MAX_VALUE && aspect > 0.01 && aspect < 100.0
                && Math.abs(mediaView.getAspect() - aspect) >= 0.001) {
            view.actions.resizeCellWhenIdle(() -> mediaView.setAspect(aspect));
        }
    }

    // Bits of mask select default arguments; 0x40 unset centers the label, 0x100 targets the bubble.
    public static ExactLineHeightTextView createTextLabel(ChatMessageView view, CharSequence text, float textSize,
            float lineHeight, String font, int color, int maxLines, int topMarginDp, LinearLayout parent, int mask) {
        // Worked example: mask 448 (0x100 | 0x80 | 0x40), from sceneDescription, keeps the given
        // line height, font, color and line limit, adds the label to the bubble instead of the
        // parent argument, gives it no top margin and leaves it start-aligned.
        if ((mask & 4) != 0) {
            lineHeight = 0.0F;
        }
        if ((mask & 8) != 0) {
            font = "regular";
        }
        if ((mask & 0x10) != 0) {
            color = ChatColors.text;
        }
        // Bit 0x20 removes the line limit entirely; otherwise maxLines is used as given.
        int lines = (mask & 0x20) != 0 ? Integer.MAX_VALUE : maxLines;
        int margin = 0;
        boolean centered;
        if ((mask & 0x40) != 0) {
            centered = false;
        } else {
            centered = true;
        }
        // Bit 0x80 forces a zero top margin; otherwise topMarginDp is converted to pixels when the
        // params are built.
        if ((mask & 0x80) == 0) {
            margin = topMarginDp;
        }
        ViewGroup group = (mask & 0x100) != 0 ? view.bubble : parent;
        // Null or empty text creates nothing and returns null, so callers that adjust the returned
        // label must check it first.
        if (text != null && text.length() != 0) {
            ExactLineHeightTextView label = new ExactLineHeightTextView(view.getContext());
            // Float.MAX_VALUE puts no ceiling on the label's font scale.
            label.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(label, textSize, lineHeight, font, color, 16);
            label.setText(text);
            label.setMaxLines(lines);
            // Text cut off at the line limit ends with an ellipsis.
            label.setEllipsize(TextUtils.TruncateAt.END);
            // Gravity 17 (CENTER) centers the text inside the label; params.gravity 1
            // (CENTER_HORIZONTAL) then centers the label itself within the vertical bubble.
            if (centered) {
                label.setGravity(17);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.topMargin = DensityUtils.dp(view.getContext(), margin);
            if (centered) {
                params.gravity = 1;
            }
            group.addView(label, params);
            return label;
        }
        return null;
    }

    /**
     * Plays the entry animation for newly arrived media. It needs the block's mediaArrival flag,
     * permission from actions.canLoadMedia, attachment to a window and an existing media container
     * and image. If the image has no drawable yet, it only sets mediaPending, and bindImage's
     * decode callback calls this method again later.
     */
    public final void animateMediaArrival() {
        BlockModel content = this.content;
        if (content == null || !content.mediaArrival || !this.actions.canLoadMedia() || !this.isAttachedToWindow()) {
            return;
        }

        View view = this.mediaView;
        if (view == null) {
            return;
        }

        LoadingImageView loading = this.mediaImage;
        if (loading == null) {
            return;
        }

        if (loading.getDrawable() == null) {
            mediaPending = true;
            return;
        }

        mediaPending = false;
        // Turns off the image's own crossfade, so only this animation shows the arrival.
        loading.setTransitionMs(0L);

        MediaTransition transition = mediaTransition;
        ArrayList animators = (ArrayList) transition.animators;
        // Resetting the shared transition first stops anything a previous arrival left running
        // before its targets are replaced.
        transition.reset();
        transition.targetView = view;
        transition.imageView = loading;

        // The alpha fade always runs; reduced motion skips only the slide, the scale and the blur.
        boolean reducedMotion = AnimationUtil.isReducedMotion(view.getContext());
        view.setAlpha(0.0F);
        ViewPropertyAnimator animator = view.animate().alpha(1.0F).setDuration(150L);
        float[] curve = Easing.STANDARD;
        animator.setInterpolator(Easing.interpolator(curve)).start();

        if (!reducedMotion) {
            // The container starts 24dp lower and at 98.5% scale. Two springs, both recorded in
            // the transition, pull translationY back to 0 and the scale back to 1.
            view.setTranslationY(DensityUtils.dp(view.getContext(), 24.0));
            view.setScaleX(0.985F);
            view.setScaleY(0.985F);

            SpringAnimation translation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0.0F);
            translation.start();
            animators.add(translation);

            SpringAnimation scale = new SpringAnimation(view, ScaleXYProperty.INSTANCE, 1.0F);
            scale.start();
            animators.add(scale);

            // RenderEffect exists from API 31, so on those releases the blur is animated on the
            // image itself.
            if (Build.VERSION.SDK_INT >= 31) {
                // The blur starts at six times the display density. Example: at density 3 it
                // starts at an 18px radius and eases to 0 over 200ms, on the same curve as the
                // fade.
                ValueAnimator blurAnimator = ValueAnimator.ofFloat(view.getResources().getDisplayMetrics().density * 6.0F, 0.0F);
                blurAnimator.setDuration(200L);
                blurAnimator.setInterpolator(Easing.interpolator(curve));
                blurAnimator.addUpdateListener(animation -> {
                    float radius = (Float) animation.getAnimatedValue();
                    // A radius at or below 0.01 clears the effect instead of making a near-zero
                    // blur.
                    loading.setRenderEffect(radius > 0.01f ? RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) : null);
                });
                blurAnimator.start();
                transition.blurAnimator = blurAnimator;
            } else {
                // Older releases: fade out a box-blurred snapshot drawn in the parent's overlay.
                Object result;
                try {
                    // The snapshot is at most 192px wide and keeps the image's aspect. Example: a
                    // 400x300 image gives width 192 and height 300 * 192 / 400 = 144, and the
                    // canvas is scaled by 0.48 on both axes. The max(1, ...) guards keep an image
                    // that has not been laid out from giving a zero size or a division by zero.
                    int width = Math.min(192, Math.max(1, loading.getWidth()));
                    int height = Math.max(1, loading.getHeight() * width / Math.max(1, loading.getWidth()));
                    Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    result = snapshot;
                    Canvas canvas = new Canvas(snapshot);
                    canvas.scale((float) width / Math.max(1, loading.getWidth()),
                            (float) height / Math.max(1, loading.getHeight()));
                    loading.draw(canvas);
                    int count = width * height;
                    int[] source = new int[count];
                    int[] blurredPixels = new int[count];
                    snapshot.getPixels(source, 0, width, 0, 0, width, height);
                    // A 5x5 box blur. Each output pixel averages the samples at offsets -2 to 2 on
                    // both axes. Coordinates are clamped to the edges, so border pixels repeat
                    // instead of reading outside the array, and samples is therefore always 25.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int red = 0;
                            int samples = 0;
                            int green = 0;
                            int blue = 0;
                            for (int dy = -2; dy < 3; dy++) {
                                for (int dx = -2; dx < 3; dx++) {
                                    int pixel = source[RangesKt.coerceIn(y + dy, 0, height - 1) * width
                                            + RangesKt.coerceIn(x + dx, 0, width - 1)];
                                    red += pixel >> 16 & 0xff;
                                    green += pixel >> 8 & 0xff;
                                    blue += pixel & 0xff;
                                    samples++;
                                }
                            }
                            // The averaged channels are put back together with alpha forced to
                            // 0xff, so the blurred snapshot is fully opaque.
                            blurredPixels[y * width + x] = red / samples << 16 | 0xff000000 | green / samples << 8
                                    | blue / samples;
                        }
                    }
                    snapshot.setPixels(blurredPixels, 0, width, 0, 0, width, height);
                } catch (Throwable e) {
                    // Any failure while creating, drawing or blurring the snapshot becomes a
                    // Result failure. No overlay is shown then, but the fade and springs still
                    // run.
                    result = ResultKt.createFailure(e);
                }
                Bitmap blurred = (Bitmap) (result instanceof Result.Failure ? null : result);
                if (blurred != null) {
                    transition.blurBitmap = blurred;
                    // Overlay children are not laid out by their parent, so the snapshot view is
                    // sized by hand to the image's current bounds and fades from full opacity to 0
                    // over 200ms.
                    ImageView overlayView = new ImageView(loading.getContext());
                    overlayView.setImageBitmap(blurred);
                    overlayView.setScaleType(loading.getScaleType());
                    overlayView.layout(0, 0, loading.getWidth(), loading.getHeight());
                    // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which keeps the
                    // decorative snapshot out of accessibility.
                    overlayView.setImportantForAccessibility(4);
                    transition.blurOverlay = overlayView;
                    ViewParent parent = loading.getParent();
                    ViewGroup group;
                    if (parent instanceof ViewGroup) {
                        group = (ViewGroup) parent;
                    } else {
                        group = null;
                    }
                    transition.overlayParent = group;
                    if (group != null) {
                        ViewGroupOverlay overlay = group.getOverlay();
                        if (overlay != null) {
                            overlay.add(overlayView);
                        }
                    }
                    overlayView.animate().alpha(0.0F).setDuration(200L).setInterpolator(Easing.interpolator(Easing.STANDARD))
                            .withEndAction(() -> {
                                // The overlay is removed only if the transition still holds this
                                // same overlay, so an arrival that restarted in the meantime keeps
                                // its own.
                                if (transition.blurOverlay == overlayView && transition.overlayParent != null) {
                                    transition.overlayParent.getOverlay().remove(overlayView);
                                    transition.blurOverlay = null;
                                }
                            }).start();
                }
            }
        }

        MessageRecord messageState = this.messageState;
        ChatRow messageRow;
        String messageId;
        // The event's id is the row's messageId, else the row's id, else an empty string; with no
        // record at all it is also empty.
        if (messageState == null || (messageRow = messageState.row) == null || (messageId = messageRow.messageId) == null) {
            ChatRow fallbackRow;
            if (messageState != null && (fallbackRow = messageState.row) != null) {
                messageId = fallbackRow.id;
            } else {
                messageId = null;
            }
            if (messageId == null) {
                messageId = "";
            }
        }

        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("messageId", messageId);
        pairs[1] = new Pair<>("animated", Boolean.TRUE);

        // Mask 2 sends the event with this view as the target and the two pairs as meta.
        emitEvent(this, "mediaArrived", null, MapsKt.mapOf(pairs), 2);
    }

    /**
     * Builds the styled text for text and narration rows. Narration applies style 2 (ITALIC) to
     * every typeface and other kinds use 0 (NORMAL). Each span uses flag 33
     * (SPAN_EXCLUSIVE_EXCLUSIVE), so text typed at a span's edge does not join it.
     */
    public final SpannableStringBuilder buildText(BlockModel block) {
        boolean narrating = Intrinsics.areEqual(this.kind, "narration");
        List segments = block.runs;
        // With no runs, the block's text, else its label, else an empty string is used, and the
        // whole of it gets a single regular-weight span. An empty result gets no span.
        if (segments.isEmpty()) {
            String fallbackText = block.text;
            if (fallbackText == null) {
                fallbackText = block.label;
                if (fallbackText == null) {
                    fallbackText = "";
                }
            }

            SpannableStringBuilder text = new SpannableStringBuilder(fallbackText);
            if (text.length() > 0) {
                Typeface styledFont = Typeface.create(DensityUtils.typeface(this.getContext(), "regular"), narrating ? 2 : 0);
                text.setSpan(new TypefaceSpan(styledFont), 0, text.length(), 33);
            }

            return text;
        }

        SpannableStringBuilder text = new SpannableStringBuilder();
        for (TextRun segment : (List<TextRun>) segments) {
            // point marks where this run starts, and a run that adds no characters gets no spans.
            // Example: runs "Hi " (bold) and "there" (with a url) give a bold span over 0..3, then
            // a typeface span and a LinkSpan over 3..8.
            int point = text.length();
            text.append(segment.text);
            if (point < text.length()) {
                Typeface styledFont = Typeface.create(DensityUtils.typeface(this.getContext(), segment.weight), narrating ? 2 : 0);
                text.setSpan(new TypefaceSpan(styledFont), point, text.length(), 33);
                String link = segment.url;
                if (link != null) {
                    text.setSpan(new LinkSpan(this, link), point, text.length(), 33);
                }
            }
        }

        return text;
    }

    /**
     * Builds a round avatar: the 999dp radius fully rounds any frame of this size. With an avatar
     * URL it holds a center-cropped image sized to size dp on each side. Otherwise it shows
     * fallbackText centered, in 20sp bold for frames of 56dp or more and 9sp below that.
     */
    public final FrameLayout createAvatar(int size, String avatar, String fallbackText) {
        FrameLayout personFrame = new FrameLayout(this.getContext());
        Context context = personFrame.getContext();
        personFrame.setBackground(DensityUtils.roundedBackground(context, ChatColors.avatarBackground, 999.0, null, 12));
        personFrame.setClipToOutline(true);
        if (avatar != null) {
            LoadingImageView imageView = createMediaWithDefaults(this, avatar,
                DensityUtils.dp(personFrame.getContext(), (double) size),
                DensityUtils.dp(personFrame.getContext(), (double) size),
                24);

            personFrame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            return personFrame;
        }

        ExactLineHeightTextView initialsText = new ExactLineHeightTextView(personFrame.getContext());
        initialsText.maximumFontScale = Float.MAX_VALUE;
        ExactLineHeightTextView.configureWithDefaults(
            initialsText, size >= 56 ? 20.0F : 9.0F, 0.0F, "bold", ChatColors.secondary, 18
        );

        initialsText.setText(fallbackText);
        initialsText.setGravity(17);
        personFrame.addView(initialsText, new FrameLayout.LayoutParams(-1, -1));

        return personFrame;
    }

    public final void bind(MessageRecord message, BlockModel block, boolean compact) {
        List items = block.chips;
        String description = block.accessibilityLabel;
        ChatRow messageRow = message.row;
        String footnoteText = block.reaction;
        String blockAdditionalText = block.label;
        String mediaWrapperUrl = block.url;
        String blockText = block.text;

        // The reset in this block runs only when the message key, the block id or the media URL
        // differs from the previous bind. For the same message, block and URL, fallbackShown and
        // the voice position survive, so a rebind keeps a linked-image fallback and playback
        // progress.
        sameMessage: {
            MessageRecord previous = this.messageState;
            if (Intrinsics.areEqual(previous != null ? previous.key() : null, message.key())) {
                BlockModel previousBlock = this.content;
                if (Intrinsics.areEqual(previousBlock != null ? previousBlock.id : null, block.id)) {
                    BlockModel previousMedia = this.content;
                    if (Intrinsics.areEqual(previousMedia != null ? previousMedia.url : null, mediaWrapperUrl)) {
                        break sameMessage;
                    }
                }
            }
            fallbackShown = false;
            // Releasing media here also stops voice playback through actions before the stored
            // position and duration are cleared.
            releaseMedia();
            voicePositionMs = 0L;
            voiceDurationMs = 0L;
        }

        ChatRow previousRow;
        ChatRow previousRow2;
        boolean unchanged;
        // unchanged holds only when the block equals the previous one, the previous row matches in
        // user side, appearance, group edges, failure and roleplay narration, the computed corner
        // radii agree, and compact is the same. Then the built children are kept and only media is
        // refreshed.
        if (Intrinsics.areEqual(this.content, block) && (previousRow = this.messageMeta) != null
                && previousRow.isUser == messageRow.isUser && Intrinsics.areEqual(previousRow.appearance, messageRow.appearance)
                && (previousRow2 = this.messageMeta) != null && previousRow2.groupStart == messageRow.groupStart
                && previousRow2.groupEnd == messageRow.groupEnd && previousRow2.failed == messageRow.failed
                && previousRow2.hasRoleplayNarration == messageRow.hasRoleplayNarration
                && BubbleCorners.radii(block, previousRow2).equals(BubbleCorners.radii(block, messageRow))
                && this.compact == compact) {
            unchanged = true;
        } else {
            unchanged = false;
        }
        // The new record, row and block are stored before the early return, so callbacks on reused
        // views see the latest message.
        this.messageState = message;
        this.messageMeta = messageRow;
        this.content = block;
        this.compact = compact;

        if (unchanged) {
            refreshMedia();
            return;
        }

        // Tears down the previous build. The chapter card, media views and buttons are reset or
        // released and their lists cleared before new children are created; otherwise the lists
        // would keep views from earlier binds.
        SceneChapterCardView chapterView = this.chapterView;
        if (chapterView != null) {
            chapterView.reset();
        }

        this.chapterView = null;

        for (LoadingImageView mediaView : mediaViews) {
            mediaView.reset();
        }

        mediaViews.clear();

        for (ActionButton buttonView : buttons) {
            buttonView.release();
        }

        buttons.clear();

        // The bubble's listeners, background, minimum height, gravity (8388611 is START), padding
        // and size go back to their defaults, because each layout below sets only what it needs.
        LinearLayout bubble = this.bubble;
        bubble.setOnClickListener(null);
        bubble.setOnTouchListener(null);
        bubble.setClickable(false);
        bubble.removeAllViews();
        bubble.setBackground(null);
        bubble.setMinimumHeight(0);
        bubble.setGravity(8388611);
        bubble.setPadding(0, 0, 0, 0);
        bubble.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        shareButton = null;

        ExactLineHeightTextView footnoteView = this.footnoteView;
        if (footnoteView != null) {
            this.removeView(footnoteView);
        }

        this.footnoteView = null;

        PulseView voiceSlider = this.voiceSlider;
        if (voiceSlider != null) {
            // Stops the old slider's animation at its current fraction before the reference is
            // dropped.
            voiceSlider.setFractionAnimated(voiceSlider.fraction, false);
        }

        this.voiceSlider = null;
        this.voiceIcon = null;
        this.durationLabel = null;
        Context context = this.getContext();
        // A 4dp bottom padding leaves room under the bubble for a reaction footnote, which
        // onLayout places over the bubble's lower edge.
        this.setPadding(0, 0, 0, DensityUtils.dp(context, footnoteText != null ? 4 : 0));

        this.maxWidth = this.computeMaxWidth(block, messageRow);

        // Description order: block.accessibilityLabel, then block.label. Only non-interactive rows
        // fall back further, to block.text or, with no text, to the chip labels joined by " · ";
        // chips "Rain" and "Night" give "Rain · Night". Interactive rows with neither get null.
        this.setContentDescription(description != null ? description
                : blockAdditionalText != null ? blockAdditionalText
                : this.isNonInteractive() ? blockText == null
                        ? CollectionsKt.joinToString((Iterable<ChipModel>) items, " \u00b7 ", "", "", -1, "...", chip -> chip.label)
                        : blockText
                : null);
        // A non-interactive row becomes one focusable accessibility node (1 is YES) whose bubble
        // hides its descendants (4 is NO_HIDE_DESCENDANTS), and the delegate strips the click
        // action. Other rows use AUTO (0) and no delegate.
        this.setImportantForAccessibility(this.isNonInteractive() ? 1 : 0);
        bubble.setImportantForAccessibility(this.isNonInteractive() ? 4 : 0);
        this.setFocusable(this.isNonInteractive());
        this.setAccessibilityDelegate(this.isNonInteractive() ? accessibilityDelegate : null);

        // Non-interactive rows lose every click and long-press path, and dispatchTouchEvent also
        // refuses their touches. Other rows get the default press listener back only when none is
        // set.
        if (this.isNonInteractive()) {
            this.removeCallbacks(this.longPressAction);
            this.setOnClickListener(null);
            this.setClickable(false);
            this.setLongClickable(false);
        } else if (!this.hasOnClickListeners()) {
            this.setOnClickListener(clicked -> emitEvent(this, "press", clicked, null, 4));
        }

        // block.type chooses a special layout first, and each handled case leaves the labelled
        // block with break build. Types without a case, and a null type, fall through to the
        // switch on kind.
        String specialKind = block.type;
        build: {
            if (specialKind != null) {
                switch (specialKind) {
                    case "chapterDivider":
                        this.addChapterView(block);
                        break build;
                    case "sceneDescription": {
                        // A full-width scene card: a title label, then optional body text that
                        // collapses to block.textMaxLines and offers the block's expand button.
                        bubble.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                        ExactLineHeightTextView text = createTextLabel(this, block.label, 20.0F, 28.0F,
                                "display", -1, 2, 0, null, 448);
                        if (text != null) {
                            text.configure(20.0F, 28.0F, "display", -1, 1.2F);
                        }

                        if (blockText != null && blockText.length() != 0) {
                            LinkTextView linkTextView = new LinkTextView(this.getContext());
                            linkTextView.maximumFontScale = Float.MAX_VALUE;
                            linkTextView.fullText = "";
                            linkTextView.linkColor = -1;
                            linkTextView.configure(16.0F, 24.0F, "medium", ChatColors.white(0.75), 1.3F);

                            Integer maxLines = block.textMaxLines;
                            ButtonModel moreAction = block.expandButton;
                            // The expand callback emits a "button" event with the text view as
                            // target and the expand button's id as buttonId.
                            Function0<Unit> callback = () -> {
                                emitEvent(this, "button", linkTextView, MapsKt.mapOf(new Pair<>("buttonId", moreAction.id)), 0);
                                return Unit.INSTANCE;
                            };

                            linkTextView.fullText = blockText;
                            linkTextView.collapsedLines = maxLines;
                            linkTextView.expandAction = moreAction;
                            linkTextView.onExpand = callback;
                            linkTextView.linkColor = -1;

                            linkTextView.setText(blockText);
                            linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            // A null block.textMaxLines means no limit. The 12dp top margin applies
                            // only when a title precedes the text.
                            linkTextView.setMaxLines(maxLines != null ? maxLines.intValue() : Integer.MAX_VALUE);

                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
                            textParams.topMargin = DensityUtils.dp(this.getContext(),
                                    blockAdditionalText != null && blockAdditionalText.length() != 0 ? 12 : 0);

                            bubble.addView(linkTextView, textParams);
                        }
                        break build;
                    }
                    case "sceneCreator": {
                        // A creator pill at least 44dp tall; gravity 16 is CENTER_VERTICAL, for
                        // the bubble and for the inner row.
                        bubble.setMinimumHeight(DensityUtils.dp(this.getContext(), 44.0));
                        bubble.setGravity(16);

                        LinearLayout layout = new LinearLayout(this.getContext());
                        layout.setOrientation(0);
                        layout.setGravity(16);

                        Context bubbleContext = layout.getContext();
                        layout.setBackground(DensityUtils.roundedBackground(bubbleContext, ChatColors.white(0.94), 999.0,
                                ChatColors.white(0.42), 8));

                        int start = DensityUtils.dp(layout.getContext(), 3.0);
                        int top = DensityUtils.dp(layout, 2.0);
                        // End padding is 9dp when there are no buttons and 7dp when a chevron
                        // follows the name.
                        int end = DensityUtils.dp(layout.getContext(), block.buttons.isEmpty() ? 9 : 7);
                        layout.setPadding(start, top, end, DensityUtils.dp(layout, 2.0));

                        FrameLayout personFrame = this.createAvatar(20, mediaWrapperUrl, block.initial);
                        int personWidth = DensityUtils.dp(this, 20.0);
                        int personHeight = DensityUtils.dp(this, 20.0);
                        layout.addView(personFrame, new LinearLayout.LayoutParams(personWidth, personHeight));

                        ExactLineHeightTextView nameText = new ExactLineHeightTextView(this.getContext());
                        nameText.maximumFontScale = Float.MAX_VALUE;
                        nameText.configure(9.0F, 11.0F, "bold", Color.argb(235, 16, 16, 18), 1.2F);

                        String name;
                        if (blockAdditionalText != null) {
                            name = blockAdditionalText.toUpperCase(Locale.ROOT);
                        } else {
                            name = null;
                        }
                        nameText.setText(name);
                        // 0.022222223em of letter spacing equals 0.2sp at this 9sp size, widening
                        // the uppercase name.
                        nameText.setLetterSpacing(0.022222223F);
                        nameText.setMaxLines(1);
                        nameText.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-2, -2);
                        nameParams.leftMargin = DensityUtils.dp(this, 4.0);
                        layout.addView(nameText, nameParams);

                        if (!((Collection) block.buttons).isEmpty()) {
                            IconView chevron = new IconView(this.getContext());
                            chevron.setIcon("right");
                            chevron.setColor(Color.argb(158, 16, 16, 18));
                            int chevronWidth = DensityUtils.dp(this, 12.0);
                            int chevronHeight = DensityUtils.dp(this, 12.0);
                            LinearLayout.LayoutParams chevronParams = new LinearLayout.LayoutParams(chevronWidth, chevronHeight);
                            chevronParams.leftMargin = DensityUtils.dp(this, 4.0);
                            layout.addView(chevron, chevronParams);
                        }

                        int layoutHeight = DensityUtils.dp(this, 28.0);
                        bubble.addView(layout, new LinearLayout.LayoutParams(-2, layoutHeight));
                        DensityUtils.addPressEffect(bubble, 0.78F);
                        bubble.setOnClickListener(view -> {
                            // The chevron's button, when the creator has one; else a press.
                            if (!block.buttons.isEmpty()) {
                                emitEvent(this, "button", view, MapsKt.mapOf(new Pair<>("buttonId", block.buttons.get(0).id)), 0);
                            } else {
                                emitEvent(this, "press", view, null, 4);
                            }
                        });
                        break build;
                    }
                    case "sceneStoryOrigin": {
                        bubble.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                        bubble.setPadding(0, DensityUtils.dp(this.getContext(), 12.0), 0, 0);
                        ExactLineHeightTextView origin = new ExactLineHeightTextView(this.getContext());
                        origin.maximumFontScale = Float.MAX_VALUE;
                        origin.setLineHeightInSp(true);
                        ExactLineHeightTextView.configureWithDefaults(origin, 13.0F, 18.0F, null, ChatColors.secondary, 20);
                        origin.setText(blockText);
                        origin.setGravity(17);

                        bubble.addView(origin, new LinearLayout.LayoutParams(-1, -2));
                        break build;
                    }
                    case "chapterAchievement":
                        this.addChapterView(block);
                        break build;
                    case "chapterHandoff":
                        this.addChapterView(block);
                        break build;
                    case "agentProfile": {
                        bubble.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                        // A profile header: full width, horizontally centered (gravity 1), with
                        // 48dp top and 24dp bottom padding.
                        bubble.setGravity(1);
                        bubble.setPadding(0, DensityUtils.dp(this.getContext(), 48.0), 0, DensityUtils.dp(this, 24.0));

                        FrameLayout avatar = new FrameLayout(this.getContext());
                        int ringColor = ChatColors.white(0.04);
                        avatar.setBackground(DensityUtils.roundedBackground(avatar.getContext(), ringColor, 999.0, ChatColors.white(0.12), 8));
                        // The ring frame is 60dp + 2px on each side and its padding is 2dp + 1px
                        // per side, which leaves exactly 56dp for the image. Example at density 2:
                        // a 122px frame with 5px padding per side holds a 112px image.
                        int left = DensityUtils.dp(avatar.getContext(), 2.0) + 1;
                        int top = DensityUtils.dp(avatar.getContext(), 2.0) + 1;
                        int right = DensityUtils.dp(avatar.getContext(), 2.0) + 1;
                        avatar.setPadding(left, top, right, DensityUtils.dp(avatar.getContext(), 2.0) + 1);

                        List tags = block.tags;
                        FrameLayout avatarImage = createAvatar(56, mediaWrapperUrl, block.initial);
                        int imageWidth = DensityUtils.dp(avatar.getContext(), 56.0);
                        int imageHeight = DensityUtils.dp(avatar.getContext(), 56.0);
                        avatar.addView(avatarImage, new FrameLayout.LayoutParams(imageWidth, imageHeight));

                        int frameWidth = DensityUtils.dp(this.getContext(), 60.0) + 2;
                        int frameHeight = DensityUtils.dp(this.getContext(), 60.0) + 2;
                        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);
                        avatarParams.bottomMargin = DensityUtils.dp(this, 8.0);
                        avatarParams.gravity = 1;
                        bubble.addView(avatar, avatarParams);

                        // Masks 272, 256 and 264 all add to the bubble and keep the labels
                        // centered, with a 3dp or 5dp top margin. 272 also takes the default text
                        // color and 264 the regular font. The name and subtitle are one line each;
                        // the bio is two lines and at most 300dp wide.
                        createTextLabel(this, block.label, 16.0F, 20.0F, "semibold", 0, 1, 3, null, 272);
                        createTextLabel(this, block.subtitle, 12.0F, 16.0F, "semibold", ChatColors.white(0.58), 1, 3, null, 256);

                        TextView bio = createTextLabel(this, block.text, 13.0F, 18.0F, null, ChatColors.white(0.62), 2, 5, null, 264);
                        if (bio != null) {
                            bio.setMaxWidth(DensityUtils.dp(this.getContext(), 300.0));
                        }

                        if (!((Collection) tags).isEmpty()) {
                            ViewGroup tagGroup = new FlowLayout(this.getContext(), true);

                            // Only the first three tags become badges, laid out by the FlowLayout
                            // 11dp below the bio.
                            for (String item : (List<String>) CollectionsKt.take((Iterable) tags, 3)) {
                                ExactLineHeightTextView badge = new ExactLineHeightTextView(this.getContext());
                                badge.maximumFontScale = Float.MAX_VALUE;
                                ExactLineHeightTextView.configureWithDefaults(badge, 11.0F, 15.0F, "medium", ChatColors.white(0.72), 16);
                                badge.setText(item);

                                int badgeLeft = DensityUtils.dp(badge.getContext(), 11.0);
                                int badgeTop = DensityUtils.dp(badge.getContext(), 4.0);
                                int badgeRight = DensityUtils.dp(badge.getContext(), 11.0);
                                badge.setPadding(badgeLeft, badgeTop, badgeRight, DensityUtils.dp(badge.getContext(), 4.0));
                                badge.setBackground(DensityUtils.roundedBackground(badge.getContext(), ChatColors.white(0.055), 100.0,
                                        ChatColors.white(0.075), 8));

                                tagGroup.addView(badge);
                            }

                            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(-1, -2);
                            tagParams.topMargin = DensityUtils.dp(this, 11.0);
                            bubble.addView(tagGroup, tagParams);
                        }
                        break build;
                    }
                    case "postContext": {
                        // Post context aligns to the end (8388613 is END). Caption mask 452 places
                        // a one-line label in the bubble with no margin, no centering and the
                        // font's own line height (line height 0).
                        bubble.setGravity(8388613);
                        int captionColor = ChatColors.white(0.5);
                        createTextLabel(this, block.label, 11.0F, 0.0F, "medium", captionColor, 1, 0, null, 452);
                        // Without a media URL only the caption is shown.
                        if (mediaWrapperUrl == null) {
                            break build;
                        }

                        FrameLayout card = new FrameLayout(this.getContext());
                        card.setBackground(DensityUtils.roundedBackground(card.getContext(), ChatColors.mediaBackground, 12.0, null, 12));
                        card.setClipToOutline(true);
                        // The card image is center-cropped (mask 24) to fill the 160x200dp card.
                        // Captions sit 28dp above its bottom (gravity 80 is BOTTOM), and a 90dp
                        // gradient from transparent to dark covers the lower part.
                        card.addView(createMediaWithDefaults(this, mediaWrapperUrl, DensityUtils.dp(this.getContext(), 160.0),
                                DensityUtils.dp(this, 200.0), 24), new FrameLayout.LayoutParams(-1, -1));

                        LinearLayout captions = new LinearLayout(this.getContext());
                        captions.setOrientation(1);
                        // Both captions go into the captions layout, not the bubble. The title
                        // (mask 192) has no margin and one line; the body (mask 64) adds a 3dp
                        // margin and allows two lines. Both stay start-aligned.
                        createTextLabel(this, block.postTitle, 12.0F, 15.0F, "bold", -1, 1, 0, captions, 192);
                        createTextLabel(this, block.postBody, 11.0F, 15.0F, "medium", -1, 2, 3, captions, 64);
                        FrameLayout.LayoutParams captionParams = new FrameLayout.LayoutParams(-1, -2, 80);
                        captionParams.leftMargin = DensityUtils.dp(this, 10.0);
                        captionParams.rightMargin = DensityUtils.dp(this, 10.0);
                        captionParams.bottomMargin = DensityUtils.dp(this, 28.0);
                        card.addView(captions, captionParams);

                        View shade = new View(this.getContext());
                        shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{0, Color.argb(217, 0, 0, 0)}));
                        int shadeHeight = DensityUtils.dp(this, 90.0);
                        card.addView(shade, new FrameLayout.LayoutParams(-1, shadeHeight, 80));

                        int cardWidth = DensityUtils.dp(this, 160.0);
                        int cardHeight = DensityUtils.dp(this, 200.0);
                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                        cardParams.topMargin = DensityUtils.dp(this, 4.0);
                        bubble.addView(card, cardParams);
                        break build;
                    }
                    case "hiddenMessage": {
                        // A hidden-message row of icon and text on a rounded tint. It is excluded
                        // from accessibility because the row's content description already speaks
                        // for it.
                        LinearLayout hiddenLayout = new LinearLayout(this.getContext());
                        hiddenLayout.setOrientation(0);
                        hiddenLayout.setGravity(16);
                        hiddenLayout.setPadding(DensityUtils.dp(hiddenLayout.getContext(), 12.0), DensityUtils.dp(hiddenLayout, 8.0),
                                DensityUtils.dp(hiddenLayout, 12.0), DensityUtils.dp(hiddenLayout, 8.0));
                        hiddenLayout.setBackground(DensityUtils.roundedBackground(hiddenLayout.getContext(), ChatColors.hiddenBackground,
                                8.0, null, 12));
                        hiddenLayout.setImportantForAccessibility(4);

                        IconView hiddenIcon = new IconView(this.getContext());
                        hiddenIcon.setIcon("eyeSlash");
                        int hiddenColor = ChatColors.secondary;
                        hiddenIcon.setColor(hiddenColor);
                        int iconWidth = DensityUtils.dp(this, 16.0);
                        int iconHeight = DensityUtils.dp(this, 16.0);
                        ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                        iconParams.setMarginEnd(DensityUtils.dp(this.getContext(), 8.0));
                        hiddenLayout.addView(hiddenIcon, iconParams);

                        ExactLineHeightTextView hiddenText = new ExactLineHeightTextView(this.getContext());
                        hiddenText.maximumFontScale = Float.MAX_VALUE;
                        hiddenText.setLineHeightInSp(true);
                        ExactLineHeightTextView.configureWithDefaults(hiddenText, 14.0F, 20.0F, "regular", hiddenColor, 16);
                        hiddenText.setText(blockText);
                        hiddenLayout.addView(hiddenText, new LinearLayout.LayoutParams(-2, -2));

                        bubble.addView(hiddenLayout, new LinearLayout.LayoutParams(-2, -2));
                        break build;
                    }
                    case "mediaError": {
                        // The error card is 75% of the viewport wide, capped at 540dp; a 400dp
                        // viewport gives 300dp. setViewportWidth recomputes this width.
                        int errorWidth = DensityUtils.dp(this.getContext(), Math.min(540.0, this.widthDp * 0.75));
                        bubble.setLayoutParams(new FrameLayout.LayoutParams(errorWidth, -2));
                        bubble.setMinimumHeight(DensityUtils.dp(this.getContext(), 120.0));
                        bubble.setGravity(17);
                        bubble.setBackground(DensityUtils.roundedBackground(this.getContext(), Color.argb(20, 239, 68, 68), 18.0,
                                Color.argb(38, 239, 68, 68), 8));

                        IconView warning = new IconView(this.getContext());
                        warning.setIcon("warning");
                        int errorColor = ChatColors.danger;
                        warning.setColor(errorColor);
                        int warningWidth = DensityUtils.dp(this, 24.0);
                        int warningHeight = DensityUtils.dp(this, 24.0);
                        LinearLayout.LayoutParams warningParams = new LinearLayout.LayoutParams(warningWidth, warningHeight);
                        warningParams.gravity = 1;
                        bubble.addView(warning, warningParams);

                        // Mask 292 centers the text, or the label when there is no text, 8dp below
                        // the icon, with no line limit and the font's own line height.
                        createTextLabel(this, blockText == null ? blockAdditionalText : blockText, 14.0F, 0.0F,
                                "medium", errorColor, 0, 8, null, 292);
                        break build;
                    }
                    case "sceneChips":
                        // Chip styling has three cases. Story chips use the story palette. Chips
                        // with a vibe get that color parsed as fill, white text (-1) and no
                        // stroke. All others get a near-white pill with dark text and a light
                        // stroke.
                        for (ChipModel chip : (List<ChipModel>) items) {
                            String chipType = chip.kind;
                            String chipColor = chip.vibe;
                            boolean story = Intrinsics.areEqual(chipType, "story");

                            ExactLineHeightTextView chipView = new ExactLineHeightTextView(this.getContext());
                            chipView.maximumFontScale = Float.MAX_VALUE;
                            chipView.configure(9.0F, 11.0F, "bold",
                                    story ? ChatColors.storyText : chipColor != null ? -1 : Color.argb(235, 16, 16, 18), 1.2F);

                            // Locale.ROOT makes the uppercasing independent of the device
                            // language.
                            String label = chip.label.toUpperCase(Locale.ROOT);
                            chipView.setText(label);
                            chipView.setLetterSpacing(0.022222223F);
                            chipView.setMaxLines(1);
                            chipView.setEllipsize(TextUtils.TruncateAt.END);
                            chipView.setGravity(16);

                            int chipLeft = DensityUtils.dp(chipView.getContext(), 9.0);
                            int chipTop = DensityUtils.dp(chipView.getContext(), 2.0);
                            int chipRight = DensityUtils.dp(chipView.getContext(), 9.0);
                            chipView.setPadding(chipLeft, chipTop, chipRight, DensityUtils.dp(chipView.getContext(), 2.0));

                            chipView.setBackground(DensityUtils.roundedBackground(chipView.getContext(),
                                    story ? ChatColors.storyFill : chipColor != null ? ChatColors.parse(chipColor) : ChatColors.white(0.94),
                                    999.0,
                                    story ? ChatColors.storyStroke : chipColor != null ? 0 : ChatColors.white(0.42), 8));
                            int chipHeight = DensityUtils.dp(this, 28.0);
                            bubble.addView(chipView, new LinearLayout.LayoutParams(-2, chipHeight));
                        }
                        break build;
                    default:
                        break;
                }
            }

            switch (this.kind) {
                // A sticker is a fitted 128dp square from the block URL or, when that is null, the
                // preview URL. block.sprite is passed as the load listener.
                case "sticker":
                    bubble.addView(createMediaView(mediaWrapperUrl == null ? block.previewUrl : mediaWrapperUrl,
                            DensityUtils.dp(this, 128.0), DensityUtils.dp(this, 128.0), true, block.sprite));
                    break build;
                case "locked":
                    this.bindLocked(block, messageRow);
                    break build;
                case "dialogue":
                    this.bindText(block, messageRow);
                    break build;
                case "gift": {
                    // The user's own gift is a standalone frame; a received gift is drawn inside
                    // an ordinary bubble further down.
                    boolean pending = block.loading;
                    String giftUrl = block.url;

                    if (messageRow.isUser) {
                        // Example: a 400dp viewport on a phone gives min(540, 200) = 200dp for the
                        // gift image.
                        int giftWidth = DensityUtils.dp(this.getContext(), Math.min(this.getMediaWidthCap(), this.widthDp * 0.5));
                        GiftFrame giftFrame = new GiftFrame(this.getContext());
                        giftFrame.imageWidth = giftWidth;
                        giftFrame.aspect = 1.0;
                        giftFrame.setClipChildren(false);
                        giftFrame.setClipToPadding(false);
                        // A pending gift is dimmed to 60% and covered by a spinner overlay further
                        // down.
                        giftFrame.setAlpha(pending ? 0.6F : 1.0F);
                        LoadingImageView giftImage = createMediaWithDefaults(this, giftUrl, giftWidth, -1, 16);
                        giftImage.setDecoded((width, height) -> {
                            // The frame takes the gift image's shape once it is decoded.
                            int w = ((Number) width).intValue();
                            int h = ((Number) height).intValue();
                            if (w > 0 && h > 0) {
                                giftFrame.aspect = (double) w / h;
                                giftFrame.requestLayout();
                            }
                            return Unit.INSTANCE;
                        });
                        giftFrame.addView(giftImage, new FrameLayout.LayoutParams(giftWidth, -1, 17));

                        // Without a gift URL a placeholder icon is drawn over the empty image.
                        if (giftUrl == null) {
                            IconView placeholder = new IconView(this.getContext());
                            placeholder.setIcon("giftDuotone");
                            placeholder.setColor(Color.argb(153, 236, 0, 140));
                            int placeholderWidth = DensityUtils.dp(this, 48.0);
                            int placeholderHeight = DensityUtils.dp(this, 48.0);
                            giftFrame.addView(placeholder, new FrameLayout.LayoutParams(placeholderWidth, placeholderHeight, 17));
                        }

                        IconView icon = new IconView(this.getContext());
                        icon.setIcon("giftBadge");
                        int badgeWidth = DensityUtils.dp(this, 36.0);
                        int badgeHeight = DensityUtils.dp(this, 36.0);
                        // 8388693 is BOTTOM | END, which pins the badge to the trailing bottom
                        // corner with 4dp margins.
                        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, 8388693);
                        badgeParams.bottomMargin = DensityUtils.dp(this, 4.0);
                        badgeParams.rightMargin = DensityUtils.dp(this, 4.0);
                        giftFrame.addView(icon, badgeParams);

                        if (pending) {
                            FrameLayout pendingOverlay = new FrameLayout(this.getContext());
                            pendingOverlay.setBackgroundColor(Color.argb(89, 0, 0, 0));
                            ProgressBar progressBar = new ProgressBar(pendingOverlay.getContext());
                            progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.rgb(236, 0, 140)));
                            int progressWidth = DensityUtils.dp(pendingOverlay.getContext(), 24.0);
                            int progressHeight = DensityUtils.dp(pendingOverlay.getContext(), 24.0);
                            pendingOverlay.addView(progressBar, new FrameLayout.LayoutParams(progressWidth, progressHeight, 17));
                            giftFrame.addView(pendingOverlay, new FrameLayout.LayoutParams(-1, -1));
                        }

                        int frameWidth = DensityUtils.dp(this, 160.0);
                        bubble.addView(giftFrame, new LinearLayout.LayoutParams(frameWidth, -2));
                        bubble.setElevation(DensityUtils.dp(this.getContext(), 6.0));
                        break build;
                    }

                    // A received gift gets the regular bubble style with 14dp/10dp padding and a
                    // fitted 120dp image (mask 16) with rounded corners.
                    this.applyBubbleStyle(messageRow, block, 14, 10);
                    View giftView = createMediaWithDefaults(this, giftUrl, DensityUtils.dp(this.getContext(), 120.0),
                            DensityUtils.dp(this, 120.0), 16);
                    giftView.setBackground(DensityUtils.roundedBackground(this.getContext(), ChatColors.mediaBackground, 12.0, null, 12));
                    giftView.setClipToOutline(true);
                    bubble.addView(giftView);
                    bubble.setElevation(DensityUtils.dp(this, 6.0));
                    break build;
                }
                case "image":
                    this.bindImage(block, messageRow);
                    break build;
                case "quote": {
                    // A quote aligns to the end (8388613) for the user's own messages and to the
                    // start (8388611) otherwise; a missing record or row counts as not the user's.
                    int gravity = 8388613;
                    bubble.setPadding(0, 0, 0, DensityUtils.dp(this, 6.0));
                    MessageRecord record = this.messageState;
                    ChatRow recordRow;
                    if (record == null || (recordRow = record.row) == null || !recordRow.isUser) {
                        gravity = 8388611;
                    }
                    bubble.setGravity(gravity);
                    // Mask 484 places the author label in the bubble with no margin, no line limit
                    // and the font's own line height; font padding is then turned back on and 8dp
                    // side padding added.
                    ExactLineHeightTextView author = createTextLabel(this, block.label, 11.0F, 0.0F,
                            "medium", ChatColors.white(0.36), 0, 0, null, 484);

                    if (author != null) {
                        author.setIncludeFontPadding(true);
                        int authorLeft = DensityUtils.dp(author.getContext(), 8.0);
                        author.setPadding(authorLeft, 0, DensityUtils.dp(author.getContext(), 8.0), 0);
                    }

                    LinearLayout quoteBox = new LinearLayout(this.getContext());
                    quoteBox.setOrientation(1);
                    quoteBox.setBackground(DensityUtils.roundedBackground(quoteBox.getContext(), Color.argb(173, 58, 58, 60), 16.0,
                            ChatColors.white(0.05), 0));
                    // 12dp + 1px horizontal and 7dp + 1px vertical padding inside the quote box.
                    // The quoted text (mask 200, regular font, no margin) is limited to three
                    // lines.
                    int quoteLeft = DensityUtils.dp(quoteBox.getContext(), 12.0) + 1;
                    int quoteTop = DensityUtils.dp(quoteBox.getContext(), 7.0) + 1;
                    int quoteRight = DensityUtils.dp(quoteBox.getContext(), 12.0) + 1;
                    quoteBox.setPadding(quoteLeft, quoteTop, quoteRight, DensityUtils.dp(quoteBox.getContext(), 7.0) + 1);
                    createTextLabel(this, block.text, 14.0F, 18.0F, null, ChatColors.white(0.58), 3, 0, quoteBox, 200);
                    LinearLayout.LayoutParams quoteParams = new LinearLayout.LayoutParams(-2, -2);
                    quoteParams.topMargin = DensityUtils.dp(this, 3.0);
                    bubble.addView(quoteBox, quoteParams);

                    DensityUtils.addPressEffect(this, 0.72F);
                    break build;
                }
                case "video":
                    this.bindImage(block, messageRow);
                    break build;
                case "voice": {
                    // A voice player: a round play button, a slider that takes the remaining width
                    // (weight 1), and a remaining-time label at least 28dp wide.
                    this.applyBubbleStyle(messageRow, block, 14, 10);
                    LinearLayout player = new LinearLayout(this.getContext());
                    player.setOrientation(0);
                    player.setGravity(16);
                    DensityUtils.addPressEffect(player, 0.8F);

                    FrameLayout playButton = new FrameLayout(this.getContext());
                    boolean fromUser = messageRow.isUser;
                    playButton.setBackground(DensityUtils.roundedBackground(playButton.getContext(),
                            ChatColors.white(fromUser ? 0.35 : 0.22), 999.0, null, 12));

                    IconView playIcon = new IconView(this.getContext());
                    playIcon.setIcon("play");
                    this.voiceIcon = playIcon;
                    int iconWidth = DensityUtils.dp(this, 16.0);
                    int iconHeight = DensityUtils.dp(this, 16.0);
                    playButton.addView(playIcon, new FrameLayout.LayoutParams(iconWidth, iconHeight, 17));
                    int buttonWidth = DensityUtils.dp(this, 32.0);
                    int buttonHeight = DensityUtils.dp(this, 32.0);
                    player.addView(playButton, new LinearLayout.LayoutParams(buttonWidth, buttonHeight));

                    PulseView slider = new PulseView(this.getContext(), false);
                    slider.setUser(fromUser);
                    this.voiceSlider = slider;
                    int sliderHeight = DensityUtils.dp(this, 24.0);
                    LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(0, sliderHeight, 1.0F);
                    sliderParams.leftMargin = DensityUtils.dp(this, 8.0);
                    sliderParams.rightMargin = DensityUtils.dp(this, 8.0);
                    player.addView(slider, sliderParams);

                    ExactLineHeightTextView durationText = new ExactLineHeightTextView(this.getContext());
                    durationText.maximumFontScale = Float.MAX_VALUE;
                    ExactLineHeightTextView.configureWithDefaults(durationText, 12.0F, 0.0F, null,
                            fromUser ? ChatColors.white(0.7) : ChatColors.muted, 22);
                    durationText.setMinWidth(DensityUtils.dp(durationText.getContext(), 28.0));
                    durationText.setGravity(8388613);
                    this.durationLabel = durationText;
                    player.addView(durationText, new LinearLayout.LayoutParams(-2, -2));

                    // The player is 40% of the viewport wide, capped at 512dp; setViewportWidth
                    // updates it.
                    int playerWidth = DensityUtils.dp(this.getContext(), Math.min(512.0, this.widthDp * 0.4));
                    int playerHeight = DensityUtils.dp(this, 32.0);
                    bubble.addView(player, new LinearLayout.LayoutParams(playerWidth, playerHeight));
                    player.setContentDescription(description != null ? description : blockAdditionalText);
                    // Taps toggle playback through actions with the record and block current at
                    // tap time; after unbind they do nothing.
                    player.setOnClickListener(view -> {
                        if (messageState != null && content != null) {
                            actions.toggleVoice(this, messageState, content);
                        }
                    });
                    player.setLongClickable(false);

                    // Example: with no stored duration and block.duration 3.5, the duration is
                    // 3500ms; a stored 4200ms would win over the block's value.
                    boolean playing = this.voicePlaying;
                    long position = this.voicePositionMs;
                    long knownDuration = this.voiceDurationMs;
                    Long storedDuration = knownDuration;
                    if (knownDuration <= 0L) {
                        storedDuration = null;
                    }
                    long durationMs;
                    if (storedDuration != null) {
                        durationMs = storedDuration;
                    } else {
                        Double seconds = block.duration;
                        durationMs = (long) ((seconds != null ? seconds.doubleValue() : 0.0) * 1000.0);
                    }

                    // Restores icon, slider and label from the stored state, so a rebuilt row
                    // keeps its playback progress.
                    this.updateVoiceProgress(position, durationMs, playing);
                    break build;
                }
                case "narration":
                    this.bindText(block, messageRow);
                    break build;
                default:
                    break;
            }

            // Fallback for any other kind: title (mask 496, default color), body (504, regular
            // font, default color) and subtitle (488, secondary color) stacked at the bubble start
            // with no margins or line limits. Each is skipped when its text is empty.
            createTextLabel(this, block.label, 16.0F, 20.0F, "semibold", 0, 0, 0, null, 496);
            createTextLabel(this, block.text, 15.0F, 22.0F, null, 0, 0, 0, null, 504);
            createTextLabel(this, block.subtitle, 13.0F, 18.0F, null, ChatColors.secondary, 0, 0, null, 488);
        }

        // The reaction footnote is a 24dp square attached to this frame rather than the bubble;
        // onLayout gives it its position.
        if (footnoteText != null) {
            ExactLineHeightTextView footnote = new ExactLineHeightTextView(this.getContext());
            footnote.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(footnote, 17.0F, 22.0F, null, 0, 28);
            footnote.setText(footnoteText);
            footnote.setGravity(17);
            float shadowRadius = DensityUtils.dp(footnote.getContext(), 2.0);
            footnote.setShadowLayer(shadowRadius, 0.0F, DensityUtils.dp(footnote.getContext(), 1.0), Color.argb(89, 0, 0, 0));
            this.footnoteView = footnote;
            int footnoteWidth = DensityUtils.dp(this, 24.0);
            int footnoteHeight = DensityUtils.dp(this, 24.0);
            this.addView(footnote, new FrameLayout.LayoutParams(footnoteWidth, footnoteHeight));
        }

        this.requestLayout();
        // Starts loads for the media views this build created, or replays a chapter reveal.
        this.refreshMedia();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without calling super means non-interactive rows take no part in touch
        // handling, their children included.
        if (this.isNonInteractive()) {
            return false;
        }

        // Action 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL.
        switch (event.getActionMasked()) {
            case 0:
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                this.longPressFired = false;
                this.removeCallbacks(this.longPressAction);
                long delay = ViewConfiguration.getLongPressTimeout();
                // Image and video rows wait 200ms longer than the system long-press timeout before
                // longPressAction fires.
                delay += !Intrinsics.areEqual(this.kind, "image") && !Intrinsics.areEqual(this.kind, "video") ? 0L : 200L;

                this.postDelayed(this.longPressAction, delay);
                break;
            case 1:
            case 3:
                this.removeCallbacks(this.longPressAction);
                // Once the long press has fired, the UP or CANCEL is passed down as a CANCEL, so
                // no click follows. The copy from obtain is recycled and the event counts as
                // consumed.
                if (this.longPressFired) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(3);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case 2:
                // A move beyond the scaled touch slop on either axis cancels the pending long
                // press; the event itself still goes on to super.
                if (Math.abs(event.getX() - this.touchDownX) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop()
                        || Math.abs(event.getY() - this.touchDownY) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
                    this.removeCallbacks(this.longPressAction);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public final void applyBubbleStyle(ChatRow message, BlockModel block, int horizontalPadding, int verticalPadding) {
        boolean jumbo = block.emojiOnly;
        Integer corner = 18;
        String kind = this.kind;
        // Fill precedence: compact rows use a fixed blue for the user and gray otherwise.
        // Otherwise emoji-only and narration rows are transparent (0), failed ones use the media
        // background, and then user, non-default character and default bubble colors apply in that
        // order.
        int fill = this.compact ? (message.isUser ? Color.rgb(37, 99, 235) : Color.rgb(58, 58, 60))
                : jumbo || Intrinsics.areEqual(kind, "narration") ? 0
                : message.failed ? ChatColors.mediaBackground
                : message.isUser ? ChatColors.outgoingBubble
                : !Intrinsics.areEqual(message.appearance, "default") ? ChatColors.characterBubble
                : ChatColors.defaultBubble;

        // Compact bubbles round all four corners at 18dp; others take per-corner radii from
        // BubbleCorners.
        List radius = this.compact ? CollectionsKt.listOf(new Integer[]{corner, corner, corner, corner}) : BubbleCorners.radii(block, message);
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill);
        ArrayList radii = new ArrayList<>();
        Iterator iterator = ((Iterable) radius).iterator();
        // Each corner value becomes an (x, y) pair in pixels, so four corners give the eight
        // floats setCornerRadii expects.
        while (iterator.hasNext()) {
            Float[] pair = new Float[2];
            double value = ((Number) iterator.next()).intValue();
            pair[0] = (float) DensityUtils.dp(this.getContext(), value);
            pair[1] = (float) DensityUtils.dp(this, value);
            CollectionsKt.addAll(radii, (Iterable) CollectionsKt.listOf(pair));
        }
        background.setCornerRadii(CollectionsKt.toFloatArray(radii));

        // Failed messages get a 1dp danger stroke. Received dialogue with a non-default appearance
        // that is not emoji-only gets a 1px faint white stroke instead.
        if (message.failed) {
            background.setStroke(DensityUtils.dp(this, 1.0), ChatColors.danger);
        } else if (!jumbo && !message.isUser && !Intrinsics.areEqual(message.appearance, "default")
                && Intrinsics.areEqual(kind, "dialogue")) {
            background.setStroke(1, ChatColors.white(0.08));
        }

        this.bubble.setBackground(background);
        boolean narration = Intrinsics.areEqual(kind, "narration");
        // Emoji-only and narration rows get no padding at all, so their text sits without bubble
        // insets.
        int left = DensityUtils.dp(this.getContext(), !jumbo && !narration ? horizontalPadding : 0);
        int top = DensityUtils.dp(this.getContext(), !jumbo && !narration ? verticalPadding : 0);
        int right = DensityUtils.dp(this.getContext(), jumbo || narration ? 0 : horizontalPadding);
        this.bubble.setPadding(left, top, right, DensityUtils.dp(this.getContext(), jumbo || narration ? 0 : verticalPadding));
    }

    /**
     * Binds a button to the model and emits a "button" event on tap, with the button as target and
     * its id as buttonId. Adding it to buttons lets the next full bind or unbind release it.
     */
    public final ActionButton addActionButton(ButtonModel action, ButtonStyle style, String icon, boolean fullWidth) {
        ActionButton button = new ActionButton(this.getContext());
        button.bind(new ButtonContent(action.id, action.label, icon, action.disabled, action.loading, action.secondary),
                fullWidth, style, () -> {
                    emitEvent(this, "button", button, MapsKt.mapOf(new Pair<>("buttonId", action.id)), 0);
                    return Unit.INSTANCE;
                });
        buttons.add(button);
        return button;
    }

    /**
     * Besides releasing media, this drops the model references, so sendAction ignores later events
     * and the next bind always rebuilds.
     */
    public final void unbind() {
        SceneChapterCardView chapterView = this.chapterView;
        if (chapterView != null) {
            chapterView.reset();
        }
        this.chapterView = null;
        releaseMedia();
        for (LoadingImageView mediaView : mediaViews) {
            mediaView.reset();
        }
        mediaViews.clear();
        for (ActionButton button : buttons) {
            button.release();
        }
        buttons.clear();
        messageState = null;
        content = null;
        messageMeta = null;
        // Stops any bubble animation still running from the last bind.
        bubble.animate().cancel();
    }

    public final String getKind() {
        return this.kind;
    }

    public final long getVoicePositionMs() {
        return this.voicePositionMs;
    }

    public final void sendAction(String event, View view, Map meta) {
        MessageRecord messageState = this.messageState;
        // Events that arrive while no record is bound are dropped.
        if (messageState == null) {
            return;
        }
        BlockModel block = this.content;
        AspectMediaView mediaView;
        View target;
        // For a press on an image or video row, the media container replaces the given view as the
        // target passed to actions.
        if (event.equals("press") && CollectionsKt.listOf(new String[]{"image", "video"}).contains(this.kind)
                && (mediaView = this.mediaView) != null) {
            target = mediaView;
        } else {
            target = view;
        }

        this.actions.action(messageState, block, event, target, meta);
    }

    /**
     * Only the three listed block types are non-interactive; a null content or a null type counts
     * as interactive.
     */
    public final boolean isNonInteractive() {
        Iterable kinds = (Iterable) CollectionsKt.listOf(new String[]{"hiddenMessage", "sceneChips", "sceneStoryOrigin"});
        BlockModel content = this.content;
        return CollectionsKt.contains(kinds, content != null ? content.type : null);
    }

    /**
     * Stops a pending arrival, the transition, the chapter reveal, voice playback and image
     * drawables. The media views stay in mediaViews, so refreshMedia can load them again.
     */
    public final void releaseMedia() {
        mediaPending = false;
        mediaTransition.reset();
        SceneChapterCardView chapterView = this.chapterView;
        if (chapterView != null) {
            chapterView.pauseReveal();
        }

        actions.releaseVoice(this);

        for (LoadingImageView mediaView : mediaViews) {
            mediaView.releaseDrawable();
        }

        PulseView voiceSlider = this.voiceSlider;
        if (voiceSlider != null) {
            // Freezes the slider at its current fraction without animating.
            voiceSlider.setFractionAnimated(voiceSlider.fraction, false);
        }
    }

    public final LoadingImageView createMediaView(String urls, int width, int height, boolean fit, MediaCallback listener) {
        LoadingImageView mediaView = new LoadingImageView(this.getContext());
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // fit true gives FIT_CENTER, false gives CENTER_CROP.
        mediaView.setScaleType(fit ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // Each load checks actions.canLoadMedia when it runs, through the setCanLoad callback.
        mediaView.setCanLoad(() -> actions.canLoadMedia());
        // The view joins mediaViews, the list that refreshMedia, releaseMedia and bind walk,
        // before its URL is set.
        mediaViews.add(mediaView);
        mediaView.setImage(urls, listener);
        return mediaView;
    }

    /**
     * Builds a chapter card for this single block, with callbacks that ask actions whether the
     * timeline may animate and warn it before the cell resizes. The bubble is switched to full
     * width, and the card is stored so that refreshMedia plays its reveal and releaseMedia pauses
     * it.
     */
    public final void addChapterView(BlockModel block) {
        SceneChapterCardView chapterView = new SceneChapterCardView(this.getContext());
        chapterView.setPadding(0, DensityUtils.dp(this, 16.0), 0, DensityUtils.dp(this, 16.0));
        chapterView.updateChapters(CollectionsKt.listOf(block), () -> actions.canAnimateTimeline(), () -> {
            actions.willResizeCell();
            return Unit.INSTANCE;
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        this.bubble.setLayoutParams(params);
        this.bubble.addView(chapterView, new LinearLayout.LayoutParams(-1, -2));
        this.chapterView = chapterView;
    }

    /**
     * Replaces a failed linked image with an underlined, link-colored label in a bordered bubble.
     * The text prefers accessibilityLabel, then label, then an empty string.
     */
    public final void showMediaFallback(BlockModel block) {
        GradientDrawable bg = DensityUtils.roundedBackground(this.getContext(), ChatColors.characterBubble, 14.0,
                ChatColors.white(0.08), 0);
        LinearLayout bubble = this.bubble;
        bubble.setBackground(bg);
        bubble.setPadding(
            DensityUtils.dp(this.getContext(), 12.0),
            DensityUtils.dp(this, 8.0),
            DensityUtils.dp(this, 12.0),
            DensityUtils.dp(this, 8.0)
        );
        String text = block.accessibilityLabel;
        if (text == null) {
            text = block.label;
            if (text == null) {
                text = "";
            }
        }

        SpannableString fallbackText = new SpannableString(text);
        fallbackText.setSpan(new UnderlineSpan(), 0, fallbackText.length(), 33);
        // Mask 492 puts the label in the bubble with no margin, no centering, no line limit, the
        // regular font and the font's own line height.
        createTextLabel(this, fallbackText, 14.0F, 0.0F, null, ChatColors.link, 0, 0, null, 492);
        bubble.setTag(com.facebook.react.R.id.react_test_id, "message-linked-image-fallback");
        bubble.setContentDescription(text);
        // The fallback bubble is tagged with a test id and reports a tap as a "press".
        bubble.setOnClickListener(clicked -> emitEvent(this, "press", clicked, null, 4));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loads, reveal and voice animation that a detach may have released.
        refreshMedia();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clears a pending long press so it cannot fire while the view is detached.
        removeCallbacks(longPressAction);
        if (!retainOnDetach) {
            releaseMedia();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View footnote = this.footnoteView;
        if (footnote == null) {
            return;
        }
        MessageRecord messageState = this.messageState;
        View bubble = this.bubble;
        ChatRow messageRow;
        int footnoteLeft;
        // The footnote sits 10dp inside the bubble's left edge for the user's messages and 34dp in
        // from its right edge otherwise, which leaves 10dp past its 24dp width. It starts 12dp
        // above the bubble's bottom. Example at density 2 with a received bubble ending at x =
        // 600: left 532, right 580, top bubble bottom minus 24, height 48.
        if (messageState != null && (messageRow = messageState.row) != null && messageRow.isUser) {
            footnoteLeft = DensityUtils.dp(getContext(), 10.0) + bubble.getLeft();
        } else {
            footnoteLeft = bubble.getRight() - DensityUtils.dp(getContext(), 34.0);
        }
        int footnoteTop = bubble.getBottom() - DensityUtils.dp(getContext(), 12.0);
        int footnoteRight = DensityUtils.dp(getContext(), 24.0) + footnoteLeft;
        footnote.layout(footnoteLeft, footnoteTop, footnoteRight, DensityUtils.dp(getContext(), 24.0) + footnoteTop);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compact rows measure normally. Other rows clamp the width to maxWidth and measure
        // EXACTLY (1073741824) when their params are MATCH_PARENT, AT_MOST (Integer.MIN_VALUE)
        // otherwise. Example: a 1080px spec with an 810px cap measures at 810px.
        if (compact) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), this.maxWidth);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,
                layoutParams != null && layoutParams.width == -1 ? 1073741824 : Integer.MIN_VALUE), heightMeasureSpec);
    }

    public final void bindLocked(BlockModel block, ChatRow message) {
        Integer small = 12;
        // The locked card is 75% of the viewport wide, capped at 540dp. Its minimum height is
        // 230dp for video, 208dp for voice and 236dp otherwise.
        int lockedWidth = DensityUtils.dp(this.getContext(), Math.min(540.0, widthDp * 0.75));

        FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(lockedWidth, -2);
        LinearLayout bubble = this.bubble;
        bubble.setLayoutParams(bubbleParams);

        String blockType = block.mediaKind;
        List actionItems = block.buttons;
        LockedInfo meta = block.locked;

        bubble.setMinimumHeight(DensityUtils.dp(this.getContext(),
                Intrinsics.areEqual(blockType, "video") ? 230 : Intrinsics.areEqual(blockType, "voice") ? 208 : 236));
        bubble.setPadding(DensityUtils.dp(this.getContext(), 12.0), DensityUtils.dp(this, 10.0), DensityUtils.dp(this, 12.0),
                DensityUtils.dp(this, 10.0));

        List corners = BubbleCorners.radii(block, message);
        bubble.setBackground(new MessageBubbleBackground(this.getContext(), corners));

        DensityUtils.addPressEffect(bubble, 0.88F);
        bubble.setOnClickListener(clicked -> emitEvent(this, "press", clicked, null, 4));

        // While processing or loading, only a spinner is shown, centered in the card; taps still
        // emit "press".
        if (meta != null && meta.processing || block.loading) {
            bubble.setGravity(17);

            ProgressBar pb = new ProgressBar(this.getContext());
            pb.setIndeterminateTintList(ColorStateList.valueOf(ChatColors.white(0.9)));

            int width = DensityUtils.dp(this, 24.0);
            int height = DensityUtils.dp(this, 24.0);
            bubble.addView(pb, new LinearLayout.LayoutParams(width, height));
            return;
        }

        // Initial loading draws five skeleton bars of the listed width ratio and height in dp.
        // Example: an 810px card at density 3 leaves 810 - 72 = 738px, so the first bar is
        // round(738 * 0.46) = 339px wide and 16dp tall. The 36dp bar gets 12dp corners; the others
        // are pills.
        if (meta != null && meta.initialLoading) {
            Pair[] specs = new Pair[5];
            specs[0] = new Pair<>(0.46, 16);
            specs[1] = new Pair<>(0.84, small);
            specs[2] = new Pair<>(1.0, 36);
            specs[3] = new Pair<>(0.52, small);
            specs[4] = new Pair<>(0.92, small);

            for (Pair spec : (List<Pair>) CollectionsKt.listOf(specs)) {
                double widthRatio = ((Number) spec.getFirst()).doubleValue();
                int heightDp = ((Number) spec.getSecond()).intValue();

                View skeleton = new View(this.getContext());
                skeleton.setBackground(DensityUtils.roundedBackground(skeleton.getContext(), ChatColors.white(0.14),
                        heightDp == 36 ? 12.0 : 999.0, null, 12));

                int width = MathKt.roundToInt((lockedWidth - DensityUtils.dp(this.getContext(), 24.0)) * widthRatio);
                int height = DensityUtils.dp(this.getContext(), heightDp);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.topMargin = DensityUtils.dp(this, 8.0);
                bubble.addView(skeleton, lp);
            }
            return;
        }

        // A null mediaKind is treated as an image for the cover. The cover is 74dp tall for voice,
        // 108dp for video and 102dp otherwise.
        String mediaType = blockType == null ? "image" : blockType;
        MediaCoverView cover = new MediaCoverView(this.getContext(), mediaType);

        int coverHeight = DensityUtils.dp(this.getContext(),
                Intrinsics.areEqual(blockType, "voice") ? 74 : Intrinsics.areEqual(blockType, "video") ? 108 : 102);
        bubble.addView(cover, new LinearLayout.LayoutParams(-1, coverHeight));

        LinearLayout textBlock = new LinearLayout(this.getContext());
        textBlock.setOrientation(1);
        textBlock.setPadding(DensityUtils.dp(textBlock.getContext(), 2.0), 0, DensityUtils.dp(textBlock, 2.0), 0);

        // The title (mask 224: bold, white, no margin, no limit) and subtitle (mask 104: regular
        // font, 4dp margin) go into a text block with 2dp side padding.
        createTextLabel(this, block.label, 16.0F, 20.0F, "bold", -1, 0, 0, textBlock, 224);
        createTextLabel(this, block.subtitle, 13.0F, 18.0F, null, ChatColors.white(0.76), 0, 4, textBlock, 104);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
        textParams.topMargin = DensityUtils.dp(this, 8.0);
        bubble.addView(textBlock, textParams);

        ButtonModel primary = null;

        // The first button whose id is "primary" becomes the full-width call to action.
        for (Object next : (Iterable) actionItems) {
            if (Intrinsics.areEqual(((ButtonModel) next).id, "primary")) {
                primary = (ButtonModel) next;
                break;
            }
        }

        if (primary != null) {
            int fill = ChatColors.white(0.94);
            int iconSize = Intrinsics.areEqual(blockType, "video") ? 13 : 14;
            ButtonStyle style = new ButtonStyle(36, 0, iconSize, 0, 0, 0, 6, 12.0, fill, null, -16777216, 14.0F, 0.0F,
                    "semibold", null);

            // The icon follows the media kind: mic for voice, play for video and photoDuotone
            // otherwise; video also gets a 13 instead of 14 icon size.
            String icon = Intrinsics.areEqual(blockType, "voice") ? "mic"
                    : Intrinsics.areEqual(blockType, "video") ? "play" : "photoDuotone";

            ActionButton primaryButton = addActionButton(primary, style, icon, true);
            int primaryHeight = DensityUtils.dp(this, 36.0);
            LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(-1, primaryHeight);
            primaryParams.topMargin = DensityUtils.dp(this, 10.0);
            bubble.addView(primaryButton, primaryParams);
        }

        // Mask 360 adds the plan and benefit lines to the bubble start-aligned, in the regular
        // font with no line limit, with top margins of 8dp and 1dp. Each is skipped when missing.
        createTextLabel(this, meta != null ? meta.planLine : null, 12.0F, 16.0F, null, ChatColors.white(0.64), 0, 8, null, 360);
        createTextLabel(this, meta != null ? meta.benefit : null, 12.0F, 16.0F, null, ChatColors.white(0.64), 0, 1, null, 360);

        ArrayList secondary = new ArrayList<>();
        // All other buttons keep their order and are laid out below, one row each.
        for (Object item : (Iterable) actionItems) {
            if (!Intrinsics.areEqual(((ButtonModel) item).id, "primary")) {
                secondary.add(item);
            }
        }

        for (ButtonModel action : (ArrayList<ButtonModel>) secondary) {
            // A "share" button gets a divider above it, a 47dp height, a transparent fill with no
            // stroke, larger text and an icon tile inserted as the button's first child. Others
            // are 36dp outlined buttons on a faint fill.
            boolean share = Intrinsics.areEqual(action.id, "share");

            LinearLayout row = new LinearLayout(this.getContext());
            row.setOrientation(1);

            if (share) {
                View divider = new View(this.getContext());
                divider.setBackgroundColor(ChatColors.white(0.08));
                int dividerHeight = DensityUtils.dp(this, 1.0);
                row.addView(divider, new LinearLayout.LayoutParams(-1, dividerHeight));
            }

            int buttonHeight = share ? 47 : 36;
            int fill = share ? 0 : ChatColors.white(0.07);
            Integer strokeColor = share ? null : Integer.valueOf(ChatColors.white(0.18));
            int textColor = share ? ChatColors.text : ChatColors.white(0.88);
            float textSize = share ? 17.0F : 16.0F;
            String fontWeight = share ? "medium" : "semibold";

            ActionButton button = addActionButton(action,
                    new ButtonStyle(buttonHeight, 0, 0, 0, 0, 0, 0, 12.0, fill, strokeColor, textColor, 13.0F, textSize,
                            fontWeight, null),
                    null, true);
            if (share) {
                FrameLayout iconContainer = new FrameLayout(this.getContext());
                iconContainer.setBackground(DensityUtils.roundedBackground(iconContainer.getContext(), ChatColors.white(0.08),
                        14.0, null, 12));

                IconView shareIcon = new IconView(iconContainer.getContext());
                shareIcon.setIcon("shareNetwork");
                shareIcon.setColor(ChatColors.muted);

                int iconWidth = DensityUtils.dp(iconContainer.getContext(), 16.0);
                int iconHeight = DensityUtils.dp(iconContainer.getContext(), 16.0);
                iconContainer.addView(shareIcon, new FrameLayout.LayoutParams(iconWidth, iconHeight, 17));

                int width = DensityUtils.dp(this, 28.0);
                int height = DensityUtils.dp(this, 28.0);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(width, height);
                iconParams.rightMargin = DensityUtils.dp(this, 8.0);

                button.addView(iconContainer, 0, iconParams);
            }

            int finalHeight = DensityUtils.dp(this.getContext(), share ? 47 : 36);
            row.addView(button, new LinearLayout.LayoutParams(-1, finalHeight));

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            // Share rows sit 8dp below the previous child, other rows 12dp.
            rowParams.topMargin = DensityUtils.dp(this.getContext(), share ? 8 : 12);

            bubble.addView(row, rowParams);
        }

        // Mask 300 centers the free hint 12dp below, in the regular font with no line limit and
        // the font's own line height.
        createTextLabel(this, meta != null ? meta.freeHint : null, 12.0F, 0.0F, null, ChatColors.white(0.6), 0, 12, null, 300);
    }

    public final void bindImage(BlockModel block, ChatRow message) {
        String imageUrl = block.url;
        String posterUrl = block.previewUrl;
        boolean linkFallback = block.linkedMedia;
        String kind = this.kind;

        // A linked image that already failed for this message shows the text fallback instead of
        // another attempt.
        if (Intrinsics.areEqual(kind, "image") && linkFallback && fallbackShown) {
            showMediaFallback(block);
            return;
        }

        // The image is 30% of the viewport wide for the user's messages and 75% otherwise, capped
        // by getMediaWidthCap. Example: a 400dp phone viewport gives min(540, 300) = 300dp for a
        // received image and 120dp for a sent one.
        int imageWidth = DensityUtils.dp(this.getContext(),
                Math.min(getMediaWidthCap(), widthDp * (message.isUser ? 0.3 : 0.75)));

        // Key used for aspect lookups and decoding: the poster for video, the image itself otherwise.
        String sourceUrl;
        if (Intrinsics.areEqual(kind, "video")) {
            sourceUrl = posterUrl;
        } else {
            sourceUrl = imageUrl;
        }

        double declaredAspect = block.aspectRatio;
        Double aspect = declaredAspect;
        // The declared ratio is used only when it is finite, positive and not within 0.001 of 1.0;
        // a ratio of about 1 counts as unknown.
        if (!(Math.abs(declaredAspect) <= Double.MAX_VALUE) || !(declaredAspect > 0.0)
                || !(Math.abs(declaredAspect - 1.0) >= 0.001)) {
            aspect = null;
        }

        Double cachedAspect = AspectRatioCache.getRatio(sourceUrl);
        // Ratio precedence: the cached ratio for the source URL, then the declared ratio, then
        // 0.5625.
        double ratio = cachedAspect != null ? cachedAspect.doubleValue() : aspect != null ? aspect.doubleValue() : 0.5625;

        int minHeight;
        if (Intrinsics.areEqual(kind, "image")) {
            // Images get a minimum height of three quarters of their width, capped at 120dp; a
            // 300dp image gives min(120, 225) = 120dp. Videos get no minimum.
            minHeight = Math.min(DensityUtils.dp(this, 120.0), MathKt.roundToInt(imageWidth / 1.3333333333333333));
        } else {
            minHeight = 0;
        }

        AspectMediaView clipView = new AspectMediaView(this.getContext());
        clipView.displayWidth = imageWidth;
        clipView.aspect = ratio;
        clipView.minimum = minHeight;
        clipView.setBackground(DensityUtils.roundedBackground(this.getContext(), ChatColors.mediaBackground, 18.0, null, 12));
        clipView.setClipToOutline(true);

        Drawable backgroundDrawable = clipView.getBackground();
        // The rounded background is replaced by per-corner radii from BubbleCorners, each turned
        // into an (x, y) pixel pair as in applyBubbleStyle.
        GradientDrawable background = (GradientDrawable) backgroundDrawable;
        ArrayList radii = new ArrayList<>();
        Iterator iterator = ((Iterable) BubbleCorners.radii(block, message)).iterator();
        while (iterator.hasNext()) {
            Float[] pair = new Float[2];
            double value = ((Number) iterator.next()).intValue();
            pair[0] = (float) DensityUtils.dp(this.getContext(), value);
            pair[1] = (float) DensityUtils.dp(this, value);
            CollectionsKt.addAll(radii, (Iterable) CollectionsKt.listOf(pair));
        }
        background.setCornerRadii(CollectionsKt.toFloatArray(radii));
        clipView.setBackground(background);

        // Videos show their poster and images their URL, center-cropped (mask 24) to fill the
        // container.
        LoadingImageView imageView = createMediaWithDefaults(this, Intrinsics.areEqual(kind, "video") ? posterUrl : imageUrl,
                -1, -1, 24);
        // Media flagged as an arrival skips the image's own crossfade because animateMediaArrival
        // performs the entry; other media fades in over 150ms.
        imageView.setTransitionMs(block.mediaArrival ? 0L : 150L);

        mediaView = clipView;
        mediaImage = imageView;

        imageView.setDecoded((width, height) -> {
            int w = ((Number) width).intValue();
            int h = ((Number) height).intValue();
            if (w > 0 && h > 0) {
                // The measured ratio is cached under the source URL, so later binds of the same
                // media start at the right shape.
                AspectRatioCache.putRatio(w, h, sourceUrl);
                resizeIfAspectChanged((double) w / h, clipView, this, imageView);
            }
            // An arrival that waited for the image plays now.
            if (mediaPending) {
                animateMediaArrival();
            }
            return Unit.INSTANCE;
        });

        // A ratio is requested only when there is neither a usable declared ratio nor a cached
        // one.
        if (aspect == null && AspectRatioCache.getRatio(sourceUrl) == null) {
            AspectRatioCache.requestRatio(this.getContext(), sourceUrl, loaded -> {
                // Arrives on the loader's thread.
                post(() -> resizeIfAspectChanged((Double) loaded, clipView, this, imageView));
                return Unit.INSTANCE;
            });
        }

        clipView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        clipView.setOnClickListener(new MediaClickListener(0, this, clipView));

        DensityUtils.addPressEffect(clipView, 0.88F);

        if (Intrinsics.areEqual(kind, "video")) {
            // Videos get a light top-to-bottom shade and a centered 52dp play badge whose icon is
            // nudged 3dp toward the end.
            View shade = new View(this.getContext());
            shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0, Color.argb(89, 0, 0, 0)}));
            clipView.addView(shade, new FrameLayout.LayoutParams(-1, -1));

            FrameLayout mediaOverlay = new FrameLayout(this.getContext());
            mediaOverlay.setBackground(DensityUtils.roundedBackground(mediaOverlay.getContext(), Color.argb(128, 0, 0, 0), 26.0,
                    null, 12));
            IconView playIcon = new IconView(mediaOverlay.getContext());
            playIcon.setIcon("play");
            int playIconWidth = DensityUtils.dp(mediaOverlay.getContext(), 26.0);
            int playIconHeight = DensityUtils.dp(mediaOverlay.getContext(), 26.0);
            FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams(playIconWidth, playIconHeight, 17);
            playIconParams.leftMargin = DensityUtils.dp(mediaOverlay.getContext(), 3.0);
            mediaOverlay.addView(playIcon, playIconParams);

            int overlayWidth = DensityUtils.dp(this, 52.0);
            int overlayHeight = DensityUtils.dp(this, 52.0);
            clipView.addView(mediaOverlay, new FrameLayout.LayoutParams(overlayWidth, overlayHeight, 17));
        }

        // A loading block gets a spinner centered over the media.
        if (block.loading) {
            ProgressBar progressBar = new ProgressBar(this.getContext());
            int progressWidth = DensityUtils.dp(this, 24.0);
            int progressHeight = DensityUtils.dp(this, 24.0);
            clipView.addView(progressBar, new FrameLayout.LayoutParams(progressWidth, progressHeight, 17));
        }

        // The container does not clip its children and has a 6dp elevation, so the share button
        // can sit outside the image.
        FrameLayout imageContainerBubble = new FrameLayout(this.getContext());
        imageContainerBubble.setClipChildren(false);
        imageContainerBubble.setClipToPadding(false);
        imageContainerBubble.addView(clipView, new FrameLayout.LayoutParams(imageWidth, -2));
        imageContainerBubble.setElevation(DensityUtils.dp(imageContainerBubble.getContext(), 6.0));

        ButtonModel shareAction = null;
        for (Object next : (Iterable) block.buttons) {
            if (Intrinsics.areEqual(((ButtonModel) next).id, "share")) {
                shareAction = (ButtonModel) next;
                break;
            }
        }

        // A share button appears only on received media. It is placed 8dp past the image's end and
        // vertically centered (gravity 16), and the container keeps at least the image's width.
        if (shareAction != null && !message.isUser) {
            int shareFill = ChatColors.mediaBackground;
            ActionButton button = addActionButton(shareAction,
                    new ButtonStyle(36, 36, 20, 0, 0, 0, 0, 18.0, shareFill, null, 0, 0.0F, 0.0F, null, null),
                    "share", false);
            int buttonWidth = DensityUtils.dp(this, 36.0);
            int buttonHeight = DensityUtils.dp(this, 36.0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonWidth, buttonHeight, 16);
            params.leftMargin = DensityUtils.dp(this.getContext(), 8.0) + imageWidth;
            imageContainerBubble.addView(button, params);
            this.shareButton = button;
            imageContainerBubble.setMinimumWidth(imageWidth);
        }

        LinearLayout.LayoutParams bub = new LinearLayout.LayoutParams(imageWidth, -2);
        this.bubble.addView(imageContainerBubble, bub);
        // Linked images get a failure callback that switches the row to the text fallback.
        if (Intrinsics.areEqual(kind, "image") && linkFallback) {
            imageView.setFailed(() -> {
                fallbackShown = true;
                MessageRecord record = messageState;
                // The rebuild runs only when this view still shows a record and this very block
                // object; after a rebind to other content, only the flag is set.
                if (record != null && content == block) {
                    // Clearing messageMeta makes the bind rebuild the cell, now as the fallback.
                    messageMeta = null;
                    bind(record, block, compact);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final void bindText(BlockModel block, ChatRow message) {
        boolean narration = Intrinsics.areEqual(this.kind, "narration");
        // Narration has no bubble padding; other text uses 14dp horizontal and 10dp vertical.
        applyBubbleStyle(message, block, narration ? 0 : 14, narration ? 0 : 10);

        // Sizes: emoji-only text is 48sp on 56sp lines; otherwise compact 16sp on 22.4sp,
        // narration 15sp on 23sp, and other text 17sp on 24sp.
        float textSize = block.emojiOnly ? 48.0F : (compact ? 16.0F : narration ? 15.0F : 17.0F);
        float lineHeight = block.emojiOnly ? 56.0F : (compact ? 22.4F : narration ? 23.0F : 24.0F);
        // White (-1) text on user and non-default character bubbles; narration and default
        // received bubbles use the standard text color.
        int textColor = !narration && (message.isUser || !Intrinsics.areEqual(message.appearance, "default")) ? -1
                : ChatColors.text;

        if (narration) {
            // A narration row: a 14dp-wide column holding an opening quote mark, top-aligned
            // (gravity 48 is TOP), with the text beside it.
            LinearLayout dash = new LinearLayout(getContext());
            dash.setOrientation(LinearLayout.HORIZONTAL);
            dash.setGravity(48);

            int dashWidth = DensityUtils.dp(getContext(), 14.0);
            ExactLineHeightTextView dashText = new ExactLineHeightTextView(getContext());
            dashText.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(dashText, 22.0F, 23.0F, null, ChatColors.white(0.56), 20);
            dashText.setText("\u201c");
            dashText.setIncludeFontPadding(false);

            dash.addView(dashText, new LinearLayout.LayoutParams(dashWidth, DensityUtils.dp(this, 23.0)));
            // Mask 232 adds the narration text to the row, not the bubble, with no margin, no line
            // limit and the regular font.
            ExactLineHeightTextView narrationText = createTextLabel(this, buildText(block), textSize, lineHeight, null,
                    Color.argb(235, 255, 255, 255), 0, 0, dash, 232);
            if (narrationText != null) {
                // The text's maximum width is maxWidth, or the display width in pixels while
                // uncapped, and never below 1dp.
                int maxWidth = this.maxWidth == Integer.MAX_VALUE ? getResources().getDisplayMetrics().widthPixels : this.maxWidth;
                DensityUtils.dp(getContext(), 6.0);
                int minimum = DensityUtils.dp(getContext(), 1.0);
                narrationText.setMaxWidth(maxWidth < minimum ? minimum : maxWidth);

                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
                textParams.leftMargin = DensityUtils.dp(this, 6.0);
                narrationText.setLayoutParams(textParams);

                if (compact) {
                    narrationText.setLetterSpacing(0.01F);
                }

                // LinkMovementMethod makes the LinkSpans clickable. Turning off long click on the
                // text leaves long presses to dispatchTouchEvent.
                narrationText.setMovementMethod(LinkMovementMethod.getInstance());
                narrationText.setLongClickable(false);

                LinearLayout.LayoutParams dashParams = new LinearLayout.LayoutParams(-2, -2);
                // The row is added only when the narration text exists; empty narration leaves the
                // bubble empty.
                bubble.addView(dash, dashParams);
            }
        } else {
            ExactLineHeightTextView text = createTextLabel(this, buildText(block), textSize, lineHeight, null, textColor,
                    0, 0, null, 488);
            if (text != null) {
                if (compact) {
                    text.setLetterSpacing(0.01F);
                }

                text.setMovementMethod(LinkMovementMethod.getInstance());
                text.setLongClickable(false);
            }
        }
    }

    public final void setViewportWidth(int width) {
        // Converts pixels to dp; for example 1080px at density 2.7 is 400dp.
        double viewportDp = (double) width / getResources().getDisplayMetrics().density;
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        boolean isTablet;
        if (screenWidthDp >= 600) {
            isTablet = true;
        } else {
            isTablet = false;
        }
        // Non-positive widths are ignored, and nothing changes unless the width or the tablet
        // class differs from the stored one. The tablet class comes from the configuration, not
        // from the given width.
        if (!(viewportDp <= 0.0) && (widthDp != viewportDp || this.tablet != isTablet)) {
            widthDp = viewportDp;
            this.tablet = isTablet;
            MessageRecord messageState = this.messageState;
            // Sizes are recomputed only while a record, row and block are bound.
            if (messageState != null) {
                ChatRow messageRow = messageState.row;
                if (messageRow != null) {
                    BlockModel block = this.content;
                    if (block != null) {
                        this.maxWidth = computeMaxWidth(block, messageRow);
                        // Uses the same formulas as bindImage and bind, so a resize matches what a
                        // fresh bind would build.
                        int mediaWidth = DensityUtils.dp(getContext(),
                                Math.min(getMediaWidthCap(), widthDp * (messageRow.isUser ? 0.3 : 0.75)));
                        AspectMediaView mediaView = this.mediaView;
                        String kind = this.kind;
                        if (mediaView != null) {
                            mediaView.setDisplayWidth(mediaWidth);
                            mediaView.setMinimum(Intrinsics.areEqual(kind, "image")
                                    ? Math.min(DensityUtils.dp(this, 120.0), MathKt.roundToInt(mediaWidth / 1.3333333333333333))
                                    : 0);
                        }
                        // The voice player is found as the slider's parent LinearLayout.
                        View voiceSlider = this.voiceSlider;
                        ViewParent parent;
                        if (voiceSlider != null) {
                            parent = voiceSlider.getParent();
                        } else {
                            parent = null;
                        }
                        View player;
                        if (parent instanceof LinearLayout) {
                            player = (LinearLayout) parent;
                        } else {
                            player = null;
                        }
                        if (player != null) {
                            ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
                            layoutParams.width = DensityUtils.dp(getContext(), Math.min(512.0, widthDp * 0.4));
                            player.setLayoutParams(layoutParams);
                        }
                        boolean locked = Intrinsics.areEqual(kind, "locked");
                        LinearLayout bubble = this.bubble;
                        // Locked cards and media errors have fixed-width bubbles that must be
                        // resized too.
                        if (locked || Intrinsics.areEqual(block.type, "mediaError")) {
                            ViewGroup.LayoutParams layoutParams = bubble.getLayoutParams();
                            layoutParams.width = DensityUtils.dp(getContext(), Math.min(540.0, widthDp * 0.75));
                            bubble.setLayoutParams(layoutParams);
                        }
                        // Gift frames are direct children of the bubble, so only that level is
                        // searched.
                        int childCount = bubble.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = bubble.getChildAt(index);
                            GiftFrame giftFrame;
                            if (childAt instanceof GiftFrame) {
                                giftFrame = (GiftFrame) childAt;
                            } else {
                                giftFrame = null;
                            }
                            if (giftFrame != null) {
                                giftFrame.setImageWidth(DensityUtils.dp(getContext(), Math.min(getMediaWidthCap(), widthDp * 0.5)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes what releaseMedia stopped: the chapter reveal, every image load and, while playing,
     * the slider animation, which animates only when actions allows media.
     */
    public final void refreshMedia() {
        SceneChapterCardView chapterView = this.chapterView;
        if (chapterView != null) {
            chapterView.playRevealIfReady();
        }

        for (LoadingImageView mediaView : mediaViews) {
            mediaView.startLoad();
        }

        if (voicePlaying) {
            PulseView voiceSlider = this.voiceSlider;
            if (voiceSlider != null) {
                boolean canLoadMedia = this.actions.canLoadMedia();
                voiceSlider.setFractionAnimated(voiceSlider.fraction, canLoadMedia);
            }
        }
    }

    /**
     * Stores the state first, so a later rebuild restores it. Example: position 1500 and duration
     * 6000 give a slider fraction of 0.25 and 4500ms remaining, which formats as 4 seconds because
     * the integer division drops the 500ms. A zero duration gives fraction 0.
     */
    public final void updateVoiceProgress(long position, long duration, boolean playing) {
        this.voicePlaying = playing;
        this.voicePositionMs = position;
        this.voiceDurationMs = duration;
        IconView voiceIcon = this.voiceIcon;
        if (voiceIcon != null) {
            voiceIcon.setIcon(playing ? "pause" : "play");
        }

        PulseView voiceSlider = this.voiceSlider;
        if (voiceSlider != null) {
            voiceSlider.setFractionAnimated(duration > 0L ? (float) position / duration : 0.0F, playing);
        }

        TextView durationLabel = this.durationLabel;
        if (durationLabel != null) {
            // The remaining time is clamped at zero, so a position past the duration shows no
            // negative time.
            long remaining = Math.max(0L, duration - position);
            durationLabel.setText(DateUtils.formatElapsedTime(remaining / 1000L));
        }
    }

    /**
     * Returns a width cap in pixels, or Integer.MAX_VALUE for none. Compact rows, full-width scene
     * types and media kinds stay uncapped before the final check. Example with a 400dp viewport:
     * sceneCreator 256dp, sceneChips 192dp, hiddenMessage min(368, 320) = 320dp, quote (400 - 64)
     * * 0.5 = 168dp, narration 300dp.
     */
    public final int computeMaxWidth(BlockModel block, ChatRow message) {
        double full = this.widthDp;
        int width = Integer.MAX_VALUE;

        if (!this.compact) {
            Iterable fullWidthKinds = (Iterable) CollectionsKt.listOf(new String[]{"agentProfile", "sceneDescription",
                    "sceneStoryOrigin", "chapterDivider", "chapterAchievement", "chapterHandoff"});
            String specialKind = block.type;
            if (!CollectionsKt.contains(fullWidthKinds, specialKind)) {
                if (Intrinsics.areEqual(specialKind, "sceneCreator")) {
                    width = DensityUtils.dp(getContext(), full * 0.64);
                } else if (Intrinsics.areEqual(specialKind, "sceneChips")) {
                    width = DensityUtils.dp(getContext(), full * 0.48);
                } else if (Intrinsics.areEqual(specialKind, "hiddenMessage")) {
                    width = DensityUtils.dp(getContext(), Math.min(full - 32.0, 320.0));
                } else {
                    String kind = this.kind;
                    if (Intrinsics.areEqual(kind, "quote")) {
                        width = DensityUtils.dp(getContext(), (full - 64.0) * 0.5);
                    } else if (!CollectionsKt.listOf(new String[]{"image", "video", "gift", "sticker", "locked", "voice"}).contains(kind)) {
                        if (Intrinsics.areEqual(kind, "narration")) {
                            width = DensityUtils.dp(getContext(), full * 0.75);
                        } else if (message.isUser || !message.hasRoleplayNarration && !Intrinsics.areEqual(message.appearance, "scene")) {
                            width = DensityUtils.dp(getContext(), full * 0.75);
                        }
                    }
                }
            }
        }

        // Rows whose kind is "message" never exceed 540dp, even when every rule above left them
        // uncapped.
        if (Intrinsics.areEqual(message.kind, "message")) {
            return Math.min(width, DensityUtils.dp(getContext(), 540.0));
        }
        return width;
    }
}
