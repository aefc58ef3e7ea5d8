package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import expo.modules.eternalplaylist.EternalPlayListView

/** The horizontal card list of a shelf. */
class ShelfListView(context: Context) : RecyclerView(context)

/** A shelf's card under its key; a null card is a loading placeholder. */
data class ShelfEntry(@JvmField val key: String, @JvmField val card: FeedCard?)

/** Where a shelf was scrolled to: the first visible entry and its offset from the padding. */
data class ShelfOffset(@JvmField val key: String?, @JvmField val position: Int, @JvmField val offset: Int)

class ShelfCardHolder(@JvmField val cardView: PreviewCardView) : RecyclerView.ViewHolder(cardView)

/** Stable item ids per entry key, so a card keeps its view while the shelf changes around it. */
class ShelfDiffCallback(private val old: List<ShelfEntry>, private val new: List<ShelfEntry>) : DiffUtil.Callback() {
  override fun getOldListSize() = old.size

  override fun getNewListSize() = new.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].key == new[newItemPosition].key

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}

/** The cards of one shelf; the holder sets entries and dispatches the diff. */
class ShelfAdapter(private val playList: EternalPlayListView, private val shelf: PlaylistShelfHolder) :
  RecyclerView.Adapter<ShelfCardHolder>() {
  @JvmField var entries: List<ShelfEntry> = emptyList()
  @JvmField val stableIds = StableIdMap(0)

  init {
    setHasStableIds(true)
  }

  override fun getItemCount() = entries.size

  override fun getItemId(position: Int) = stableIds.idFor(entries[position].key)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ShelfCardHolder(playList.newCard())

  override fun onBindViewHolder(holder: ShelfCardHolder, position: Int) {
    val item = shelf.boundItem ?: return
    val card = holder.cardView
    card.layoutParams = RecyclerView.LayoutParams(playList.shelfWidth(item.row), playList.shelfCardHeight(item.row))
    val feedCard = entries[position].card
    if (feedCard == null) {
      // A loading placeholder: an empty card in the theme's placeholder colour.
      card.reset()
      card.contentLayout.visibility = View.INVISIBLE
      card.setBackground(ViewStyleUtils.createRoundedDrawable(item.theme.placeholder, DpUtils.dp(card, 12.0).toFloat(), null))
    } else {
      card.bind(item.row, feedCard, item.theme, false, "", item.revision)
    }
  }

  override fun onViewRecycled(holder: ShelfCardHolder) {
    holder.cardView.reset()
  }
}
