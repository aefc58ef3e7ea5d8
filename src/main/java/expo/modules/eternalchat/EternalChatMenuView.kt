/*
 * Turns a serialized menu description into a full-screen dialog over the current activity. The
 * dialog is either a message context menu (a live copy of the message, a vertical action list and
 * a reaction bar) or an accessory panel that grows out of a small square. setContent parses the
 * input, bumps a revision and decides whether to close, open or re-render. showDialog builds the
 * window and its stage, render and renderAccessory fill that stage, and closeDialog either
 * animates out or tears down, with disposeContent clearing all per-dialog state. Every user choice
 * leaves through emit, which drops events for a session that is no longer current, while host
 * lifecycle callbacks pause and resume media, blur and animations.
 */
package expo.modules.eternalchat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.facebook.react.R
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import androidx.core.view.WindowInsetsControllerCompat
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView
import expo.modules.kotlin.viewevent.EventDispatcher
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.ActionButton
import unnamed.BackdropBlur
import unnamed.BezierInterpolator
import unnamed.BlockModel
import unnamed.ButtonModel
import unnamed.ButtonStyle
import unnamed.ChatActions
import unnamed.ChatColors
import unnamed.ChatMessageView
import unnamed.ChatRow
import unnamed.ContentRoot
import unnamed.ExactLineHeightTextView
import unnamed.Interpolators
import unnamed.MenuContent
import unnamed.MessageRecord
import unnamed.MotionPreset
import unnamed.PlaybackEvent
import unnamed.SpringSolver
import unnamed.VoiceController
import unnamed.DensityUtils.addPressEffect as applyPressFeedback
import unnamed.dp
import unnamed.DensityUtils.dp as dpToPx
import unnamed.animationsEnabled as isAnimationEnabled
import unnamed.dp as px
import unnamed.toMenuContent
import unnamed.ChatViewTags.anchorOf as viewAnchor
import unnamed.roundedBackground

/**
 * Serves as the ChatActions host for the preview message view and listens to host resume, pause
 * and destroy through the React context it registers with while attached.
 */
