/*
 * Shows one chapter marker built from a list of blocks. updateChapters keeps only the
 * chapterDivider, chapterAchievement and chapterHandoff blocks. If nothing changed it skips all
 * work, and if only chapter state changed it patches the views in place. Otherwise it tears down
 * and rebuilds a divider row, or a rounded card with an optional handoff row. The view fields keep
 * references to the built pieces, which applyProgress animates from 0 to 1 through a ValueAnimator
 * started by playRevealIfReady. Attaching tries the reveal again, detaching pauses it at the final
 * state, and a configuration change replays updateChapters with the stored inputs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SceneChapterCardView extends LinearLayout {
    /**
     * True only when the first chapter block is a chapterAchievement and a chapterHandoff block
     * exists anywhere in the list; it selects the timeline layout, the handoff key points in
     * applyProgress and the 1500 ms duration.
     */
    public boolean isHandoff;
    /**
     * Set by pauseReveal and cleared at the start of playRevealIfReady.
     */
    public boolean isPaused;
    /**
     * Created only by createChapterRow when the handoff block has a url. It is reset on rebuild
     * and in reset(), released in pauseReveal and started again in playRevealIfReady.
     */
    public LoadingImageView coverImage;
    /**
     * Set only by the divider layout; onMeasure caps its maxWidth to 76% of the inner width.
     */
    public ContentColumnLayout labelColumn;
    /**
     * Root of the achievement or handoff card; it stays null for dividers, so applyProgress
     * returns at once and playRevealIfReady never animates a divider.
     */
    public LinearLayout cardLayout;
    public LinearLayout rowView;
    public FrameLayout iconFrame;
    /**
     * Track and dot exist only in the handoff layout; applyProgress moves the dot down by the
     * track's measured height.
     */
    public FrameLayout timelineTrack;
    public DecorativeView timelineDot;
    /**
     * Exists only in the achievement layout without a handoff, shown while the first chapter's
     * transitionPending is set.
     */
    public LinearLayout connectorLine;
    public ValueAnimator revealAnimator;
    /**
     * Makes the reveal play at most once per set of chapterKeys; cleared when the ids or types
     * change and by reset().
     */
    public boolean hasAnimated;
    /**
     * Mirrors the first chapter's transitionPending; the reveal runs only while it is true.
     */
    public boolean isActive;
    /**
     * Filtered chapter blocks from the last update, compared against the next list to choose the
     * skip, patch or rebuild path.
     */
    public List chapters;
    /**
     * Caller-supplied gate read on every reveal attempt and by the cover image's load check;
     * onConfigurationChanged replays it.
     */
    public Function0 canReveal;
    /**
     * Called before any visible structural change: a full rebuild or a change in connector
     * visibility.
     */
    public Function0 onUpdate;
    /**
     * Font scale and locale tags captured at the last rebuild; a change forces a full rebuild
     * because the labels' text sizes and upper-casing depend on them.
     */
    public float lastFontScale;
    public String lastLocale;
    /**
     * One "id:type" string per chapter block; equal keys mean the same chapters, so the reveal is
     * not replayed.
     */
    public List chapterKeys;

    /**
     * Starts with no chapters and no-op callbacks, and snapshots the current font scale and
     * locales so the first update can compare against them.
     */
    public SceneChapterCardView(Context context) {
        super(context);
        this.chapters = CollectionsKt.emptyList();
        this.canReveal = () -> Boolean.FALSE;
        this.onUpdate = () -> Unit.INSTANCE;
        this.lastFontScale = getResources().getConfiguration().fontScale;
        String languages = getResources().getConfiguration().getLocales().toLanguageTags();
        // The getClass() call only acts as a null check and throws NullPointerException on null;
        // the same pattern recurs below.
        languages.getClass();
        this.lastLocale = languages;
        this.chapterKeys = CollectionsKt.emptyList();
        // Vertical stack with 16dp padding on each side; children may draw outside it, which the
        // scaled card and the sliding dot need.
        setOrientation(1);
        setClipChildren(false);
        setClipToPadding(false);
        setPadding(DensityUtils.dp(context, 16.0), DensityUtils.dp(context, 16.0), DensityUtils.dp(context, 16.0), DensityUtils.dp(context, 16.0));
        // The whole view is one screen-reader stop; the built children are marked not important,
        // so the content description set in updateChapters is what gets read.
        setImportantForAccessibility(1);
        setFocusable(true);
        ViewCompat.setScreenReaderFocusable(this, true);
    }

    /**
     * Builds a label. Bits of {@code defaultsMask} select defaults: 4 no line height, 8 regular weight,
     * 0x10 primary text color, 0x20 unlimited lines (else 2), 0x40 no letter spacing,
     * 0x80 keeps the text's case (else upper case), 0x100 no centering.
     */
    public static ExactLineHeightTextView createLabel(SceneChapterCardView view, String text, float textSize, float lineHeight, String weight, int color, float letterSpacing, int defaultsMask) {
        // Letter spacing stays 0 when bit 0x40 is set; otherwise the caller's value is kept.
        float spacing = 0.0f;
        if ((defaultsMask & 4) != 0) {
            lineHeight = 0.0f;
        }
        if ((defaultsMask & 8) != 0) {
            weight = "regular";
        }
        if ((defaultsMask & 0x10) != 0) {
            color = ChatColors.text;
        }
        int maxLines;
        if ((defaultsMask & 0x20) != 0) {
            maxLines = Integer.MAX_VALUE;
        } else {
            maxLines = 2;
        }
        if ((defaultsMask & 0x40) == 0) {
            spacing = letterSpacing;
        }
        boolean upperCase = (defaultsMask & 0x80) == 0;
        boolean centered = (defaultsMask & 0x100) == 0;
        ExactLineHeightTextView label = new ExactLineHeightTextView(Objects.requireNonNull(view.getContext()));
        label.maximumFontScale = Float.MAX_VALUE;
        ExactLineHeightTextView.configureWithDefaults(label, textSize, lineHeight, weight, color, 16);
        label.setIncludeFontPadding(true);
        String labelText;
        if (upperCase) {
            String source = text == null ? "" : text;
            Locale locale = Locale.getDefault();
            locale.getClass();
            // Upper-casing uses the device's default locale, which is why a locale change forces a
            // rebuild in updateChapters.
            labelText = source.toUpperCase(locale);
            labelText.getClass();
        } else {
            labelText = text == null ? "" : text;
        }
        label.setText(labelText);
        label.setMaxLines(maxLines);
        // The ellipsis is added only when the label is capped at 2 lines.
        if (maxLines != Integer.MAX_VALUE) {
            label.setEllipsize(TextUtils.TruncateAt.END);
        }
        // setLetterSpacing takes ems, so the spacing is divided by the text size; for example 1.0
        // at 10 gives 0.1 em.
        label.setLetterSpacing(spacing / textSize);
        if (centered) {
            // 17 is center gravity.
            label.setGravity(17);
        }
        // 2 is importantForAccessibility "no"; the label's text is already part of the parent's
        // content description.
        label.setImportantForAccessibility(2);
        return label;
    }

    /**
     * Sets every animated property straight from progress, with no state of its own, so the
     * animator, pauseReveal and a rebuild can all call it in any order. The paired arrays give
     * progress positions and the target values at them.
     */
    public final void applyProgress(float progress) {
        View card = this.cardLayout;
        if (card == null) {
            return;
        }
        if (this.isHandoff) {
            // Handoff: the card barely changes, with alpha rising from 0.94 to 1 by 0.16 and scale
            // overshooting to 1.004 at 0.72 before settling at 1.
            card.setAlpha(RevealStyles.interpolate(progress, new float[]{0.0f, 0.16f, 1.0f}, new float[]{0.94f, 1.0f, 1.0f}));
            float cardScale = RevealStyles.interpolate(progress, new float[]{0.0f, 0.72f, 1.0f}, new float[]{0.992f, 1.004f, 1.0f});
            card.setScaleX(cardScale);
            card.setScaleY(cardScale);
            View dot = this.timelineDot;
            if (dot != null) {
                // The dot fades in between 0.04 and 0.12, travels from 0.1 to 0.74, and fades out
                // between 0.74 and 0.86.
                dot.setAlpha(RevealStyles.interpolate(progress, new float[]{0.04f, 0.12f, 0.74f, 0.86f}, new float[]{0.0f, 1.0f, 1.0f, 0.0f}));
                View track = this.timelineTrack;
                // The height is read on every frame; before layout it is 0, so the dot has no
                // distance to travel.
                float trackHeight = track != null ? track.getHeight() : 0;
                dot.setTranslationY(RevealStyles.interpolate(progress, new float[]{0.1f, 0.74f}, new float[]{0.0f, trackHeight}));
                float dotScale = RevealStyles.interpolate(progress, new float[]{0.1f, 0.42f, 0.74f}, new float[]{0.72f, 1.16f, 0.86f});
                dot.setScaleX(dotScale);
                dot.setScaleY(dotScale);
            }
            View row = this.rowView;
            if (row != null) {
                // The handoff row stays at 0.08 alpha until 0.62, reaches full alpha at 0.88, and
                // slides up from 9dp while growing from 0.988 scale between 0.58 and 0.94.
                row.setAlpha(RevealStyles.interpolate(progress, new float[]{0.0f, 0.62f, 0.88f, 1.0f}, new float[]{0.08f, 0.08f, 1.0f, 1.0f}));
                Context context = row.getContext();
                context.getClass();
                row.setTranslationY(RevealStyles.interpolate(progress, new float[]{0.58f, 0.94f}, new float[]{DensityUtils.dp(context, 9.0), 0.0f}));
                float rowScale = RevealStyles.interpolate(progress, new float[]{0.58f, 0.94f}, new float[]{0.988f, 1.0f});
                row.setScaleX(rowScale);
                row.setScaleY(rowScale);
            }
            View icon = this.iconFrame;
            if (icon != null) {
                // The icon settles from 1.06 scale to 1 over the last part, from 0.62 to 1.
                float iconScale = RevealStyles.interpolate(progress, new float[]{0.62f, 1.0f}, new float[]{1.06f, 1.0f});
                icon.setScaleX(iconScale);
                icon.setScaleY(iconScale);
            }
        } else {
            // Plain achievement reveal: alpha goes from 0.72 to 1 by 0.34 and stays there.
            card.setAlpha(RevealStyles.interpolate(progress, new float[]{0.0f, 0.34f, 1.0f}, new float[]{0.72f, 1.0f, 1.0f}));
            Context context = getContext();
            context.getClass();
            // The offset falls linearly: at progress 0.5 the card sits 4dp low, and at 1 it sits
            // at 0.
            card.setTranslationY((1.0f - progress) * DensityUtils.dp(context, 8.0));
            // Scale is 0.985 at 0 and reaches 1.0 at 1.
            float scale = (progress * 0.015f) + 0.985f;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    /**
     * Entry point for new data; both callbacks are stored so onConfigurationChanged can call this
     * again with the same inputs.
     */
    public final void updateChapters(List list, Function0 animationCallback, Function0 animationCallback2) {
        list.getClass();
        animationCallback.getClass();
        animationCallback2.getClass();
        this.canReveal = animationCallback;
        this.onUpdate = animationCallback2;
        ArrayList chapterBlocks = new ArrayList<>();
        for (Object item : (Iterable) list) {
            BlockModel block = (BlockModel) item;
            // Filtering keeps the list order; any block of another type is ignored.
            if (CollectionsKt.contains((Iterable) SetsKt.setOf(new String[]{"chapterDivider", "chapterAchievement", "chapterHandoff"}), block.type)) {
                chapterBlocks.add(item);
            }
        }
        float scale = getResources().getConfiguration().fontScale;
        String languages = getResources().getConfiguration().getLocales().toLanguageTags();
        languages.getClass();
        // Fast path: equal blocks and an unchanged configuration leave the views alone and only
        // retry the reveal.
        if (Intrinsics.areEqual(this.chapters, chapterBlocks) && this.lastFontScale == scale && Intrinsics.areEqual(this.lastLocale, languages)) {
            playRevealIfReady();
            return;
        }
        // Any "break rebuild" below jumps past the patch path to the full rebuild after this
        // block.
        rebuild:
        {
            // The patch path needs a non-empty previous list of the same length so the blocks can
            // be paired one by one.
            if (!this.chapters.isEmpty() && this.chapters.size() == chapterBlocks.size()) {
                // Blocks that differ only in chapter state can be updated without rebuilding the views
                List pairs = CollectionsKt.zip((Iterable) this.chapters, chapterBlocks);
                for (Object item : pairs) {
                    Pair pair = (Pair) item;
                    BlockModel previous = (BlockModel) pair.getFirst();
                    BlockModel current = (BlockModel) pair.getSecond();
                    ChapterInfo previousChapter = previous.chapter;
                    // Each pair is compared with both chapters replaced by normalized(); any
                    // difference that survives that replacement forces a rebuild.
                    BlockModel previousComparable = previous.withChapter(previousChapter != null ? previousChapter.normalized() : null);
                    ChapterInfo currentChapter = current.chapter;
                    if (!previousComparable.equals(current.withChapter(currentChapter != null ? currentChapter.normalized() : null))) {
                        break rebuild;
                    }
                }
                // A configuration change still falls through to the rebuild, even when the blocks
                // match.
                if (this.lastFontScale == scale && Intrinsics.areEqual(this.lastLocale, languages)) {
                    this.chapters = chapterBlocks;
                    // first() is safe here because the sizes match and the previous list is
                    // non-empty.
                    ChapterInfo firstChapter = ((BlockModel) CollectionsKt.first(chapterBlocks)).chapter;
                    boolean highlighted = firstChapter != null && firstChapter.transitionPending;
                    // isActive can turn true here without resetting hasAnimated, so the
                    // playRevealIfReady call below can start a reveal that has not yet played.
                    this.isActive = highlighted;
                    View connector = this.connectorLine;
                    if (connector != null) {
                        int visibility = highlighted ? View.VISIBLE : View.GONE;
                        // onUpdate fires only when the visibility actually flips, not on every
                        // patch.
                        if (connector.getVisibility() != visibility) {
                            animationCallback2.invoke();
                            connector.setVisibility(visibility);
                        }
                    }
                    playRevealIfReady();
                    return;
                }
            }
        }
        // Full rebuild: notify, stop the animation and image, and clear every view reference so
        // applyProgress and onMeasure never touch detached views.
        animationCallback2.invoke();
        ValueAnimator animator = this.revealAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.revealAnimator = null;
        LoadingImageView cover = this.coverImage;
        if (cover != null) {
            cover.reset();
        }
        this.coverImage = null;
        removeAllViews();
        this.labelColumn = null;
        this.cardLayout = null;
        this.rowView = null;
        this.iconFrame = null;
        this.timelineTrack = null;
        this.timelineDot = null;
        this.connectorLine = null;
        this.chapters = chapterBlocks;
        this.lastFontScale = scale;
        this.lastLocale = languages;
        // For example, block id 42 of type chapterAchievement gives "42:chapterAchievement".
        ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chapterBlocks, 10));
        for (Object item : chapterBlocks) {
            BlockModel chapterBlock = (BlockModel) item;
            keys.add(chapterBlock.id + ":" + chapterBlock.type);
        }
        // A rebuild caused only by font scale or locale keeps the same keys, so a reveal that has
        // already played is not replayed.
        if (!Intrinsics.areEqual(this.chapterKeys, keys)) {
            this.chapterKeys = keys;
            this.hasAnimated = false;
        }
        BlockModel first = (BlockModel) CollectionsKt.firstOrNull(chapterBlocks);
        BlockModel handoff = null;
        // The handoff is the first chapterHandoff anywhere in the list, not necessarily the second
        // block.
        for (Object item : chapterBlocks) {
            if (Intrinsics.areEqual(((BlockModel) item).type, "chapterHandoff")) {
                handoff = (BlockModel) item;
                break;
            }
        }
        // Example: [chapterAchievement, chapterHandoff] gives true, and [chapterHandoff] alone
        // gives false.
        this.isHandoff = Intrinsics.areEqual(first != null ? first.type : null, "chapterAchievement") && handoff != null;
        ChapterInfo firstChapter;
        this.isActive = first != null && (firstChapter = first.chapter) != null && firstChapter.transitionPending;
        // With no chapter blocks the view stays empty and silent for screen readers.
        if (first == null) {
            setContentDescription(null);
            return;
        }
        String summary = first.subtitle;
        String description = first.accessibilityLabel;
        String eyebrow = first.label;
        String type = first.type;
        ChapterInfo chapter = first.chapter;
        String title = first.text;
        boolean isDivider = Intrinsics.areEqual(type, "chapterDivider");
        // The view is marked as an accessibility heading only for dividers.
        ViewCompat.setAccessibilityHeading(this, isDivider);
        if (Intrinsics.areEqual(type, "chapterDivider")) {
            // Without an accessibilityLabel, the non-null eyebrow and title are joined with ". ";
            // a limit of -1 means no truncation.
            setContentDescription(description != null ? description : CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{eyebrow, title}), ". ", "", "", -1, "...", null));
            // The test id ends in the chapter number, for example "scene-chapter-divider-3", or in
            // "null" when the block has no chapter.
            setTag(com.facebook.react.R.id.react_test_id, "scene-chapter-divider-" + String.valueOf(chapter != null ? Integer.valueOf(chapter.number) : null));
            LinearLayout dividerRow = new LinearLayout(getContext());
            dividerRow.setOrientation(0);
            dividerRow.setGravity(16);
            dividerRow.setClipChildren(false);
            dividerRow.setClipToPadding(false);
            // 4 is "no, hide descendants", so the whole row is read only through this view's
            // description.
            dividerRow.setImportantForAccessibility(4);
            View dividerLeftRule = new View(getContext());
            dividerLeftRule.setBackgroundColor(ChatColors.white(0.16));
            // Two 1px rules with weight 1 share the space left by the centered label column.
            dividerRow.addView(dividerLeftRule, new LinearLayout.LayoutParams(0, 1, 1.0f));
            ContentColumnLayout column = new ContentColumnLayout(Objects.requireNonNull(getContext()));
            // This value is replaced in onMeasure before each measure pass.
            column.maxWidth = Integer.MAX_VALUE;
            column.setOrientation(1);
            column.setGravity(17);
            column.setClipChildren(false);
            column.setClipToPadding(false);
            Context context = column.getContext();
            context.getClass();
            column.setPadding(DensityUtils.dp(context, 4.0), 0, DensityUtils.dp(context, 4.0), 0);
            this.labelColumn = column;
            DecorativeView dividerDot = new DecorativeView(Objects.requireNonNull(getContext()), 0);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtils.dp(this, 7.0), DensityUtils.dp(this, 7.0));
            dotParams.bottomMargin = DensityUtils.dp(this, 6.0);
            dotParams.gravity = 1;
            column.addView(dividerDot, dotParams);
            // Mask 36 (0x20|0x4) gives unlimited lines and no line height, while keeping the
            // semibold weight, accent color, 1.0 spacing, upper case and centering.
            column.addView(createLabel(this, first.label, 10.0f, 0.0f, "semibold", RevealStyles.accentColor, 1.0f, 36), new LinearLayout.LayoutParams(-2, -2));
            if (title != null && title.length() != 0) {
                // Mask 208 (0x80|0x40|0x10) keeps the title's case, drops letter spacing, uses the
                // primary text color and caps it at 2 centered lines.
                ExactLineHeightTextView displayLabel = createLabel(this, first.text, 18.0f, 22.0f, "display", 0, 0.0f, 208);
                LinearLayout.LayoutParams displayParams = new LinearLayout.LayoutParams(-2, -2);
                displayParams.topMargin = DensityUtils.dp(this, 4.0);
                column.addView(displayLabel, displayParams);
            }
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(-2, -2);
            columnParams.leftMargin = DensityUtils.dp(this, 12.0);
            columnParams.rightMargin = DensityUtils.dp(this, 12.0);
            dividerRow.addView(column, columnParams);
            View dividerRightRule = new View(getContext());
            dividerRightRule.setBackgroundColor(ChatColors.white(0.16));
            dividerRow.addView(dividerRightRule, new LinearLayout.LayoutParams(0, 1, 1.0f));
            addView(dividerRow, new LinearLayout.LayoutParams(-1, -2));
        } else {
            // The handoff description always has four parts, with null parts becoming empty, for
            // example "A. B. C. D".
            if (this.isHandoff) {
                if (eyebrow == null) {
                    eyebrow = "";
                }
                if (title == null) {
                    title = "";
                }
                String handoffEyebrow = handoff != null ? handoff.label : null;
                if (handoffEyebrow == null) {
                    handoffEyebrow = "";
                }
                String handoffTitle = handoff != null ? handoff.text : null;
                String handoffTitleText = handoffTitle == null ? "" : handoffTitle;
                description = new StringBuilder().append(eyebrow).append(". ").append(title).append(". ").append(handoffEyebrow).append(". ").append(handoffTitleText).toString();
            } else if (description == null) {
                if (eyebrow == null) {
                    eyebrow = "";
                }
                if (title == null) {
                    title = "";
                }
                String detail;
                if (summary == null) {
                    detail = chapter != null ? chapter.goal : null;
                } else {
                    detail = summary;
                }
                description = eyebrow + ". " + title + ". " + (detail == null ? "" : detail);
            }
            setContentDescription(description);
            String identifier;
            if (this.isHandoff) {
                Integer chapterNumber = chapter != null ? Integer.valueOf(chapter.number) : null;
                ChapterInfo handoffChapter;
                Integer handoffNumber;
                if (handoff != null && (handoffChapter = handoff.chapter) != null) {
                    handoffNumber = handoffChapter.number;
                } else {
                    handoffNumber = null;
                }
                // For example "scene-chapter-handoff-1-2", where a missing number prints as
                // "null".
                identifier = "scene-chapter-handoff-" + chapterNumber + "-" + handoffNumber;
            } else {
                identifier = "scene-chapter-achievement-" + String.valueOf(chapter != null ? Integer.valueOf(chapter.number) : null);
            }
            setTag(com.facebook.react.R.id.react_test_id, identifier);
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(1);
            Context context = card.getContext();
            context.getClass();
            card.setBackground(DensityUtils.roundedBackground(context, RevealStyles.fillColor, 16.0, this.isHandoff ? RevealStyles.handoffFillColor : RevealStyles.surfaceColor, 8));
            // 1dp inset on each side; clipToOutline clips children to the rounded background's
            // outline.
            card.setPadding(DensityUtils.dp(context, 1.0), DensityUtils.dp(card, 1.0), DensityUtils.dp(card, 1.0), DensityUtils.dp(card, 1.0));
            card.setClipToOutline(true);
            card.setImportantForAccessibility(4);
            this.cardLayout = card;
            // Only an achievement gets the badge and text row; if the first block is something
            // else, the card holds just the handoff row, if there is one.
            if (Intrinsics.areEqual(type, "chapterAchievement")) {
                LinearLayout coverRow = new LinearLayout(getContext());
                coverRow.setOrientation(0);
                coverRow.setGravity(48);
                Context rowContext = coverRow.getContext();
                rowContext.getClass();
                coverRow.setPadding(DensityUtils.dp(rowContext, 16.0), DensityUtils.dp(coverRow, 16.0), DensityUtils.dp(coverRow, 16.0), 0);
                coverRow.setClipChildren(false);
                coverRow.setClipToPadding(false);
                LinearLayout timelineGutter = new LinearLayout(getContext());
                timelineGutter.setOrientation(1);
                timelineGutter.setGravity(1);
                timelineGutter.setClipChildren(false);
                timelineGutter.setClipToPadding(false);
                // The handoff gutter is at least 70dp tall; the track below the badge takes the
                // remaining height and sets how far the dot travels.
                if (this.isHandoff) {
                    Context gutterContext = timelineGutter.getContext();
                    gutterContext.getClass();
                    timelineGutter.setMinimumHeight(DensityUtils.dp(gutterContext, 70.0));
                }
                FrameLayout coverBadge = new FrameLayout(getContext());
                Context badgeContext = coverBadge.getContext();
                badgeContext.getClass();
                int surfaceColor = RevealStyles.surfaceColor;
                int dividerColor = RevealStyles.dividerColor;
                coverBadge.setBackground(DensityUtils.roundedBackground(badgeContext, surfaceColor, 999.0, dividerColor, 8));
                IconView badgeIcon = new IconView(Objects.requireNonNull(getContext()));
                badgeIcon.setIcon("check");
                badgeIcon.setWeight("bold");
                int accentColor = RevealStyles.accentColor;
                badgeIcon.setColor(accentColor);
                coverBadge.addView(badgeIcon, new FrameLayout.LayoutParams(DensityUtils.dp(this, 17.0), DensityUtils.dp(this, 17.0), 17));
                timelineGutter.addView(coverBadge, new LinearLayout.LayoutParams(DensityUtils.dp(this, 36.0), DensityUtils.dp(this, 36.0)));
                if (this.isHandoff) {
                    FrameLayout handoffTimeline = new FrameLayout(getContext());
                    Context timelineContext = handoffTimeline.getContext();
                    timelineContext.getClass();
                    handoffTimeline.setMinimumHeight(DensityUtils.dp(timelineContext, 34.0));
                    handoffTimeline.setClipChildren(false);
                    handoffTimeline.setClipToPadding(false);
                    View rail = new View(getContext());
                    rail.setBackgroundColor(dividerColor);
                    // The 1dp rail fills the track's height and is centered horizontally.
                    handoffTimeline.addView(rail, new FrameLayout.LayoutParams(DensityUtils.dp(this, 1.0), -1, 1));
                    DecorativeView handoffDot = new DecorativeView(Objects.requireNonNull(getContext()), 0);
                    FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dp(this, 8.0), DensityUtils.dp(this, 8.0));
                    dotParams.leftMargin = DensityUtils.dp(this, 14.0);
                    // A 14dp left margin centers the 8dp dot in the 36dp track (14 + 4 = 18), and
                    // the -4dp top margin puts its center on the track's top edge.
                    dotParams.topMargin = -DensityUtils.dp(this, 4.0);
                    handoffTimeline.addView(handoffDot, dotParams);
                    // Zero height with weight 1 lets the track fill the gutter below the 36dp
                    // badge.
                    timelineGutter.addView(handoffTimeline, new LinearLayout.LayoutParams(DensityUtils.dp(this, 36.0), 0, 1.0f));
                    this.timelineTrack = handoffTimeline;
                    this.timelineDot = handoffDot;
                }
                LinearLayout.LayoutParams gutterParams = new LinearLayout.LayoutParams(DensityUtils.dp(this, 36.0), -1);
                gutterParams.rightMargin = DensityUtils.dp(this, 12.0);
                coverRow.addView(timelineGutter, gutterParams);
                LinearLayout coverText = new LinearLayout(getContext());
                coverText.setOrientation(1);
                Context textContext = coverText.getContext();
                textContext.getClass();
                coverText.setPadding(0, 0, 0, DensityUtils.dp(textContext, 16.0));
                // Mask 292 (0x100|0x20|0x4) gives an upper-case, left-aligned eyebrow with
                // unlimited lines, no line height and 0.8 spacing kept.
                coverText.addView(createLabel(this, first.label, 10.0f, 0.0f, "semibold", accentColor, 0.8f, 292), new LinearLayout.LayoutParams(-1, -2));
                // Mask 464 (0x100|0x80|0x40|0x10) keeps the case, drops spacing, uses the primary
                // color and caps at 2 left-aligned lines.
                ExactLineHeightTextView achievementTitle = createLabel(this, first.text, 16.0f, 20.0f, "display", 0, 0.0f, 464);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                titleParams.topMargin = DensityUtils.dp(this, 2.0);
                coverText.addView(achievementTitle, titleParams);
                // The chapter goal stands in for a missing subtitle, matching the description
                // built above.
                if (summary == null) {
                    summary = chapter != null ? chapter.goal : null;
                }
                if (summary != null && summary.length() != 0) {
                    // Mask 456 (0x100|0x80|0x40|0x8) turns the null weight into "regular" and
                    // keeps the secondary color, with 2 left-aligned lines.
                    ExactLineHeightTextView summaryLabel = createLabel(this, summary, 12.0f, 16.0f, null, ChatColors.secondary, 0.0f, 456);
                    LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-1, -2);
                    summaryParams.topMargin = DensityUtils.dp(this, 4.0);
                    coverText.addView(summaryLabel, summaryParams);
                }
                coverRow.addView(coverText, new LinearLayout.LayoutParams(0, -2, 1.0f));
                card.addView(coverRow, new LinearLayout.LayoutParams(-1, -2));
                if (this.isHandoff && handoff != null) {
                    card.addView(createChapterRow(handoff), new LinearLayout.LayoutParams(-1, -2));
                } else {
                    LinearLayout connectorBody = new LinearLayout(getContext());
                    connectorBody.setOrientation(1);
                    connectorBody.setGravity(1);
                    connectorBody.setClipChildren(false);
                    connectorBody.setClipToPadding(false);
                    View connectorRule = new View(getContext());
                    connectorRule.setBackgroundColor(dividerColor);
                    connectorBody.addView(connectorRule, new LinearLayout.LayoutParams(DensityUtils.dp(this, 1.0), 0, 1.0f));
                    connectorBody.addView(new DecorativeView(Objects.requireNonNull(getContext()), 0),
                            new LinearLayout.LayoutParams(DensityUtils.dp(this, 6.0), DensityUtils.dp(this, 6.0)));
                    LinearLayout.LayoutParams connectorParams = new LinearLayout.LayoutParams(DensityUtils.dp(this, 36.0), DensityUtils.dp(this, 22.0));
                    connectorParams.leftMargin = DensityUtils.dp(this, 16.0);
                    card.addView(connectorBody, connectorParams);
                    // The patch path in updateChapters can later flip this visibility without a
                    // rebuild.
                    connectorBody.setVisibility(chapter != null && chapter.transitionPending ? View.VISIBLE : View.GONE);
                    this.connectorLine = connectorBody;
                }
            } else if (handoff != null) {
                card.addView(createChapterRow(handoff), new LinearLayout.LayoutParams(-1, -2));
            }
            addView(card, new LinearLayout.LayoutParams(-1, -2));
        }
        // If a reveal is still due, the card starts at progress 0 so the final state never flashes
        // before the animation; otherwise it shows finished.
        applyProgress(this.isActive && !this.hasAnimated && DensityUtils.animationsEnabled() ? 0.0f : 1.0f);
        requestLayout();
        playRevealIfReady();
    }

    /**
     * Builds the handoff row and records rowView, iconFrame and, when there is a url, coverImage
     * as side effects; applyProgress and the pause and play methods read these.
     */
    public final LinearLayout createChapterRow(BlockModel blockModel) {
        LinearLayout row = new LinearLayout(Objects.requireNonNull(getContext()));
        row.setOrientation(0);
        row.setGravity(16);
        Context context = row.getContext();
        context.getClass();
        row.setMinimumHeight(DensityUtils.dp(context, 72.0));
        row.setPadding(
            DensityUtils.dp(context, 16.0),
            DensityUtils.dp(context, 12.0) + 1,
            DensityUtils.dp(context, 16.0),
            DensityUtils.dp(context, 12.0)
        );
        row.setBackgroundColor(RevealStyles.surfaceColor);
        this.rowView = row;
        FrameLayout frame = new FrameLayout(getContext());
        Context frameContext = frame.getContext();
        frameContext.getClass();
        frame.setBackground(DensityUtils.roundedBackground(frameContext, RevealStyles.fillColor, 8.0, RevealStyles.handoffFillColor, 8));
        frame.setClipToOutline(true);
        frame.setPadding(
            DensityUtils.dp(frameContext, 1.0),
            DensityUtils.dp(frameContext, 1.0),
            DensityUtils.dp(frameContext, 1.0),
            DensityUtils.dp(frameContext, 1.0)
        );
        IconView bookIcon = new IconView(Objects.requireNonNull(getContext()));
        bookIcon.setIcon("BookOpenText-bold");
        bookIcon.setWeight("bold");
        bookIcon.setColor(ChatColors.secondary);
        String coverUri = blockModel.url;
        // The book icon is a placeholder shown only when there is no url; with a url, a decode
        // hides it and a failure shows it again.
        bookIcon.setVisibility(coverUri == null ? View.VISIBLE : View.GONE);
        frame.addView(bookIcon, new FrameLayout.LayoutParams(DensityUtils.dp(this, 17.0), DensityUtils.dp(this, 17.0), 17));
        if (coverUri != null) {
            LoadingImageView loadingImageView = new LoadingImageView(Objects.requireNonNull(getContext()));
            loadingImageView.setMaximumDecodeDp(96);
            loadingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The lambda reads canReveal on each check, so a callback replaced by a later
            // updateChapters takes effect.
            loadingImageView.setCanLoad(() -> this.canReveal.invoke());
            loadingImageView.setDecoded((width, height) -> {
                bookIcon.setVisibility(View.GONE);
                return Unit.INSTANCE;
            });
            loadingImageView.setFailed(() -> {
                bookIcon.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            });
            frame.addView(loadingImageView, new FrameLayout.LayoutParams(-1, -1));
            loadingImageView.setImage(coverUri, null);
            this.coverImage = loadingImageView;
        }
        this.iconFrame = frame;
        // The frame is 36dp by 48dp with a 12dp gap before the text column.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(DensityUtils.dp(this, 36.0), DensityUtils.dp(this, 48.0));
        frameParams.rightMargin = DensityUtils.dp(this, 12.0);
        row.addView(frame, frameParams);
        LinearLayout textColumn = new LinearLayout(getContext());
        textColumn.setOrientation(1);
        // Uses the same label masks as the achievement cover row, so the two rows match in style.
        textColumn.addView(createLabel(this, blockModel.label, 10.0f, 0.0f, "semibold", RevealStyles.accentColor, 0.8f, 292), new LinearLayout.LayoutParams(-1, -2));
        String title = blockModel.text;
        if (title != null && title.length() != 0) {
            ExactLineHeightTextView titleLabel = createLabel(this, blockModel.text, 16.0f, 20.0f, "display", 0, 0.0f, 464);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
            titleParams.topMargin = DensityUtils.dp(this, 2.0);
            textColumn.addView(titleLabel, titleParams);
        }
        row.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        DecorativeView dot = new DecorativeView(Objects.requireNonNull(getContext()), 0);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtils.dp(this, 7.0), DensityUtils.dp(this, 7.0));
        dotParams.leftMargin = DensityUtils.dp(this, 12.0);
        row.addView(dot, dotParams);
        return row;
    }

    /**
     * Returns to the empty state. pauseReveal runs first so any running animator stops and the
     * views snap to progress 1 before removal. lastFontScale, lastLocale and isHandoff are left as
     * they were.
     */
    public final void reset() {
        pauseReveal();
        LoadingImageView coverImage = this.coverImage;
        if (coverImage != null) {
            coverImage.reset();
        }
        this.coverImage = null;
        this.chapters = CollectionsKt.emptyList();
        this.chapterKeys = CollectionsKt.emptyList();
        this.hasAnimated = false;
        this.isActive = false;
        this.canReveal = () -> Boolean.FALSE;
        this.onUpdate = () -> Unit.INSTANCE;
        removeAllViews();
        this.labelColumn = null;
        this.cardLayout = null;
        this.rowView = null;
        this.iconFrame = null;
        this.timelineTrack = null;
        this.timelineDot = null;
        this.connectorLine = null;
        setContentDescription(null);
    }

    /**
     * Jumps to the final state instead of freezing mid-animation; hasAnimated stays set, so an
     * interrupted reveal is not replayed.
     */
    public final void pauseReveal() {
        this.isPaused = true;
        LoadingImageView coverImage = this.coverImage;
        if (coverImage != null) {
            coverImage.releaseDrawable();
        }
        ValueAnimator animator = this.revealAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.revealAnimator = null;
        applyProgress(1.0f);
    }

    /**
     * Clears the pause and restarts any cover load. It animates only when a card exists, the view
     * is attached, canReveal allows it, the chapter is active and the reveal has not yet played.
     */
    public final void playRevealIfReady() {
        this.isPaused = false;
        LoadingImageView coverImage = this.coverImage;
        if (coverImage != null) {
            coverImage.startLoad();
        }
        if (this.cardLayout != null
                && !this.isPaused
                && isAttachedToWindow()
                && ((Boolean) this.canReveal.invoke()).booleanValue()
                && this.isActive
                && !this.hasAnimated) {
            // The flag is set before animating so a repeated call, such as onAttachedToWindow
            // right after updateChapters, cannot start a second animator.
            this.hasAnimated = true;
            // With animations disabled the reveal counts as played and shows its end state at
            // once.
            if (!DensityUtils.animationsEnabled()) {
                applyProgress(1.0f);
                return;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // The handoff sequence runs 1500 ms; the plain card reveal runs 260 ms.
            animator.setDuration(this.isHandoff ? 1500L : 260L);
            animator.setInterpolator(Easing.interpolator(Easing.EMPHASIZED));
            animator.addUpdateListener(animation -> applyProgress((Float) animation.getAnimatedValue()));
            animator.start();
            this.revealAnimator = animator;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        playRevealIfReady();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
        // Replaying the stored inputs compares the new font scale and locales with the snapshot
        // and rebuilds if either changed.
        updateChapters(this.chapters, this.canReveal, this.onUpdate);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pausing before super leaves the card at full progress and releases the cover drawable
        // while detached.
        pauseReveal();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The divider label column is capped at 76% of the inner width; for example 400px minus
        // 32px padding on each side gives 336 × 0.76 = 255.36, rounded to 255.
        ContentColumnLayout labelColumn = this.labelColumn;
        if (labelColumn != null) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // A negative inner width is clamped to 0, and the cap is set before super.onMeasure so
            // this pass measures the column with it.
            labelColumn.maxWidth = MathKt.roundToInt((widthSize < 0 ? 0 : widthSize) * 0.76f);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
