package expo.modules.eternalplaylist

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.concurrent.atomic.AtomicLong

import kotlin.math.max

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

import unnamed.BackgroundExecutor
import unnamed.CardImageLoader
import unnamed.Easing
import unnamed.FeedCard
import unnamed.PlayContent
import unnamed.PlayLayout
import unnamed.PlayListAdapter
import unnamed.PlayListItem
import unnamed.PlayListLambda
import unnamed.PlayListPage
import unnamed.PlayRow
import unnamed.PreviewCardView
import unnamed.ShelfOffset
import unnamed.ViewHolderSource
import unnamed.ViewStyleUtils
import unnamed.toPlayContent

class EternalPlayListView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  override val shouldUseAndroidLayout = true

  private val onAction by EventDispatcher()
  private val onViewport by EventDispatcher()
  private val onChrome by EventDispatcher()
  private val revisions = AtomicLong()
  private var destroyed = false
  private var lastJson = ""
  var content: PlayContent? = null
  private var topInset = 0
  private var hiddenTopInset = 0
  private var bottomInset = 0
  private var viewportBottomInset = 0
  private var playbackEnabled = false
  private var scrollChromeEnabled = false
  private var chromeBackdrop = false
  private var chromeHidden = false
  private var chromeTravel = 0
  private var lift = 0f
  private var liftAnimator: ValueAnimator? = null
  private var refreshRequested = false
  private var viewportPosted = false
  private var lastViewport: Map<String, Any>? = null

  // Shared by the shelves' card lists, so cards scrolled off one shelf serve the next.
  @JvmField val sharedCards = RecyclerView.RecycledViewPool()
  // Each shelf's scroll position by row key, kept while its holder serves other rows.
  @JvmField val shelfOffsets = HashMap<String, ShelfOffset>()
  // Keys of the shelves being scrolled sideways; their players pause until they settle.
  @JvmField val horizontalScrolling = HashSet<String>()
  @JvmField var settlingUntil = 0L
  @JvmField val imageRequests = CardImageLoader(context)

  private val root = FrameLayout(context)
  private val refresh = SwipeRefreshLayout(context)
  private val recycler = RecyclerView(context)
  private val layout = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
  private val adapter = PlayListAdapter(this)
  private val backdrop = View(context)

  init {
    addView(root, LinearLayout.LayoutParams(-1, -1))
    root.addView(refresh, FrameLayout.LayoutParams(-1, -1))
    refresh.addView(recycler, ViewGroup.LayoutParams(-1, -1))
    recycler.layoutManager = layout
    recycler.adapter = adapter
    recycler.itemAnimator = null
    // Shelves scroll beneath the top and bottom inset padding instead of being clipped at it.
    recycler.clipToPadding = false
    recycler.isVerticalScrollBarEnabled = false
    recycler.tag = "play-list-native-feed"
    recycler.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          if (newState != RecyclerView.SCROLL_STATE_IDLE) pausePlayers() else chromeTravel = 0
          scheduleViewport()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          updateChrome(dy)
          scheduleViewport()
        }
      }
    )
    refresh.setOnRefreshListener {
      // Further pulls are ignored until the host ends refreshing with setRefreshing(false).
      if (refreshRequested) return@setOnRefreshListener
      val current = content
      if (current == null || destroyed || !isAttachedToWindow) {
        refresh.isRefreshing = false
        return@setOnRefreshListener
      }
      refreshRequested = true
      setChrome(false)
      emit(mapOf("type" to "refresh", "revision" to current.revision.toDouble()))
    }
    // The backdrop covers the top inset over the feed.
    root.addView(backdrop, FrameLayout.LayoutParams(-1, 0, Gravity.TOP))
    backdrop.visibility = GONE
  }

  fun setContent(value: String) {
    // Repeated identical snapshots are dropped before any parsing; only the newest parse applies.
    if (destroyed || value == lastJson) return
    lastJson = value
    val revision = revisions.incrementAndGet()
    BackgroundExecutor.executor.execute {
      val next = try {
        value.toPlayContent()
      } catch (e: Exception) {
        Log.w("EternalPlayList", "Ignored invalid feed snapshot", e)
        return@execute
      }
      post { if (!destroyed && revisions.get() == revision) apply(next) }
    }
  }

  fun setRefreshing(value: Boolean) {
    if (!value) refreshRequested = false
    refresh.isRefreshing = value
  }

  fun setPlaybackEnabled(value: Boolean) {
    playbackEnabled = value
    if (!value) pausePlayers()
    scheduleViewport()
  }

  fun setTopInset(value: Double) {
    topInset = ViewStyleUtils.dpToPx(context, max(0.0, value))
    recycler.setPadding(0, topInset, 0, bottomInset)
    // The refresh spinner travels from the top inset to 64dp below it.
    refresh.setProgressViewOffset(false, topInset, ViewStyleUtils.dpToPx(context, 64.0) + topInset)
    syncLift(false)
  }

  fun setChromeHiddenTopInset(value: Double) {
    hiddenTopInset = ViewStyleUtils.dpToPx(context, max(0.0, value))
    syncLift(false)
  }

  fun setBottomInset(value: Double) {
    bottomInset = ViewStyleUtils.dpToPx(context, max(0.0, value))
    recycler.setPadding(0, topInset, 0, bottomInset)
  }

  fun setViewportBottomInset(value: Double) {
    viewportBottomInset = ViewStyleUtils.dpToPx(context, max(0.0, value))
    scheduleViewport()
  }

  fun setScrollChromeEnabled(value: Boolean) {
    scrollChromeEnabled = value
    chromeTravel = 0
  }

  fun setChromeBackdrop(value: Boolean) {
    chromeBackdrop = value
    syncLift(false)
  }

  fun setChromeHidden(value: Boolean) {
    if (value == chromeHidden) return
    chromeHidden = value
    chromeTravel = 0
    syncLift(true)
  }

  fun destroy() {
    destroyed = true
    revisions.incrementAndGet()
    liftAnimator?.cancel()
    pausePlayers()
    recycler.adapter = null
  }

  private fun apply(next: PlayContent) {
    val previous = content
    // A snapshot older than the one shown arrived late; it is dropped.
    if (previous != null && next.revision < previous.revision) {
      Log.w("EternalPlayList", "Ignored feed revision ${next.revision} older than ${previous.revision}")
      return
    }
    content = next
    val theme = next.theme
    setBackgroundColor(theme.background)
    backdrop.setBackgroundColor(ColorUtils.setAlphaComponent(theme.background, 235))
    refresh.setColorSchemeColors(theme.foreground)
    refresh.setProgressBackgroundColorSchemeColor(theme.surface)

    val items = ArrayList<PlayListItem>()
    next.rows.forEachIndexed { index, row ->
      // An empty shelf shows only while it loads (as placeholders) or failed (as its message).
      if (row.cards.isEmpty() && row.characterCards.isEmpty() && row.status != "loading" && row.status != "error") return@forEachIndexed
      if (row.kind == "grid") {
        row.cards.filterIsInstance<FeedCard>().chunked(2).forEach { items.add(PlayListItem(row, theme, index.toLong(), next.revision, PlayListPage(it))) }
      } else {
        items.add(PlayListItem(row, theme, index.toLong(), next.revision, null))
      }
    }
    adapter.submit(items)
    scheduleViewport()
  }

  // Layout figures the shelves and pages read.
  val windowLayout: PlayLayout?
    get() = content?.layout

  fun pageGutter() = ViewStyleUtils.dpToPx(context, windowLayout?.gutter ?: 16.0)

  fun headingHeight() = ViewStyleUtils.dpToPx(context, 24.0)

  fun effectiveWidth(): Double = (if (width > 0) width else resources.displayMetrics.widthPixels).toDouble()

  fun shelfWidth(row: PlayRow) = ViewStyleUtils.dpToPx(context, row.layout?.cardWidth ?: 156.0)

  fun shelfCardHeight(row: PlayRow) = ViewStyleUtils.dpToPx(context, row.layout?.cardHeight ?: 232.0)

  fun gridGap() = ViewStyleUtils.dpToPx(context, 12.0)

  // Two cards side by side between the gutters.
  fun gridWidth() = ((effectiveWidth() - 2 * pageGutter() - gridGap()) / 2).toInt()

  fun newCard() = PreviewCardView(context, PlayListLambda(this, 0))

  /** The message of a shelf that failed to load; a tap asks for it again ("retry"). */
  fun statusPanel(item: PlayListItem): View = TextView(context).apply {
    val theme = item.theme
    ViewStyleUtils.applyTextStyle(this, theme, 14f, false, theme.secondary)
    text = item.row.message
    gravity = Gravity.CENTER
    minHeight = shelfCardHeight(item.row)
    background = ViewStyleUtils.createRoundedDrawable(theme.surface, ViewStyleUtils.dpToPx(context, 12.0).toFloat(), theme.border)
    setOnClickListener { emitAction("retry", item.row.key, itemKey = item.position) }
  }

  private fun holders(): List<ViewHolderSource> =
    (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ViewHolderSource }

  private fun cards(): List<PreviewCardView> = holders().flatMap { it.visibleCards().filterIsInstance<PreviewCardView>() }

  fun pausePlayers() {
    cards().forEach { it.updatePlayback(it.videoEligible, false) }
  }

  /** Reports the rows and cards on screen once per frame, and plays the cards fully in view. */
  fun scheduleViewport() {
    if (viewportPosted) return
    viewportPosted = true
    postOnAnimation {
      viewportPosted = false
      reportViewport()
    }
  }

  private fun reportViewport() {
    val value = content ?: return
    val bottom = height - viewportBottomInset
    val rows = LinkedHashSet<String>()
    val shown = ArrayList<String>()
    val settling = SystemClock.uptimeMillis() < settlingUntil
    val scrolling = recycler.scrollState != RecyclerView.SCROLL_STATE_IDLE
    for (card in cards()) {
      val feedCard = card.card ?: continue
      // A card counts as in view when all of it lies across the width, between the top inset and
      // the viewport's bottom inset.
      val box = Rect(0, 0, card.width, card.height)
      offsetDescendantRectToMyCoords(card, box)
      val visible = card.width > 0 && box.left >= 0 && box.right <= width && box.top >= topInset && box.bottom <= bottom
      card.updatePlayback(visible, playbackEnabled && visible && !scrolling && !settling && card.rowKey !in horizontalScrolling)
      if (visible) {
        rows.add(card.rowKey)
        shown.add(feedCard.cardId)
      }
    }
    // A settling shelf is looked at again once it has come to rest.
    if (settling) postDelayed({ scheduleViewport() }, settlingUntil - SystemClock.uptimeMillis())
    val report = mapOf("rows" to rows.toList(), "cardIds" to shown, "revision" to value.revision.toDouble())
    if (report == lastViewport || destroyed || !isAttachedToWindow) return
    lastViewport = report
    onViewport(report)
  }

  private fun updateChrome(dy: Int) {
    if (!scrollChromeEnabled || recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
    val offset = recycler.computeVerticalScrollOffset()
    // Near the top (24dp) the chrome always shows. Otherwise 44dp of travel down hides it and 32dp
    // up shows it; a turn restarts the count.
    if (offset <= ViewStyleUtils.dpToPx(context, 24.0)) return setChrome(false)
    if (chromeTravel != 0 && (chromeTravel > 0) != (dy > 0)) chromeTravel = 0
    chromeTravel += dy
    if (!chromeHidden && chromeTravel >= ViewStyleUtils.dpToPx(context, 44.0)) setChrome(true)
    else if (chromeHidden && -chromeTravel >= ViewStyleUtils.dpToPx(context, 32.0)) setChrome(false)
  }

  private fun setChrome(hidden: Boolean) {
    if (hidden == chromeHidden) return
    chromeHidden = hidden
    chromeTravel = 0
    syncLift(true)
    onChrome(mapOf("hidden" to hidden))
  }

  private fun syncLift(animate: Boolean) {
    liftAnimator?.cancel()
    // Hidden chrome lifts the backdrop by the part of the top inset that is not kept visible.
    val next = if (chromeHidden) max(0, topInset - hiddenTopInset).toFloat() else 0f
    if (!animate || !isAttachedToWindow || lift == next) return applyLift(next)
    liftAnimator = ValueAnimator.ofFloat(lift, next).apply {
      duration = 210
      interpolator = Easing.interpolator(Easing.EMPHASIZED)
      addUpdateListener { applyLift(it.animatedValue as Float) }
      start()
    }
  }

  private fun applyLift(value: Float) {
    lift = value
    backdrop.visibility = if (chromeBackdrop && topInset > 0) VISIBLE else GONE
    backdrop.layoutParams?.let {
      if (it.height != topInset) {
        it.height = topInset
        backdrop.layoutParams = it
      }
    }
    backdrop.translationY = -value
  }

  /** Sends onAction with the feed's revision; dropped before content and after destroy. */
  fun emitAction(type: String, id: String, direction: Int? = null, itemKey: Long? = null) {
    val value = content ?: return
    val event = mutableMapOf<String, Any>("type" to type, "rowKey" to id, "revision" to value.revision.toDouble())
    direction?.let { event["direction"] = it }
    itemKey?.let { event["position"] = it.toDouble() }
    emit(event)
  }

  // Events are dropped until content exists, and after destroy or detach.
  private fun emit(event: Map<String, Any>) {
    if (content == null || destroyed || !isAttachedToWindow) return
    onAction(event)
  }

  companion object {
    /** A card's action ("open", "long_press", "creator") with its row key, id and bound revision. */
    @JvmStatic
    fun onCardAction(view: EternalPlayListView, action: String, rowKey: String, cardId: String, revision: Long): Any {
      view.emit(mapOf("type" to action, "rowKey" to rowKey, "cardId" to cardId, "revision" to revision.toDouble()))
      return Unit
    }

    /** A fling card opened: its id, title and video URL, and when it was flung. */
    @JvmStatic
    fun onFlingCardOpen(view: EternalPlayListView, id: String, title: String, url: String, timestamp: Long): Any {
      view.emit(mapOf("type" to "fling", "id" to id, "title" to title, "url" to url, "timestamp" to timestamp.toDouble()))
      return Unit
    }
  }
}
