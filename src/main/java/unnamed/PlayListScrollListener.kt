package unnamed

import android.os.SystemClock

import androidx.recyclerview.widget.RecyclerView

import expo.modules.eternalplaylist.EternalPlayListView

import kotlin.math.abs

/**
 * Mode 0 expects a PlayListAdapter and any other mode a PlaylistShelfHolder. The wrong adapter
 * type throws on the first callback.
 */
class PlayListScrollListener(
    @JvmField val adapter: ViewHolderSource,
    @JvmField val playList: EternalPlayListView,
    @JvmField val mode: Int,
) : ScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val holder = adapter as PlayListAdapter
                holder.onListScrolled()
                playList.scheduleViewport()
            }
            else -> {
                val holder = adapter as PlaylistShelfHolder
                holder.onListScrolled()
                playList.scheduleViewport()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                val holder = adapter as PlayListAdapter
                // Nothing is tracked while no item is current.
                val item = holder.currentItem ?: return
                val itemId = item.entry.id
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    holder.pendingScrollIndex = null
                    // The anchor is taken only when a drag begins, so dragging again before idle
                    // still measures from the first drag.
                    if (!holder.isScrolling) holder.savedAnchor = recyclerView.computeHorizontalScrollOffset()
                    holder.isScrolling = true
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playList.horizontalScrolling.remove(itemId)
                    // Keeps settlingUntil in the future for 80 ms after the list settles.
                    playList.settlingUntil = SystemClock.uptimeMillis() + 80
                    if (holder.isScrolling) {
                        val delta = recyclerView.computeHorizontalScrollOffset() - holder.savedAnchor
                        // A swipe counts only when the net offset moved at least 12dp, which is
                        // 36px at density 3. A positive delta gives direction 1.
                        if (abs(delta) >= DpUtils.dpToPx(playList, 12.0)) {
                            playList.emitAction(
                                "swipe",
                                itemId,
                                direction = if (delta > 0) 1 else -1,
                                itemKey = item.position,
                            )
                        }
                    }
                    holder.isScrolling = false
                } else {
                    // Any state other than idle, dragging or settling, marks the item as scrolling
                    // and pauses players.
                    playList.horizontalScrolling.add(itemId)
                    playList.pausePlayers()
                }
                playList.scheduleViewport()
            }
            else -> {
                val holder = adapter as PlaylistShelfHolder
                val entry = holder.currentItem?.entry ?: return
                val itemId = entry.id
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    holder.pendingScrollIndex = null
                    if (!holder.isScrolling) holder.savedAnchor = recyclerView.computeHorizontalScrollOffset()
                    holder.isScrolling = true
                }
                // Same handling as mode 0, with the idle check inverted.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    playList.horizontalScrolling.add(itemId)
                    playList.pausePlayers()
                } else {
                    playList.horizontalScrolling.remove(itemId)
                    playList.settlingUntil = SystemClock.uptimeMillis() + 80
                    if (holder.isScrolling) {
                        val delta = recyclerView.computeHorizontalScrollOffset() - holder.savedAnchor
                        if (abs(delta) >= DpUtils.dpToPx(playList, 12.0)) {
                            playList.emitAction(
                                "swipe",
                                itemId,
                                direction = if (delta > 0) 1 else -1,
                                itemKey = holder.currentItem?.position ?: 0L,
                            )
                        }
                    }
                    holder.isScrolling = false
                }
                playList.scheduleViewport()
            }
        }
    }
}
