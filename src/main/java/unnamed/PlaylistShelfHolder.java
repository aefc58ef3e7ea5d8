/*
 * Builds and binds one horizontal shelf row of the playlist. Each row is a vertical column that
 * holds a heading view and a horizontally scrolling card list; for a row whose status is "error",
 * a status panel replaces the list. The constructor assembles the column once, and bind then
 * restyles it for each PlayListItem, diffs the new card entries into ShelfAdapter and restores the
 * row's horizontal scroll position. captureOffset records the scroll position as a ShelfOffset.
 * saveOffset stores that value under the row key in the host's shelfOffsets map, and bind,
 * clearScrollState and recycle call it before the holder leaves a row. The host's
 * horizontalScrolling set marks rows whose position bind must not override.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import expo.modules.eternalplaylist.EternalPlayListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

// One horizontal shelf of the playlist: a heading, a card list and an optional status panel.
public final class PlaylistShelfHolder extends ViewHolderSource {
    /**
     * The host view supplies the sizing helpers, the shared card pool and the per-row maps of
     * saved offsets and rows being scrolled.
     */
    public final EternalPlayListView playList;
    public final LinearLayout column;
    public final PlayListItemView header;
    public final ShelfListView cardList;
    public final LinearLayoutManager layoutManager;
    public final ShelfAdapter adapter;
    public boolean scrolling;
    public View statusView;
    /**
     * Offset kept across rebinds of the same row. bind clears it when the row changes and sets it
     * when the row's layout style changes.
     */
    public ShelfOffset savedOffset;
    public int scrollState;

    /**
     * Delegates to the private constructor so the column exists before super receives it as the
     * root view.
     */
    public PlaylistShelfHolder(final EternalPlayListView view) {
        this(view, newColumn(view));
    }

    private PlaylistShelfHolder(final EternalPlayListView view, final LinearLayout layout) {
        super(layout);
        this.playList = view;
        this.column = layout;
        final Context context = view.getContext();
        context.getClass();
        this.header = new PlayListItemView(view, context);
        this.cardList = new ShelfListView(Objects.requireNonNull(view.getContext()));
        view.getContext();
        // Orientation 0 is horizontal, with no reversed layout.
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        this.adapter = new ShelfAdapter(view, this);
        this.column.setPadding(0, DpUtils.dp(view, 32.0), 0, 0);
        final int headerHeight = DpUtils.dp(view, 24.0);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, headerHeight);
        layoutParams.bottomMargin = DpUtils.dp(view, 16.0);
        layoutParams.setMargins(DpUtils.dp(view, 16.0), 0, DpUtils.dp(view, 16.0), DpUtils.dp(view, 16.0));
        this.column.addView(this.header, layoutParams);
        this.cardList.setLayoutManager(this.layoutManager);
        this.cardList.setAdapter(this.adapter);
        // With no item animator, diff updates are applied without item animations.
        this.cardList.setItemAnimator(null);
        // Card views come from the host's sharedCards pool rather than from a pool owned by this
        // row.
        this.cardList.setRecycledViewPool(view.sharedCards);
        this.cardList.setItemViewCacheSize(1);
        this.cardList.setHasFixedSize(true);
        final Context paddingContext = view.getContext();
        paddingContext.getClass();
        this.cardList.setPadding(ViewStyleUtils.dpToPx(paddingContext, 16.0), 0, DpUtils.dp(view, 16.0), DpUtils.dp(view, 8.0));
        this.cardList.setClipToPadding(false);
        this.cardList.setHorizontalScrollBarEnabled(false);
        this.cardList.setNestedScrollingEnabled(true);
        this.cardList.addItemDecoration(new ItemSpacingDecoration(view, 1));
        this.cardList.addOnScrollListener(new PlayListScrollListener(this, view, 1));
        // Height 1 is only a starting value. bind sets the real height from the row's card height.
        this.column.addView(this.cardList, new LinearLayout.LayoutParams(-1, 1));
    }

    private static LinearLayout newColumn(EternalPlayListView host) {
        Context context;
        LinearLayout linearLayout;
        context = host.getContext();
        linearLayout = new LinearLayout(context);
        // Orientation 1 stacks the header, the list and the status panel vertically.
        linearLayout.setOrientation(1);
        return linearLayout;
    }

    @Override
    public final void bind(final PlayListItem item) {
        final PlayRow row = item.row;
        final PlayListItem previous = this.boundItem;
        PlayRow previousRow;
        String previousId;
        // previousId is null when nothing is bound yet, so the first bind counts as a row change
        // unless the new key is null too.
        if (previous != null && (previousRow = previous.row) != null) {
            previousId = previousRow.key;
        }
        else {
            previousId = null;
        }
        final String rowId = row.key;
        final ArrayList cards = row.cards;
        final String rowKey = row.key;
        final String status = row.status;
        final boolean sameRow = Intrinsics.areEqual(previousId, rowId);
        final ShelfListView cardList = this.cardList;
        // On a row change, the old row's position is saved under its old key before boundItem is
        // replaced. Scrolling is stopped and every visible card view is reset.
        if (!sameRow) {
            saveOffset();
            clearScrollState();
            cardList.stopScroll();
            for (PreviewCardView card : (ArrayList<PreviewCardView>) visibleCards()) {
                card.reset();
            }
        }
        // boundItem still holds the previous item here, so sameStyle compares the old row's layout
        // with the new row's layout.
        final PlayListItem current = this.boundItem;
        PlayRow currentRow;
        PlayLayout style;
        if (current != null && (currentRow = current.row) != null) {
            style = currentRow.layout;
        }
        else {
            style = null;
        }
        final boolean sameStyle = Intrinsics.areEqual(style, row.layout);
        if (!sameRow) {
            this.savedOffset = null;
        }
        final EternalPlayListView playList = this.playList;
        ShelfOffset offset;
        // For the same row, the offset kept in savedOffset is preferred and the live position is
        // read only if none is kept. For a new row, whatever shelfOffsets stored for its key is
        // used, which may be null.
        if (sameRow) {
            offset = this.savedOffset;
            if (offset == null) {
                offset = captureOffset();
            }
        }
        else {
            offset = (ShelfOffset) playList.shelfOffsets.get(rowKey);
        }
        if (!sameStyle) {
            this.savedOffset = offset;
        }
        this.boundItem = item;
        final Context context = playList.getContext();
        context.getClass();
        // Top padding is 12dp when getWindowLayout returns non-null and 32dp otherwise. The
        // header's bottom margin below switches between 20dp and 16dp on the same test.
        final int topPadding = ViewStyleUtils.dpToPx(context, playList.getWindowLayout() == null ? 32 : 12);
        final LinearLayout column = this.column;
        column.setPadding(0, topPadding, 0, 0);
        final PlayListItemView header = this.header;
        final ViewGroup.LayoutParams headerParams = header.getLayoutParams();
        headerParams.getClass();
        final ViewGroup.MarginLayoutParams marginParams = (LinearLayout.LayoutParams) headerParams;
        final int pageGutter = playList.pageGutter();
        final int pageGutter2 = playList.pageGutter();
        final Context marginContext = playList.getContext();
        marginContext.getClass();
        marginParams.setMargins(pageGutter, 0, pageGutter2, ViewStyleUtils.dpToPx(marginContext, playList.getWindowLayout() == null ? 16 : 20));
        header.getLayoutParams().height = playList.headingHeight();
        cardList.setPadding(playList.pageGutter(), 0, playList.pageGutter(), DpUtils.dp(playList, 8.0));
        header.bind(item);
        final double effectiveWidth = playList.effectiveWidth();
        final int shelfWidth = playList.shelfWidth(row);
        final Context spacingContext = playList.getContext();
        spacingContext.getClass();
        // This is the number of cards that fit across the width, plus one. With effectiveWidth
        // 1080, a 16dp gap of 48px and shelfWidth 300: 1080 / 348 = 3.1, ceil gives 4, so 5 items
        // are prefetched. The division is done in double because effectiveWidth is a double.
        final int prefetchCount = (int) Math.ceil(effectiveWidth / (ViewStyleUtils.dpToPx(spacingContext, 16.0) + shelfWidth)) + 1;
        final LinearLayoutManager layoutManager = this.layoutManager;
        layoutManager.setInitialPrefetchItemCount(prefetchCount);
        final ViewGroup.LayoutParams listParams = cardList.getLayoutParams();
        final int cardHeight = playList.shelfCardHeight(row);
        final Context heightContext = playList.getContext();
        heightContext.getClass();
        // The list height is the row's card height plus 8dp, the same amount as the bottom padding
        // set on the list.
        listParams.height = ViewStyleUtils.dpToPx(heightContext, 8.0) + cardHeight;
        // The previous status panel is removed on every bind, so at most one is attached, and only
        // while the status is "error".
        final View oldStatusView = this.statusView;
        if (oldStatusView != null) {
            column.removeView(oldStatusView);
        }
        this.statusView = null;
        // Visibility 8 is GONE: an errored row hides the list, and any other status shows it.
        cardList.setVisibility(status.equals("error") ? 8 : 0);
        final boolean failed = status.equals("error");
        int found = -1;
        if (failed) {
            final View statusPanel = playList.statusPanel(item);
            final ViewGroup.MarginLayoutParams panelParams = new LinearLayout.LayoutParams(-1, -1);
            panelParams.setMargins(DpUtils.dp(playList, 16.0), 0, DpUtils.dp(playList, 16.0), 0);
            column.addView(statusPanel, panelParams);
            this.statusView = statusPanel;
        }
        ArrayList entries;
        // An empty row that is still loading gets three placeholder entries, keyed skeleton-0 to
        // skeleton-2, with no card. Otherwise at most the first ten cards become entries keyed by
        // card id. An empty row with any other status yields no entries.
        if (cards.isEmpty() && status.equals("loading")) {
            entries = new ArrayList<>(3);
            for (int i = 0; i < 3; i++) {
                entries.add(new ShelfEntry("skeleton-" + i, null));
            }
        }
        else {
            final Iterable firstCards = (Iterable) CollectionsKt.take(cards, 10);
            entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstCards, 10));
            for (FeedCard feedCard : (Iterable<FeedCard>) firstCards) {
                entries.add(new ShelfEntry(feedCard.cardId, feedCard));
            }
        }
        final ShelfAdapter adapter = this.adapter;
        adapter.getClass();
        final List previousEntries = (List) adapter.entries;
        // The diff compares the old entries with the new ones, so it must be computed before
        // adapter.entries is replaced. Its updates are then dispatched to the adapter.
        final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ShelfDiffCallback(previousEntries, entries));
        adapter.entries = entries;
        diff.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        final StableIdMap stableIds = (StableIdMap) adapter.stableIds;
        final ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        final Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            keys.add(((ShelfEntry) iterator.next()).key);
        }
        final Set keySet = CollectionsKt.toSet(keys);
        // Removing missing keys from the keySet view also removes their entries, so the stable id
        // map keeps only the keys of current entries.
        stableIds.ids.keySet().retainAll((Collection) keySet);
        // Restore the saved scroll position unless the same row is being scrolled right now.
        if (!sameRow || !playList.horizontalScrolling.contains(rowKey)) {
            int position;
            // The position is the index of the entry whose key matches offset.key, else
            // offset.position, else 0. For example, a saved key now found at index 4 gives 4 even
            // if the saved position was 7.
            if (offset != null) {
                final String offsetKey = offset.key;
                if (offsetKey != null) {
                    final Iterator entryIterator = entries.iterator();
                    int index = 0;
                    while (entryIterator.hasNext()) {
                        if (((ShelfEntry) entryIterator.next()).key.equals(offsetKey)) {
                            found = index;
                            break;
                        }
                        index++;
                    }
                    Integer match = found;
                    if (found < 0) {
                        match = null;
                    }
                    if (match != null) {
                        position = match;
                    }
                    else {
                        position = offset != null ? offset.position : 0;
                    }
                }
                else {
                    position = offset != null ? offset.position : 0;
                }
            }
            else {
                position = offset != null ? offset.position : 0;
            }
            final int last = entries.size() - 1;
            // The position is clamped to the entry range, with last floored at 0 for an empty
            // list; position 12 with 10 entries becomes 9. The pixel offset is the saved one, or 0
            // if there is none.
            layoutManager.scrollToPositionWithOffset(RangesKt.coerceIn(position, 0, last < 0 ? 0 : last), offset != null ? offset.offset : 0);
        }
        final int size = entries.size();
        // Every entry is rebound with the "presentation" payload, including entries the diff left
        // unchanged. The host then schedules its viewport.
        adapter.notifyItemRangeChanged(0, size, "presentation");
        playList.scheduleViewport();
    }

    @Override
    public final List visibleCards() {
        final ShelfListView cardList = this.cardList;
        // Walks only attached children; holders that are not ShelfCardHolder are skipped.
        final Iterable indices = RangesKt.until(0, cardList.getChildCount());
        final ArrayList list = new ArrayList();
        final Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            final RecyclerView.ViewHolder holder = cardList.getChildViewHolder(cardList.getChildAt(((IntIterator) iterator).nextInt()));
            final boolean isCard = holder instanceof ShelfCardHolder;
            PreviewCardView card = null;
            ShelfCardHolder cardHolder;
            if (isCard) {
                cardHolder = (ShelfCardHolder) holder;
            }
            else {
                cardHolder = null;
            }
            if (cardHolder != null) {
                card = cardHolder.cardView;
            }
            if (card != null) {
                list.add(card);
            }
        }
        return list;
    }

    @Override
    public final void clearScrollState() {
        // The offset is saved before the row key is dropped from horizontalScrolling, while
        // boundItem still points at the row.
        saveOffset();
        final PlayListItem item = this.boundItem;
        if (item != null) {
            final PlayRow row = item.row;
            if (row != null) {
                final String id = row.key;
                this.playList.horizontalScrolling.remove(id);
            }
        }
        this.scrolling = false;
        super.clearScrollState();
    }

    @Override
    public final void recycle() {
        // Saves before the base recycle runs, so the position of the row being left is stored
        // under its key.
        saveOffset();
        clearScrollState();
        super.recycle();
    }

    /**
     * Returns null when nothing is visible (position -1) or when the first visible view is not
     * laid out. The pixel offset is the view's left edge measured from the list's left padding:
     * left 40 with padding 48 gives -8, a card partly scrolled under the padding. The key is null
     * when the position lies past the adapter's entries.
     */
    public final ShelfOffset captureOffset() {
        final LinearLayoutManager layoutManager = this.layoutManager;
        final int first = layoutManager.findFirstVisibleItemPosition();
        final String key = null;
        if (first != -1) {
            final View view = layoutManager.findViewByPosition(first);
            if (view != null) {
                final ShelfEntry entry = (ShelfEntry) CollectionsKt.getOrNull((List) this.adapter.entries, first);
                return new ShelfOffset(entry != null ? entry.key : key, first,
                        view.getLeft() - this.cardList.getPaddingLeft());
            }
        }
        return null;
    }

    // Remembers the scroll offset of the bound row so it can be restored later.
    public final void saveOffset() {
        final PlayListItem item = this.boundItem;
        if (item != null) {
            final PlayRow row = item.row;
            if (row != null) {
                final String id = row.key;
                final ShelfOffset offset = captureOffset();
                // A null capture leaves any offset already stored for this key in place.
                if (offset != null) {
                    this.playList.shelfOffsets.put(id, offset);
                }
            }
        }
    }
}
