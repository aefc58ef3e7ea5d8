package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import expo.modules.eternalchat.EternalChatPickerView
import kotlin.math.abs

/** Rows are the same row when their ids agree; a row changes when any field does. */
internal class PickerRowDiff : DiffUtil.ItemCallback<PickerRow>() {
  override fun areItemsTheSame(oldItem: PickerRow, newItem: PickerRow) = oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: PickerRow, newItem: PickerRow) = oldItem == newItem
}

/** Headers, the load-more spinner and spacers take the whole row; items take one column. */
internal class PickerSpanSizeLookup(private val picker: EternalChatPickerView) : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    val rows = picker.adapter.currentList
    if (position !in rows.indices) return 1
    return if (rows[position].type == "item") 1 else picker.grid.spanCount
  }
}

/** The gap around item cells: 8dp between gift cards, 6dp between photos, 4dp between stickers. */
internal class PickerItemDecoration(
  private val picker: EternalChatPickerView,
  private val context: Context,
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    val rows = picker.adapter.currentList
    if (position !in rows.indices || rows[position].type != "item") return
    val gap = when (picker.content?.mode) {
      "gifts" -> 8.0
      "photos" -> 6.0
      else -> 4.0
    }
    val half = DensityUtils.dp(context, gap / 2)
    outRect.set(half, half, half, half)
  }
}

/**
 * Lets a vertical drag that starts on the list move the tray: always while it is collapsed, and
 * downward from the top of the list once it is expanded. The gift sheet only scrolls.
 */
internal class PickerItemTouchListener(
  private val picker: EternalChatPickerView,
  private val context: Context,
) : RecyclerView.OnItemTouchListener {
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    if (picker.content?.mode == "gifts") return false
    when (e.actionMasked) {
      MotionEvent.ACTION_DOWN -> picker.startDrag(e, false)
      MotionEvent.ACTION_MOVE -> {
        val vertical = e.rawY - picker.dragStartY
        val horizontal = e.rawX - picker.dragStartX
        if (abs(vertical) >= DensityUtils.dp(context, 8.0) && abs(vertical) >= abs(horizontal) * 1.15 &&
          (!picker.expanded || (vertical > 0 && picker.atGridTop()))
        ) {
          picker.dragging = true
          return true
        }
      }
    }
    return false
  }

  override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = picker.handleDrag(e, true)

  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}

/** Scrolling moves the gift sheet's hero and asks for the next page of photos near the end. */
internal class PickerScrollListener(private val picker: EternalChatPickerView) : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val content = picker.content ?: return
    if (content.mode == "gifts") {
      picker.giftScroll = recyclerView.computeVerticalScrollOffset()
      picker.updateGiftScroll()
    }
    picker.maybeLoadMore(content)
  }
}
