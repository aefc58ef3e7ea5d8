package unnamed

import android.view.View

import expo.modules.eternalplaylist.EternalPlayListView

/**
 * A tap on a shelf's header: the feed gets "create" with the row key and the row's position.
 * (DispatchTask's kind 1 before.)
 */
class PlayListClickListener(private val view: EternalPlayListView, private val item: PlayListItem) : View.OnClickListener {
  override fun onClick(v: View) {
    view.emitAction("create", item.row.key, itemKey = item.position)
  }
}
