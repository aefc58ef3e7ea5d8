/*
 * Builds a play list row's horizontal card carousel and the holder that stacks a header above it.
 * CarouselHolder.bind hands one PlayListItem to both. CarouselView.bind turns the row's fling
 * previews into a fresh CarouselData and refreshes the adapter. open forwards a card's tag, title
 * and image, with the current time, to the opener, and loadMore only works after a bind.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import expo.modules.eternalplaylist.EternalPlayListView

data class CarouselItem(
  @JvmField val imageUrl: String,
  @JvmField val title: String,
  @JvmField val subtitle: String,
  // Unseen: the card's corner dot shows.
  @JvmField val activated: Boolean,
  @JvmField val contentDescription: String,
  @JvmField val tag: String
)

data class CarouselStyle(
  @JvmField val textColor: Int,
  @JvmField val fontFamily: String,
  @JvmField val subtitleColor: Int,
  @JvmField val subtitleFontFamily: String,
  @JvmField val backgroundColor: Int,
  @JvmField val badgeColor: Int,
  @JvmField val badgeStroke: Int?
)

data class CarouselMore(@JvmField val label: String)

// state: "loading" ends the list with a spinner, "none" with nothing, any other with "more".
data class CarouselData(
  @JvmField val items: ArrayList<CarouselItem>,
  @JvmField val state: String,
  @JvmField val style: CarouselStyle,
  @JvmField val moreItem: CarouselMore
)

class CarouselViewHolder(@JvmField val container: FrameLayout) : RecyclerView.ViewHolder(container)

/** The fling characters' carousel: 9:16 cover cards; a tap opens the fling. */
class CarouselView(private val playList: EternalPlayListView) : RecyclerView(playList.context) {
  @JvmField var data: CarouselData? = null
  /**
   * The last bound item. loadMore does nothing while it is null.
   */
  private var item: PlayListItem? = null
  private val opener = PlayListLambda(playList, 1)

  init {
    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    adapter = ItemListAdapter(this)
    // Together with the side padding set in bind, the cards start inset by the page gutter but can
    // still scroll through it to the edge.
    clipToPadding = false
    isHorizontalScrollBarEnabled = false
  }

  fun bind(next: PlayListItem) {
    item = next
    val theme = next.theme
    val row = next.row
    data = CarouselData(
      ArrayList(row.characterCards.filterIsInstance<PlayFlingPreview>().map {
        CarouselItem(it.coverUrl, it.numberLabel, "", !it.read, it.accessibilityLabel, it.slug)
      }),
      if (row.status == "loading") "loading" else if (row.showHint) "more" else "none",
      CarouselStyle(theme.foreground, theme.boldFontFamily, theme.secondary, theme.fontFamily, theme.surface, theme.accent, theme.border),
      CarouselMore(row.message)
    )
    // The padding is reapplied on each bind, so it follows the play list's current gutter.
    setPadding(playList.pageGutter(), 0, playList.pageGutter(), 0)
    // The whole item list is replaced, so the adapter is told that everything changed.
    adapter?.notifyDataSetChanged()
  }

  fun open(entry: CarouselItem) {
    opener.invoke(entry.tag, entry.title, entry.imageUrl, System.currentTimeMillis())
  }

  // The "more" tail: the feed gets "more" with the row key.
  fun loadMore() {
    // Before the first bind there is no row key to send, so nothing is emitted.
    val current = item ?: return
    playList.emitAction("more", current.row.key, itemKey = current.position)
  }
}

/** A fling characters row: its header and the carousel. */
class CarouselHolder(playList: EternalPlayListView) : ViewHolderSource(LinearLayout(playList.context)) {
  private val header = PlayListItemView(playList, playList.context)
  private val carousel = CarouselView(playList)

  init {
    val column = rootView as LinearLayout
    column.orientation = LinearLayout.VERTICAL
    column.setPadding(0, DpUtils.dp(playList, 32.0), 0, DpUtils.dp(playList, 8.0))
    val headerParams = LinearLayout.LayoutParams(-1, playList.headingHeight())
    // The header keeps the gutter as its margins, while the carousel spans the full width and
    // insets its cards through its own padding.
    headerParams.setMargins(playList.pageGutter(), 0, playList.pageGutter(), DpUtils.dp(playList, 16.0))
    column.addView(header, headerParams)
    column.addView(carousel, LinearLayout.LayoutParams(-1, -2))
  }

  override fun bind(item: PlayListItem) {
    boundItem = item
    header.bind(item)
    carousel.bind(item)
  }
}

object DisplayUtils {
  // Carousel cards are 176dp tall (and 9:16 wide).
  @JvmStatic
  fun carouselItemHeight(context: Context) = ViewStyleUtils.dpToPx(context, 176.0)
}
