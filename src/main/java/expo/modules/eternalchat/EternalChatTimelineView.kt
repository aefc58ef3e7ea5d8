package expo.modules.eternalchat

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import org.json.JSONException

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

import unnamed.Analytics
import unnamed.BlockModel
import unnamed.ChatActions
import unnamed.ChatMessageView
import unnamed.ChatSendMotion
import unnamed.ChatTimelineAdapter
import unnamed.ChatTimelineEntry
import unnamed.ChatViewportFlags
import unnamed.DensityUtils
import unnamed.MessageRecord
import unnamed.MotionTarget
import unnamed.PlaybackEvent
import unnamed.ProtocolException
import unnamed.RoomPayloadParser
import unnamed.SendPairs
import unnamed.StyledText
import unnamed.TimelineInsetsCallback
import unnamed.TimelineView
import unnamed.VoiceController

/**
 * A chat room's timeline. `content` is the room's snapshot (RoomPayloadParser); its rows show in
 * a list that starts at the latest message. Rows new to a snapshot with an entry delay appear
 * after it, in place of the typing row. `scrollCommand` scrolls to an offset, a row or a message.
 * Events: onReady once a room's first snapshot shows, onViewport when the list's position
 * changes, onAction for what the user does (a message's buttons, media, links, "loadMore", voice),
 * onFailure for content that can't be shown.
 */
