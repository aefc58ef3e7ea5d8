/*
 * Shows a chat picker panel that renders stickers, photos, gifts or another mode from a serialized
 * content string. setContent parses on a shared background thread, and applyContent then rebuilds
 * the chrome, the grid rows and the panel's placement on the main thread. Non-gift modes use an
 * in-place tray whose height is driven by drags and a spring animation. Gift mode moves the same
 * panel into a full-screen dialog with a scroll-linked hero header. Every height change goes
 * through setTrayHeight, which reports it as onHeight, while user actions leave through emit as
 * onAction. Host pause, resume and destroy callbacks finish animations early and pause or resume
 * image loading.
 */
package expo.modules.eternalchat

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.react.R
import com.facebook.react.bridge.LifecycleEventListener
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActionButton
import unnamed.ButtonStyle
import unnamed.CardViewHolder
import unnamed.ChatColors
import unnamed.DensityUtils
import unnamed.Easing
import unnamed.ExactLineHeightTextView
import unnamed.GiftHero
import unnamed.GradientBackground
import unnamed.IconView
import unnamed.SpringSolver
import unnamed.HeightAnimatorListener
import unnamed.PickerAnchor
import unnamed.PickerAnimatorListener
import unnamed.PickerContent
import unnamed.PickerContentParser
import unnamed.PickerItemDecoration
import unnamed.PickerItemTouchListener
import unnamed.PickerMotion
import unnamed.PickerRow
import unnamed.PickerRowDiff
import unnamed.PickerScrollListener
import unnamed.PickerSpanSizeLookup
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The view registers itself as a lifecycle listener in onAttachedToWindow and unregisters in
 * onDetachedFromWindow and destroy, so host pause and resume reach it only while it is attached.
 */
internal class EternalChatPickerView(context: Context, appContext: AppContext) : ExpoView(context, appContext), LifecycleEventListener {
  override val shouldUseAndroidLayout = true
  /**
   * Action events carry sessionKey and id, plus an anchor rectangle when a source view is given;
   * see emit.
   */
  private val onAction by EventDispatcher()
  /**
   * Height events carry sessionKey and the reported height in dp, and are sent only when either
   * value changes.
   */
  private val onHeight by EventDispatcher()

  /**
   * Bumped by every setContent call and by destroy. A parse result is applied only if its revision
   * is still the latest, so stale or post-destroy results are dropped.
   */
  private val revisions = AtomicLong()
  /**
   * The root container is shared between this view and the gift dialog, and detachPanel moves it
   * between parents. clipToOutline lets the rounded-top background set in applyContent clip the
   * grid and tray to its corners.
   */
  val panel = FrameLayout(context).apply {
    clipChildren = true
    clipToOutline = true
  }
  private val recycler = RecyclerView(context)
  private val handle = FrameLayout(context)
  private val bottomTray = FrameLayout(context)
  /**
   * Shown only when content is not loading and has no items; its size and offset are reset per
   * mode in applyContent.
   */
  private val empty = ExactLineHeightTextView(context).apply {
    maximumFontScale = Float.MAX_VALUE
    configure(14f, 20f, "medium", ChatColors.muted, maximumFontScale)
    gravity = Gravity.CENTER
  }
  private val spinner = ProgressBar(context)

  private var destroyed = false
  /**
   * Set false by onHostPause; while false, emit drops session-bound actions and canLoadImages
   * refuses.
   */
  private var foreground = true
  /**
   * Current tray height in pixels. It is written through setTrayHeight, except on a mode change,
   * which zeros it directly without reporting.
   */
  private var trayHeight = 0
  /**
   * The running height animation; drag start, pause, detach and destroy all cancel it.
   */
  var heightAnimator: ValueAnimator? = null
  /**
   * Pending completion of the current height animation. onHostPause and the closing-tray path
   * clear it before invoking it, so neither runs it twice.
   */
  var heightCompletion: (() -> Unit)? = null
  /**
   * Last target given to animateHeight; onHostPause jumps straight to it.
   */
  private var heightTarget = 0
  /**
   * Starts at -1 so the first report always fires; it is reset to -1 on a mode change to force a
   * new report.
   */
  private var lastReportedHeight = -1
  private var lastReportedSession = ""
  var content: PickerContent? = null
  /**
   * True while a hidden tray animates down to 0. During that time setTrayHeight keeps reporting
   * the real height and canLoadImages still allows loading.
   */
  private var closingTray = false

  private var dialog: Dialog? = null
  private var dialogSession: String? = null
  private var hero: GiftHero? = null
  private var compact: View? = null
  private var giftTop: FrameLayout? = null
  /**
   * True while the gift dialog fades out in closeGiftAnimated; cleared by closeDialog.
   */
  private var giftClosing = false
  var giftCloseAnimator: ValueAnimator? = null
  /**
   * Gift grid scroll offset in pixels. updateGiftScroll reads it, and it is reset to 0 on a mode
   * change.
   */
  var giftScroll = 0
  @JvmField
  var giftEntryStartedAt = 0L
  /**
   * Buttons built for the tray or the gift chrome. They are released and cleared before each
   * rebuild and on destroy.
   */
  private val controls = mutableListOf<ActionButton>()

  var dragStartY = 0f
  var dragStartX = 0f
  private var dragStartHeight = 0
  /**
   * Expansion state at drag start; the release logic decides from it whether to expand or
   * collapse.
   */
  private var dragStartExpanded = false
  /**
   * handleDrag resizes on MOVE only while this is true or when the caller passes keepStart.
   */
  var dragging = false
  private var velocity: VelocityTracker? = null
  var expanded = false
  var selectedSection: String? = null
  /**
   * Set to 350 ms after each drag release; section button taps before that time are ignored.
   */
  var suppressTapUntil = 0L
  /**
   * The "sessionKey:itemCount" key of the last loadMore request, so each item count triggers at
   * most one request per session.
   */
  private var requestedPage: String? = null

  /**
   * The span count of 1 is only the initial value; applyContent sets 5, 4 or 2 per mode.
   */
  private inner class Grid : GridLayoutManager(context, 1) {
    // The gift sheet always scrolls; the tray only once it is expanded.
    override fun canScrollVertically(): Boolean {
      val current = content
      return current?.mode == "gifts" || expanded
    }
  }

  @JvmField
  val grid: GridLayoutManager = Grid()
  val adapter = EternalChatAdapter(this)

