package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import expo.modules.eternalchat.EternalChatTimelineView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Adapter for chat timeline rows. Each row is one TimelineView that is rebuilt on every bind,
 * while item views are cached by key so they can be reused across binds.
 */
public final class ChatTimelineAdapter extends nd6 {

    public final EternalChatTimelineView timelineView;
    public final StableIdMap idCache = new StableIdMap(0);

    public ChatTimelineAdapter(EternalChatTimelineView view) {
        super(EternalChatTimelineView.DIFF);
        timelineView = view;
        j();
    }

    // Stable ids are handed out per message id, in the order the ids are first seen.
    @Override
    public final long b(int position) {
        String id = ((MessageRecord) k(position)).id();
        StableIdMap idMap = this.idCache;
        LinkedHashMap ids = idMap.ids;
        Object stableId = ids.get(id);
        if (stableId == null) {
            stableId = idMap.nextId++;
            ids.put(id, stableId);
        }
        return ((Number) stableId).longValue();
    }

    @Override
    public final void d(je9 holder, int position) {
        MessageRowHolder rowHolder = (MessageRowHolder) holder;
        MessageRecord message = (MessageRecord) k(position);
        TimelineView view = rowHolder.timelineView;
        LinkedHashMap<String, ChatMessageView> itemViews = view.itemViews;
        boolean sendSuppressed = view.chatView.isSendSuppressed(message);
        // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, so a suppressed row is both
        // invisible and skipped by accessibility services.
        view.hidden = sendSuppressed;
        view.setAlpha(sendSuppressed ? 0.0F : 1.0F);
        view.setImportantForAccessibility(sendSuppressed ? 4 : 0);
        view.reset();
        MessageRecord previousMessage = view.boundMessage;
        ScrubberView scrubberView;
        // The current scrubber is carried over only when the id check against the previously bound
        // message passes. Otherwise any old scrubber is deactivated further down.
        if (xk5.k(previousMessage != null ? previousMessage.id() : null, message.id())) {
            scrubberView = view.scrubber;
        } else {
            scrubberView = null;
        }
        view.boundMessage = message;
        ChatRow row = message.row;
        PartRevealController partReveal = view.partReveal;
        LinkedHashMap<String, PartReveal> reveals = (LinkedHashMap<String, PartReveal>) partReveal.parts;
        boolean warning = row.warning;
        String text = row.text;
        boolean outgoing = row.outgoing;
        String type = row.type;
        String variant = row.variant;
        String label = row.label;
        List<ChapterItem2> items = row.items;
        ChatRow previousRow = (ChatRow) partReveal.row;
        // Reveal state belongs to one row id. When the row changes, all pending reveals are reset
        // before the new groups are computed.
        if (!xk5.k(previousRow != null ? previousRow.id : null, row.id)) {
            partReveal.reset();
        }
        partReveal.row = row;

        // Items still being revealed are grouped by part, or by their own id when they have no part.
        ArrayList<ChapterItem2> revealable = new ArrayList<>();
        for (ChapterItem2 item : items) {
            if (item.revealable && !item.revealed) {
                revealable.add(item);
            }
        }
        LinkedHashMap<String, List<ChapterItem2>> groups = new LinkedHashMap<>();
        for (ChapterItem2 item : revealable) {
            Integer partIndex = item.partIndex;
            String key;
            if (partIndex != null) {
                key = sz9.j(partIndex.intValue(), "part:");
            } else {
                key = item.id;
            }
            List<ChapterItem2> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        // Keys are collected first and removed afterwards, because removing from the LinkedHashMap
        // while iterating its keySet would throw ConcurrentModificationException.
        ArrayList<String> staleRevealKeys = new ArrayList<>();
        for (String key : reveals.keySet()) {
            if (!groups.containsKey(key)) {
                staleRevealKeys.add(key);
            }
        }
        for (String key : (List<String>) fq1.n1(staleRevealKeys)) {
            PartReveal reveal = reveals.remove(key);
            if (reveal != null) {
                partReveal.cancel(reveal);
            }
        }
        for (Map.Entry<String, List<ChapterItem2>> entry : groups.entrySet()) {
            String key = entry.getKey();
            List<ChapterItem2> group = entry.getValue();
            // A group's reveal id comes from one representative item. A running reveal with the
            // same key and the same reveal id is left alone, so its animation does not restart on
            // rebind.
            Long revealId = ((ChapterItem2) fq1.J0(group)).revealId;
            if (reveals.containsKey(key)) {
                PartReveal existing = reveals.get(key);
                if (xk5.k(existing != null ? existing.revealId : null, revealId)) {
                    continue;
                }
            }
            // A reveal under this key with a different reveal id is cancelled before it is
            // replaced, so two animators never drive the same group.
            PartReveal stale = reveals.remove(key);
            if (stale != null) {
                partReveal.cancel(stale);
            }
            PartReveal reveal = new PartReveal(revealId, group);
            reveals.put(key, reveal);
            // With animations disabled, the reveal is stored without an animator.
            if (DensityUtils.animationsEnabled()) {
                // Runs 0 to 1 over 720 ms, decelerating with factor 1.5.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(720L);
                animator.setInterpolator(new DecelerateInterpolator(1.5F));
                animator.addUpdateListener(new RevealUpdateListener(3, reveal, partReveal));
                animator.start();
                reveal.animator = animator;
            }
        }

        String title = row.title;
        // For a "typing" row whose scrubber was carried over, only its appearance and label are
        // updated and the rest of the rebuild is skipped. The running scrubber view is never
        // removed or recreated.
        if (xk5.k(type, "typing") && scrubberView != null) {
            scrubberView.setAppearance(variant);
            scrubberView.setContentDescription(label);
            view.post(new RevealRunnable(view, message, scrubberView, row, 2));
            return;
        }
        if (scrubberView == null) {
            ScrubberView currentScrubber = view.scrubber;
            if (currentScrubber != null) {
                currentScrubber.setActive(false);
            }
        }
        view.scrubber = null;
        // Cached item views are flagged to survive the removeAllViews below, so the ones reused by
        // this bind keep their media hierarchy. The flags are cleared again after the rebuild.
        for (ChatMessageView chatMessageView : itemViews.values()) {
            chatMessageView.retainOnDetach = true;
            for (LoadingImageView mediaView : (ArrayList<LoadingImageView>) chatMessageView.mediaViews) {
                mediaView.setPreservingHierarchy(true);
            }
        }
        int childCount = view.getChildCount();
        // Ends pending disappearing transitions so that removeAllViews actually detaches those
        // children instead of leaving them drawn.
        for (int i = 0; i < childCount; i++) {
            view.endViewTransition(view.getChildAt(i));
        }
        view.removeAllViews();
        view.paddingOffset = 0;
        FlingMarkerView flingMarkerView = view.flingMarker;
        if (flingMarkerView != null) {
            flingMarkerView.clear();
            flingMarkerView.body.release();
            flingMarkerView.onTap = null;
            flingMarkerView.setEnabled(false);
            flingMarkerView.setAlpha(1.0f);
        }
        view.flingMarker = null;
        view.setContentDescription(null);
        view.setFocusable(false);
        // Restores the accessibility mode chosen from the suppression state after content
        // descriptions from an earlier bind are cleared.
        view.setImportantForAccessibility(view.hidden ? 4 : 0);
        // A fling row uses neither the chapter card nor item views, so both are released before
        // the marker is built.
        if (xk5.k(type, "flingEpisode")) {
            SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
            if (sceneChapterCardView != null) {
                sceneChapterCardView.reset();
            }
            view.timelineMarkerView = null;
            for (ChatMessageView chatMessageView : itemViews.values()) {
                chatMessageView.reset();
            }
            itemViews.clear();
            view.setPadding(DensityUtils.dpToPx(view.getContext(), 16.0d), 0, ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 12.0d));
            // 1 is Gravity.CENTER_HORIZONTAL.
            view.setGravity(1);
            FlingEpisode flingEpisode = row.fling;
            // With no fling episode, the row stays empty apart from its padding.
            if (flingEpisode != null) {
                FlingMarkerView newFlingMarker = new FlingMarkerView(view.getContext());
                DispatchThunk dispatchThunk = new DispatchThunk(7, view, message, flingEpisode);
                newFlingMarker.clear();
                newFlingMarker.setAlpha(1.0f);
                newFlingMarker.setPressed(false);
                newFlingMarker.onTap = dispatchThunk;
                newFlingMarker.setEnabled(true);
                int accentColor = ChatColors.accent;
                ExactLineHeightTextView markerLabel = newFlingMarker.label;
                ExactLineHeightTextView.configureWithDefaults(markerLabel, 13.0f, 20.0f, "regular", accentColor, 16);
                markerLabel.setText(flingEpisode.title);
                newFlingMarker.setContentDescription(flingEpisode.accessibilityLabel);
                newFlingMarker.body.bind(flingEpisode.media, null);
                newFlingMarker.requestLayout();
                view.flingMarker = newFlingMarker;
                view.addView(newFlingMarker, new LinearLayout.LayoutParams(-2, -2));
            }
            return;
        }
        if (xk5.k(type, "direction")) {
            SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
            if (sceneChapterCardView != null) {
                sceneChapterCardView.reset();
            }
            view.timelineMarkerView = null;
            for (ChatMessageView chatMessageView : itemViews.values()) {
                chatMessageView.reset();
            }
            itemViews.clear();
            view.setPadding(DensityUtils.dpToPx(view.getContext(), 16.0d), ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 16.0d));
            // 17 is Gravity.CENTER.
            view.setGravity(17);
            String colorHex = row.colorHex;
            int directionColor;
            if (colorHex != null) {
                // Color.parseColor throws on malformed input. A bad or missing hex falls back to
                // the same default purple.
                try {
                    directionColor = Color.parseColor(colorHex);
                } catch (Throwable error) {
                    directionColor = Color.rgb(167, 139, 250);
                }
            } else {
                directionColor = Color.rgb(167, 139, 250);
            }
            LinearLayout linearLayout = new LinearLayout(view.getContext());
            linearLayout.setOrientation(1);
            linearLayout.setGravity(1);
            // 4 hides the inner texts from accessibility. The row itself carries the combined
            // description and is made focusable below, so it is read as a single unit.
            linearLayout.setImportantForAccessibility(4);
            ExactLineHeightTextView labelView = new ExactLineHeightTextView(view.getContext());
            labelView.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(labelView, 11.0f, 16.0f, "semibold", directionColor, 16);
            labelView.setText(label);
            labelView.setMaxLines(1);
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setGravity(17);
            int labelPaddingLeft = DensityUtils.dpToPx(labelView.getContext(), 10.0d);
            int labelPaddingTop = DensityUtils.dpToPx(labelView.getContext(), 4.0d);
            int labelPaddingRight = DensityUtils.dpToPx(labelView.getContext(), 10.0d);
            labelView.setPadding(labelPaddingLeft, labelPaddingTop, labelPaddingRight, DensityUtils.dpToPx(labelView.getContext(), 4.0d));
            // The border reuses the direction color at alpha 140 of 255, about 55 percent opacity.
            labelView.setBackground(DensityUtils.roundedBackground(labelView.getContext(), Color.rgb(25, 19, 33), 999.0d,
                    Color.argb(140, Color.red(directionColor), Color.green(directionColor), Color.blue(directionColor)), 8));
            linearLayout.addView(labelView, new LinearLayout.LayoutParams(-2, -2));
            ExactLineHeightTextView titleView = new ExactLineHeightTextView(view.getContext());
            titleView.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(titleView, 14.0f, 20.0f, "medium", -1, 16);
            titleView.setText(title);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(17);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = ViewDimens.dp(view, 6.0d);
            linearLayout.addView(titleView, layoutParams);
            view.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
            view.setContentDescription(fq1.P0(i00.k0(new String[]{label, title}), ". ", null, null, null, 62));
            view.setFocusable(true);
            view.setImportantForAccessibility(1);
            return;
        }
        // The chapter card is created once and kept across binds. Only its chapters and callbacks
        // are refreshed.
        if (xk5.k(type, "chapter")) {
            view.setPadding(0, 0, 0, 0);
            for (ChatMessageView chatMessageView : itemViews.values()) {
                chatMessageView.reset();
            }
            itemViews.clear();
            SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
            if (sceneChapterCardView == null) {
                sceneChapterCardView = new SceneChapterCardView(view.getContext());
                view.timelineMarkerView = sceneChapterCardView;
            }
            sceneChapterCardView.updateChapters(items, new ChapterCallback(view, 0), new ChapterCallback(view, 1));
            view.addView(sceneChapterCardView, new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
        if (sceneChapterCardView != null) {
            sceneChapterCardView.reset();
        }
        view.timelineMarkerView = null;
        boolean isProfile = xk5.k(type, "profile");
        ChapterItem2 firstItem = (ChapterItem2) fq1.d1(items);
        boolean isHidden = xk5.k(firstItem != null ? firstItem.type : null, "hiddenMessage");
        // The bubble keeps 48 dp on the side away from its sender. Outgoing rows get 48 left and
        // 16 right, incoming rows 16 left and 48 right. Profile and hidden-message rows get 16 on
        // both sides.
        int paddingLeft = DensityUtils.dpToPx(view.getContext(), outgoing ? 48 : 16);
        int paddingTop = DensityUtils.dpToPx(view.getContext(), isHidden ? 2 : 0);
        int paddingRight = DensityUtils.dpToPx(view.getContext(),
                outgoing || isProfile || xk5.k(type, "chapter") || isHidden ? 16 : 48);
        int bottomDp;
        // Bottom spacing in dp. Hidden messages get 8. A "message" row with a "scene" variant gets
        // 8 when highlighted or expanded, otherwise 2. For other message rows, compact gets 2,
        // expanded 12, highlighted 6 and all others 2. Every other type gets 0.
        if (isHidden) {
            bottomDp = 8;
        } else if (xk5.k(type, "message")) {
            boolean expanded = row.expanded;
            boolean highlighted = row.highlighted;
            if (xk5.k(variant, "scene")) {
                bottomDp = (highlighted || expanded) ? 8 : 2;
            } else if (row.compact) {
                bottomDp = 2;
            } else if (expanded) {
                bottomDp = 12;
            } else {
                bottomDp = highlighted ? 6 : 2;
            }
        } else {
            bottomDp = 0;
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, DensityUtils.dpToPx(view.getContext(), bottomDp));
        // Hidden messages are centered horizontally, outgoing rows use END (8388613), and incoming
        // rows use START (8388611).
        view.setGravity(isHidden ? 1 : outgoing ? 8388613 : 8388611);
        // Loading, date and typing rows replace the padding and gravity set just above with their
        // own.
        if (xk5.k(type, "loading")) {
            view.setPadding(ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 12.0d), ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 12.0d));
            view.setGravity(17);
            ProgressBar progressBar = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleSmall);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ChatColors.text));
            view.addView(progressBar, new LinearLayout.LayoutParams(ViewDimens.dp(view, 20.0d), ViewDimens.dp(view, 20.0d)));
        } else if (xk5.k(type, "date")) {
            boolean earlierDirection = xk5.k(variant, "earlier_direction");
            view.setPadding(ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 16.0d));
            view.setGravity(17);
            ExactLineHeightTextView dateView = new ExactLineHeightTextView(view.getContext());
            dateView.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(dateView, 12.0f, 0.0f, "semibold", earlierDirection ? ChatColors.muted : ChatColors.text, 18);
            dateView.setText(label);
            dateView.setLetterSpacing(0.016666668F);
            if (earlierDirection) {
                dateView.setMaxLines(2);
                dateView.setEllipsize(TextUtils.TruncateAt.END);
                dateView.setGravity(17);
            }
            dateView.setContentDescription(label);
            int datePaddingLeft = DensityUtils.dpToPx(dateView.getContext(), 12.0d);
            int datePaddingTop = DensityUtils.dpToPx(dateView.getContext(), 4.0d);
            int datePaddingRight = DensityUtils.dpToPx(dateView.getContext(), 12.0d);
            dateView.setPadding(datePaddingLeft, datePaddingTop, datePaddingRight, DensityUtils.dpToPx(dateView.getContext(), 4.0d));
            dateView.setBackground(DensityUtils.roundedBackground(dateView.getContext(), earlierDirection ? ChatColors.surface : ChatColors.withAlpha(0.06d), 999.0d, null, 12));
            view.addView(dateView, new LinearLayout.LayoutParams(-2, -2));
        } else if (xk5.k(type, "typing")) {
            view.setPadding(ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 2.0d), ViewDimens.dp(view, 48.0d), ViewDimens.dp(view, 8.0d));
            if (scrubberView == null) {
                scrubberView = new ScrubberView(view.getContext());
            }
            scrubberView.setAppearance(variant);
            scrubberView.setContentDescription(label);
            view.scrubber = scrubberView;
            view.addView(scrubberView, new LinearLayout.LayoutParams(ViewDimens.dp(view, 70.0d), ViewDimens.dp(view, 56.0d)));
            view.post(new DispatchTask2(5, view, message, row));
        }
        // Keys placed in activeKeys while items are built are kept. Cached item views whose keys
        // are missing after the loop are reset and dropped below.
        LinkedHashSet<String> activeKeys = new LinkedHashSet<>();
        boolean hasSceneItems = false;
        if (isProfile) {
            for (ChapterItem2 item : items) {
                String itemType = item.type;
                if (itemType != null && b0b.P0(itemType, "scene", false)) {
                    hasSceneItems = true;
                    break;
                }
            }
        }
        // A profile row containing a scene item uses a taller top inset and zero item top margins.
        if (hasSceneItems) {
            view.setPadding(ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 48.0d), ViewDimens.dp(view, 16.0d), ViewDimens.dp(view, 12.0d));
        }

        int index = -1;
        ViewGroup flowLayout = null;
        for (ChapterItem2 item : items) {
            index++;
            if (hasSceneItems) {
                String itemId = item.id;
                // Scene creator and chip items are collected into a shared flow layout.
                if (fq1.B0(i00.K0(new String[]{"sceneCreator", "sceneChips"}), item.type)) {
                    if (flowLayout == null) {
                        flowLayout = new FlowLayout(view.getContext(), false);
                        LinearLayout.LayoutParams flowParams = new LinearLayout.LayoutParams(-1, -2);
                        flowParams.bottomMargin = ViewDimens.dp(view, 12.0d);
                        view.addView(flowLayout, flowParams);
                    }
                    if (xk5.k(item.type, "sceneChips")) {
                        int chipIndex = 0;
                        // Each chip gets its own key, "id:0", "id:1" and so on, so every chip has
                        // its own cached view.
                        for (Object chip : item.chips) {
                            flowLayout.addView(TimelineView.obtainItemView(activeKeys, view, message, itemId + ":" + chipIndex,
                                    ChapterItem2.copy$default(item, wzc.E(chip), null, -134217729, 127)));
                            chipIndex++;
                        }
                    } else {
                        flowLayout.addView(TimelineView.obtainItemView(activeKeys, view, message, itemId, item));
                    }
                    continue;
                }
            }

            String itemId = item.id;
            Integer partIndex = item.partIndex;
            ChatMessageView rowView = TimelineView.obtainItemView(activeKeys, view, message, itemId, item);
            ChapterItem2 previousItem = (ChapterItem2) fq1.M0(index - 1, items);
            boolean hasFootnote = item.footnote != null;

            // Full-width item types match the parent's width. All other items wrap their content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    fq1.B0(i00.K0(new String[]{"agentProfile", "sceneDescription", "sceneStoryOrigin", "chapterDivider", "chapterAchievement", "chapterHandoff"}), item.type) ? -1 : -2,
                    -2);

            layoutParams.gravity = isHidden ? 1 : outgoing ? 8388613 : 8388611;

            // Top margin in dp, based on the previous item. After a quote, dialogue, narration or
            // emphasized items overlap it by 10, and others sit 2 below. After "postContext" the
            // overlap is 20. The first item and scene layouts get 0. Same non-null part gets 8,
            // otherwise 2.
            int topDp;
            if (xk5.k(previousItem != null ? previousItem.role : null, "quote")) {
                topDp = (i00.K0(new String[]{"dialogue", "narration"}).contains(item.role) || item.emphasized) ? -10 : 2;
            } else if (xk5.k(previousItem != null ? previousItem.type : null, "postContext")) {
                topDp = -20;
            } else if (index == 0 || hasSceneItems) {
                topDp = 0;
            } else if (xk5.k(previousItem != null ? previousItem.partIndex : null, partIndex) && partIndex != null) {
                topDp = 8;
            } else {
                topDp = 2;
            }

            // A footnote adds 4 dp above and 8 dp below. Example: same part with a footnote gives
            // top 12 dp and bottom 8 dp.
            layoutParams.topMargin = DensityUtils.dpToPx(view.getContext(), topDp + (hasFootnote ? 4 : 0));
            layoutParams.bottomMargin = DensityUtils.dpToPx(view.getContext(), hasFootnote ? 8 : 0);

            view.addView(rowView, layoutParams);
        }

        ArrayList<String> staleViewKeys = new ArrayList<>();
        for (String key : itemViews.keySet()) {
            if (!activeKeys.contains(key)) {
                staleViewKeys.add(key);
            }
        }
        // Keys are copied first for the same reason as the reveal pruning: removing while
        // iterating the key set would throw.
        for (String key : (List<String>) fq1.n1(staleViewKeys)) {
            ChatMessageView removedView = itemViews.remove(key);
            if (removedView != null) {
                removedView.reset();
            }
        }

        // Kept views are now attached again, so the detach-preserving flags set before the rebuild
        // are cleared.
        for (ChatMessageView chatMessageView : itemViews.values()) {
            chatMessageView.retainOnDetach = false;
            for (LoadingImageView mediaView : (ArrayList<LoadingImageView>) chatMessageView.mediaViews) {
                mediaView.setPreservingHierarchy(false);
            }
        }

        // The status footer is built only for non-empty text.
        if (text == null || text.length() == 0) {
            return;
        }

        LinearLayout footer = new LinearLayout(view.getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        // 8388629 is END | CENTER_VERTICAL, which places the status at the trailing edge.
        footer.setGravity(8388629);

        if (warning) {
            IconView iconView = new IconView(view.getContext());
            iconView.setIcon("warning");
            iconView.setColor(ChatColors.warning);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewDimens.dp(view, 12.0d), ViewDimens.dp(view, 12.0d));
            iconParams.rightMargin = ViewDimens.dp(view, 4.0d);
            footer.addView(iconView, iconParams);
        }

        ExactLineHeightTextView statusView = new ExactLineHeightTextView(view.getContext());
        statusView.maximumFontScale = Float.MAX_VALUE;
        int statusColor = warning ? ChatColors.warning : ChatColors.text;
        ExactLineHeightTextView.configureWithDefaults(statusView, 12.0f, 0.0f, null, statusColor, 22);
        statusView.setIncludeFontPadding(true);
        statusView.setText(text);
        footer.addView(statusView);

        ActionData action = row.action;
        if (action != null) {
            ActionButton actionButton = new ActionButton(view.getContext());
            ButtonModel buttonModel = new ButtonModel(
                    action.id,
                    action.title,
                    "retry",
                    action.icon,
                    action.payload,
                    false,
                    8088);
            int buttonColor = ChatColors.primary;
            ActionButton.bind(
                    actionButton,
                    buttonModel,
                    false,
                    new ButtonStyle(20, 0, 12, 0, 0, 0, 2, 0.0d, 0, null, buttonColor, 12.0f, 0.0f, "medium", null, 1025976),
                    new ActionHandler2(14, view, message),
                    6);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
            buttonParams.leftMargin = ViewDimens.dp(view, 4.0d);
            footer.addView(actionButton, buttonParams);
        }

        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
        footerParams.topMargin = ViewDimens.dp(view, 4.0d);
        view.addView(footer, footerParams);
    }

    @Override
    public final je9 f(ViewGroup viewGroup, int viewType) {
        TimelineView rowView = new TimelineView(viewGroup.getContext(), timelineView);
        rowView.setLayoutParams(new td9(-1, -2));
        return new MessageRowHolder(rowView);
    }

    @Override
    public final void g(je9 holder) {
        ((MessageRowHolder) holder).timelineView.resume();
    }

    @Override
    public final void h(je9 holder) {
        TimelineView rowView = ((MessageRowHolder) holder).timelineView;
        // The row is reset before it is paused.
        rowView.reset();
        rowView.pause();
    }

    @Override
    public final void i(je9 holder) {
        MessageRowHolder messageRowHolder = (MessageRowHolder) holder;
        messageRowHolder.timelineView.clearAll();
    }
}
