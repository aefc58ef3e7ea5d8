/*
 * A native inbox list takes JSON snapshots, converts them with map() on a background executor, and
 * applies only the newest one on the main thread. The snapshot becomes an ordered RecyclerView
 * list of banner, sections, a filter row and message rows. Scroll callbacks drive three things:
 * hiding or showing the header chrome by shifting everything up by "lift", pinning a sticky copy
 * of the filter row with a blurred backdrop behind the top inset, and asking for the next page
 * near the end. Snapshots that arrive mid-scroll with the same kind and durable key wait in
 * pending until scrolling stops. Every event sent out carries the applied content's revision.
 */
package expo.modules.eternalinboxlist

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.concurrent.atomic.AtomicLong

import kotlin.math.abs
import kotlin.math.max

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

import unnamed.BackdropView
import unnamed.BackgroundExecutor
import unnamed.BannerItem
import unnamed.BlurTarget
import unnamed.ChatFilterBar
import unnamed.Easing
import unnamed.FilterItem
import unnamed.InboxAdapter
import unnamed.InboxContent
import unnamed.InboxItem
import unnamed.InboxRow
import unnamed.RowItem
import unnamed.SectionItem
import unnamed.ViewStyleUtils
import unnamed.map

/**
 * Children are stacked in root in add order: blurTarget (holding refresh and recycler), then
 * backdrop, backdropRest and sticky, so the later ones draw over the list.
 */