  init {
    // Children added later draw on top. The order is grid, empty text, spinner, drag handle,
    // bottom tray; gift chrome is inserted at index 0, beneath the grid, or added above.
    addView(panel, LinearLayout.LayoutParams(-1, -1))
    panel.addView(recycler, FrameLayout.LayoutParams(-1, -1))
    panel.addView(empty, FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 100.0), Gravity.TOP).apply {
      topMargin = DensityUtils.dp(context, 64.0)
    })
    panel.addView(spinner, FrameLayout.LayoutParams(DensityUtils.dp(context, 28.0), DensityUtils.dp(context, 28.0), Gravity.CENTER))
    panel.addView(handle, FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 28.0), Gravity.TOP))
    panel.addView(bottomTray, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
    recycler.layoutManager = grid
    recycler.adapter = adapter
    // Without an item animator, list diffs apply instantly with no change animations.
    recycler.itemAnimator = null
    recycler.setItemViewCacheSize(2)
    // Content can scroll through the padding, so it passes under the handle, the bottom tray and
    // the gift hero.
    recycler.clipToPadding = false
    recycler.isVerticalScrollBarEnabled = false
    grid.spanSizeLookup = PickerSpanSizeLookup(this)
    recycler.addItemDecoration(PickerItemDecoration(this, context))
    // In gift mode the handle declines the touch; otherwise it consumes every event so a drag on
    // it never reaches the grid.
    handle.setOnTouchListener { _, event ->
      if (content?.mode == "gifts") return@setOnTouchListener false
      handleDrag(event)
      true
    }
    recycler.addOnItemTouchListener(PickerItemTouchListener(this, context))
    recycler.addOnScrollListener(PickerScrollListener(this))
  }

  /**
   * Each call supersedes earlier ones. The revision is checked before parsing, to skip needless
   * work, and again on the main thread before applying. A parse that throws is dropped, which
   * leaves the previous content showing.
   */
  fun setContent(value: String) {
    if (destroyed) return
    val revision = revisions.incrementAndGet()
    // Parse off the main thread; results of stale revisions are dropped.
    PARSER.execute {
      if (revision == revisions.get()) {
        val parsed = runCatching { PickerContentParser.parse(value) }.getOrNull()
        if (parsed != null) {
          post {
            if (!destroyed && revision == revisions.get()) applyContent(parsed)
          }
        }
      }
    }
  }

  /**
   * Content is replaced first, so any emit with requireCurrent sees the new session from here on.
   */
  private fun applyContent(next: PickerContent) {
    val previous = content
    content = next
    // Hiding has three paths: an animated gift fade-out, an animated tray collapse, or an
    // immediate teardown.
    if (!next.visible) {
      // The gift dialog fades out; the dismiss listener in showDialog later reports the dismissal.
      if (previous?.mode == "gifts" && dialog != null) {
        closeGiftAnimated()
        return
      }
      // A repeated hide for the session that is already closing leaves the running collapse alone.
      if (closingTray && previous?.sessionKey == next.sessionKey) return
      // A hide for a different session finishes the old collapse now. It zeros the height and runs
      // the old completion, which hides the panel and emits "dismissed" for the old session.
      if (closingTray) {
        val completion = heightCompletion
        heightCompletion = null
        heightAnimator?.cancel()
        closingTray = false
        setTrayHeight(0)
        completion?.invoke()
      }
      // A visible tray collapses with a fade. requireCurrent is false because the content is
      // already invisible, and emit would otherwise drop the event.
      if (previous?.visible == true && previous.mode != "gifts") {
        closingTray = true
        animateHeight(0, 0.0, true) {
          closingTray = false
          panel.visibility = GONE
          pauseImages()
          emit(previous.sessionKey, "dismissed", requireCurrent = false)
        }
      } else {
        heightAnimator?.cancel()
        closingTray = false
        closeDialog()
        panel.visibility = GONE
        setTrayHeight(0)
        pauseImages()
      }
      return
    }
    // Also true when the session changes or when there was no previous content. For example,
    // previous null makes the mode comparison false, so modeChanged is true.
    val modeChanged = !(previous?.mode == next.mode && previous?.sessionKey == next.sessionKey)
    // A new mode or session starts collapsed, scrolled to the top, with the first section selected
    // and the height report forced.
    if (modeChanged) {
      closeDialog()
      heightAnimator?.cancel()
      trayHeight = 0
      expanded = false
      lastReportedHeight = -1
      giftScroll = 0
      selectedSection = next.sections.firstOrNull()?.id
      requestedPage = null
      grid.scrollToPositionWithOffset(0, 0)
    }
    // Visible content arriving during a gift fade-out cuts the animation short and dismisses the
    // dialog.
    if (giftClosing) {
      closeDialog()
      giftClosing = false
    }
    closingTray = false
    val isGifts = next.mode == "gifts"
    val isPhotos = next.mode == "photos"
    panel.visibility = VISIBLE
    // The first four corner values cover the two top corners, so only the top of the tray is
    // rounded.
    panel.background = if (isGifts) ColorDrawable(Color.rgb(8, 8, 11)) else GradientDrawable().apply {
      setColor(Color.rgb(23, 24, 29))
      val radius = DensityUtils.dp(context, if (isPhotos) 24.0 else 18.0).toFloat()
      cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }
    grid.spanCount = if (next.mode == "stickers") 5 else if (next.mode == "photos") 4 else 2
    handle.visibility = if (isGifts) GONE else VISIBLE
    bottomTray.visibility = if (isGifts) GONE else VISIBLE
    // The handle's grip is rebuilt each time because its size and tint differ in photo mode.
    if (!isGifts) {
      handle.removeAllViews()
      handle.layoutParams = FrameLayout.LayoutParams(
        -1,
        DensityUtils.dp(context, if (isPhotos) 40.0 else 28.0),
        Gravity.TOP,
      )
      handle.addView(
        View(context).apply {
          background = DensityUtils.roundedBackground(context, ChatColors.white(if (isPhotos) 0.13 else 0.24), 99.0, null, 0)
        },
        FrameLayout.LayoutParams(
          DensityUtils.dp(context, if (isPhotos) 44.0 else 56.0),
          DensityUtils.dp(context, 5.0),
          Gravity.CENTER,
        ),
      )
    }

    // The gift top padding equals the hero height of 345 + topInset dp, so the first rows start
    // below the hero. The bottom padding keeps rows clear of the tray. For example, with
    // bottomInset 0 in sticker mode the padding is 72 dp, while the tray is 56 dp tall.
    recycler.setPadding(
      DensityUtils.dp(context, if (isGifts) 16.0 else if (isPhotos) 24.0 else 12.0),
      DensityUtils.dp(context, if (isGifts) 345.0 + next.topInset else if (isPhotos) 40.0 else 36.0),
      DensityUtils.dp(context, if (isGifts) 16.0 else if (isPhotos) 24.0 else 12.0),
      DensityUtils.dp(
        context,
        if (isGifts) max(next.bottomInset + 24.0, 40.0)
        else if (isPhotos) max(next.bottomInset, 12.0) + 96.0
        else 12.0 + (max(next.bottomInset, 12.0) + 48.0),
      ),
    )

    spinner.visibility = if (next.loading) VISIBLE else GONE
    empty.text = next.emptyText
    empty.visibility = if (!next.loading && next.items.isEmpty()) VISIBLE else GONE
    empty.configure(14f, if (isPhotos) 0f else 20f, "medium", ChatColors.muted, empty.maximumFontScale)
    empty.setIncludeFontPadding(isPhotos)
    empty.layoutParams = FrameLayout.LayoutParams(
      -1,
      if (isPhotos) -2 else DensityUtils.dp(context, if (isGifts) 100.0 else 96.0),
      Gravity.TOP,
    ).apply {
      // In gift mode the empty text sits 32 dp below the bottom of the hero.
      topMargin = DensityUtils.dp(context, if (isGifts) 345.0 + next.topInset + 32.0 else if (isPhotos) 56.0 else 64.0)
    }
    spinner.layoutParams = when {
      isPhotos -> FrameLayout.LayoutParams(
        DensityUtils.dp(context, 20.0),
        DensityUtils.dp(context, 20.0),
        Gravity.TOP or Gravity.CENTER_HORIZONTAL,
      ).apply { topMargin = DensityUtils.dp(context, 56.0) }
      else -> FrameLayout.LayoutParams(DensityUtils.dp(context, 28.0), DensityUtils.dp(context, 28.0), Gravity.CENTER)
    }
    spinner.indeterminateTintList = ColorStateList.valueOf(ChatColors.white(0.6))

    if (isGifts) renderGiftChrome(next) else {
      removeGiftChrome()
      renderBottom(next)
    }
    // Restamping on a count or loading change covers both first entry and later content arrival in
    // gift mode.
    if (isGifts && (
        modeChanged ||
        previous == null ||
        !previous.visible ||
        previous.loading != next.loading ||
        previous.items.size != next.items.size
      )
    ) giftEntryStartedAt = SystemClock.uptimeMillis()
    val rows = mutableListOf<PickerRow>()
    // The leading space row occupies the first position in gift mode.
    if (isGifts) rows += PickerRow(
      "gift-leading",
      "space",
      next.sessionKey,
      mode = next.mode,
    )
    var previousSection: String? = null
    // For stickers, a header row is inserted each time an item's section differs from the previous
    // item's. For sections a, a, b the rows are section:a, item, item, section:b, item;
    // sectionFirst is true only on the first header.
    next.items.forEach { item ->
      if (next.mode == "stickers") {
        val section = item.sectionId
        if (previousSection != section) {
          val first = previousSection == null
          previousSection = section
          rows += PickerRow(
            "section:$section",
            "section",
            next.sessionKey,
            sectionId = item.sectionId,
            sectionSymbol = next.sections.firstOrNull { it.id == section }?.label.orEmpty(),
            mode = next.mode,
            sectionFirst = first,
          )
        }
      }
      rows += PickerRow(
        "item:${item.id}",
        "item",
        next.sessionKey,
        sectionId = item.sectionId,
        item = item,
        disabled = next.disabled,
        mode = next.mode,
        selected = item.id == next.selectedItemId,
      )
    }
    // The trailing loading row appears only in photo mode while a next page loads.
    if (isPhotos && next.loadingMore) rows += PickerRow("loading-more", "loading", next.sessionKey, mode = next.mode)
    // The callback runs after the diff is applied, so it rechecks the session. It then refreshes
    // decorations, which depend on positions, and tests whether the end of the list is near.
    adapter.submitList(rows) {
      if (content?.sessionKey == next.sessionKey) {
        recycler.invalidateItemDecorations()
        maybeLoadMore(next)
      }
    }

    if (!isGifts) {
      // Returning from gift mode takes the panel back out of the dialog window.
      if (panel.parent !== this) {
        detachPanel()
        addView(panel, LinearLayout.LayoutParams(-1, -1))
      }
      // The same visible session keeps its height, clamped into the range from collapsed to full.
      // Otherwise the tray starts at 0 and animates up to the collapsed height with an initial
      // velocity of 0.35 and a fade.
      if (!modeChanged && previous?.visible == true) setTrayHeight(
        trayHeight.coerceIn(DensityUtils.dp(context, next.collapsedHeight), fullHeight())
      ) else {
        expanded = false
        grid.scrollToPositionWithOffset(0, 0)
        setTrayHeight(0)
        panel.alpha = 0.96f
        animateHeight(DensityUtils.dp(context, next.collapsedHeight), 0.35, true, null)
      }
    } else {
      // In gift mode the tray reports 0. The dialog opens only when attached; onAttachedToWindow
      // opens it otherwise.
      setTrayHeight(0)
      if (isAttachedToWindow && dialog == null) showDialog(next)
    }
  }

  /**
   * Rebuilt from scratch on each call, including after each section tap. The tray is 96 +
   * bottomInset dp tall in photo mode, and max(bottomInset, 8) + 48 dp in other modes.
   */
  fun renderBottom(next: PickerContent) {
    controls.forEach(ActionButton::release)
    controls.clear()
    bottomTray.removeAllViews()
    val isPhotos = next.mode == "photos"
    val safeBottom = max(next.bottomInset, 8.0)
    bottomTray.layoutParams = FrameLayout.LayoutParams(
      -1,
      DensityUtils.dp(context, if (isPhotos) 96 + next.bottomInset else safeBottom + 48),
      Gravity.BOTTOM,
    )
    bottomTray.background =
      if (isPhotos) GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
          Color.argb(0, 23, 24, 29),
          Color.argb(71, 23, 24, 29),
          Color.argb(224, 23, 24, 29),
        ),
      ) else ColorDrawable(Color.rgb(19, 20, 25))
    if (isPhotos) {
        bottomTray.addView(
          LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(
              DensityUtils.dp(context, 8.0) + 1,
              DensityUtils.dp(context, 4.0) + 1,
              DensityUtils.dp(context, 8.0) + 1,
              DensityUtils.dp(context, 4.0) + 1,
            )
            background = DensityUtils.roundedBackground(
              context,
              Color.argb(245, 33, 34, 41),
              28.0,
              ChatColors.white(0.08),
              0,
            )
            elevation = DensityUtils.dp(context, 6.0).toFloat()

            // An action is enabled only if both the panel and the item allow it; a disabled action
            // shows at 45% opacity. The click rechecks isEnabled before emitting.
            next.photoActions.forEach { item ->
              addView(
                LinearLayout(context).apply {
                  orientation = LinearLayout.VERTICAL
                  gravity = Gravity.CENTER
                  isFocusable = true
                  contentDescription = item.accessibilityLabel ?: item.label
                  isEnabled = !next.disabled && !item.disabled
                  alpha = if (isEnabled) 1f else 0.45f
                  DensityUtils.addPressEffect(this, 0.78f)
                  setOnClickListener {
                    if (isEnabled) emit(next.sessionKey, item.id, this)
                  }
                  addView(
                    IconView(context).apply {
                      // Without an explicit icon, the "camera" id gets the camera glyph and any
                      // other id gets the photo glyph.
                      setIcon(item.icon ?: if (item.id == "camera") "camera" else "photo")
                      setColor(ChatColors.white(0.88))
                    },
                    LinearLayout.LayoutParams(DensityUtils.dp(context, 24.0), DensityUtils.dp(context, 24.0)),
                  )
                  addView(
                    ExactLineHeightTextView(context).apply {
                      maximumFontScale = Float.MAX_VALUE
                      configure(12f, 0f, "medium", ChatColors.white(0.82), maximumFontScale)
                      setIncludeFontPadding(true)
                      text = item.label
                    },
                    LinearLayout.LayoutParams(-2, -2).apply { topMargin = DensityUtils.dp(context, 4.0) },
                  )
                },
                LinearLayout.LayoutParams(DensityUtils.dp(context, 96.0), DensityUtils.dp(context, 52.0)),
              )
            }
          },
          FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .apply { bottomMargin = DensityUtils.dp(context, next.bottomInset + 8.0) },
        )
    } else {
      // A one-pixel divider along the top edge of the section bar.
      bottomTray.addView(
        View(context).apply { setBackgroundColor(ChatColors.white(0.08)) },
        FrameLayout.LayoutParams(-1, 1, Gravity.TOP),
      )
      bottomTray.addView(
        HorizontalScrollView(context).apply {
          isHorizontalScrollBarEnabled = false
          addView(
            LinearLayout(context).apply {
              orientation = LinearLayout.HORIZONTAL
              gravity = Gravity.CENTER_VERTICAL
              setPadding(DensityUtils.dp(context, 12.0), DensityUtils.dp(context, 4.0), DensityUtils.dp(context, 12.0), 0)
              // The selected section gets a filled background and a border. The clock icon alone
              // switches weight between fill and regular.
              next.sections.forEach { item ->
                val selected = selectedSection == item.id
                addView(
                  ActionButton(context).also { button ->
                    button.bind(
                      item.copy(selected = selected),
                      false,
                      ButtonStyle(
                        42,
                        42,
                        24,
                        cornerRadius = 21.0,
                        backgroundColor = if (selected) Color.rgb(48, 50, 58) else 0,
                        borderColor = if (selected) ChatColors.white(0.14) else null,
                        tintColor = ChatColors.white(0.78),
                        iconWeight = if (item.icon == "clock") {
                          if (selected) "fill" else "regular"
                        } else {
                          null
                        },
                      ),
                      {
                        // Taps right after a drag release are ignored. Otherwise the grid jumps to
                        // that section's header row, and the bar is rebuilt to move the highlight.
                        if (SystemClock.uptimeMillis() < suppressTapUntil) return@bind
                        selectedSection = item.id
                        val index = adapter.currentList.indexOfFirst { it.type == "section" && it.sectionId == item.id }
                        if (index >= 0) grid.scrollToPositionWithOffset(index, 0)
                        renderBottom(next)
                      },
                    )
                    controls += button
                  },
                  LinearLayout.LayoutParams(DensityUtils.dp(context, 42.0), DensityUtils.dp(context, 42.0))
                    .apply { rightMargin = DensityUtils.dp(context, 8.0) },
                )
              }
            },
          )
        },
        FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 48.0), Gravity.TOP),
      )
    }
  }

  /**
   * Rebuilt completely on every gift-mode apply; the previous buttons and chrome views are
   * released or removed first.
   */
  private fun renderGiftChrome(next: PickerContent) {
    controls.forEach(ActionButton::release)
    controls.clear()
    removeGiftChrome()
    hero = GiftHero(context).apply {
      background = GradientBackground(
        intArrayOf(Color.rgb(34, 18, 24), Color.rgb(20, 16, 24), Color.rgb(8, 8, 11)),
        floatArrayOf(0f, 0.58f, 1f),
        0,
        true,
      )
      // Without a hero image, a round badge shows the fallback text instead.
      if (next.heroImage == null) addView(
        ExactLineHeightTextView(context).apply {
          maximumFontScale = Float.MAX_VALUE
          configure(32f, 0f, "bold", Color.WHITE, maximumFontScale)
          text = next.heroFallback.orEmpty()
          gravity = Gravity.CENTER
          background = DensityUtils.roundedBackground(context, ChatColors.white(0.12), 48.0, ChatColors.white(0.2), 0)
        },
        FrameLayout.LayoutParams(
          DensityUtils.dp(context, 96.0),
          DensityUtils.dp(context, 96.0),
          Gravity.TOP or Gravity.CENTER_HORIZONTAL,
        ).apply { topMargin = DensityUtils.dp(context, 82.0) },
      )
      image.setImage(next.heroImage, null)
      // Two gradient overlays darken the hero toward the panel background behind the title text.
      addView(
        View(context).apply {
          background =
            GradientBackground(
              intArrayOf(
                Color.argb(0, 8, 8, 11),
                Color.argb(46, 8, 8, 11),
                Color.argb(235, 8, 8, 11),
              ),
              floatArrayOf(0f, 0.58f, 1f),
              0,
              true,
            )
        },
        FrameLayout.LayoutParams(-1, -1),
      )
      addView(
        View(context).apply {
          background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, Color.rgb(8, 8, 11))
        ) },
        FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 112.0), Gravity.BOTTOM),
      )
      textColumn.addView(
        ExactLineHeightTextView(context).apply {
          maximumFontScale = Float.MAX_VALUE
          configure(24f, 32f, "semibold", Color.WHITE, maximumFontScale)
          text = next.title
          gravity = Gravity.CENTER
        },
        LinearLayout.LayoutParams(-1, -2),
      )
      if (!next.subtitle.isNullOrEmpty()) textColumn.addView(
        ExactLineHeightTextView(context).apply {
          maximumFontScale = Float.MAX_VALUE
          configure(14f, 20f, "regular", Color.rgb(159, 159, 169), maximumFontScale)
          text = next.subtitle
          gravity = Gravity.CENTER
        },
        LinearLayout.LayoutParams(-1, -2).apply { topMargin = DensityUtils.dp(context, 6.0) },
      )
      addView(
        textColumn,
        FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM).apply {
          leftMargin = DensityUtils.dp(context, 16.0)
          rightMargin = DensityUtils.dp(context, 16.0)
          bottomMargin = DensityUtils.dp(context, 26.0)
        },
      )
      // Ties the hero image's loading to this view's attach, foreground and visibility state.
      setCanLoad { this@EternalChatPickerView.canLoadImages() }
    }
    // The chrome's top offset in dp. It sets the top margin of the button row and the height of
    // the compact bar, which is this offset + 44.
    val back = next.chromeTop ?: (next.topInset + 12.0)
    // Any non-default chrome placement gets the larger touch targets.
    val usesSafeBack = !(back == next.topInset + 12.0 && next.chromeLeft == 16.0 && next.chromeRight == 16.0)
    // The hero goes beneath the grid, whose top padding matches this height, so rows scroll up
    // over it.
    panel.addView(hero, 0, FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 345.0 + next.topInset)))
    // The compact title bar starts invisible; updateGiftScroll fades it in once the grid scrolls.
    compact = FrameLayout(context).apply {
      background =
        GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          intArrayOf(Color.argb(224, 8, 8, 11), Color.argb(173, 8, 8, 11)),
        )
      alpha = 0f
      addView(
        ExactLineHeightTextView(context).apply {
          maximumFontScale = Float.MAX_VALUE
          configure(16f, 24f, "display", Color.WHITE, maximumFontScale)
          text = next.title
          maxLines = 1
          ellipsize = TextUtils.TruncateAt.END
        },
        FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 24.0), Gravity.BOTTOM).apply {
          leftMargin = DensityUtils.dp(context, 28.0 + next.chromeLeft)
          rightMargin = DensityUtils.dp(context, next.chromeRight + 96.0)
          bottomMargin = DensityUtils.dp(context, 16.0)
        },
      )
      addView(
        View(context).apply { setBackgroundColor(ChatColors.white(0.12)) },
        FrameLayout.LayoutParams(-1, 1, Gravity.BOTTOM),
      )
    }
    panel.addView(compact, FrameLayout.LayoutParams(-1, DensityUtils.dp(context, back + 44.0)))
    giftTop = FrameLayout(context)
    // Inside this block the name back refers to the button, not the chrome offset.
    ActionButton(context).also { back ->
      val hitSize = if (usesSafeBack) 44.0 else 24.0
      back.bind(
        next.closeControl, false, ButtonStyle(
        24, 24, 16,
        cornerRadius = 12.0,
        backgroundColor = Color.argb(235, 63, 63, 70),
        borderColor = ChatColors.white(0.08), tintColor = ChatColors.white(0.62)),
        { emit(next.sessionKey, next.closeControl.id, back) },
      )
      giftTop!!.addView(
        back,
        FrameLayout.LayoutParams(DensityUtils.dp(context, hitSize), DensityUtils.dp(context, hitSize), Gravity.TOP or Gravity.START),
      )
      controls += back
    }
    // The optional action pill is enabled only if both the control and the panel allow it.
    next.actionControl?.let { button ->
      giftTop!!.addView(
        LinearLayout(context).apply {
          orientation = LinearLayout.HORIZONTAL
          gravity = Gravity.CENTER_VERTICAL
          setPadding(DensityUtils.dp(context, 12.0), DensityUtils.dp(context, 8.0), DensityUtils.dp(context, 8.0), DensityUtils.dp(context, 8.0))
          background = DensityUtils.roundedBackground(context, ChatColors.white(0.1), 999.0, null, 0)
          isFocusable = true
          contentDescription = button.accessibilityLabel ?: button.label
          isEnabled = !button.disabled && !next.disabled
          DensityUtils.addPressEffect(this, 0.75f)
          setOnClickListener {
            if (isEnabled) emit(next.sessionKey, button.id, this)
          }
          if (usesSafeBack) minimumHeight = DensityUtils.dp(context, 44.0)
          addView(
            ExactLineHeightTextView(context).apply {
              maximumFontScale = Float.MAX_VALUE
              configure(14f, 20f, "regular", Color.WHITE, maximumFontScale)
              text = button.label
            },
            LinearLayout.LayoutParams(-2, -2).apply { rightMargin = DensityUtils.dp(context, 8.0) },
          )
          addView(
            FrameLayout(context).apply {
              background = DensityUtils.roundedBackground(context, Color.WHITE, 8.0, null, 0)
              addView(
                IconView(context).apply {
                  setIcon("plus")
                  setColor(Color.rgb(24, 24, 27))
                },
                FrameLayout.LayoutParams(DensityUtils.dp(context, 8.0), DensityUtils.dp(context, 8.0), Gravity.CENTER),
              )
            },
            LinearLayout.LayoutParams(DensityUtils.dp(context, 16.0), DensityUtils.dp(context, 16.0)),
          )
        },
        FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END),
      )
    }
    panel.addView(
      giftTop,
      FrameLayout.LayoutParams(-1, DensityUtils.dp(context, 44.0), Gravity.TOP).apply {
        leftMargin = DensityUtils.dp(context, next.chromeLeft)
        rightMargin = DensityUtils.dp(context, next.chromeRight)
        topMargin = DensityUtils.dp(context, back)
      },
    )
    // Applies the current scroll offset to the new hero and compact bar.
    updateGiftScroll()
  }

  private fun removeGiftChrome() {
    // The hero's animation is cancelled and its image reset before the view leaves the panel.
    hero?.let {
      it.animate().cancel()
      it.image.reset()
    }
    hero?.let(panel::removeView)
    hero = null
    compact?.let(panel::removeView)
    compact = null
    giftTop?.let(panel::removeView)
    giftTop = null
  }

  // Collapsing to zero uses a cubic ease-out; every other target follows the spring.
  private fun animateHeight(
    target: Int,
    initialVelocity: Double = 0.0,
    fade: Boolean = false,
    completion: (() -> Unit)? = null,
  ) {
    // A new target replaces any running animation together with its pending completion.
    heightAnimator?.cancel()
    heightTarget = target
    heightCompletion = completion
    // With system animations off, the height jumps to the target at full opacity and the
    // completion runs synchronously.
    if (!DensityUtils.animationsEnabled()) {
      setTrayHeight(target)
      panel.alpha = 1f
      heightCompletion = null
      completion?.invoke()
      return
    }
    // The spring runs in dp. For example, at density 2.0 a move from 0 to 640 px simulates 0 to
    // 320 dp.
    val start = trayHeight
    val density = resources.displayMetrics.density.toDouble()
    val sheetSpring = PickerMotion.sheetSpring
    val spring = SpringSolver(
      sheetSpring.stiffness,
      sheetSpring.damping,
      sheetSpring.mass,
      start / density,
      target / density,
      initialVelocity,
    )
    // A fade goes toward 0.96 when collapsing and toward 1 otherwise, over 150 ms.
    if (fade) panel.animate().alpha(if (target == 0) 0.96f else 1f).setDuration(150).setInterpolator(
      DecelerateInterpolator(1.5f),
    ).start()
    heightAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      // A collapse always takes 210 ms; other moves last for the spring's settle duration.
      duration = if (target == 0) 210 else spring.settleDuration(0.5, 0.5)
      interpolator = LinearInterpolator()
      addUpdateListener {
        if (destroyed) return@addUpdateListener
        val progress = animatedFraction
        setTrayHeight(
          when {
            // The final frame snaps exactly to the target. A collapse follows start·(1−p)³, so 600
            // px at p = 0.5 gives 75. Other moves sample the spring at the elapsed seconds.
            // Negative results are clamped to 0.
            progress >= 1f -> target
            target == 0 ->
              (start * (1f - progress).toDouble().pow(3).toFloat()).roundToInt()
            else -> (spring.stateAt(currentPlayTime / 1000.0).position * density).roundToInt()
          }.let { if (it < 0) 0 else it },
        )
      }
      addListener(HeightAnimatorListener(this@EternalChatPickerView, target, completion))
      start()
    }
  }

  /**
   * Needs a live activity; without one the panel stays where it is and no dialog opens.
   */
  private fun showDialog(value: PickerContent) {
    val activity = appContext.currentActivity ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    val nextDialog = Dialog(activity, R.style.Theme_FullScreenDialog)
    detachPanel()
    nextDialog.setContentView(panel)
    // Cancelling the dialog, for example with back, is reported as a press of the close control.
    nextDialog.setOnCancelListener {
      emit(value.sessionKey, value.closeControl.id)
    }
    nextDialog.setOnDismissListener {
      // closeDialog clears dialog before dismissing, so this cleanup runs only for dismissals it
      // did not start. "dismissed" is emitted in every case.
      if (dialog === nextDialog) {
        dialog = null
        dialogSession = null
        pauseImages()
      }
      emit(value.sessionKey, "dismissed", requireCurrent = false)
    }
    dialog = nextDialog
    dialogSession = value.sessionKey
    nextDialog.show()
    // Window setup happens after show: full screen, transparent, no dimming, content drawn behind
    // transparent system bars.
    val window = nextDialog.window
    if (window != null) {
      window.setLayout(-1, -1)
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      WindowCompat.setDecorFitsSystemWindows(window, false)
      window.statusBarColor = 0
      window.navigationBarColor = 0
    }
    // The entry animation fades in the panel and hero over 260 ms, while the grid rises 56 dp
    // after an 80 ms delay.
    if (DensityUtils.animationsEnabled()) {
      panel.alpha = 0f
      panel.animate().alpha(1f).setDuration(260).setInterpolator(
        DecelerateInterpolator(
          1.5f,
        ),
      ).start()
      hero?.let {
        it.alpha = 0f
        it.animate().alpha(1f).setDuration(260).setInterpolator(DecelerateInterpolator(1.5f)).start()
      }
      recycler.alpha = 0f
      recycler.translationY = DensityUtils.dp(context, 56.0).toFloat()
      recycler.animate().alpha(1f).translationY(0f).setStartDelay(80).setDuration(300)
        .setInterpolator(DecelerateInterpolator(1.5f)).start()
    }
    resumeImages()
  }

  /**
   * Cancelling the animation lets the drag continue from the current height. Any earlier tracker
   * is recycled before a new one is obtained.
   */
  fun startDrag(event: MotionEvent, active: Boolean) {
    heightAnimator?.cancel()
    dragStartY = event.rawY
    dragStartX = event.rawX
    dragStartHeight = trayHeight
    dragStartExpanded = expanded
    dragging = active
    velocity?.recycle()
    velocity = VelocityTracker.obtain().apply { addMovement(event) }
  }

  fun handleDrag(event: MotionEvent, keepStart: Boolean = false) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> startDrag(event, true)
      MotionEvent.ACTION_MOVE -> {
        velocity?.addMovement(event)
        val vertical = event.rawY - dragStartY
        val horizontal = event.rawX - dragStartX
        // A move counts only if it is at least 8 dp vertically and at least 1.15 times the
        // horizontal distance. For example, 30 px down and 20 px across passes, since 30 ≥ 23.
        if ((dragging || keepStart) &&
          abs(vertical) >= DensityUtils.dp(context, 8.0) &&
          abs(vertical) >= abs(horizontal) * 1.15
        ) {
          // Dragging up gives a negative delta, which grows the height; the result is clamped
          // between collapsed, default 320 dp, and full.
          setTrayHeight(
            (dragStartHeight - vertical).roundToInt().coerceIn(
              DensityUtils.dp(context, content?.collapsedHeight ?: 320.0),
              fullHeight(),
            )
          )
        }
      }
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
      velocity?.addMovement(event)
      velocity?.computeCurrentVelocity(1000)
      // Converts px/s to dp per ms, with negative meaning upward. For example, −1400 px/s at
      // density 2 gives −0.7.
      val verticalVelocity = (velocity?.yVelocity ?: 0f) / resources.displayMetrics.density / 1000f
      velocity?.recycle()
      velocity = null

      val density = resources.displayMetrics.density
      val vertical = (event.rawY - dragStartY) / density
      val horizontal = (event.rawX - dragStartX) / density
      val collapsed = DensityUtils.dp(context, content?.collapsedHeight ?: 320.0)
      // A cancelled gesture never counts, so the tray returns to its starting state.
      val verticalGesture =
        event.actionMasked != MotionEvent.ACTION_CANCEL &&
          abs(vertical) >= 8f &&
          abs(vertical) >= abs(horizontal) * 1.15
      val nextExpanded = if (verticalGesture) {
        val startedExpanded = dragStartExpanded
        val downward = vertical.toDouble()
        val downwardVelocity = verticalVelocity.toDouble()
        val currentDp = trayHeight / density.toDouble()
        val collapsedDp = collapsed / density.toDouble()
        val fullDp = fullHeight() / density.toDouble()
        val fullyScrolled = atGridTop()
        val visibleRange = max(1.0, fullDp - collapsedDp)
        // From collapsed, the tray expands on a 36 dp upward drag, an upward fling of 0.35, or
        // passing collapsed + min(140, 26% of the range). From expanded, it collapses only with
        // the grid at its top, after 48 dp down, a fling of 0.35, or dropping below full −
        // min(150, 22%). With 320 and 720 dp the thresholds are 424 and 632 dp.
        when {
          !startedExpanded &&
            (downward <= -36 ||
              downwardVelocity <= -0.35 ||
              currentDp >= collapsedDp + minOf(140.0, visibleRange * 0.26)) -> {
            true
          }
          startedExpanded &&
            fullyScrolled &&
            (downward >= 48 ||
              downwardVelocity >= 0.35 ||
              currentDp <= fullDp - minOf(150.0, visibleRange * 0.22)) -> {
            false
          }
          else -> startedExpanded
        }
      } else {
        dragStartExpanded
      }

      expanded = nextExpanded
      // Collapsing resets the grid to the top, and taps are suppressed for 350 ms after release.
      val target = if (nextExpanded) fullHeight() else collapsed
      if (!expanded) grid.scrollToPositionWithOffset(0, 0)
      dragging = false
      suppressTapUntil = SystemClock.uptimeMillis() + 350
      // Positive spring velocity means growing. Expanding passes only the upward component of the
      // release velocity; collapsing passes only the downward component.
      animateHeight(
        target,
        if (expanded) max(-verticalVelocity.toDouble(), 0.0) else min(-verticalVelocity.toDouble(), 0.0),
        false,
        null
      )
      }
    }
  }

  fun maybeLoadMore(next: PickerContent) {
    // A page is requested only in idle, enabled, non-empty photo mode, and once the last visible
    // row is within three grid rows of the end. For example, with 100 rows and 4 spans it fires
    // from position 87.
    if (next.mode == "photos" && next.visible && !next.disabled && !next.loading && !next.loadingMore &&
      next.hasMore && next.items.isNotEmpty() &&
      grid.findLastVisibleItemPosition() >= adapter.itemCount - 1 - grid.spanCount * 3
    ) {
      // The key changes only when a new page changes the item count.
      val key = "${next.sessionKey}:${next.items.size}"
      if (requestedPage != key) {
        requestedPage = key
        emit(next.sessionKey, "loadMore")
      }
    }
  }

  fun emit(session: String, id: String, anchor: View? = null, requireCurrent: Boolean = true) {
    // After destroy only "dismissed" is emitted. With requireCurrent, actions for a stale session,
    // hidden content or a backgrounded host are dropped.
    if (destroyed && id != "dismissed") return
    if (requireCurrent && (
        content?.sessionKey != session ||
        content?.visible != true ||
        !foreground
      )
    ) return
    onAction(buildMap<String, Any> {
      put("sessionKey", session); put("id", id)
      anchor?.let { put("anchor", PickerAnchor.measure(it)) }
    })
  }

  /**
   * Fields are cleared before dismiss so the dismiss listener skips its cleanup. When a dialog
   * exists, the panel's animation state is also reset so it can be reused as a tray.
   */
  fun closeDialog() {
    val current = dialog
    dialog = null
    dialogSession = null
    giftCloseAnimator?.cancel(); giftCloseAnimator = null
    giftClosing = false
    current?.apply {
      panel.animate().cancel(); recycler.animate().cancel(); hero?.animate()?.cancel()
      panel.alpha = 1f; hero?.alpha = 1f; recycler.alpha = 1f; recycler.translationY = 0f
      pauseImages()
    }?.dismiss()
  }

  /**
   * Without animations, or in the background, the dialog closes at once; repeat calls during a
   * fade are ignored.
   */
  private fun closeGiftAnimated() {
    if (giftClosing) return
    if (!DensityUtils.animationsEnabled() || !foreground) {
      closeDialog()
      panel.visibility = GONE
      return
    }
    giftClosing = true
    panel.animate().cancel()
    recycler.animate().cancel()
    hero?.animate()?.cancel()
    val startAlpha = panel.alpha; val recyclerAlpha = recycler.alpha
    val recyclerStart = recycler.translationY; val heroAlpha = hero?.alpha ?: 1f
    // Fades from the current opacities to 0 over 210 ms while the grid slides toward 56 dp. For
    // example, starting at 20 px with 56 dp = 112 px, p = 0.5 gives 66 px.
    giftCloseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 210
      interpolator = Easing.interpolator(PickerMotion.closeCurve)
      addUpdateListener {
        val p = it.animatedValue as Float; val f = 1f - p
        panel.alpha = startAlpha * f; hero?.alpha = heroAlpha * f; recycler.alpha = recyclerAlpha * f
        recycler.translationY = (DensityUtils.dp(context, 56.0) - recyclerStart) * p + recyclerStart
      }
      addListener(PickerAnimatorListener(this@EternalChatPickerView))
      start()
    }
  }

  fun updateGiftScroll() {
    // p is the scroll in dp.
    val p = giftScroll / resources.displayMetrics.density
    hero?.apply {
      // The image fades from 1 to 0.55 over the first 96 dp, then to 0 by 180 dp; at p = 48 its
      // alpha is 0.775. The title fades to 0.1 within 8 dp and is gone by 24 dp.
      image.alpha = if (p < 96f) 1f - p / 96f * 0.45f else if (p < 180f) (1f - (p - 96f) / 84f) * 0.55f else 0f
      textColumn.alpha = if (p < 8f) 1f - p / 8f * 0.9f else if (p < 24f) (1f - (p - 8f) / 16f) * 0.1f else 0f
      // The hero rises up to 48 dp in proportion to p / 345, capped at 345 dp of scroll.
      translationY = (p / 345f).coerceIn(0f, 1f) * -DensityUtils.dp(context, 48.0).toFloat()
    }
    // The compact bar goes from transparent at 2 dp to opaque at 10 dp.
    compact?.alpha = ((p - 2f) / 8f).coerceIn(0f, 1f)
  }

  private fun detachPanel() {
    val parent = panel.parent as? ViewGroup ?: return
    // Ending any pending view transition first keeps a disappearing animation from holding on to
    // the panel.
    parent.endViewTransition(panel)
    parent.removeView(panel)
  }

  fun setTrayHeight(height: Int) {
    trayHeight = height
    val next = content ?: return
    val session = next.sessionKey
    // Gift mode reports 0, and so does hidden content unless a collapse is still running.
    val reported = if (next.mode == "gifts" || (!next.visible && !closingTray)) 0 else height
    // Reports only when the height or session changes, converting pixels to dp.
    if (reported != lastReportedHeight || session != lastReportedSession) {
      lastReportedHeight = reported
      lastReportedSession = session
      if (!destroyed) onHeight(
        mapOf(
          "sessionKey" to session,
          "height" to reported / resources.displayMetrics.density.toDouble(),
        )
      )
    }
    // An immediate layout pins the bottom edge and grows the view upward, so the height shows
    // before the next layout pass.
    if (reported > 0 && isAttachedToWindow && this.height != reported) layout(left, bottom - reported, right, bottom)
    requestLayout()
  }

  private fun fullHeight(): Int {
    val next = content
    // Without maxHeight, the full height is the screen height in dp minus topInset and a 12 dp
    // photo margin or 8 dp otherwise. For example, 1600 px at density 2 with topInset 24 gives 768
    // dp for stickers.
    val maxHeightDp = next?.maxHeight ?: (
      resources.displayMetrics.heightPixels / resources.displayMetrics.density -
        (next?.topInset ?: 0.0) - if (next?.mode == "photos") 12 else 8
      )
    // Never less than the collapsed height, whose default is 320 dp.
    return DensityUtils.dp(context, maxHeightDp).coerceAtLeast(DensityUtils.dp(context, next?.collapsedHeight ?: 320.0))
  }

  /**
   * Counts as the top when the grid cannot scroll up, or is within 2 dp of its top.
   */
  fun atGridTop() = !recycler.canScrollVertically(-1) ||
    recycler.computeVerticalScrollOffset() <= DensityUtils.dp(context, 2.0)

  /**
   * Loading needs a live, foreground, attached view that is visible or mid-collapse.
   */
  fun canLoadImages(): Boolean =
    !destroyed && foreground && (content?.visible == true || closingTray) && isAttachedToWindow

  /**
   * Releases the hero drawable and the images of every attached card holder.
   */
  private fun pauseImages() {
    hero?.image?.releaseDrawable()
    for (index in 0 until recycler.childCount) {
      (recycler.getChildViewHolder(recycler.getChildAt(index)) as? CardViewHolder)?.release()
    }
  }

  private fun resumeImages() {
    hero?.image?.startLoad()
    for (index in 0 until recycler.childCount) {
      val holder = recycler.getChildViewHolder(recycler.getChildAt(index)) as? CardViewHolder
      // Each holder restarts loading only when its picker view allows it.
      if (holder != null && holder.pickerView.canLoadImages()) holder.card.imageLoader.startLoad()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    appContext.hostingRuntimeContext.reactContext?.addLifecycleEventListener(this)
    // Gift content applied while detached gets its dialog here.
    content?.takeIf { it.visible && it.mode == "gifts" }?.let { next ->
      if (dialog == null) showDialog(next)
    }
    resumeImages()
  }

  override fun onDetachedFromWindow() {
    // Leaving the window cancels height animation, closes the dialog and stops image loading.
    heightAnimator?.cancel()
    closeDialog()
    pauseImages()
    appContext.hostingRuntimeContext.reactContext?.removeLifecycleEventListener(this)
    super.onDetachedFromWindow()
  }

  override fun onHostPause() {
    foreground = false
    // The completion is taken before cancelling so it runs once, here. The height jumps to the
    // final target, visuals return to full opacity, and a pending gift fade-out finishes
    // immediately.
    val pendingCompletion = heightCompletion
    heightCompletion = null
    heightAnimator?.cancel()
    heightAnimator = null
    panel.animate().cancel(); recycler.animate().cancel(); hero?.animate()?.cancel()
    if (content?.visible == true || closingTray) {
      setTrayHeight(heightTarget)
      panel.alpha = 1f
      recycler.alpha = 1f
      recycler.translationY = 0f
      hero?.alpha = 1f
    }
    pendingCompletion?.invoke()
    if (giftClosing) {
      closeDialog()
      panel.visibility = GONE
    }
    pauseImages()
  }

  override fun onHostResume() {
    foreground = true
    resumeImages()
  }

  /**
   * Host destruction closes any open dialog.
   */
  override fun onHostDestroy() = closeDialog()

  fun destroy() {
    // Calling it again does nothing. The dialog and images are released before destroyed is set.
    // The revision bump drops pending parses, and clearing content stops later height reports.
    if (destroyed) return
    heightAnimator?.cancel()
    velocity?.recycle()
    closeDialog()
    pauseImages()
    removeGiftChrome()
    destroyed = true
    revisions.incrementAndGet()
    recycler.stopScroll()
    for (index in 0 until recycler.childCount) recycler.endViewTransition(recycler.getChildAt(index))
    recycler.adapter = null
    recycler.recycledViewPool.clear()
    controls.forEach(ActionButton::release)
    controls.clear()
    appContext.hostingRuntimeContext.reactContext?.removeLifecycleEventListener(this)
    content = null
  }

  companion object {
    /**
     * One daemon thread shared by all instances, so parses run in submission order and do not keep
     * the process alive.
     */
    private val PARSER = Executors.newSingleThreadExecutor { runnable ->
      Thread(runnable, "EternalChatPickerParser").apply { isDaemon = true }
    }

    /**
     * A single row diff instance shared across instances.
     */
    @JvmField
    internal val DIFF = PickerRowDiff()
  }
}
