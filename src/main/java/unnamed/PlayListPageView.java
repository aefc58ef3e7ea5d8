/*
 * Row for one playlist page: a horizontal LinearLayout that holds one PreviewCardView per card on
 * the bound page. bind() reuses existing card views across binds, trimming or adding views so the
 * count matches the page. It then sets each card's width and gap from the owning playlist view and
 * binds or hides it. visibleCards() reports the shown cards that currently hold a card.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import expo.modules.eternalplaylist.EternalPlayListView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlayListPageView
extends ViewHolderSource {
    public final EternalPlayListView view;
    /**
     * Kept in the same order as the layout's children; bind() always changes both together.
     */
    public final ArrayList cards = new ArrayList();

    public PlayListPageView(EternalPlayListView eternalPlayListView) {
        super((View)PlayListPageView.createLayout(eternalPlayListView));
        this.view = eternalPlayListView;
    }

    private static LinearLayout createLayout(EternalPlayListView eternalPlayListView) {
        LinearLayout linearLayout = new LinearLayout(eternalPlayListView.getContext());
        // 0 is LinearLayout.HORIZONTAL, so cards are laid out side by side.
        linearLayout.setOrientation(0);
        Context context = linearLayout.getContext();
        context.getClass();
        // Starts with 16dp start, end and bottom padding; bind() replaces the side padding with
        // the page gutter.
        int n2 = ViewStyleUtils.dpToPx(context, 16.0);
        Context context1 = linearLayout.getContext();
        context1.getClass();
        int n3 = ViewStyleUtils.dpToPx(context1, 16.0);
        Context context2 = linearLayout.getContext();
        context2.getClass();
        linearLayout.setPadding(n2, 0, n3, ViewStyleUtils.dpToPx(context2, 16.0));
        return linearLayout;
    }

    @Override
    public final void bind(PlayListItem playListItem) {
        PlayListPage page = playListItem.page;
        // The item is recorded before any views change, so boundItem already reflects the new item
        // while cards are rebound.
        this.boundItem = playListItem;
        View view2 = this.rootView;
        view2.getClass();
        LinearLayout linearLayout = (LinearLayout)view2;
        linearLayout.setPadding(this.view.pageGutter(), 0, this.view.pageGutter(), DpUtils.dp(this.view, 16.0));
        ArrayList arrayList;
        List pageCards;
        // Drop surplus cards, then add missing ones so there is one per page entry.
        while (true) {
            arrayList = this.cards;
            int size = arrayList.size();
            pageCards = page.cards;
            if (size <= pageCards.size()) {
                break;
            }
            // Removes from the end so the remaining cards keep their positions. For example, 5
            // cards and a 3-card page remove the last two, each reset before it leaves the layout.
            PreviewCardView card = (PreviewCardView)arrayList.remove(CollectionsKt.getLastIndex(arrayList));
            card.reset();
            linearLayout.removeView(card);
        }
        while (arrayList.size() < pageCards.size()) {
            PreviewCardView card = this.view.newCard();
            arrayList.add(card);
            // The width of 1 is a placeholder that the loop below overwrites; -1 is MATCH_PARENT
            // for the height.
            linearLayout.addView(card, new LinearLayout.LayoutParams(1, -1));
        }
        int n2 = 0;
        for (Object object : arrayList) {
            int n3 = n2 + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (n2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PreviewCardView card = (PreviewCardView)object;
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            layoutParams.getClass();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
            params.width = this.view.gridWidth();
            // Only cards after the first get a start margin. For example, 3 cards get two gaps.
            params.setMarginStart(n2 > 0 ? this.view.gridGap() : 0);
            FeedCard feedCard = (FeedCard)CollectionsKt.getOrNull(pageCards, n2);
            // 8 is GONE and 0 is VISIBLE. A null entry hides and resets the card rather than
            // binding it.
            card.setVisibility(feedCard == null ? 8 : 0);
            if (feedCard == null) {
                card.reset();
            } else {
                card.bind(playListItem.row, feedCard, playListItem.theme, false, "", playListItem.revision);
            }
            n2 = n3;
        }
    }

    @Override
    public final List visibleCards() {
        ArrayList arrayList = new ArrayList();
        for (Object e2 : this.cards) {
            PreviewCardView previewCardView = (PreviewCardView)e2;
            // Only VISIBLE (0) cards that currently hold a card are returned, in layout order.
            if (previewCardView.getVisibility() != 0) continue;
            if (previewCardView.getCard() == null) continue;
            arrayList.add(e2);
        }
        return arrayList;
    }
}