class EternalInboxListView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  override val shouldUseAndroidLayout = true

  private val onAction by EventDispatcher()
  private val onChrome by EventDispatcher()
  /**
   * Bumped by each accepted setContent and by destroy; a background parse applies its result only
   * if its number is still the latest.
   */
  private val revisions = AtomicLong()
  private var destroyed = false
  private var lastJson = ""
  var content: InboxContent? = null
  /**
   * Snapshot deferred while the user scrolls; applied by flushPending once scrolling goes idle.
   */
  private var pending: InboxContent? = null
  private var topInset = 0
  private var bottomInset = 0
  /**
   * Part of the top inset that stays covered while chrome is hidden; lift becomes topInset minus
   * this.
   */
  private var hiddenTopInset = 0
  /**
   * Stops repeat refresh events until setRefreshing(false) clears it.
   */
  private var refreshRequested = false
  private var scrollChromeEnabled = false
  var scrolling = false
  private var chromeHidden = false
  /**
   * Scroll offset seen on the previous updateChrome call; null means the next sample only sets a
   * baseline.
   */
  private var chromeLastOffset: Int? = null
  private var chromeTravel = 0
  private var chromeDirection = 0
  /**
   * Pixels the header has moved up; it shifts the sticky bar and shrinks the area the backdrop
   * covers.
   */
  private var lift = 0f
  private var liftAnimator: ValueAnimator? = null
  private var backdropBackground: Int? = null
  /**
   * First visible inbox position and its pixel offset from the padding top, restored when leaving
   * search.
   */
  private var savedInbox: Pair<Int, Int>? = null
  /**
   * Last pagination key emitted, so one key triggers endReached at most once.
   */
  private var lastEndKey = ""
  private var fade: ImageView? = null
  @JvmField var reduceMotion = false

  private val root = FrameLayout(context)
  private val blurTarget = BlurTarget(context)
  private val refresh = SwipeRefreshLayout(context)
  private val recycler = RecyclerView(context)
  private val layout = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
  private val adapter = InboxAdapter(this)
  private val sticky = ChatFilterBar(context) { selectFilter(it) }
  private val backdrop = BackdropView(context)
  private val backdropRest = View(context)
  /**
   * Change animations are off, so rows updated in place rebind without a crossfade.
   */
  private val animator = DefaultItemAnimator().also {
    it.supportsChangeAnimations = false
    it.addDuration = 150
    it.removeDuration = 150
    it.moveDuration = 200
  }

  init {
    addView(root, LinearLayout.LayoutParams(-1, -1))
    root.addView(blurTarget, FrameLayout.LayoutParams(-1, -1))
    blurTarget.addView(refresh, FrameLayout.LayoutParams(-1, -1))
    refresh.addView(recycler, ViewGroup.LayoutParams(-1, -1))
    recycler.layoutManager = layout
    recycler.adapter = adapter
    recycler.itemAnimator = animator
    // Rows draw into the padding, so they scroll under the translucent header and bottom inset.
    recycler.clipToPadding = false
    recycler.isVerticalScrollBarEnabled = false
    recycler.setHasFixedSize(true)
    recycler.setItemViewCacheSize(8)
    recycler.tag = "chat-inbox-native-list"

    recycler.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
          // Any snapshot held back during the gesture is applied as soon as the list settles.
          if (!scrolling) flushPending()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          updateSticky()
          updateChrome()
          checkPagination()
        }
      }
    )

    // Layout passes can move the filter row without a scroll callback, so the sticky bar is
    // rechecked here too.
    recycler.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateSticky() }

    refresh.setOnRefreshListener {
      if (refreshRequested) return@setOnRefreshListener
      // Refreshing with no content, or after teardown, would send an event nobody handles, so the
      // spinner is stopped right away.
      if (content == null || destroyed || !isAttachedToWindow) {
        refresh.isRefreshing = false
        return@setOnRefreshListener
      }
      refreshRequested = true
      showChrome()
      emit(mapOf("type" to "refresh"))
    }

    // Both backdrop layers start at zero height; updateSticky sizes them.
    root.addView(backdrop, FrameLayout.LayoutParams(-1, 0, Gravity.TOP))
    root.addView(backdropRest, FrameLayout.LayoutParams(-1, 0, Gravity.TOP))
    backdrop.visibility = GONE
    // As tall as its pills, like the filter row it stands in for.
    root.addView(sticky, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
    sticky.visibility = GONE
  }

  fun setContent(value: String) {
    // Repeating the same JSON string skips the parse and leaves the revision unchanged.
    if (destroyed || value == lastJson) return
    lastJson = value
    val revision = revisions.incrementAndGet()
    // Parsed off the main thread; only the newest revision is applied.
    BackgroundExecutor.executor.execute {
      val next = try {
        value.map()
      } catch (e: Exception) {
        Log.w("EternalInboxList", "Ignored invalid inbox snapshot", e)
        return@execute
      }
      // Checked again on the main thread, because a newer setContent or destroy may have run while
      // parsing.
      post { if (!destroyed && revisions.get() == revision) receive(next) }
    }
  }

  fun setTopInset(value: Double) {
    val next = ViewStyleUtils.dpToPx(context, max(0.0, value))
    if (next == topInset) return
    topInset = next
    recycler.setPadding(0, topInset, 0, bottomInset)
    // The spinner rests 64dp below the inset; with a 100px inset at density 2, it travels from
    // 100px to 228px.
    refresh.setProgressViewOffset(false, topInset, ViewStyleUtils.dpToPx(context, 64.0) + topInset)
    val params = sticky.layoutParams as FrameLayout.LayoutParams
    params.topMargin = topInset
    sticky.layoutParams = params
    resetChromeTravel()
    syncLift(false)
  }

  /**
   * Unlike the top inset, this always resets the padding, even when the value is unchanged.
   */
  fun setBottomInset(value: Double) {
    bottomInset = ViewStyleUtils.dpToPx(context, max(0.0, value))
    recycler.setPadding(0, topInset, 0, bottomInset)
  }

  fun setChromeHiddenTopInset(value: Double) {
    hiddenTopInset = ViewStyleUtils.dpToPx(context, max(0.0, value))
    syncLift(false)
  }

  fun setScrollChromeEnabled(value: Boolean) {
    if (value == scrollChromeEnabled) return
    scrollChromeEnabled = value
    resetChromeTravel()
  }

  fun setReduceMotion(value: Boolean) {
    reduceMotion = value
    sticky.setReduceMotion(value)
  }

  /**
   * Set from outside, so no onChrome event is emitted back; only the lift is animated.
   */
  fun setChromeHidden(value: Boolean) {
    if (value == chromeHidden) return
    chromeHidden = value
    resetChromeTravel()
    syncLift(true)
  }

  /**
   * Hides chrome after enough downward travel and shows it after enough upward travel. At density
   * 2, the thresholds are 48px near the top, 240px minimum offset and 88px down to hide, and 64px
   * up to show. Scrolling from 300 to 350 to 400 gives 100px of downward travel, so chrome hides.
   */
  fun updateChrome() {
    if (!scrollChromeEnabled || !scrolling) {
      resetChromeTravel()
      return
    }

    val offset = scrollOffset()
    val previous = chromeLastOffset
    chromeLastOffset = offset
    // Close to the top, the header is always brought back, whatever the direction.
    if (offset <= ViewStyleUtils.dpToPx(context, 24.0)) return showChrome()
    if (previous == null) return

    val delta = offset - previous
    // Moves under 1dp are dropped, but chromeLastOffset has already advanced, so they never add to
    // the travel.
    if (abs(delta) < ViewStyleUtils.dpToPx(context, 1.0)) return
    val direction = if (delta > 0) 1 else -1
    // Reversing direction starts the travel count again, so short back-and-forth motion never
    // triggers a switch.
    if (direction != chromeDirection) {
      chromeDirection = direction
      chromeTravel = 0
    }
    chromeTravel += abs(delta)

    if (!chromeHidden && direction > 0 &&
      offset > ViewStyleUtils.dpToPx(context, 120.0) &&
      chromeTravel >= ViewStyleUtils.dpToPx(context, 44.0)
    ) {
      chromeHidden = true
      resetChromeTravel()
      syncLift(true)
      onChrome(mapOf("hidden" to true))
    } else if (chromeHidden && direction < 0 && chromeTravel >= ViewStyleUtils.dpToPx(context, 32.0)) {
      showChrome()
    }
  }

  fun setRefreshing(value: Boolean) {
    if (!value) refreshRequested = false
    refresh.isRefreshing = value
  }

  /**
   * Bumping the revision discards any parse still in flight; detaching the adapter releases the
   * row views.
   */
  fun destroy() {
    destroyed = true
    revisions.incrementAndGet()
    liftAnimator?.cancel()
    recycler.adapter = null
  }

  /**
   * Rebuilds the whole item list from a snapshot, then chooses the animation and scroll handling
   * from how it differs from the previous content.
   */
  private fun apply(next: InboxContent) {
    val previous = content
    content = next
    val colors = next.colors

    setBackgroundColor(colors.background)
    bindBackdrop(colors.background)
    refresh.setColorSchemeColors(colors.primary)
    refresh.setProgressBackgroundColorSchemeColor(colors.card)
    sticky.setReduceMotion(reduceMotion)
    sticky.setFilters(next)

    // Order: banner, top sections, filter row, rows, then the remaining sections; search omits the
    // banner and filter row.
    val items = buildList<InboxItem> {
      if (next.kind != "search" && next.bannerTitle.isNotEmpty() && next.bannerItems.isNotEmpty()) {
        add(BannerItem(next))
      }
      next.sections.filter { it.placement == "top" }.forEach { add(SectionItem(it, colors)) }
      if (next.kind != "search" && next.filters.isNotEmpty()) add(FilterItem(next))
      next.rows.forEach { add(RowItem(it, colors)) }
      next.sections.filter { it.placement != "top" }.forEach { add(SectionItem(it, colors)) }
    }

    val kindChanged = previous != null && previous.kind != next.kind
    // The durable key changed within the same kind while the sticky bar is showing, so the list
    // jumps back to the filter row.
    val filterReactivated = previous != null &&
      !kindChanged &&
      previous.lastDurableMessageKey != next.lastDurableMessageKey &&
      sticky.visibility == VISIBLE
    // Item animations run only for ordinary in-place updates; the first load, kind switches, jumps
    // and reduced motion skip them.
    recycler.itemAnimator = if (
      previous != null && !kindChanged && !filterReactivated && !reduceMotion
    ) {
      animator
    } else {
      null
    }
    // Remember the inbox scroll position before switching to search.
    if (kindChanged && next.kind == "search") {
      savedInbox = layout.findFirstVisibleItemPosition().takeIf { it >= 0 }?.let {
        val child = layout.findViewByPosition(it)
        // Stored relative to the padding top; a child at top 40 with 100px padding saves offset
        // -60.
        it to ((child?.top ?: topInset) - recycler.paddingTop)
      }
    }
    if (kindChanged) crossfade(200, Easing.EMPHASIZED)
    else if (filterReactivated) crossfade(150, Easing.STANDARD)
    // Captured before the diff, so rows inserted above still leave the list at the top afterwards.
    val atTop = !recycler.canScrollVertically(-1)

    adapter.submitList(items) {
      if (kindChanged && next.kind == "search") {
        layout.scrollToPositionWithOffset(0, 0)
      } else if (kindChanged) {
        savedInbox?.also { layout.scrollToPositionWithOffset(it.first, it.second) }
        savedInbox = null
      } else if (filterReactivated) {
        // An offset of -lift puts the filter row right at the lifted header's bottom edge.
        filterIndex()?.also { layout.scrollToPositionWithOffset(it, -lift.toInt()) }
      } else if (atTop) {
        layout.scrollToPosition(0)
      }
      // Deferred a frame so the sticky check and remaining-distance math see the new layout.
      recycler.post {
        updateSticky()
        checkPagination()
      }
    }
  }

  /**
   * On API 31 and up, the backdrop blurs the list content behind it. Older versions get a flat
   * composite of the dark glass over the background.
   */
  private fun bindBackdrop(color: Int) {
    if (backdropBackground == color) return
    backdropBackground = color
    backdropRest.setBackgroundColor(color)
    val glass = ColorUtils.setAlphaComponent(Color.rgb(37, 37, 37), 107)
    val backdropColor = ColorUtils.compositeColors(
      ColorUtils.setAlphaComponent(Color.rgb(5, 5, 6), 127),
      glass
    )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      backdrop.source(blurTarget).overlay(ColorDrawable(color)).radius(15f)
      backdrop.tint = backdropColor
      backdrop.effect.setColor(backdropColor)
    } else {
      backdrop.setBackgroundColor(ColorUtils.compositeColors(backdropColor, color))
    }
  }

  private fun receive(next: InboxContent) {
    val current = content
    val durable = current != null &&
      current.kind == next.kind &&
      current.lastDurableMessageKey == next.lastDurableMessageKey
    // A change of kind or durable key is applied even mid-scroll; only same-key updates during a
    // scroll are deferred.
    val transient = !scrolling || !durable

    if (transient) {
      pending = null
      apply(next)
    } else {
      pending = next
    }
  }

  fun flushPending() {
    val next = pending ?: return
    pending = null
    apply(next)
  }

  fun selectFilter(key: String) {
    showChrome()
    emit(mapOf("type" to "filter", "value" to key))
  }

  fun showMenu(anchor: View, row: InboxRow) {
    val current = content ?: return
    if (!current.actionsEnabled) return
    showChrome()
    anchor.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

    val menu = PopupMenu(
      ContextThemeWrapper(context, android.R.style.Theme_Material),
      anchor,
      Gravity.END
    )
    actions(row, current).forEachIndexed { index, (id, label) ->
      val title = if (id == "block" || id == "delete") {
        SpannableString(label).apply {
          setSpan(ForegroundColorSpan(current.colors.danger), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      } else {
        label
      }
      // Pin is disabled once the limit is reached, unless the row is already pinned and the action
      // would unpin it.
      menu.menu.add(0, index, index, title).isEnabled = id != "pin" || row.isPinned || !current.limitedPinReached
    }
    menu.setOnMenuItemClickListener { item ->
      val id = actions(row, current)[item.itemId].first
      emit(
        mapOf(
          "type" to "action",
          "key" to row.key,
          "value" to id,
          "source" to "long_press"
        )
      )
      true
    }
    menu.show()
  }

  /**
   * Block and delete are drawn in the danger colour by showMenu.
   */
  fun actions(row: InboxRow, content: InboxContent): List<Pair<String, String>> = listOf(
    "pin" to if (row.isPinned) content.labels.unpin else content.labels.pin,
    "report" to content.labels.report,
    "block" to content.labels.block,
    "delete" to content.labels.delete
  )

  private fun showChrome() {
    if (!chromeHidden) return
    chromeHidden = false
    resetChromeTravel()
    syncLift(true)
    onChrome(mapOf("hidden" to false))
  }

  fun resetChromeTravel() {
    chromeLastOffset = null
    chromeTravel = 0
    chromeDirection = 0
  }

  /**
   * Target lift is topInset minus hiddenTopInset when hidden, and zero otherwise; with 120px and
   * 40px, the header rises 80px.
   */
  private fun syncLift(animate: Boolean) {
    liftAnimator?.cancel()
    val next = if (chromeHidden) max(0, topInset - hiddenTopInset).toFloat() else 0f
    if (!animate || reduceMotion || !isAttachedToWindow || lift == next) return setLift(next)

    ValueAnimator.ofFloat(lift, next).apply {
      duration = 210
      interpolator = Easing.interpolator(Easing.EMPHASIZED)
      addUpdateListener { setLift(it.animatedValue as Float) }
      start()
      // Kept so the next syncLift or destroy can cancel it before it finishes.
      liftAnimator = this
    }
  }

  private fun setLift(value: Float) {
    lift = value
    updateSticky()
  }

  private fun scrollOffset() = recycler.computeVerticalScrollOffset()

  private fun filterIndex() = adapter.currentList.indexOfFirst { it is FilterItem }.takeIf { it >= 0 }

  /**
   * The sticky bar shows when the filter row has scrolled past the first visible item or its top
   * sits above the header's bottom edge.
   */
  fun updateSticky() {
    val index = filterIndex()
    val filter = index?.let { layout.findViewByPosition(it) }
    val headerBottom = topInset - lift
    val show = index != null && (
      filter == null && layout.findFirstVisibleItemPosition() > index ||
        filter != null && filter.top < headerBottom
      )

    sticky.visibility = if (show) VISIBLE else GONE
    sticky.translationY = -lift

    // Fraction of the first 16dp scrolled; at density 2, an offset of 16px gives 0.5, so the blur
    // and the solid layer are half blended.
    val amount = (scrollOffset() / ViewStyleUtils.dpToPx(context, 16.0).toFloat()).coerceIn(0f, 1f)
    // With the sticky bar showing, the cover extends down past it, so the pills sit over the
    // backdrop too.
    val topCover = (if (show) headerBottom + sticky.height else headerBottom).toInt().coerceAtLeast(0)
    listOf(backdrop, backdropRest).forEach {
      // Heights are only reassigned on change, which avoids a relayout on every scroll frame.
      if (it.layoutParams.height == topCover) return@forEach
      val params = it.layoutParams
      params.height = topCover
      it.layoutParams = params
    }
    backdrop.visibility = if (amount > 0f && topCover > 0) VISIBLE else GONE
    backdropRest.visibility = if (amount < 1f && topCover > 0) VISIBLE else GONE
    // The solid layer fades out as the blur layer takes over.
    backdropRest.alpha = 1f - amount
  }

  /**
   * Emits endReached once per key when under 60% of a viewport is left; with a 1000px list, 500px
   * remaining triggers it.
   */
  fun checkPagination() {
    val value = content ?: return
    val end = value.endReached
    if (!value.showsEnd || end.isEmpty() || end == lastEndKey || refresh.isRefreshing) return
    val remaining = recycler.computeVerticalScrollRange() -
      recycler.computeVerticalScrollOffset() -
      recycler.computeVerticalScrollExtent()
    if (remaining > recycler.height * 0.6) return

    lastEndKey = end
    emit(mapOf("type" to "endReached", "paginationKey" to end))
  }

  /**
   * Overlays a bitmap snapshot of the current list on the new content and fades it out. A
   * crossfade already running is cancelled and its overlay removed first.
   */
  private fun crossfade(duration: Long, easing: FloatArray) {
    if (!isAttachedToWindow || refresh.width == 0 || refresh.height == 0) return
    fade?.also {
      it.animate().cancel()
      blurTarget.removeView(it)
    }
    // Snapshot of the current list, faded out over the new content.
    val bitmap = Bitmap.createBitmap(refresh.width, refresh.height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).also {
      // Filled with the background first, because the list itself may not paint every pixel.
      it.drawColor(content?.colors?.background ?: Color.BLACK)
      refresh.draw(it)
    }
    val image = ImageView(context).apply {
      setImageBitmap(bitmap)
      importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }
    blurTarget.addView(image, FrameLayout.LayoutParams(-1, -1))
    fade = image
    image.animate()
      .alpha(0f)
      .setDuration(duration)
      .setInterpolator(Easing.interpolator(easing))
      .withEndAction {
        blurTarget.removeView(image)
        if (fade == image) fade = null
        // Recycled only after the overlay is removed from the hierarchy.
        bitmap.recycle()
      }
  }

  /**
   * Events are dropped before content exists or once detached; each one is tagged with the applied
   * snapshot's revision.
   */
  fun emit(event: Map<String, Any>) {
    val value = content ?: return
    if (destroyed || !isAttachedToWindow) return
    onAction(event + ("revision" to value.revision))
  }
}
