/*
 * Adapts a list of MessageRecord items into TimelineView rows for a RecyclerView, giving each
 * message id a stable numeric id through idCache. Binding a row first applies send suppression and
 * reconciles the row's highlight-reveal animations, then branches on the row kind. A typing row
 * that is rebound for the same message keeps its current children. "flingEpisode", "direction" and
 * "chapter" rows build dedicated content. Every other kind lays out its blocks through views
 * cached in the row's itemViews, followed by an optional status footer. Attach, detach and recycle
 * callbacks resume, pause and clear the row view.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import expo.modules.eternalchat.EternalChatTimelineView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ChatTimelineAdapter extends ListAdapter<MessageRecord, MessageRowHolder> {

    public final EternalChatTimelineView timelineView;
    /**
     * Message id to stable id table shared by every getItemId call; nothing here removes entries,
     * so an id keeps its number for the adapter's lifetime.
     */
    public final StableIdMap idCache = new StableIdMap(0);

    public ChatTimelineAdapter(EternalChatTimelineView view) {
        // Stable ids must be switched on before the adapter gets observers, since RecyclerView
        // rejects the change once an observer is registered; with them on, getItemId drives view
        // reuse across list updates.
        super(EternalChatTimelineView.DIFF);
        timelineView = view;
        setHasStableIds(true);
    }

    // Stable ids are handed out per message id, in the order the ids are first seen.
    @Override
    public final long getItemId(int position) {
        // Example: the first lookup of "a" stores the current nextId and then increments it, so
        // "b" later gets the next number, and "a" keeps its number even when its position changes.
        String id = getItem(position).id();
        StableIdMap idMap = this.idCache;
        LinkedHashMap ids = idMap.ids;
        Object stableId = ids.get(id);
        if (stableId == null) {
            stableId = idMap.nextId++;
            ids.put(id, stableId);
        }
        // The map is raw, so the stored value comes back as Object and is read through Number.
        return ((Number) stableId).longValue();
    }

    @Override
    public final void onBindViewHolder(MessageRowHolder holder, int position) {
        MessageRowHolder rowHolder = (MessageRowHolder) holder;
        MessageRecord message = getItem(position);
        TimelineView view = rowHolder.timelineView;
        LinkedHashMap<String, ChatMessageView> itemViews = view.itemViews;
        // A suppressed row stays laid out but is invisible (alpha 0) and hidden from accessibility
        // along with its children (mode 4); view.hidden records this so the accessibility mode can
        // be reapplied after the reset further down.
        boolean sendSuppressed = view.host.isSendSuppressed(message);
        view.hidden = sendSuppressed;
        view.setAlpha(sendSuppressed ? 0.0F : 1.0F);
        view.setImportantForAccessibility(sendSuppressed ? 4 : 0);
        view.reset();
        MessageRecord previousMessage = view.entry;
        ScrubberView scrubberView;
        // The typing indicator is carried over only when the row is rebound to the same message
        // id; for any other message it is set to null so that a new one is built or the old one is
        // deactivated.
        if (Intrinsics.areEqual(previousMessage != null ? previousMessage.id() : null, message.id())) {
            scrubberView = view.scrubber;
        } else {
            scrubberView = null;
        }
        view.entry = message;
        ChatRow row = message.row;
        OverlayRenderer partReveal = view.overlayRenderer;
        LinkedHashMap<String, GroupState> reveals = partReveal.groupMap;
        boolean warning = row.failed;
        String text = row.status;
        boolean outgoing = row.isUser;
        String type = row.kind;
        String variant = row.appearance;
        String label = row.label;
        List<BlockModel> items = row.blocks;
        ChatRow previousRow = partReveal.focusRow;
        // Reveal state belongs to one row id, so moving to a different row drops all of its groups
        // before the new ones are built.
        if (!Intrinsics.areEqual(previousRow != null ? previousRow.id : null, row.id)) {
            partReveal.reset();
        }
        partReveal.focusRow = row;

        // Items still being revealed are grouped by part, or by their own id when they have no part.
        ArrayList<BlockModel> revealable = new ArrayList<>();
        // Only blocks that are highlighted and carry a highlight token take part in a reveal.
        for (BlockModel item : items) {
            if (item.highlighted && item.highlightToken != null) {
                revealable.add(item);
            }
        }
        // Example: two blocks with partIndex 2 share the key "part:2" and animate together, while
        // a block with no partIndex animates alone under its own id.
        LinkedHashMap<String, List<BlockModel>> groups = new LinkedHashMap<>();
        for (BlockModel item : revealable) {
            Integer partIndex = item.partIndex;
            String key;
            if (partIndex != null) {
                key = "part:" + partIndex.intValue();
            } else {
                key = item.id;
            }
            List<BlockModel> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        // Keys are gathered first and removed afterwards because removing from reveals while
        // iterating its keySet would throw ConcurrentModificationException.
        ArrayList<String> staleRevealKeys = new ArrayList<>();
        for (String key : reveals.keySet()) {
            if (!groups.containsKey(key)) {
                staleRevealKeys.add(key);
            }
        }
        for (String key : (List<String>) CollectionsKt.toList(staleRevealKeys)) {
            GroupState reveal = reveals.remove(key);
            if (reveal != null) {
                partReveal.cancel(reveal);
            }
        }
        // A group whose first block still has the same token as the running reveal is skipped so
        // its animation carries on across rebinds; a changed token cancels the old reveal and
        // starts a new one.
        for (Map.Entry<String, List<BlockModel>> entry : groups.entrySet()) {
            String key = entry.getKey();
            List<BlockModel> group = entry.getValue();
            Long revealId = ((BlockModel) CollectionsKt.first(group)).highlightToken;
            if (reveals.containsKey(key)) {
                GroupState existing = reveals.get(key);
                if (Intrinsics.areEqual(existing != null ? existing.revealId : null, revealId)) {
                    continue;
                }
            }
            GroupState stale = reveals.remove(key);
            if (stale != null) {
                partReveal.cancel(stale);
            }
            GroupState reveal = new GroupState(revealId, group);
            reveals.put(key, reveal);
            // When animations are off, no animator is attached and the GroupState keeps its
            // initial progress.
            if (DensityUtils.animationsEnabled()) {
                // Runs 0 to 1 over 720 ms with a decelerating curve; each frame stores the
                // progress on the group and invalidates the row so the overlay is redrawn.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(720L);
                animator.setInterpolator(new DecelerateInterpolator(1.5F));
                animator.addUpdateListener(animation -> {
                    reveal.progress = (Float) animation.getAnimatedValue();
                    view.invalidate();
                });
                animator.start();
                reveal.animator = animator;
            }
        }

        String title = row.text;
        // Fast path: rebinding a typing row for the same message only refreshes the indicator's
        // appearance and label and reposts the bind task, leaving the children and the running
        // indicator in place.
        if (Intrinsics.areEqual(type, "typing") && scrubberView != null) {
            scrubberView.setAppearance(variant);
            scrubberView.setContentDescription(label);
            view.post(new TypingBindTask(view, message, row));
            return;
        }
        // An indicator that is not being reused is deactivated before it is dropped.
        if (scrubberView == null) {
            ScrubberView currentScrubber = view.scrubber;
            if (currentScrubber != null) {
                currentScrubber.setActive(false);
            }
        }
        view.scrubber = null;
        // Cached item views are flagged to survive removeAllViews, and their media keep their view
        // hierarchy, so views rebound below can be reattached without reloading; the flags are
        // cleared again once the layout is rebuilt.
        for (ChatMessageView chatMessageView : itemViews.values()) {
            chatMessageView.retainOnDetach = true;
            for (LoadingImageView mediaView : (ArrayList<LoadingImageView>) chatMessageView.mediaViews) {
                mediaView.setPreservingHierarchy(true);
            }
        }
        // Ending any pending view transitions first ensures that children still animating out are
        // actually removed, rather than lingering as disappearing views.
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            view.endViewTransition(view.getChildAt(i));
        }
        view.removeAllViews();
        view.paddingOffset = 0;
        // The episode marker is never reused: it is emptied, disabled and dropped, and the
        // flingEpisode branch creates a new one.
        FlingMarkerView flingMarkerView = view.flingMarker;
        if (flingMarkerView != null) {
            flingMarkerView.clear();
            flingMarkerView.body.reset();
            flingMarkerView.onTap = null;
            flingMarkerView.setEnabled(false);
            flingMarkerView.setAlpha(1.0f);
        }
        view.flingMarker = null;
        // Accessibility defaults for the row; the direction branch makes the whole row one
        // focusable, described node.
        view.setContentDescription(null);
        view.setFocusable(false);
        view.setImportantForAccessibility(view.hidden ? 4 : 0);
        // Episode rows show no blocks, so every cached item view is unbound and the cache emptied;
        // gravity 1 centres the marker horizontally.
        if (Intrinsics.areEqual(type, "flingEpisode")) {
            SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
            if (sceneChapterCardView != null) {
                sceneChapterCardView.reset();
            }
            view.timelineMarkerView = null;
            for (ChatMessageView chatMessageView : itemViews.values()) {
                chatMessageView.unbind();
            }
            itemViews.clear();
            view.setPadding(DensityUtils.dp(view.getContext(), 16.0d), 0, DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 12.0d));
            view.setGravity(1);
            FlingEpisode flingEpisode = row.flingEpisode;
            if (flingEpisode != null) {
                FlingMarkerView newFlingMarker = new FlingMarkerView(view.getContext());
                Function0<Unit> dispatchThunk = () -> {
                    // The action is only sent while the row still shows this record.
                    if (Intrinsics.areEqual(view.entry, message)) {
                        view.host.action(message, null, "flingEpisode", null, MapsKt.mapOf(new Pair<>("slug", flingEpisode.slug)));
                    }
                    return Unit.INSTANCE;
                };
                // The marker starts unpressed and fully opaque, with its tap wired to the dispatch
                // thunk.
                newFlingMarker.clear();
                newFlingMarker.setAlpha(1.0f);
                newFlingMarker.setPressed(false);
                newFlingMarker.onTap = dispatchThunk;
                newFlingMarker.setEnabled(true);
                int accentColor = ChatColors.accent;
                ExactLineHeightTextView markerLabel = newFlingMarker.label;
                ExactLineHeightTextView.configureWithDefaults(markerLabel, 13.0f, 20.0f, "regular", accentColor, 16);
                markerLabel.setText(flingEpisode.label);
                newFlingMarker.setContentDescription(flingEpisode.accessibilityLabel);
                newFlingMarker.body.setImage(flingEpisode.thumbnailURL, null);
                newFlingMarker.requestLayout();
                view.flingMarker = newFlingMarker;
                view.addView(newFlingMarker, new LinearLayout.LayoutParams(-2, -2));
            }
            return;
        }
        // Direction rows are a centred (gravity 17) label pill with a title of up to two lines
        // underneath.
        if (Intrinsics.areEqual(type, "direction")) {
            SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
            if (sceneChapterCardView != null) {
                sceneChapterCardView.reset();
            }
            view.timelineMarkerView = null;
            for (ChatMessageView chatMessageView : itemViews.values()) {
                chatMessageView.unbind();
            }
            itemViews.clear();
            view.setPadding(DensityUtils.dp(view.getContext(), 16.0d), DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 16.0d));
            view.setGravity(17);
            String colorHex = row.accentColor;
            int directionColor;
            // A missing or unparsable accentColor (Color.parseColor throws on bad input) falls
            // back to the same fixed purple.
            if (colorHex != null) {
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
            linearLayout.setImportantForAccessibility(4);
            ExactLineHeightTextView labelView = new ExactLineHeightTextView(view.getContext());
            labelView.maximumFontScale = Float.MAX_VALUE;
            ExactLineHeightTextView.configureWithDefaults(labelView, 11.0f, 16.0f, "semibold", directionColor, 16);
            labelView.setText(label);
            labelView.setMaxLines(1);
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setGravity(17);
            int labelPaddingLeft = DensityUtils.dp(labelView.getContext(), 10.0d);
            int labelPaddingTop = DensityUtils.dp(labelView.getContext(), 4.0d);
            int labelPaddingRight = DensityUtils.dp(labelView.getContext(), 10.0d);
            labelView.setPadding(labelPaddingLeft, labelPaddingTop, labelPaddingRight, DensityUtils.dp(labelView.getContext(), 4.0d));
            // The large corner radius makes a full pill, and the accent colour is reused with
            // alpha 140 of 255 for the second colour.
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
            layoutParams.topMargin = DensityUtils.dp(view, 6.0d);
            linearLayout.addView(titleView, layoutParams);
            view.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
            // Example: label "Next" and title "Arrival" give "Next. Arrival"; a null label or
            // title is dropped, so only the other one is read out.
            view.setContentDescription(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{label, title}), ". ", "", "", -1, "...", null));
            view.setFocusable(true);
            // Mode 1 makes the row itself important, so the inner layout (marked no-hide mode 4)
            // is read only through this description.
            view.setImportantForAccessibility(1);
            return;
        }
        // The chapter card is kept and updated across binds rather than reset; it asks the host
        // whether the timeline may animate and notifies the host before the cell resizes.
        if (Intrinsics.areEqual(type, "chapter")) {
            view.setPadding(0, 0, 0, 0);
            for (ChatMessageView chatMessageView : itemViews.values()) {
                chatMessageView.unbind();
            }
            itemViews.clear();
            SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
            if (sceneChapterCardView == null) {
                sceneChapterCardView = new SceneChapterCardView(view.getContext());
                view.timelineMarkerView = sceneChapterCardView;
            }
            sceneChapterCardView.updateChapters(items, () -> view.host.canAnimateTimeline(), () -> {
                view.host.willResizeCell();
                return Unit.INSTANCE;
            });
            view.addView(sceneChapterCardView, new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        // Every remaining kind drops the chapter card and builds its content from the block list.
        SceneChapterCardView sceneChapterCardView = view.timelineMarkerView;
        if (sceneChapterCardView != null) {
            sceneChapterCardView.reset();
        }
        view.timelineMarkerView = null;
        boolean isProfile = Intrinsics.areEqual(type, "profile");
        BlockModel firstItem = (BlockModel) CollectionsKt.firstOrNull(items);
        // A row whose first block is "hiddenMessage" is centred with symmetric 16 dp sides and a
        // small top inset.
        boolean isHidden = Intrinsics.areEqual(firstItem != null ? firstItem.type : null, "hiddenMessage");
        // Outgoing rows are inset 48 dp on the left and 16 dp on the right, while incoming rows
        // use 16 and 48, so each bubble sits on its own side.
        int paddingLeft = DensityUtils.dp(view.getContext(), outgoing && !isHidden ? 48 : 16);
        int paddingTop = DensityUtils.dp(view.getContext(), isHidden ? 2 : 0);
        int paddingRight = DensityUtils.dp(view.getContext(),
                outgoing || isProfile || Intrinsics.areEqual(type, "chapter") || isHidden ? 16 : 48);
        // Bottom spacing for message rows, for example: a non-scene, non-pending message with
        // senderSwitchAfter set gets 12 dp; with only mediaArrival set it gets 6 dp; otherwise it
        // gets 2 dp.
        int bottomDp;
        if (isHidden) {
            bottomDp = 8;
        } else if (Intrinsics.areEqual(type, "message")) {
            boolean expanded = row.senderSwitchAfter;
            boolean highlighted = row.mediaArrival;
            if (Intrinsics.areEqual(variant, "scene")) {
                bottomDp = (highlighted || expanded) ? 8 : 2;
            } else if (row.pending) {
                bottomDp = 2;
            } else if (expanded) {
                bottomDp = 12;
            } else {
                bottomDp = highlighted ? 6 : 2;
            }
        } else {
            bottomDp = 0;
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, DensityUtils.dp(view.getContext(), bottomDp));
        // 8388613 and 8388611 are the END and START gravities, so rows follow layout direction; 1
        // centres hidden rows.
        view.setGravity(isHidden ? 1 : outgoing ? 8388613 : 8388611);
        // Loading, date and typing rows replace the padding and gravity set just above with their
        // own.
        if (Intrinsics.areEqual(type, "loading")) {
            view.setPadding(DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 12.0d), DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 12.0d));
            view.setGravity(17);
            ProgressBar progressBar = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleSmall);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ChatColors.text));
            view.addView(progressBar, new LinearLayout.LayoutParams(DensityUtils.dp(view, 20.0d), DensityUtils.dp(view, 20.0d)));
        } else if (Intrinsics.areEqual(type, "date")) {
            boolean earlierDirection = Intrinsics.areEqual(variant, "earlier_direction");
            view.setPadding(DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 16.0d));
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
            int datePaddingLeft = DensityUtils.dp(dateView.getContext(), 12.0d);
            int datePaddingTop = DensityUtils.dp(dateView.getContext(), 4.0d);
            int datePaddingRight = DensityUtils.dp(dateView.getContext(), 12.0d);
            dateView.setPadding(datePaddingLeft, datePaddingTop, datePaddingRight, DensityUtils.dp(dateView.getContext(), 4.0d));
            // Earlier-direction dates use the surface colour and muted text; other dates use a
            // faint white fill.
            dateView.setBackground(DensityUtils.roundedBackground(dateView.getContext(), earlierDirection ? ChatColors.surface : ChatColors.white(0.06d), 999.0d, null, 12));
            view.addView(dateView, new LinearLayout.LayoutParams(-2, -2));
        } else if (Intrinsics.areEqual(type, "typing")) {
            view.setPadding(DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 2.0d), DensityUtils.dp(view, 48.0d), DensityUtils.dp(view, 8.0d));
            // A new ScrubberView is created when none was carried over from the previous bind of
            // this message.
            if (scrubberView == null) {
                scrubberView = new ScrubberView(view.getContext());
            }
            scrubberView.setAppearance(variant);
            scrubberView.setContentDescription(label);
            view.scrubber = scrubberView;
            view.addView(scrubberView, new LinearLayout.LayoutParams(DensityUtils.dp(view, 70.0d), DensityUtils.dp(view, 56.0d)));
            view.post(new TypingBindTask(view, message, row));
        }
        // Collects every cache key that obtainItemView uses during this bind; cached views whose
        // keys are not collected are unbound afterwards.
        LinkedHashSet<String> activeKeys = new LinkedHashSet<>();
        boolean hasSceneItems = false;
        // A profile row switches to the scene layout when any block type starts with "scene"
        // (case-sensitive), which also raises the top padding to 48 dp.
        if (isProfile) {
            for (BlockModel item : items) {
                String itemType = item.type;
                if (itemType != null && StringsKt.startsWith(itemType, "scene", false)) {
                    hasSceneItems = true;
                    break;
                }
            }
        }
        if (hasSceneItems) {
            view.setPadding(DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 48.0d), DensityUtils.dp(view, 16.0d), DensityUtils.dp(view, 12.0d));
        }

        int index = -1;
        ViewGroup flowLayout = null;
        // index counts every block, including those sent to the flow layout, so previousItem is
        // always the block just before in the list.
        for (BlockModel item : items) {
            index++;
            if (hasSceneItems) {
                String itemId = item.id;
                // Scene creator and chip items are collected into a shared flow layout.
                if (CollectionsKt.contains(CollectionsKt.listOf(new String[]{"sceneCreator", "sceneChips"}), item.type)) {
                    if (flowLayout == null) {
                        flowLayout = new FlowLayout(view.getContext(), false);
                        LinearLayout.LayoutParams flowParams = new LinearLayout.LayoutParams(-1, -2);
                        flowParams.bottomMargin = DensityUtils.dp(view, 12.0d);
                        view.addView(flowLayout, flowParams);
                    }
                    // Each chip gets its own view keyed by item id and chip index, for example
                    // "abc:0" and "abc:1", and is bound to a copy of the block that holds only
                    // that chip.
                    if (Intrinsics.areEqual(item.type, "sceneChips")) {
                        int chipIndex = 0;
                        for (Object chip : item.chips) {
                            flowLayout.addView(TimelineView.obtainItemView(activeKeys, view, message, itemId + ":" + chipIndex,
                                    item.withChips(CollectionsKt.listOf((ChipModel) chip))));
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
            BlockModel previousItem = (BlockModel) CollectionsKt.getOrNull(items, index - 1);
            boolean hasFootnote = item.reaction != null;

            // The listed block types stretch to the row width; all others wrap their content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    CollectionsKt.contains(CollectionsKt.listOf(new String[]{"agentProfile", "sceneDescription", "sceneStoryOrigin", "chapterDivider", "chapterAchievement", "chapterHandoff"}), item.type) ? -1 : -2,
                    -2);

            layoutParams.gravity = isHidden ? 1 : outgoing ? 8388613 : 8388611;

            // Top gap, for example: after a quote, dialogue, narration or a highlighted block
            // overlaps by -10 dp and others get 2; after postContext -20; the first block or any
            // scene layout 0; the same non-null part as the previous block 8; otherwise 2.
            int topDp;
            if (Intrinsics.areEqual(previousItem != null ? previousItem.kind : null, "quote")) {
                topDp = (CollectionsKt.listOf(new String[]{"dialogue", "narration"}).contains(item.kind) || item.highlighted) ? -10 : 2;
            } else if (Intrinsics.areEqual(previousItem != null ? previousItem.type : null, "postContext")) {
                topDp = -20;
            } else if (index == 0 || hasSceneItems) {
                topDp = 0;
            } else if (Intrinsics.areEqual(previousItem != null ? previousItem.partIndex : null, partIndex) && partIndex != null) {
                topDp = 8;
            } else {
                topDp = 2;
            }

            // A block with a reaction gets 4 dp more above and 8 dp below, so a block in the same
            // part with a reaction ends with a 12 dp top and 8 dp bottom margin.
            layoutParams.topMargin = DensityUtils.dp(view.getContext(), topDp + (hasFootnote ? 4 : 0));
            layoutParams.bottomMargin = DensityUtils.dp(view.getContext(), hasFootnote ? 8 : 0);

            view.addView(rowView, layoutParams);
        }

        // Cached views not used in this bind are removed and unbound; their keys are copied first
        // so that itemViews is not modified while it is being iterated.
        ArrayList<String> staleViewKeys = new ArrayList<>();
        for (String key : itemViews.keySet()) {
            if (!activeKeys.contains(key)) {
                staleViewKeys.add(key);
            }
        }
        for (String key : (List<String>) CollectionsKt.toList(staleViewKeys)) {
            ChatMessageView removedView = itemViews.remove(key);
            if (removedView != null) {
                removedView.unbind();
            }
        }

        // The remaining cached views are attached again, so the retain and preserve flags set
        // before removeAllViews are cleared.
        for (ChatMessageView chatMessageView : itemViews.values()) {
            chatMessageView.retainOnDetach = false;
            for (LoadingImageView mediaView : (ArrayList<LoadingImageView>) chatMessageView.mediaViews) {
                mediaView.setPreservingHierarchy(false);
            }
        }

        // The status footer is shown only for a non-empty status.
        if (text == null || text.length() == 0) {
            return;
        }

        LinearLayout footer = new LinearLayout(view.getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        // 8388629 is END combined with CENTER_VERTICAL, which right-aligns the footer in
        // left-to-right layouts.
        footer.setGravity(8388629);

        // A failed row prefixes the status with a 12 dp warning icon, and the status text also
        // turns to the warning colour.
        if (warning) {
            IconView iconView = new IconView(view.getContext());
            iconView.setIcon("warning");
            iconView.setColor(ChatColors.warning);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dp(view, 12.0d), DensityUtils.dp(view, 12.0d));
            iconParams.rightMargin = DensityUtils.dp(view, 4.0d);
            footer.addView(iconView, iconParams);
        }

        ExactLineHeightTextView statusView = new ExactLineHeightTextView(view.getContext());
        statusView.maximumFontScale = Float.MAX_VALUE;
        int statusColor = warning ? ChatColors.warning : ChatColors.text;
        ExactLineHeightTextView.configureWithDefaults(statusView, 12.0f, 0.0f, null, statusColor, 22);
        statusView.setIncludeFontPadding(true);
        statusView.setText(text);
        footer.addView(statusView);

        // A retry button is added only when the row has one; tapping it sends a "button" action
        // carrying the button id.
        ButtonModel action = row.retry;
        if (action != null) {
            ActionButton actionButton = new ActionButton(view.getContext());
            ButtonContent buttonModel = new ButtonContent(
                    action.id,
                    action.label,
                    "retry",
                    action.disabled,
                    action.loading,
                    false);
            int buttonColor = ChatColors.primary;
            actionButton.bind(
                    buttonModel,
                    false,
                    new ButtonStyle(20, 0, 12, 0, 0, 0, 2, 0.0d, 0, null, buttonColor, 12.0f, 0.0f, "medium", null),
                    () -> {
                        view.host.action(message, null, "button", actionButton, MapsKt.mapOf(new Pair<>("buttonId", action.id)));
                        return Unit.INSTANCE;
                    });
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
            buttonParams.leftMargin = DensityUtils.dp(view, 4.0d);
            footer.addView(actionButton, buttonParams);
        }

        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
        footerParams.topMargin = DensityUtils.dp(view, 4.0d);
        view.addView(footer, footerParams);
    }

    @Override
    public final MessageRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every position uses the same row type: a full-width, wrap-height TimelineView built with
        // the adapter's timeline view.
        TimelineView rowView = new TimelineView(viewGroup.getContext(), timelineView);
        rowView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new MessageRowHolder(rowView);
    }

    @Override
    public final void onViewAttachedToWindow(MessageRowHolder holder) {
        ((MessageRowHolder) holder).timelineView.resume();
    }

    @Override
    public final void onViewDetachedFromWindow(MessageRowHolder holder) {
        TimelineView rowView = ((MessageRowHolder) holder).timelineView;
        rowView.reset();
        rowView.pause();
    }

    @Override
    public final void onViewRecycled(MessageRowHolder holder) {
        MessageRowHolder messageRowHolder = (MessageRowHolder) holder;
        messageRowHolder.timelineView.clearAll();
    }
}