class EternalChatTimelineView(context: Context, appContext: AppContext) :
  ExpoView(context, appContext), ChatActions, Analytics {
  override val shouldUseAndroidLayout = true

  private val onAction by EventDispatcher()
  private val onViewport by EventDispatcher()
  private val onReady by EventDispatcher()
  private val onFailure by EventDispatcher()

  private val handler = Handler(Looper.getMainLooper())
  private val layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
  private val adapter = ChatTimelineAdapter(this)
  val recycler = RecyclerView(context)
  private val voice = VoiceController(context, this) { code -> onFailure(mapOf("code" to code.toString())) }

  var snapshot: PlaybackEvent? = null
    private set
  private var rows: List<MessageRecord> = emptyList()
  private var readyRoom: String? = null
  private var lastCommandId = -1L
  private var destroyed = false
  private var active = false

  // Timed reveal: rows held back until their delay is over, and the typing row kept meanwhile.
  private val heldIds = LinkedHashSet<String>()
  private var keptTyping: MessageRecord? = null
  private var revealGeneration = 0

  private var topInset = 0
  private var bottomInset = 0
  private var keyboardOffset = 0
  private var reservedComposer = 0
  @JvmField var latestInsets: WindowInsetsCompat? = null

  var viewport = ChatViewportFlags()
    private set
  private val idleResizes = ArrayList<Runnable>()

  // Send motion: the row the composer's message lands in stays hidden while the motion flies.
  private val sendSuppressed = HashSet<String>()
  private var sendReserved = false
  var sendScrollEpoch = 0L
    private set
  // The send motion of the snapshot's presentation session, which the composer shares.
  private var sendPair: ChatSendMotion? = null

  init {
    recycler.layoutManager = layoutManager
    recycler.adapter = adapter
    recycler.clipToPadding = false
    recycler.overScrollMode = View.OVER_SCROLL_NEVER
    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) sendScrollEpoch++
        if (newState == RecyclerView.SCROLL_STATE_IDLE) runIdleResizes()
      }

      override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        updateViewport()
      }
    })
    addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    // Each layout pass moves a send on: rows held in place, then the flight once its row is laid out.
    recycler.viewTreeObserver.addOnGlobalLayoutListener { sendPair?.syncLayout(true) }
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
      latestInsets = insets
      updateInsets()
      insets
    }
    ViewCompat.setWindowInsetsAnimationCallback(this, TimelineInsetsCallback(this))
  }

  fun setContent(value: String) {
    if (destroyed) return
    val next = try {
      RoomPayloadParser.parseRoomSnapshot(value) { destroyed }
    } catch (e: ProtocolException) {
      onFailure(mapOf("code" to (e.message ?: "invalid_content")))
      return
    } catch (e: IllegalArgumentException) {
      onFailure(mapOf("code" to "invalid_content"))
      return
    } catch (e: JSONException) {
      onFailure(mapOf("code" to "invalid_content"))
      return
    }
    val current = snapshot
    // Snapshots can arrive out of order; an older revision of the same room changes nothing.
    if (current != null && current.roomKey == next.roomKey && next.revision < current.revision) return
    val sameRoom = current != null && current.roomKey == next.roomKey
    snapshot = next
    val records = next.rows.map { MessageRecord(next.roomKey, it) }
    if (!sameRoom) {
      heldIds.clear()
      keptTyping = null
      revealGeneration++
    }
    val shownIds = adapter.currentList.mapTo(HashSet()) { it.id() }
    // Only rows new to a room that already shows are delayed; the first snapshot shows at once.
    val entries = if (!sameRoom) emptyList() else records
      .filter { it.id() !in shownIds && it.id() !in heldIds && (it.row.entryDelayMs ?: 0) > 0 }
      .map { record ->
        val typing = adapter.currentList.firstOrNull { it.row.kind == "typing" }
        ChatTimelineEntry(record.row, record.row.entryDelayMs!!.toLong(), typing != null && records.none { it.id() == typing.id() })
      }
    for (entry in entries) {
      heldIds.add(entry.row.id)
      if (entry.replacesTyping) keptTyping = adapter.currentList.first { it.row.kind == "typing" }
      val generation = revealGeneration
      handler.postDelayed({ if (generation == revealGeneration) reveal(entry) }, entry.delayMs)
    }
    heldIds.retainAll(records.mapTo(HashSet()) { it.id() })
    val pair = SendPairs.pairFor(next.presentationSession)
    if (pair !== sendPair) {
      sendPair?.cancel("identity")
      sendPair?.timelineRef = WeakReference(null)
      sendPair = pair
      pair?.timelineRef = WeakReference(this)
    }
    next.sendReceipt?.let { receipt ->
      val key = receipt.rowKey
      if (sendReserved && receipt.accepted && receipt.immediate && key != null) sendSuppressed.add(key)
      pair?.onNativeAcceptance(receipt)
    }
    rows = records
    voice.onPlaybackUpdate(next)
    submitRows()
  }

  private fun reveal(entry: ChatTimelineEntry) {
    heldIds.remove(entry.row.id)
    if (entry.replacesTyping || heldIds.isEmpty()) keptTyping = null
    submitRows()
  }

  private fun submitRows() {
    val typing = keptTyping
    val visible = rows.filter { it.id() !in heldIds } +
      (if (typing != null && rows.none { it.row.kind == "typing" }) listOf(typing) else emptyList())
    val event = snapshot ?: return
    val shown = adapter.currentList.mapTo(HashSet()) { it.id() }
    adapter.submitList(visible) {
      if (readyRoom != event.roomKey) {
        readyRoom = event.roomKey
        onReady(mapOf("roomKey" to event.roomKey, "revision" to event.revision, "rowCount" to visible.size))
      } else {
        // Rows that join a room already showing grow in once laid out.
        for (record in visible) {
          if (record.id() !in shown) recycler.post { rowView(record.id())?.animateIn(0L, 0f, this, null) }
        }
      }
      updateViewport()
    }
  }

  fun setActive(value: Boolean) {
    active = value
    if (!value) voice.stopPlayback(false)
    for (i in 0 until recycler.childCount) {
      val row = recycler.getChildAt(i) as? TimelineView ?: continue
      if (value) row.resume() else row.pause()
    }
  }

  fun setTopInset(value: Double) {
    topInset = DensityUtils.dp(context, value)
    updateInsets()
  }

  fun setBottomInset(value: Double) {
    bottomInset = DensityUtils.dp(context, value)
    updateInsets()
  }

  fun setKeyboardOffset(value: Double) {
    keyboardOffset = DensityUtils.dp(context, value)
    updateInsets()
  }

  /** The list's padding: the insets the screen gives, the keyboard and a reserved composer. */
  fun updateInsets() {
    val ime = latestInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
    val bottom = bottomInset + maxOf(keyboardOffset, ime) + reservedComposer
    if (recycler.paddingTop != topInset || recycler.paddingBottom != bottom) {
      recycler.setPadding(0, topInset, 0, bottom)
    }
  }

  fun setScrollCommand(value: String) {
    if (destroyed) return
    val command = try {
      RoomPayloadParser.parseViewState(value)
    } catch (e: RuntimeException) {
      onFailure(mapOf("code" to "invalid_scroll_command"))
      return
    } catch (e: JSONException) {
      onFailure(mapOf("code" to "invalid_scroll_command"))
      return
    } ?: return
    // Each command runs once, and only for the room that shows.
    if (command.id <= lastCommandId || command.roomKey != snapshot?.roomKey) return
    lastCommandId = command.id
    val offset = command.offset
    if (offset != null) {
      val px = DensityUtils.dp(context, offset)
      val current = recycler.computeVerticalScrollOffset()
      if (command.animated) recycler.smoothScrollBy(0, px - current) else recycler.scrollBy(0, px - current)
      return
    }
    val list = adapter.currentList
    val position = if (command.dataIndex != null) {
      list.indexOfFirst { it.row.dataIndex == command.dataIndex }
    } else {
      list.indexOfFirst { it.row.messageId == command.messageId || it.row.id == command.messageId }
    }
    command.requestId?.let { onAction(mapOf("type" to "scrollResult", "requestId" to it, "found" to (position >= 0))) }
    if (position < 0) return
    // viewPosition 0 puts the row at the top of the list's area, 1 at its bottom.
    val area = recycler.height - recycler.paddingTop - recycler.paddingBottom
    val extraOffset = DensityUtils.dp(context, command.viewOffset)
    val rowHeight = layoutManager.findViewByPosition(position)?.height ?: 0
    fun rowOffset(height: Int) = ((area - height) * command.viewPosition).toInt() + extraOffset
    if (command.animated) {
      val scroller = object : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
          val top = boxStart + ((boxEnd - boxStart - (viewEnd - viewStart)) * command.viewPosition).toInt() + extraOffset
          return top - viewStart
        }
      }
      scroller.targetPosition = position
      layoutManager.startSmoothScroll(scroller)
    } else if (rowHeight == 0) {
      // A row that isn't laid out has no height yet: it is brought into view, then placed with it.
      layoutManager.scrollToPosition(position)
      recycler.doOnNextLayout {
        val row = layoutManager.findViewByPosition(position) ?: return@doOnNextLayout
        layoutManager.scrollToPositionWithOffset(position, rowOffset(row.height))
      }
    } else layoutManager.scrollToPositionWithOffset(position, rowOffset(rowHeight))
    recycler.post { updateViewport() }
  }

  private fun updateViewport() {
    val count = adapter.itemCount
    // Before the list's first layout there is no position to report.
    if (count > 0 && recycler.childCount == 0) return
    val first = layoutManager.findFirstVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()
    val next = ChatViewportFlags(
      count == 0 || last >= count - 2,
      count > 0 && first in 0..2,
      first > 0 || recycler.computeVerticalScrollOffset() > 0
    )
    if (next == viewport) return
    val askMore = next.loadMore && !viewport.loadMore
    viewport = next
    onViewport(mapOf("nearLatest" to next.nearLatest, "loadMore" to next.loadMore, "scrolledFromTop" to next.scrolledFromTop))
    val event = snapshot
    if (askMore && event != null && !event.loading) onAction(mapOf("type" to "loadMore", "roomKey" to event.roomKey))
  }

  private fun runIdleResizes() {
    val resizes = ArrayList(idleResizes)
    idleResizes.clear()
    resizes.forEach { it.run() }
  }

  fun destroy() {
    destroyed = true
    sendPair?.cancel("inactive")
    sendPair?.timelineRef = WeakReference(null)
    revealGeneration++
    handler.removeCallbacksAndMessages(null)
    voice.stopPlayback(false)
    adapter.submitList(emptyList())
  }

  // ChatActions: what the cells ask of the timeline.

  override fun isSendSuppressed(message: MessageRecord) = message.id() in sendSuppressed

  override fun releaseVoice(view: ChatMessageView) {
    if (voice.session === view) voice.stopPlayback(false)
  }

  override fun willResizeCell() {
    recycler.requestLayout()
  }

  override fun canAnimateTimeline() = canLoadMedia() && isAttachedToWindow && DensityUtils.animationsEnabled()

  override fun canLoadMedia() = active && !destroyed

  override fun resizeCellWhenIdle(resize: Runnable) {
    if (recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) resize.run() else idleResizes.add(resize)
  }

  override fun action(message: MessageRecord, block: BlockModel?, type: String, anchor: View?, extras: Map<String, Any?>) {
    onAction(
      mapOf(
        "type" to type,
        "roomKey" to message.roomKey,
        "rowId" to message.row.id,
        "messageId" to message.row.messageId,
        "blockId" to block?.id
      ).plus(extras).filterValues { it != null }.mapValues { it.value!! }
    )
  }

  override fun toggleVoice(view: ChatMessageView, message: MessageRecord, block: BlockModel) {
    if (canLoadMedia()) voice.startPlayback(view, message, block, snapshot?.activeVoicePlaybackId)
  }

  override fun logEvent(message: MessageRecord, block: BlockModel, event: String) {
    action(message, block, event, null, emptyMap())
  }

  // The timeline's side of the send motion (ChatSendMotion, the composer).

  val sendIsActive get() = active && !destroyed && isAttachedToWindow

  val sendIsLatest get() = viewport.nearLatest

  val sendIsIdle get() = recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE && heldIds.isEmpty()

  fun captureSendPositions(): Map<String, Float> = sendLayoutPositions()

  /** Room at the list's end for the composer while its message is in flight. */
  fun reserveSendComposer(height: Int) {
    sendReserved = true
    reservedComposer = height
    updateInsets()
  }

  /** Each shown row's visual top in the list, by row id. */
  fun sendLayoutPositions(): Map<String, Float> {
    val positions = LinkedHashMap<String, Float>()
    for (i in 0 until recycler.childCount) {
      val row = recycler.getChildAt(i) as? TimelineView ?: continue
      val entry = row.entry ?: continue
      positions[entry.id()] = row.visualY
    }
    return positions
  }

  fun sendContainsRow(key: String) = adapter.currentList.any { it.id() == key }

  /** Lays out pending list changes now, so positions and targets read afterwards are current. */
  fun finishSendLayout() {
    if (recycler.isLayoutRequested && recycler.width > 0) {
      recycler.measure(
        View.MeasureSpec.makeMeasureSpec(recycler.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(recycler.height, View.MeasureSpec.EXACTLY)
      )
      recycler.layout(recycler.left, recycler.top, recycler.right, recycler.bottom)
    }
  }

  /** The bubbles of the row with id rowKey in window coordinates; null while it is not laid out. */
  fun sendTargets(rowKey: String): List<MotionTarget>? {
    val row = rowView(rowKey) ?: return null
    if (!row.isLaidOut) return null
    val location = IntArray(2)
    return row.itemViews.entries.map { (key, cell) ->
      val bubble = cell.bubble
      bubble.getLocationInWindow(location)
      val bounds = RectF(location[0].toFloat(), location[1].toFloat(), location[0] + bubble.width.toFloat(), location[1] + bubble.height.toFloat())
      val textView = (0 until bubble.childCount).map { bubble.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()
      val text = textView?.let { StyledText.of(it) } ?: return null
      val background = bubble.background as? GradientDrawable
      val radii = background?.cornerRadii ?: FloatArray(8)
      MotionTarget(key, text, bounds, listOf(radii[0], radii[2], radii[4], radii[6]), background?.color?.defaultColor ?: 0)
    }
  }

  fun setSendOffset(key: String, offset: Float) {
    rowView(key)?.setSendOffset(offset)
  }

  /** The motion has ended: the sent row shows, and the rows it moved are back in place. */
  fun releaseSend(rowKey: String?, keys: Set<String>) {
    sendReserved = false
    reservedComposer = 0
    updateInsets()
    for (key in keys) rowView(key)?.setSendOffset(0f)
    if (rowKey != null && sendSuppressed.remove(rowKey)) {
      val position = adapter.currentList.indexOfFirst { it.id() == rowKey }
      if (position >= 0) adapter.notifyItemChanged(position)
    }
  }

  private fun rowView(key: String): TimelineView? {
    for (i in 0 until recycler.childCount) {
      val row = recycler.getChildAt(i) as? TimelineView ?: continue
      if (row.entry?.id() == key) return row
    }
    return null
  }

  companion object {
    /** Rows are the same row by id, and unchanged when their contents are equal. */
    @JvmField
    val DIFF = object : DiffUtil.ItemCallback<MessageRecord>() {
      override fun areItemsTheSame(oldItem: MessageRecord, newItem: MessageRecord) = oldItem.id() == newItem.id()

      override fun areContentsTheSame(oldItem: MessageRecord, newItem: MessageRecord) = oldItem == newItem
    }
  }
}
