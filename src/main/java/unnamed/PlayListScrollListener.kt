/*
 * Turns horizontal scrolling of one shelf's card list into playlist events. Every scroll step
 * saves the holder's offset and schedules a viewport pass. State changes mark which rows are
 * scrolling, pause players while a row moves, and emit a swipe action when a drag settles far
 * enough from where it started. The holder's scrolling flag and scrollState carry one gesture from
 * its first drag to idle. The two modes differ only in where the swipe's item key comes from.
 */
package unnamed

import android.os.SystemClock

import androidx.recyclerview.widget.RecyclerView

import expo.modules.eternalplaylist.EternalPlayListView

import kotlin.math.abs

/**
 * Swipe detection on a shelf's card list; both modes expect a PlaylistShelfHolder.
 */
class PlayListScrollListener(
    @JvmField val adapter: ViewHolderSource,
    @JvmField val playList: EternalPlayListView,
    @JvmField val mode: Int,
) : RecyclerView.OnScrollListener() {

    /**
     * Both modes do the same work here: keep the holder's offset current and ask for a viewport
     * pass.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val holder = adapter as PlaylistShelfHolder
                holder.saveOffset()
                playList.scheduleViewport()
            }
            else -> {
                val holder = adapter as PlaylistShelfHolder
                holder.saveOffset()
                playList.scheduleViewport()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                val holder = adapter as PlaylistShelfHolder
                // Nothing happens when the holder has no bound item.
                val item = holder.boundItem ?: return
                val itemId = item.row.key
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    holder.savedOffset = null
                    // scrollState holds the horizontal offset at the first drag of a gesture; a
                    // second drag before idle keeps that start point, because scrolling is already
                    // true.
                    if (!holder.scrolling) holder.scrollState = recyclerView.computeHorizontalScrollOffset()
                    holder.scrolling = true
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playList.horizontalScrolling.remove(itemId)
                    // Sets a settle window 80 ms ahead on the uptime clock.
                    playList.settlingUntil = SystemClock.uptimeMillis() + 80
                    if (holder.scrolling) {
                        val delta = recyclerView.computeHorizontalScrollOffset() - holder.scrollState
                        // A swipe needs at least 12 dp of travel since the drag started; e.g.
                        // offsets 100 then 160 with 12 dp = 36 px give a delta of 60 and direction
                        // 1, while a move of -20 emits nothing.
                        if (abs(delta) >= DpUtils.dp(playList, 12.0)) {
                            playList.emitAction(
                                "swipe",
                                itemId,
                                direction = if (delta > 0) 1 else -1,
                                itemKey = item.position,
                            )
                        }
                    }
                    holder.scrolling = false
                } else {
                    // Dragging and settling both mark the row as scrolling and pause the players.
                    playList.horizontalScrolling.add(itemId)
                    playList.pausePlayers()
                }
                playList.scheduleViewport()
            }
            else -> {
                val holder = adapter as PlaylistShelfHolder
                val entry = holder.boundItem?.row ?: return
                val itemId = entry.key
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    holder.savedOffset = null
                    if (!holder.scrolling) holder.scrollState = recyclerView.computeHorizontalScrollOffset()
                    holder.scrolling = true
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    playList.horizontalScrolling.add(itemId)
                    playList.pausePlayers()
                } else {
                    playList.horizontalScrolling.remove(itemId)
                    playList.settlingUntil = SystemClock.uptimeMillis() + 80
                    if (holder.scrolling) {
                        val delta = recyclerView.computeHorizontalScrollOffset() - holder.scrollState
                        if (abs(delta) >= DpUtils.dp(playList, 12.0)) {
                            // Unlike mode 0, this mode reads the item key from the holder again at
                            // emit time, using 0 when nothing is bound.
                            playList.emitAction(
                                "swipe",
                                itemId,
                                direction = if (delta > 0) 1 else -1,
                                itemKey = holder.boundItem?.position ?: 0L,
                            )
                        }
                    }
                    holder.scrolling = false
                }
                playList.scheduleViewport()
            }
        }
    }
}