class EternalChatMenuView(
  context: Context,
  appContext: AppContext,
) : ExpoView(context, appContext),
  ChatActions,
  LifecycleEventListener {
  /**
   * Each event is a map with sessionKey and id, plus an optional anchor; emit builds it.
   */
  private val onAction by EventDispatcher<Map<String, Any?>>()

  private var content: MenuContent? = null
  private var dialog: Dialog? = null
  /**
   * Session key the open dialog was built for; when new content names another session or kind,
   * setContent closes this dialog at once and opens a fresh one.
   */
  private var dialogSession: String? = null
  private var stage: FrameLayout? = null
  private var preview: ChatMessageView? = null
  /**
   * ActionButtons made for the current render; they are released and cleared on every re-render
   * and on dispose.
   */
  private val controls = ArrayList<ActionButton>()
  /**
   * Stage children other than the preview (action menu, reaction bar, accessory host); render
   * removes them before rebuilding.
   */
  private val pieces = ArrayList<View>()

  @JvmField
  val pieceAnimators = mutableMapOf<View, ValueAnimator>()
  /**
   * Playback events are sent through emit under the entry's room key, so they are dropped once the
   * current session changes.
   */
  private val voice =
    VoiceController(
      context,
      { entry, _, event -> emit(entry.roomKey, event) },
      // Voice errors need no handling here.
      { _: Any? -> },
    )

  private var destroyed = false
  private var foreground = true

  /**
   * Incremented for every parsed content and passed to the voice controller with each playback
   * snapshot.
   */
  private var revision = 0L
  /**
   * True right after showDialog; entrance and morph animations run only on that render, and later
   * renders place pieces in their final state.
   */
  private var firstRender = true
  /**
   * Key of the preview voice block last autoplayed or toggled, so a re-render with the same block
   * does not start it again.
   */
  private var playedPreview: String? = null
  /**
   * Set while an exit animation runs; it blocks media, back-key dismiss and further non-immediate
   * closes.
   */
  private var closing = false
  /**
   * Accessory host view; when it is non-null, closeDialog reverses the morph instead of fading the
   * stage.
   */
  private var morph: FrameLayout? = null
  private var morphAnimator: ValueAnimator? = null
  /**
   * Closure built by renderAccessory and reused by closeDialog to run the morph backwards from
   * morphProgress.
   */
  private var applyMorphProgress: ((Float) -> Unit)? = null
  private var morphProgress = 0f
  private var backdropBlur: BackdropBlur? = null

  override fun isSendSuppressed(message: MessageRecord) = false

  override fun releaseVoice(view: ChatMessageView) {
    if (voice.session === view) {
      voice.stopPlayback(false)
    }
  }

  override fun willResizeCell() = Unit

  /**
   * Timeline animation is allowed under exactly the same conditions as media loading.
   */
  override fun canAnimateTimeline() = canLoadMedia()

  /**
   * Media may load only when the view is not destroyed, no close is animating, the host is in the
   * foreground and the dialog is actually showing.
   */
  override fun canLoadMedia(): Boolean {
    if (destroyed || closing || !foreground) return false
    return dialog?.isShowing == true
  }

  /**
   * No deferral: the resize runs immediately on the calling thread.
   */
  override fun resizeCellWhenIdle(resize: Runnable) {
    resize.run()
  }

  /**
   * A "button" action forwards its buttonId with the tapped view as anchor. A "press" on a
   * dialogue or narration block emits "dismiss". Every other type is ignored.
   */
  override fun action(
    entry: MessageRecord,
    block: BlockModel?,
    type: String,
    anchor: View?,
    extras: Map<String, Any?>,
  ) {
    if (type == "button") {
      (extras["buttonId"] as? String)?.let { emit(entry.roomKey, it, anchor) }
      return
    }
    val isDismissBlock = block?.type == "dialogue" || block?.type == "narration"
    if (type == "press" && isDismissBlock) {
      emit(entry.roomKey, "dismiss")
    }
  }

  /**
   * Records playedPreview in the same format as render's autoplay key, so a manual play stops
   * autoplay from restarting that block; nothing happens while media is blocked.
   */
  override fun toggleVoice(
    view: ChatMessageView,
    entry: MessageRecord,
    block: BlockModel,
  ) {
    if (canLoadMedia()) {
      playedPreview = "${entry.roomKey}:${block.id}:${block.hashCode()}"
      voice.startPlayback(view, entry, block, content?.activeBlockId)
    }
  }

  /**
   * Unparseable input is ignored and the previous content stays. Invisible content starts an
   * animated close. A change of session or kind, or new content arriving during an exit animation,
   * closes the old dialog immediately before a new one is shown.
   */
  fun setContent(value: String) {
    if (destroyed) return

    val next =
      runCatching { value.toMenuContent() }
        .getOrNull() ?: return
    val previous = content
    content = next
    revision += 1
    if (!next.visible) {
      closeDialog(immediate = false)
      return
    }
    // Example: same session but kind switching from "message" to "accessory" closes at once; the
    // dialog == null check below then opens a fresh one.
    if (dialogSession != null && (dialogSession != next.sessionKey || previous?.kind != next.kind || closing)) {
      closeDialog(immediate = true)
    }
    // Content is still stored while detached; onAttachedToWindow shows it later.
    if (!isAttachedToWindow) return
    if (dialog == null) showDialog(next)
    // Re-renders only when the parsed content compares unequal to the previous one.
    if (dialog != null && previous != next) render(next)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (appContext.reactContext as? ReactContext)?.addLifecycleEventListener(this)
    // Restores a visible menu when the view is attached again, for example after a re-parent.
    content?.takeIf { it.visible }?.let {
      showDialog(it)
      render(it)
    }
  }

  override fun onDetachedFromWindow() {
    // Closes without animation before unregistering, since a detached view cannot run the exit
    // animations.
    closeDialog(immediate = true)
    (appContext.reactContext as? ReactContext)?.removeLifecycleEventListener(this)
    super.onDetachedFromWindow()
  }

  /**
   * Re-enables the preview's media and the backdrop blur that onHostPause switched off.
   */
  override fun onHostResume() {
    foreground = true
    preview?.refreshMedia()
    backdropBlur?.apply {
      active = true
      controller.setEnabled(true)
    }
  }

  /**
   * Snaps entrance animations to their final state and stops voice, media and blur. An animated
   * close in progress is finished at once, because the fade path only starts while in the
   * foreground.
   */
  override fun onHostPause() {
    foreground = false
    stopPieceAnimations()
    voice.stopPlayback(false)
    preview?.releaseMedia()
    backdropBlur?.apply {
      active = false
      controller.setEnabled(false)
    }
    if (closing) closeDialog(immediate = true)
  }

  override fun onHostDestroy() = closeDialog(immediate = true)

  private fun showDialog(value: MenuContent) {
    // No dialog is created without a live activity; setContent then leaves dialog null and does
    // not render.
    val activity = appContext.currentActivity ?: return
    if (activity.isFinishing || activity.isDestroyed) return

    val nextDialog = Dialog(activity, R.style.Theme_FullScreenDialog)
    nextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Tap position of the last touch, reported as the dismiss anchor for accessory menus.
    var anchor: Map<String, Double>? = null
    val nextStage =
      FrameLayout(context).apply {
        clipChildren = false
        clipToPadding = false
        // Records the tap position only on ACTION_UP for accessory menus and clears it otherwise.
        // Returning false lets the click listener still fire and read it.
        setOnTouchListener { _, motionEvent ->
          anchor =
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP && value.kind == "accessory") {
              val d = resources.displayMetrics.density
              // Converts pixels to dp. At density 3, a tap at x = 300 px is reported as 100.0.
              mapOf("x" to (motionEvent.x / d).toDouble(), "y" to (motionEvent.y / d).toDouble(), "width" to 0.0, "height" to 0.0)
            } else {
              null
            }
          false
        }
        // Taps that reach the stage dismiss the menu; the menu, reaction bar and accessory host
        // are marked clickable, so taps on them stop there.
        setOnClickListener {
          emit(value.sessionKey, "dismiss", anchor = anchor)
          anchor = null
        }
      }
    if (value.kind == "message") {
      val scrim = Color.argb(126, 25, 25, 25)
      // Walks up the view's ancestors to find the ContentRoot that the blur samples.
      val root = generateSequence<ViewParent>(parent) { it.parent }.filterIsInstance<ContentRoot>().firstOrNull()
      // Live blur needs Android 12 or later and a ContentRoot ancestor; otherwise a flat scrim
      // view of the same color is used.
      if (value.blurBackdrop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && root != null) {
        val blur = BackdropBlur(context)
        blur
          .attachTo(root)
          .frameBackground(activity.window.decorView.background)
          .radius(36f)
          .overlayColor(scrim)
        nextStage.addView(blur, FrameLayout.LayoutParams(-1, -1))
        backdropBlur = blur
      } else {
        nextStage.addView(View(context).apply { setBackgroundColor(scrim) }, FrameLayout.LayoutParams(-1, -1))
      }
      // A second dark layer sits above either scrim.
      nextStage.addView(View(context).apply { setBackgroundColor(Color.argb(87, 0, 0, 0)) }, FrameLayout.LayoutParams(-1, -1))
    }
    nextDialog.setContentView(nextStage)
    nextDialog.setCancelable(true)
    // Cancelling only reports "dismiss"; the JS side decides whether content becomes invisible.
    nextDialog.setOnCancelListener { emit(value.sessionKey, "dismiss") }
    // The back key is consumed on both down and up, so the dialog never closes itself on back.
    // "dismiss" is sent once, on up, and not while closing.
    nextDialog.setOnKeyListener { _, keyCode, keyEvent ->
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (keyEvent.action == KeyEvent.ACTION_UP && !closing) {
          emit(value.sessionKey, "dismiss")
        }
        true
      } else {
        false
      }
    }
    // Clears state only if this dialog is still the current one, so a late dismiss of a replaced
    // dialog leaves the newer one alone. "dismissed" is always emitted, bypassing the session
    // check.
    nextDialog.setOnDismissListener {
      if (dialog === nextDialog) {
        voice.stopPlayback(false)
        dialog = null
        dialogSession = null
        disposeContent()
      }
      emit(value.sessionKey, "dismissed", requireCurrent = false)
    }

    dialog = nextDialog
    dialogSession = value.sessionKey
    // Stage, session and render flags are reset together so the first render of a new dialog
    // animates and may autoplay again.
    stage = nextStage
    playedPreview = null
    firstRender = true

    nextDialog.window?.let { window ->
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      // Dimming is cleared because the stage draws its own scrim layers.
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = Color.TRANSPARENT
      window.navigationBarColor = Color.TRANSPARENT
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    if (value.kind == "accessory") {
      nextDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }
    nextDialog.show()
    // Insets styling and full-screen size are applied after show(), once the window's decor view
    // exists.
    nextDialog.window?.let { window ->
      WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
      window.setLayout(-1, -1)
    }

    // Only message menus fade in as a whole; accessory panels use their own morph.
    if (value.kind == "message" && isAnimationEnabled()) {
      nextStage.alpha = 0f
      nextStage
        .animate()
        .alpha(1f)
        .setDuration(200)
        .setInterpolator(Interpolators.of(Interpolators.standard))
        .start()
    }
  }

  /**
   * Tears down the previous pieces and controls, then rebuilds. The preview view is kept across
   * renders when its kind still matches, so it is not recreated on every update.
   */
  private fun render(value: MenuContent) {
    val parent = stage ?: return
    stopPieceAnimations()
    controls.forEach { it.release() }
    controls.clear()
    pieces.forEach {
      it.animate().cancel()
      parent.removeView(it)
    }
    pieces.clear()

    // Accessory menus have no preview, so any message preview left from a previous render is
    // removed.
    if (value.kind == "accessory") {
      preview?.unbind()
      preview?.let { parent.removeView(it) }
      preview = null
      renderAccessory(value, parent)
      firstRender = false
      return
    }

    val screenWidth = resources.displayMetrics.widthPixels
    val screenHeight = resources.displayMetrics.heightPixels
    val margin = dp(18.0)
    val actions = value.actions
    val frame = value.frame
    val availableWidth = screenWidth - margin * 2
    // At density 3 on a 1080 px screen, the margin is 54 px and the available width 972 px. A
    // frame width of 220 dp gives 660 px, inside [240, 972], so it stays 660.
    val previewWidth =
      dpToPx(context, frame?.width ?: 220.0)
        .coerceIn(dp(80.0), max(availableWidth, dp(80.0)))
    // Keeps the preview inside the side margins: frame x = 300 dp (900 px) with width 660 px is
    // clamped to 1080 − 54 − 660 = 366 px.
    val previewLeft =
      dpToPx(context, frame?.x ?: 18.0)
        .coerceIn(margin, max(margin, screenWidth - margin - previewWidth))
    val isVoicePreview = value.previewBlock?.type == "voice"
    // Voice previews are always 52 dp tall whatever the frame says; other kinds use the frame
    // height, at least 1 px.
    val previewHeight = if (isVoicePreview) dp(52.0) else dpToPx(context, frame?.height ?: 52.0).coerceAtLeast(1)

    val previewBlock = value.previewBlock
    if (previewBlock != null) {
      var outgoing = preview
      // A new ChatMessageView is created only when none exists or its kind differs from the block
      // type.
      if (outgoing == null || outgoing.kind != previewBlock.type) {
        outgoing?.unbind()
        outgoing?.let { parent.removeView(it) }
        outgoing = ChatMessageView(context, previewBlock.type, this)
      }
      preview = outgoing
      val view = outgoing
      if (view.parent == null) parent.addView(view)

      // The preview is bound as a one-row synthetic message with row id "preview" under the menu's
      // session key.
      val previewRow = ChatRow("preview", "message", listOf(previewBlock), value.isOutgoing)
      val previewMessage = MessageRecord(value.sessionKey, previewRow)
      view.bind(previewMessage, previewBlock, true)
      view.bubble.layoutParams = FrameLayout.LayoutParams(-1, -1)
      view.clipChildren = true
      view.bubble.clipChildren = true
      // Measured at the exact computed size; the layout params set further down use the same width
      // and height.
      view.measure(
        View.MeasureSpec.makeMeasureSpec(previewWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(previewHeight, View.MeasureSpec.EXACTLY),
      )
      view.elevation = dpToPx(context, 14.0).toFloat()
      // Feeds the controller a snapshot containing only the preview row, tagged with the current
      // revision.
      voice.onPlaybackUpdate(
        PlaybackEvent(value.sessionKey, revision, listOf(previewRow), false, value.activeBlockId, null, emptyList(), emptyList(), null, null),
      )

      // The key includes the block's contents (its hash), so re-renders of the same block do not
      // replay autoplay; toggleVoice sets the same key.
      val key = "${value.sessionKey}:${previewBlock.id}:${previewBlock.hashCode()}"
      // Autoplay runs once per key and only in the foreground. It is posted to run after layout,
      // and inside the post it checks again that the dialog is showing and that both session and
      // preview view are unchanged.
      if (previewBlock.type == "voice" && previewBlock.autoPlay && playedPreview != key && foreground) {
        playedPreview = key
        view.post {
          if (!destroyed && dialog?.isShowing == true) {
            if (content?.sessionKey == value.sessionKey && preview === view) {
              voice.startPlayback(view, previewMessage, previewBlock, content?.activeBlockId)
            }
          }
        }
      }
    } else {
      preview?.unbind()
      preview?.let { parent.removeView(it) }
      preview = null
    }

    val menu = LinearLayout(context)
    menu.orientation = LinearLayout.VERTICAL
    menu.background = roundedBackground(menu.context, Color.argb(247, 33, 33, 34), 16.0)
    menu.clipToOutline = true
    menu.elevation = dpToPx(menu.context, 18.0).toFloat()
    menu.isClickable = true

    // A divider goes before every action except the first; before "report" it is 5 dp and brighter
    // instead of 1 px.
    actions.forEachIndexed { index, action ->
      if (index > 0) {
        menu.addView(
          View(context).apply { setBackgroundColor(ChatColors.white(if (action.id == "report") 0.32 else 0.18)) },
          LinearLayout.LayoutParams(-1, if (action.id == "report") dp(5.0) else 1),
        )
      }
      val button =
        control(
          value,
          action,
          ButtonStyle(
            height = 40,
            iconWidth = 18,
            iconSpacing = 16,
            textColor = if (action.id == "report") ChatColors.danger else ChatColors.text,
            textSize = 16f,
            lineHeight = 21f,
            fontWeight = "regular",
          ),
        )
      button.setPadding(dp(16.0), 0, dp(18.0), 0)
      // Disabled actions are only dimmed here.
      if (action.disabled) button.alpha = 0.92f
      menu.addView(button, LinearLayout.LayoutParams(-1, dp(40.0)))
    }

    // The menu is 232 dp wide, or the available width when that is smaller.
    val menuWidth = dp(232.0).coerceAtMost(availableWidth)
    // Measured with unspecified height to get its natural height, which the vertical placement
    // below needs.
    menu.measure(
      View.MeasureSpec.makeMeasureSpec(menuWidth, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )

    // Space reserved above the preview for the reaction bar, and below it for an 18 dp gap plus
    // the menu.
    val reactionHeight = if (value.reactions.isEmpty()) 0 else dp(74.0)
    val actionsHeight = if (actions.isEmpty()) 0 else dp(18.0) + menu.measuredHeight
    val minTop = dpToPx(context, value.topInset + 18.0)
    // The bottom limit uses the larger of the bottom inset and the keyboard inset, plus 18 dp.
    val maxBottom = screenHeight - dpToPx(context, max((value.bottomInset + 18.0), (value.keyboardInset + 18.0)))
    // At density 3, with topInset 24 and reactions, the lower bound is 126 + 222 = 348 px. On a
    // 2400 px screen with bottomInset 34, a 156 px preview and 654 px of actions, the upper bound
    // is 2244 − 156 − 654 = 1434. A frame y of 700 dp (2100 px) becomes 1434. If the upper bound
    // falls below the lower, max keeps the lower.
    val previewTop =
      dpToPx(context, frame?.y ?: (value.topInset + 100.0))
        .coerceIn(minTop + reactionHeight, max(minTop + reactionHeight, maxBottom - previewHeight - actionsHeight))

    preview?.let { view ->
      view.layoutParams = FrameLayout.LayoutParams(previewWidth, previewHeight).apply {
        leftMargin = previewLeft
        topMargin = previewTop
      }
    }

    if (actions.isNotEmpty()) {
      // Outgoing messages align the menu's right edge with the preview's right edge; incoming ones
      // align their left edges. Both are kept inside the margins.
      val menuLeft =
        (if (value.isOutgoing) previewLeft + previewWidth - menuWidth else previewLeft)
          .coerceIn(margin, max(margin, screenWidth - margin - menuWidth))
      parent.addView(
        menu,
        FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          leftMargin = menuLeft
          topMargin = dpToPx(context, 18.0) + (previewHeight + previewTop)
        },
      )
      pieces += menu
      // The start delay differs by message side, and the menu starts after the preview, which has
      // no delay.
      if (firstRender) animatePiece(menu, MotionPreset.Actions, if (value.isOutgoing) 45L else 75L, 210.0, 25.0)
    }

    if (value.reactions.isNotEmpty()) {
      // Resolves to 304 dp, or the available width when that is smaller.
      val barWidth = min(availableWidth, dpToPx(context, 304.0)).coerceAtLeast(min(availableWidth, dpToPx(context, 270.0)))
      val bar = FrameLayout(context)
      bar.background = roundedBackground(bar.context, Color.argb(245, 44, 44, 46), 28.0)
      bar.elevation = dpToPx(bar.context, 12.0).toFloat()
      bar.isClickable = true
      val reactionsInset = dpToPx(context, 16.0)
      // Splits the leftover width into reactions + 1 equal gaps. With a 912 px bar, 48 px inset
      // and six 120 px slots: (912 − 48 − 720) / 7 ≈ 20.57 px.
      val slotWidth = (barWidth - reactionsInset - dpToPx(context, 40.0) * value.reactions.size) / (value.reactions.size + 1).toFloat()
      value.reactions.forEachIndexed { index, reaction ->
        val label = reaction.label
        val selected = reaction.selected
        val slot = FrameLayout(context)
        slot.isEnabled = !reaction.disabled
        slot.isFocusable = true
        slot.contentDescription = reaction.accessibilityLabel ?: label
        slot.setOnClickListener { emitTileClick(slot, value, reaction) }
        slot.translationY = if (selected) -dp(2.0).toFloat() else 0f
        slot.scaleX = if (selected) 1.04f else 1f
        slot.scaleY = slot.scaleX
        slot.addView(
          ExactLineHeightTextView(context)
            .apply {
              maximumFontScale = Float.MAX_VALUE
              ExactLineHeightTextView.configureWithDefaults(this, if (selected) 30f else 29f, 36f, null, 0, 12)
              text = label
              gravity = Gravity.CENTER
            },
          FrameLayout.LayoutParams(-1, -1),
        )
        if (selected) {
          slot.addView(
            View(context).apply {
              background = roundedBackground(context, ChatColors.white(0.82), 2.0)
            },
            FrameLayout.LayoutParams(dp(4.0), dp(4.0), Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).apply {
              bottomMargin = dp(2.0)
            },
          )
        }
        bar.addView(
          slot,
          FrameLayout.LayoutParams(dp(40.0), dp(46.0)).apply {
            // The first slot starts 8 dp plus one gap in; each further slot adds one slot width
            // plus one gap. Index 0 above: 24 + 20.57 ≈ 45 px.
            leftMargin = ((dp(40.0) + slotWidth) * index + (dp(8.0) + slotWidth)).roundToInt()
            topMargin = dp(5.0)
          },
        )
      }
      // Centers the bar over the preview, then clamps it into the side margins.
      val barLeft = (previewWidth / 2 + previewLeft - barWidth / 2).coerceIn(margin, max(margin, screenWidth - margin - barWidth))
      // The bar starts 74 dp above the preview, matching reactionHeight, and at 56 dp tall it
      // leaves an 18 dp gap.
      val barTop = previewTop - dpToPx(context, 74.0)
      parent.addView(
        bar,
        FrameLayout.LayoutParams(barWidth, dp(56.0)).apply {
          leftMargin = barLeft
          topMargin = barTop
        },
      )
      pieces += bar
      if (firstRender) animatePiece(bar, MotionPreset.Reactions, 25L, 240.0, 24.0)
    }

    // The preview animates with no delay, so it leads the menu and reaction bar.
    if (firstRender) preview?.let { animatePiece(it, MotionPreset.Preview, 0L, 220.0, 26.0) }
    firstRender = false
  }

  private fun emitTileClick(
    slot: FrameLayout,
    value: MenuContent,
    reaction: ButtonModel,
  ) {
    // Taps on disabled reaction slots emit nothing.
    if (slot.isEnabled) emit(value.sessionKey, reaction.id, slot)
  }

  /**
   * Sizes are worked out in dp from screen metrics and converted to pixels only when assigned.
   */
  private fun renderAccessory(
    value: MenuContent,
    root: FrameLayout,
  ) {
    val density = resources.displayMetrics.density.toDouble()
    val screenWidth = resources.displayMetrics.widthPixels / density
    val screenHeight = resources.displayMetrics.heightPixels / density
    // On a 360 dp wide screen, 0.76 × 360 = 273.6, raised to the 280 dp minimum and kept under 360
    // − 24 = 336, giving 280 dp.
    val panelWidth = dpToPx(context, min(screenWidth - 24.0, max(280.0, min(320.0, screenWidth * 0.76))))
    val maxHeight = max(280.0, screenHeight - 32.0)
    // Four actions need 4 × 56 + 28 + 3 × 4 = 264 dp. On an 800 dp screen the cap is 0.56 × 768 ≈
    // 430 dp, so 264 is used; taller content scrolls.
    val panelHeight =
      dpToPx(
        context,
        min(value.actions.size * 56 + 28.0 + max(value.actions.size - 1, 0) * 4, min(0.56 * maxHeight, maxHeight - 16.0)),
      )
    val frame = value.frame
    val preferredLeft = dpToPx(context, frame?.x ?: 12.0)
    // The anchor's bottom edge. Without a frame, it is a point 52 dp above the bottom inset plus a
    // 44 dp default height. The panel's bottom is later aligned to it.
    val preferredTopDp = (frame?.y ?: (screenHeight - value.bottomInset - 52.0)) + (frame?.height ?: 44.0)
    val preferredTop = dpToPx(context, preferredTopDp)

    val menu = LinearLayout(context)
    menu.orientation = LinearLayout.VERTICAL
    menu.setPadding(dpToPx(menu.context, 16.0), menu.px(14.0), menu.px(16.0), menu.px(14.0))
    menu.background = roundedBackground(menu.context, ChatColors.surface, 36.0, ChatColors.white(0.1))
    menu.clipToOutline = true
    menu.elevation = dpToPx(menu.context, 24.0).toFloat()
    menu.isClickable = true

    // Known action ids get a bundled drawable in place of their own icon; other ids keep the icon
    // from their model.
    value.actions.forEachIndexed { index, action ->
      val assetName =
        when (action.id) {
          "photo", "photos" -> "photos"
          "camera" -> "camera"
          "mic", "voice" -> "voice"
          "sticker", "stickers" -> "stickers"
          "gift" -> "gift"
          else -> null
        }
      menu.addView(
        ActionButton(context).apply {
          // For mapped ids the model's icon is hidden, and the drawable is inserted at index 0
          // instead.
          val displayAction = if (assetName == null) action else action.copy(icon = null, iconVisible = false)
          bind(
            displayAction,
            false,
            style =
              ButtonStyle(
                height = 56,
                iconWidth = 36,
                iconHeight = 36,
                iconSpacing = if (assetName != null) 4 else 8,
                paddingHorizontal = 16,
                cornerRadius = 12.0,
                textColor = 0,
                textSize = 20f,
                lineHeight = 26f,
                fontWeight = "regular",
              ),
            handler = { emitControlTap(value, action, it) },
          )
          gravity = Gravity.CENTER_VERTICAL
          if (assetName != null) {
            addView(
              FrameLayout(context).apply {
                addView(
                  ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    // The drawable is resolved by name at runtime from the app package.
                    setImageResource(resources.getIdentifier("chat_accessory_$assetName", "drawable", context.packageName))
                  },
                  FrameLayout.LayoutParams(dp(36.0), dp(36.0), Gravity.CENTER),
                )
              },
              0,
              LinearLayout.LayoutParams(dp(44.0), dp(44.0)).apply { rightMargin = dp(12.0) },
            )
          }
          applyPressFeedback(this, 0.74f)
          controls += this
        },
        LinearLayout.LayoutParams(-1, dp(56.0)).apply {
          topMargin = if (index == 0) 0 else dp(4.0)
        },
      )
    }

    // Clamps the panel into 12 dp side margins.
    val left = preferredLeft.coerceIn(dp(12.0), max(dp(12.0), resources.displayMetrics.widthPixels - panelWidth - dpToPx(context, 12.0)))
    val maxTop = resources.displayMetrics.heightPixels - dpToPx(context, value.bottomInset)
    // Bottom-aligns the panel to the anchor, capped at the bottom inset, but never above topInset
    // + 12 dp.
    val top = max(dpToPx(context, value.topInset + 12.0), min(preferredTop, maxTop) - panelHeight)

    val host = FrameLayout(context)
    host.background = accessorySurface(36.0)
    host.clipToOutline = true
    host.elevation = dpToPx(host.context, 24.0).toFloat()
    host.isClickable = true
    // The host draws the surface and shadow, so the inner menu's own background and elevation are
    // removed.
    menu.background = null
    menu.elevation = 0f

    val scrollView =
      ScrollView(context).apply {
        isFillViewport = true
        isVerticalScrollBarEnabled = false
        addView(menu, FrameLayout.LayoutParams(-1, -2))
      }
    // The scroll view stays at full panel size while the host is resized, so content does not
    // reflow during the morph and the host clips it instead.
    host.addView(scrollView, FrameLayout.LayoutParams(panelWidth, panelHeight))
    root.addView(
      host,
      FrameLayout.LayoutParams(panelWidth, panelHeight).apply {
        leftMargin = left
        topMargin = top
      },
    )
    pieces += host

    // A non-null morph makes closeDialog reverse this animation instead of fading the stage.
    morph = host
    morphAnimator?.cancel()
    // Grows the panel out of a 44dp square anchored at its bottom-left corner.
    applyMorphProgress = { fraction ->
      val progress = fraction.coerceIn(0f, 1f)
      morphProgress = progress
      val morphHeight = ((panelHeight - dpToPx(context, 44.0)) * progress + dp(44.0).toFloat()).roundToInt()
      val morphWidth = ((panelWidth - dpToPx(context, 44.0)) * progress + dp(44.0).toFloat()).roundToInt()
      host.layoutParams = FrameLayout.LayoutParams(morphWidth, morphHeight).apply {
        leftMargin = left
        topMargin = top + panelHeight - morphHeight
      }
      host.background = accessorySurface(progress * 14.0 + 22.0)
      menu.alpha = ((progress - 0.28f) / 0.4f).coerceIn(0f, 1f)
      val lift = dpToPx(context, 8.0).toFloat()
      menu.translationY = (1f - ((progress - 0.3f) / 0.7f).coerceIn(0f, 1f)) * lift
    }
    // Re-renders jump straight to the full panel; only the first render starts from the 44 dp
    // square.
    applyMorphProgress?.invoke(if (firstRender) 0f else 1f)

    if (firstRender) {
      val curve = Interpolators.emphasized
      val morphEasing = BezierInterpolator(curve.p1, curve.p2, curve.p3)
      morphAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
          // With animations disabled, the morph still runs, but briefly.
          duration = if (isAnimationEnabled()) 420L else 80L
          interpolator = LinearInterpolator()
          addUpdateListener { applyMorphProgress?.invoke(morphEasing.getInterpolation(it.animatedFraction)) }
          start()
        }
    }
  }

  /**
   * Stacks rounded layers of the same radius: surface, an extra tint on Android 12 or later, a
   * faint white wash, and a transparent layer carrying a white border.
   */
  private fun accessorySurface(radius: Double): LayerDrawable {
    val layers =
      buildList<Drawable> {
        add(roundedBackground(context, ChatColors.surface, radius))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          add(roundedBackground(context, Color.argb(38, 25, 25, 25), radius))
        }
        add(roundedBackground(context, ChatColors.white(0.018), radius))
        add(roundedBackground(context, 0, radius, ChatColors.white(0.1)))
      }
    val drawable = LayerDrawable(layers.toTypedArray())
    return drawable
  }

  private fun stopPieceAnimations() {
    // Copied and cleared before cancelling, so the onAnimationEnd callbacks fired by cancel find
    // no entries to remove. Each view is then snapped to its resting state.
    val running = pieceAnimators.toMap()
    pieceAnimators.clear()
    running.forEach { (view, animator) ->
      animator.cancel()
      view.alpha = 1f
      view.translationY = 0f
      view.scaleX = 1f
      view.scaleY = 1f
    }
  }

  /**
   * Registers the button in controls so the next render or disposeContent releases it.
   */
  private fun control(
    value: MenuContent,
    button: ButtonModel,
    style: ButtonStyle,
  ) = ActionButton(context).apply {
    bind(button, false, style = style, handler = { emitControlTap(value, button, it) })
    applyPressFeedback(this, 0.75f)
    controls += this
  }

  private fun animatePiece(
    view: View,
    motion: MotionPreset,
    delay: Long,
    tension: Double,
    friction: Double,
  ) {
    // With animations disabled, the view keeps its current resting properties.
    if (!isAnimationEnabled()) return
    // Maps Origami-style tension/friction onto spring stiffness/damping.
    val spring =
      SpringSolver(
        (tension - 30.0) * 3.62 + 194.0,
        (friction - 8.0) * 3.0 + 25.0,
        1.0,
        0.0,
        1.0,
        0.0,
      )
    // Sets the starting frame at once, so the view is hidden and offset during startDelay instead
    // of showing its final state.
    applyPieceFrame(view, motion, 0f)

    ValueAnimator.ofFloat(0f, 1f).apply {
      startDelay = delay
      duration = spring.settleDuration(0.001, 0.001)
      interpolator = LinearInterpolator()
      addUpdateListener { animation ->
        val progress = if (animation.animatedFraction >= 1f) 1f else spring.stateAt(animation.currentPlayTime / 1000.0).position.toFloat()
        applyPieceFrame(view, motion, progress)
      }
      addListener(
        object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            if (pieceAnimators[view] === animation) pieceAnimators.remove(view)
            view.alpha = 1f
            view.translationY = 0f
            view.scaleX = 1f
            view.scaleY = 1f
          }
        },
      )
      // Registered so that stopPieceAnimations can cancel it and snap the view.
      pieceAnimators[view] = this
      start()
    }
  }

  private fun applyPieceFrame(
    view: View,
    motion: MotionPreset,
    progress: Float,
  ) {
    // Alpha reaches 1 at fadeEnd. Scale goes linearly from startScale to peakScale at peakAt, then
    // to 1. For instance, with start 0.9, peak 1.02 and peakAt 0.5, progress 0.25 gives 0.96.
    view.alpha = (progress / motion.fadeEnd).coerceIn(0f, 1f)
    view.translationY = (1f - progress) * dpToPx(context, motion.offsetDp)
    val scale =
      if (progress <= motion.peakAt) {
        motion.startScale + (motion.peakScale - motion.startScale) * progress / motion.peakAt
      } else {
        motion.peakScale + (1f - motion.peakScale) * ((progress - motion.peakAt) / (1f - motion.peakAt))
      }
    view.scaleX = scale
    view.scaleY = scale
  }

  private fun emitControlTap(
    value: MenuContent,
    button: ButtonModel,
    view: View,
  ) {
    emit(value.sessionKey, button.id, view)
  }

  /**
   * After destroy, only "dismissed" passes. With requireCurrent, events for a session other than
   * the current content's are dropped. An explicit anchor replaces the view anchor because it is
   * put last.
   */
  private fun emit(
    session: String,
    id: String,
    view: View? = null,
    requireCurrent: Boolean = true,
    anchor: Map<String, Double>? = null,
  ) {
    if (destroyed && id != "dismissed") return
    if (requireCurrent && content?.sessionKey != session) return
    onAction(
      buildMap<String, Any?> {
        put("sessionKey", session)
        put("id", id)
        if (view != null) put("anchor", viewAnchor(view))
        if (anchor != null) put("anchor", anchor)
      },
    )
  }

  /**
   * Takes one of three paths. Message dialogs fade the stage, accessory panels reverse the morph,
   * and everything else, including immediate closes, tears down and dismisses at once.
   */
  fun closeDialog(immediate: Boolean = false) {
    // Voice is stopped even when no dialog exists.
    voice.stopPlayback(false)
    val current = dialog ?: return
    // A second animated close while one is running is ignored; an immediate close still goes
    // through.
    if (closing && !immediate) return
    val host = morph
    val currentStage = stage
    // The fade needs animations enabled, the foreground and attachment. It finishes through
    // closeDialogIfCurrent, so a stale fade does nothing once another dialog has replaced this
    // one.
    if (!immediate && host == null && currentStage != null && isAnimationEnabled() && foreground && isAttachedToWindow) {
      closing = true
      currentStage.animate().cancel()
      currentStage
        .animate()
        .alpha(0f)
        .setDuration(150)
        .setInterpolator(Interpolators.of(Interpolators.standard))
        .withEndAction { closeDialogIfCurrent(current) }
        .start()
      return
    }
    // Runs backwards from wherever the panel is. An opening interrupted at 0.6 shrinks from 0.6 to
    // 0 over 420 ms, then closes immediately.
    if (!immediate && host != null && isAnimationEnabled() && isAttachedToWindow) {
      closing = true
      morphAnimator?.cancel()
      val startProgress = morphProgress
      val curve = Interpolators.emphasized
      val easing = BezierInterpolator(curve.p1, curve.p2, curve.p3)
      val animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
          duration = 420
          interpolator = LinearInterpolator()
          addUpdateListener {
            val progress = easing.getInterpolation(it.animatedFraction)
            applyMorphProgress?.invoke((1f - progress.coerceIn(0f, 1f)) * startProgress)
          }
          addListener(
            object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animation: Animator) {
                closeDialog(immediate = true)
              }
            },
          )
        }
      animator.start()
      morphAnimator = animator
      return
    }
    // State is cleared before dismiss(), so the dismiss listener sees another dialog (or none) and
    // only emits "dismissed".
    closing = false
    dialog = null
    dialogSession = null
    disposeContent()
    current.dismiss()
  }

  private fun closeDialogIfCurrent(target: Dialog) {
    if (dialog === target) closeDialog(immediate = true)
  }

  /**
   * Cancels animators and releases the preview, controls, blur and stage children, then resets the
   * morph and autoplay state for the next dialog.
   */
  private fun disposeContent() {
    stopPieceAnimations()
    morphAnimator?.cancel()
    morphAnimator = null
    morph = null
    applyMorphProgress = null
    morphProgress = 0f
    preview?.unbind()
    preview = null
    controls.forEach { it.release() }
    controls.clear()
    pieces.forEach { it.animate().cancel() }
    pieces.clear()
    backdropBlur?.apply {
      active = false
      controller.setEnabled(false)
    }
    backdropBlur = null
    stage?.animate()?.cancel()
    stage?.removeAllViews()
    stage = null
    playedPreview = null
  }

  /**
   * Closes first, while emit still works, then marks the view destroyed, so later setContent calls
   * are ignored and only "dismissed" can still be emitted.
   */
  fun destroy() {
    closeDialog(immediate = true)
    destroyed = true
    content = null
    (appContext.reactContext as? ReactContext)?.removeLifecycleEventListener(this)
  }
}
