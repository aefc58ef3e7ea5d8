/*
 * Turns each InboxItem subclass into a view type and builds a bare view for it with fixed sizes
 * and margins. Every bind then fills in that view's content. The banner's lines are rebuilt on
 * each bind. Rows get their texts, colours, an image through Glide and a fresh long-press
 * listener. The diff matches sections and rows by key and the banner and filter row by class, then
 * compares contents by data-class equality.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import expo.modules.eternalinboxlist.EternalInboxListView

/**
 * The inbox list's rows: the banner card, section headers, the filter row (a ChatFilterBar whose
 * taps go to the view) and the chat rows (a BadgedIconView each, long-pressed for the menu).
 */
class InboxAdapter(private val view: EternalInboxListView) :
  ListAdapter<InboxItem, RecyclerView.ViewHolder>(InboxDiff) {

  /**
   * InboxItem is sealed, so this when needs no else, and a new subclass fails to compile until it
   * gets a type here.
   */
  override fun getItemViewType(position: Int) = when (getItem(position)) {
    is BannerItem -> BANNER
    is SectionItem -> SECTION
    is FilterItem -> FILTER
    is RowItem -> ROW
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val context = parent.context
    val dp = { value: Double -> ViewStyleUtils.dpToPx(context, value) }
    // Each holder gets its own params object; the margins set in the branches below land on it
    // before it is assigned at the end.
    val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val itemView = when (viewType) {
      // Only the container is built here; bindBanner adds the title and lines on every bind.
      BANNER -> LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dp(16.0), dp(14.0), dp(16.0), dp(14.0))
        params.setMargins(dp(16.0), dp(8.0), dp(16.0), dp(8.0))
      }
      SECTION -> LabelView(context).apply {
        textSize = 13f
        setPadding(dp(20.0), dp(16.0), dp(20.0), dp(6.0))
      }
      // Margins, not padding: the sticky bar takes the row's place exactly where its pills were.
      FILTER -> ChatFilterBar(context) { view.selectFilter(it) }.also {
        params.setMargins(0, dp(8.0), 0, dp(8.0))
      }
      else -> BadgedIconView(context).apply {
        // The cell lays its icon and labels out from its own edges, so the gaps are margins.
        params.setMargins(dp(20.0), dp(10.0), dp(20.0), dp(10.0))
        // Text sizes and weight are set once per cell, while bindRow sets only texts and colours.
        primaryView.textSize = 16f
        primaryView.setTypeface(primaryView.typeface, Typeface.BOLD)
        secondaryView.textSize = 14f
      }
    }
    itemView.layoutParams = params
    // The holder keeps no fields: binding reaches the views by casting itemView, which holds
    // because getItemViewType chose the type from the same item class.
    return object : RecyclerView.ViewHolder(itemView) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = getItem(position)) {
      is BannerItem -> bindBanner(holder.itemView as LinearLayout, item.content)
      is SectionItem -> (holder.itemView as TextView).apply {
        text = item.section.title
        // Alpha 153 of 255 gives the header about 60% opacity of the primary colour, the same as
        // the secondary texts.
        setTextColor(ColorUtils.setAlphaComponent(item.colors.primary, 153))
      }
      is FilterItem -> (holder.itemView as ChatFilterBar).apply {
        // Reduce-motion is read from the view again on each bind, so a change to it shows after
        // the next rebind.
        setReduceMotion(view.reduceMotion)
        setFilters(item.content)
      }
      is RowItem -> bindRow(holder.itemView as BadgedIconView, item)
    }
  }

  private fun bindBanner(banner: LinearLayout, content: InboxContent) {
    val colors = content.colors
    banner.background = ViewStyleUtils.createRoundedDrawable(
      colors.card,
      ViewStyleUtils.dpToPx(banner.context, 16.0).toFloat(),
      null
    )
    // Clearing first keeps a rebound banner from stacking its lines twice; it ends with one title
    // plus one TextView per bannerItems entry.
    banner.removeAllViews()
    banner.addView(LabelView(banner.context).apply {
      text = content.bannerTitle
      textSize = 16f
      setTypeface(typeface, Typeface.BOLD)
      setTextColor(colors.primary)
    })
    content.bannerItems.forEach { line ->
      banner.addView(TextView(banner.context).apply {
        text = line
        textSize = 14f
        setTextColor(ColorUtils.setAlphaComponent(colors.primary, 153))
        setPadding(0, ViewStyleUtils.dpToPx(context, 6.0), 0, 0)
      })
    }
  }

  private fun bindRow(cell: BadgedIconView, item: RowItem) {
    val row = item.row
    // The tag comes from the row key; for example, key "a1" gives "chat-inbox-row-a1".
    cell.tag = "chat-inbox-row-${row.key}"
    cell.primaryView.text = row.title
    cell.primaryView.setTextColor(item.colors.primary)
    cell.secondaryView.text = row.subtitle
    cell.secondaryView.setTextColor(ColorUtils.setAlphaComponent(item.colors.primary, 153))
    // An empty subtitle is removed from layout, so the title stands alone.
    cell.secondaryView.visibility = if (row.subtitle.isEmpty()) View.GONE else View.VISIBLE
    // Clearing drops what a recycled cell showed before.
    if (row.imageUrl.isEmpty()) {
      Glide.with(cell.icon).clear(cell.icon)
    } else {
      Glide.with(cell.icon).load(row.imageUrl).into(cell.icon)
    }
    // A new listener on each bind captures the current row, so a recycled cell never acts on the
    // chat it showed before.
    cell.setOnLongClickListener(InboxItemLongClickListener(view, row, cell))
  }

  private object InboxDiff : DiffUtil.ItemCallback<InboxItem>() {
    // The banner and the filter row appear once each; sections and rows keep their keys.
    override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem) = when {
      // Sections and rows with the same key count as one item even when their text changes;
      // areContentsTheSame then decides whether to rebind.
      oldItem is SectionItem && newItem is SectionItem -> oldItem.section.key == newItem.section.key
      oldItem is RowItem && newItem is RowItem -> oldItem.row.key == newItem.row.key
      else -> oldItem::class == newItem::class
    }

    /**
     * BannerItem and FilterItem hold the whole InboxContent, so any change in the snapshot, such
     * as a new revision, rebinds them.
     */
    override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem) = oldItem == newItem
  }

  private companion object {
    /**
     * These ids only need to be distinct; getItemViewType and onCreateViewHolder must agree on
     * them.
     */
    const val BANNER = 0
    const val SECTION = 1
    const val FILTER = 2
    const val ROW = 3
  }
}
