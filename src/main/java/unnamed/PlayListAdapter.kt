package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import expo.modules.eternalplaylist.EternalPlayListView

/** The feed's vertical list: a shelf per row, the carousel of a fling row, or the pages of a grid row. */
class PlayListAdapter(private val view: EternalPlayListView) : RecyclerView.Adapter<ViewHolderSource>() {
  private var items: List<PlayListItem> = emptyList()

  fun submit(next: List<PlayListItem>) {
    val old = items
    items = next
    DiffUtil.calculateDiff(
      object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = next.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
          old[oldItemPosition].row.key == next[newItemPosition].row.key &&
            old[oldItemPosition].page?.cards?.firstOrNull() == next[newItemPosition].page?.cards?.firstOrNull()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == next[newItemPosition]
      }
    ).dispatchUpdatesTo(this)
  }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int) = when {
    items[position].page != null -> 1
    items[position].row.characterCards.isNotEmpty() -> 2
    else -> 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderSource {
    val holder = when (viewType) {
      1 -> PlayListPageView(view)
      2 -> CarouselHolder(view)
      else -> PlaylistShelfHolder(view)
    }
    // Rows take the feed's whole width.
    holder.rootView.layoutParams = RecyclerView.LayoutParams(-1, -2)
    return holder
  }

  override fun onBindViewHolder(holder: ViewHolderSource, position: Int) {
    val item = items[position]
    // A grid page's cards match its height: the row's card height over its 16dp bottom padding.
    if (holder is PlayListPageView) holder.rootView.layoutParams.height = view.shelfCardHeight(item.row) + DpUtils.dp(view, 16.0)
    holder.bind(item)
  }

  override fun onViewRecycled(holder: ViewHolderSource) = holder.recycle()
}
