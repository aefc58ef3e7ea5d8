/*
 * Shows one chat photo or video in a full-screen dialog that grows out of the matching on-screen
 * thumbnail and shrinks back into it. setContent parses a string into MediaContent; when the
 * content is presented and the view is attached, showDialog builds the view tree, renderControls
 * adds the buttons, layoutMedia sizes everything, and the sync methods start or stop animated
 * images and video. Opening waits until the frame has a size and either an aspect ratio or a 140
 * ms timeout, then beginOpen springs from the source pose to the open pose. Drags, zoom and taps
 * drive the same SpringAnimator and chrome visibility. Closing animates back and ends in
 * disposeContent, and events reach JS through onAction keyed by sessionKey.
 */
package expo.modules.eternalchat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.facebook.react.R
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.ActionButton
import unnamed.ButtonModel
import unnamed.ButtonStyle
import unnamed.ChatColors
import unnamed.CropFrameLayout
import unnamed.DragLayout
import unnamed.ImageRequest
import unnamed.ImageRequestHelper
import unnamed.MediaContent
import unnamed.PlaybackLifecycle
import unnamed.PlaybackRelease
import unnamed.PlaybackUpdate
import unnamed.PlayerListener
import unnamed.SpringAnimator
import unnamed.Springs
import unnamed.ZoomImageView
import unnamed.animationsEnabled
import unnamed.applyAmbientShadowColor
import unnamed.applySpotShadowColor
import unnamed.dp
import unnamed.DensityUtils.dp as dpToPx
import unnamed.findSourceView
import unnamed.PlaybackUrlResolver
import unnamed.roundedBackground
import unnamed.setPressScale
import unnamed.toMediaContent
import unnamed.ChatViewTags.anchorOf as viewAnchor

/**
 * Host pause and resume arrive through LifecycleEventListener. The listener is registered on
 * attach and removed on detach and in destroy.
 */
class EternalChatMediaView(context: Context, appContext: AppContext) :
  ExpoView(context, appContext),
  LifecycleEventListener {
  private val onAction by EventDispatcher()
  /**
   * Once set, setContent is ignored and emit drops every event except "dismissed".
   */
  var destroyed = false

  private var content: MediaContent? = null
  /**
   * Non-null only while a shell is current. It is set to null before the dispose step, so late
   * dismiss listeners and close completions can spot a stale shell by comparing references.
   */
  private var dialog: Dialog? = null
  var root: DragLayout? = null
  var mediaFrame: CropFrameLayout? = null
  private var image: ZoomImageView? = null
  var imageLoader: ProgressBar? = null
  private var imageRequest: CustomTarget<Drawable>? = null
  var playerView: PlayerView? = null
  var player: ExoPlayer? = null
  private var resume: ActionButton? = null
  private var muted = false
  private var muteButton: ActionButton? = null
  private var shareButton: ActionButton? = null
  private val imageRequests = ImageRequestHelper(context)
  private var topBar: FrameLayout? = null
  private var shades: List<View> = emptyList()
  private var backdrop: View? = null
  private var sourceView: WeakReference<View>? = null
  private var motion: SpringAnimator? = null
  private val controls = mutableListOf<ActionButton>()
  /**
   * Stores each view's enabled flag from before the chrome was hidden, so showing the chrome
   * restores it. Keys are weak, so released views drop out.
   */
  private val chromeEnabledStates = WeakHashMap<View, Boolean>()
  var identity: String? = null
  var aspectRatio: Double? = null
  /**
   * Spring values captured at drag start. onDrag offsets from these rather than from the live
   * values.
   */
  private var dragBase: Map<String, Float> = emptyMap()
  private var chromeVisible = true
  /**
   * Chrome state from before a zoom or drag hid it. landed and the zoom reset restore it.
   */
  private var chromeBeforeGesture = true
  /**
   * Reported in the "dismissed" event. The velocity is stored in dp per second.
   */
  private var dismissMethod = "back"
  private var dismissVelocity = 0f
  private var closing = false
  private var opening = false
  /**
   * Becomes true only in landed. Drags use it to decide whether to capture chrome state and expand
   * the crop, and prepareVideo uses it to decide whether to defer playback.
   */
  private var openingComplete = false
  /**
   * Set when playback was requested before the open animation finished. landed consumes it.
   */
  private var initialPlayPending = false
  private var foreground = true
  var videoReady = false
  private var zoomReported = false
  /**
   * Survives player releases: it keeps the position and whether playback should start, so a
   * re-prepared player can resume where it stopped.
   */
  private val playbackLifecycle = PlaybackLifecycle().apply { playOnStart = true }
  /**
   * Set by the open timeout so the frame's layout listener can open without a known aspect ratio.
   */
  private var preparationElapsed = false
  private var openTimeout: Runnable? = null
  /**
   * Identity the user closed while JS still reported it presented. setContent refuses to reopen it
   * until JS reports not presented.
   */
  private var dismissedIdentity: String? = null

  /**
   * Closes without animation first, so the dispose step runs before the destroyed flag silences
   * events.
   */
  fun destroy() {
    closeDialog()
    destroyed = true
    content = null
    (appContext.reactContext as? ReactContext)?.removeLifecycleEventListener(this)
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (appContext.reactContext as? ReactContext)?.addLifecycleEventListener(this)
    // Content that arrived before attach is presented here, because setContent only builds the
    // dialog while attached. The dismissed-identity check is not applied on this path.
    val media = content?.takeIf { it.presented } ?: return
    // Must match the formula in setContent, or the same content would look like a new presentation
    // and be closed. The length prefix keeps fields apart: session "a:b" with uri "c" gives
    // "3:a:b:c:false", while session "a" with uri "b:c" gives "1:a:b:c:false".
    val nextIdentity = "${media.sessionKey.length}:${media.sessionKey}:${media.uri}:${media.isVideo}"
    showDialog(media, nextIdentity)
    renderControls(media)
  }

  public override fun onDetachedFromWindow() {
    // Detaching closes immediately with no animation.
    closeDialog()
    (appContext.reactContext as? ReactContext)?.removeLifecycleEventListener(this)
    super.onDetachedFromWindow()
  }

  fun setContent(value: String) {
    if (destroyed) return
    // Both a parse exception and a null result are ignored, and the previous content stays in
    // place.
    val next = runCatching {
      value.toMediaContent()
    }.getOrElse { return } ?: return
    val previousIdentity = identity
    content = next
    if (!next.presented) {
      // Clearing this lets the same identity be shown again later. The close is animated only when
      // the new content is still active.
      dismissedIdentity = null
      closeDialog(next.active)
      return
    }
    // Identity of a presentation: session, source and media kind.
    val nextIdentity = "${next.sessionKey.length}:${next.sessionKey}:${next.uri}:${next.isVideo}"
    if (dismissedIdentity == nextIdentity) return
    // A different identity replaces the old dialog at once, with no animation, so showDialog below
    // builds a fresh one.
    if (previousIdentity != null && previousIdentity != nextIdentity) closeDialog()
    if (isAttachedToWindow) {
      // For the same identity only controls, layout, drag and playback are refreshed.
      if (dialog == null) showDialog(next, nextIdentity)
      renderControls(next)
      layoutMedia()
      root?.dragEnabled = next.active
      syncImageActivity()
      syncVideoPlayer()
    }
  }

  /**
   * Builds the root DragLayout holding the backdrop, the crop frame (zoomable image plus either a
   * loader or a player with a resume button), two gradient shades and the top bar. The frame
   * starts invisible and the backdrop transparent; beginOpen does the actual reveal.
   */
  private fun showDialog(source: MediaContent, nextIdentity: String) {
    val activity = appContext.currentActivity ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    val shell = Dialog(activity, R.style.Theme_FullScreenDialog)
    val drag = DragLayout(context).also {
      it.clipChildren = false
      it.clipToPadding = false
      it.setBackgroundColor(Color.TRANSPARENT)
      it.dragEnabled = true
    }
    val backdropView = View(context).apply {
      setBackgroundColor(Color.BLACK)
      alpha = 0f
    }
    backdrop = backdropView
    drag.addView(backdropView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    val frame = CropFrameLayout(context)
    // Starts at 1x1. layoutMedia gives the frame its real size once the root has dimensions.
    drag.addView(frame, FrameLayout.LayoutParams(1, 1))

    // First drawable found in the source view tree, used as placeholder.
    fun thumbnail(view: View?): Drawable? {
      // Depth-first search. The drawable is copied through its constant state so the placeholder
      // can be changed without touching the chat view. If there is no constant state, the original
      // drawable is shared.
      if (view is ImageView && view.drawable != null) {
        return view.drawable.constantState?.newDrawable()?.mutate() ?: view.drawable
      }
      if (view is ViewGroup) {
        for (index in 0 until view.childCount) {
          thumbnail(view.getChildAt(index))?.let { return it }
        }
      }
      return null
    }

    // Held weakly so the dialog does not keep the chat view alive. The source view is hidden
    // during the transition and restored afterwards.
    val reference = findSourceView(activity.window.decorView, source.sourceTag, source.uri)?.let(::WeakReference)
    sourceView = reference
    val placeholder = thumbnail(reference?.get())
    val view = ZoomImageView(context).apply {
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
      contentDescription = source.accessibilityLabel
      setImageDrawable(placeholder)
      onTap = { toggleChrome() }
      onZoomStart = {
        chromeBeforeGesture = chromeVisible
        setChrome(false)
      }
      // "zoomed" is sent at most once per dialog, because zoomReported is reset in showDialog.
      // Zooming back to 1.05 or less restores the chrome state from before the gesture.
      onZoomChange = { method, scale ->
        if (!zoomReported && scale > 1.05f) {
          zoomReported = true
          emit(source.sessionKey, "zoomed", fields = mapOf("method" to method, "scale" to scale))
        }
        if (scale <= 1.05f) setChrome(chromeBeforeGesture)
      }
    }
    frame.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    // Accessibility actions zoom to 2.4x, reset to 1x, or close with animation. Null labels fall
    // back to an empty string.
    ViewCompat.addAccessibilityAction(view, source.zoomInLabel ?: "") { _, _ ->
      view.zoomTo(2.4f)
      true
    }
    ViewCompat.addAccessibilityAction(view, source.zoomOutLabel ?: "") { _, _ ->
      view.zoomTo(1f)
      true
    }
    ViewCompat.addAccessibilityAction(view, source.closeAction.label) { _, _ ->
      closeDialog(true, "close")
      true
    }
    if (!source.isVideo) {
      val bar = ProgressBar(context).apply {
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
      }
      frame.addView(bar, FrameLayout.LayoutParams(dp(20.0), dp(20.0), Gravity.CENTER))
      imageLoader = bar
    }
    image = view
    // Only images are handed to the drag layout as the zoom view.
    drag.zoomView = if (source.isVideo) null else view
    // Maps each animated key onto a frame property. The backdrop is clamped because springs can
    // overshoot outside 0 to 1.
    motion = SpringAnimator { key, value ->
      when (key) {
        "radius" -> frame.setRadius(value)
        "x" -> frame.translationX = value
        "y" -> frame.translationY = value
        "scale" -> {
          frame.scaleX = value
          frame.scaleY = value
        }
        "cropHeight" -> frame.setCropHeight(value)
        "cropWidth" -> frame.setCropWidth(value)
        "backdrop" -> backdropView.alpha = value.coerceIn(0f, 1f)
      }
      frame.invalidate()
    }
    // A finger on the screen stops the springs so the gesture takes over. A release without a drag
    // restarts the interrupted animation toward the same targets, with its current velocities and
    // completion.
    drag.onTouchDown = { motion?.cancelSprings() }
    drag.onTouchRelease = {
      motion?.let { current ->
        val target = current.targets
        val onEnd = current.onSettled
        if (target != null && onEnd != null) {
          current.start(target, current.easing, current.velocities.toMap(), onEnd)
        }
      }
    }
    drag.onTap = { toggleChrome() }
    // After opening, the crop is widened to the full frame so the whole media moves with the
    // finger. Chrome is hidden for the duration of the drag.
    drag.onDragStart = {
      motion?.cancelSprings()
      closing = false
      if (openingComplete) chromeBeforeGesture = chromeVisible
      dragBase = listOf("x", "y", "scale", "radius", "backdrop").associateWith { key ->
        motion?.valuesByKey?.get(key) ?: 0f
      }
      if (openingComplete) {
        motion?.snapTo(mapOf("cropWidth" to frame.width.toFloat(), "cropHeight" to frame.height.toFloat()))
      }
      setChrome(false)
    }
    drag.onDrag = { dx, dy ->
      val progress = (hypot(dx, dy) / dp(300.0)).coerceIn(0f, 1f)
      motion?.snapTo(
        mapOf(
          "x" to dragBase.getValue("x") + dx,
          "y" to dragBase.getValue("y") + dy,
          "scale" to (1f - 0.3f * progress) * dragBase.getValue("scale"),
          "backdrop" to (1f - 0.85f * progress) * dragBase.getValue("backdrop"),
          "radius" to max(dragBase.getValue("radius"), dp(12.0) * progress),
        ),
      )
    }
    // A dismissing release gives haptic feedback (CONFIRM on API 30 and above) and closes using
    // the fling velocity. Otherwise the frame springs back to the open pose with the release
    // velocity and lands again.
    drag.onDragEnd = { dismiss, vx, vy ->
      if (dismiss) {
        drag.performHapticFeedback(
          if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY,
        )
        closeDialog(true, "swipe", vx, vy)
      } else {
        motion?.start(
          openPose(),
          if (animationsEnabled()) Springs.snapBack else Springs.snapBackReduced,
          mapOf("x" to vx, "y" to vy),
        ) { landed() }
      }
    }
    if (source.isVideo) {
      // The player view starts fully transparent, with the thumbnail as artwork. showVideoFrame
      // fades it in once the video is ready and the open has finished.
      val nextPlayer = LayoutInflater.from(context)
        .inflate(teltevex.org.bites.R.layout.chat_media_player, frame, false) as PlayerView
      nextPlayer.apply {
        useController = true
        controllerAutoShow = false
        alpha = 0f
        setShutterBackgroundColor(Color.TRANSPARENT)
        defaultArtwork = placeholder
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
        setShowNextButton(false)
        setShowPreviousButton(false)
      }
      frame.addView(nextPlayer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
      playerView = nextPlayer
      val button = ActionButton(context)
      button.bind(
        ButtonModel("play", context.getString(teltevex.org.bites.R.string.exo_controls_play_description), icon = "play"),
        false,
      ) {
        // Acts only while in the foreground and while the same session is still presented and
        // active. syncVideoPlayer may first prepare a new player, which is then told to play.
        if (foreground) {
          val current = content
          if (current != null && current.presented && current.active && current.sessionKey == source.sessionKey) {
            syncVideoPlayer()
            player?.let {
              it.playWhenReady = true
              resume?.visibility = View.GONE
            }
          }
        }
      }
      button.visibility = View.GONE
      frame.addView(button, FrameLayout.LayoutParams(dp(56.0), dp(56.0), Gravity.CENTER))
      resume = button
    }
    val bar = FrameLayout(context)
    // The top shade is 140dp and fades from dark to clear; the bottom shade is 160dp and fades
    // from clear to dark. Both stay hidden until the chrome is shown.
    shades = listOf(
      140 to intArrayOf(Color.argb(140, 0, 0, 0), Color.TRANSPARENT),
      160 to intArrayOf(Color.TRANSPARENT, Color.argb(153, 0, 0, 0)),
    ).mapIndexed { index, (height, colors) ->
      View(context).apply {
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        alpha = 0f
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        drag.addView(
          this,
          FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            dpToPx(context, height.toDouble()),
            if (index == 0) Gravity.TOP else Gravity.BOTTOM,
          ),
        )
      }
    }
    drag.addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(62.0)))
    topBar = bar
    shell.setContentView(drag)
    // Back and Escape are consumed on both key down and key up. Closing starts only on key up and
    // is ignored while already closing.
    shell.setOnKeyListener { _, key, event ->
      if (key != KeyEvent.KEYCODE_BACK && key != KeyEvent.KEYCODE_ESCAPE) return@setOnKeyListener false
      if (event.action == KeyEvent.ACTION_UP && !closing) closeDialog(true, "back")
      true
    }
    // Not cancelable, so every dismissal goes through closeDialog.
    shell.setCancelable(false)
    shell.setOnDismissListener {
      // If the shell is dismissed while still current, for example by the system, the dialog state
      // is disposed here. The event is always sent without requiring the current session, because
      // content may already belong to another session.
      if (dialog === shell) {
        dialog = null
        disposeContent()
      }
      emit(
        source.sessionKey,
        "dismissed",
        requireCurrent = false,
        fields = mapOf("method" to dismissMethod, "velocity" to dismissVelocity),
      )
    }
    dialog = shell
    // The assignments below reset every per-presentation flag for the new shell.
    identity = nextIdentity
    root = drag
    mediaFrame = frame
    frame.visibility = View.INVISIBLE
    muted = source.muted
    // The placeholder's own proportions take priority: a 1200x900 thumbnail gives 1.333. The ratio
    // from the content is the fallback.
    aspectRatio = placeholder?.let {
      if (it.intrinsicWidth > 0 && it.intrinsicHeight > 0) {
        it.intrinsicWidth.toDouble() / it.intrinsicHeight
      } else null
    } ?: source.aspectRatio
    // Chrome starts hidden. chromeBeforeGesture is true so that landed shows the chrome.
    chromeVisible = false
    chromeBeforeGesture = true
    videoReady = false
    zoomReported = false
    dismissMethod = "back"
    closing = false
    opening = true
    openingComplete = false
    initialPlayPending = false
    preparationElapsed = false
    playbackLifecycle.active = false
    playbackLifecycle.playOnStart = true
    playbackLifecycle.position = 0L
    shell.show()
    // Window setup happens after show: transparent background, no dim, drawing under the system
    // bars, and bars hidden but revealable by a swipe.
    shell.window?.let { window ->
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      window.addFlags(
        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
      )
      window.statusBarColor = Color.TRANSPARENT
      window.navigationBarColor = Color.TRANSPARENT
      WindowCompat.setDecorFitsSystemWindows(window, false)
      val controller = WindowInsetsControllerCompat(window, drag)
      controller.isAppearanceLightStatusBars = false
      controller.isAppearanceLightNavigationBars = false
      controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      controller.hide(WindowInsetsCompat.Type.systemBars())
    }
    // Re-runs layoutMedia only when the root's size actually changes.
    drag.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
      if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) layoutMedia()
    }
    // Opens once the frame has been laid out and either a ratio is known or the timeout has
    // passed. beginOpen itself clears opening, so this fires once.
    frame.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      if (opening && (aspectRatio != null || preparationElapsed)) beginOpen()
    }
    // For a video the poster is loaded; for an image, the media itself.
    val imageUrl = if (source.isVideo) source.posterUri else source.uri
    if (imageUrl != null) {
      val request = ImageRequest(this, nextIdentity, view, source, frame)
      // Skip loading when the hosting activity is already going away.
      var current = imageRequests.context
      // Unwraps context wrappers until an Activity is found. A context with no Activity still
      // loads.
      while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext
      }
      val host = current as? Activity
      if (host == null || (!host.isFinishing && !host.isDestroyed)) {
        // The Glide request manager is created on first use and cached on the helper. The target
        // is kept so disposeContent can clear it.
        val requests = imageRequests.requests
          ?: Glide.with(imageRequests.context).also { imageRequests.requests = it }
        imageRequest = request
        requests.`as`(Drawable::class.java).load(PlaybackUrlResolver.normalizeUrl(imageUrl, true)).dontTransform().into(request)
      }
    }
    // After 140 ms the open proceeds even without a ratio. The identity check turns a timeout left
    // over from an older dialog into a no-op.
    val timeout = Runnable {
      if (identity == nextIdentity) {
        preparationElapsed = true
        beginOpen()
      }
    }
    drag.postDelayed(timeout, 140L)
    openTimeout = timeout
    syncVideoPlayer()
  }

  private fun disposeContent() {
    // Runs before root and playerView are set to null, because releasePlayer detaches the player
    // from the view and turns off keepScreenOn on the root.
    releasePlayer()
    motion?.cancelSprings()
    motion?.targets = null
    motion?.onSettled = null
    motion = null
    // Restores the chat thumbnail that the transition hid.
    sourceView?.get()?.alpha = 1f
    sourceView = null
    backdrop = null
    shades.forEach { it.animate().cancel() }
    shades = emptyList()
    root?.animate()?.cancel()
    mediaFrame?.animate()?.cancel()
    openTimeout?.let { root?.removeCallbacks(it) }
    openTimeout = null
    (image?.drawable as? Animatable)?.stop()
    // Cancels a pending image load, so its callback no longer targets the discarded views.
    imageRequest?.let { imageRequests.requests?.clear(it) }
    imageRequest = null
    image?.let {
      it.resetTransform(false)
      it.setImageDrawable(null)
    }
    controls.forEach(ActionButton::release)
    controls.clear()
    resume?.release()
    chromeEnabledStates.clear()
    root = null
    mediaFrame = null
    image = null
    imageLoader = null
    playerView = null
    resume = null
    muteButton = null
    topBar = null
    shareButton = null
    identity = null
    aspectRatio = null
    closing = false
    opening = false
    openingComplete = false
    playbackLifecycle.active = false
    playbackLifecycle.playOnStart = true
    playbackLifecycle.position = 0L
  }

  /**
   * Runs once per dialog, guarded by opening, and needs a frame of at least 2x2 px. It prefers the
   * live thumbnail rect and falls back to the rect in the content. Without animations or an
   * anchor, the root fades in over 200 ms instead.
   */
  fun beginOpen() {
    val frame = mediaFrame ?: return
    val shell = root ?: return
    if (!opening || frame.width < 2 || frame.height < 2) return
    opening = false
    openTimeout?.let { shell.removeCallbacks(it) }
    openTimeout = null
    val anchor = currentSourceRect() ?: fallbackSourceRect()
    if (animationsEnabled() && anchor != null) {
      sourceView?.get()?.alpha = 0f
      motion?.snapTo(sourcePose(anchor))
      // The frame becomes visible only after snapping to the source pose, so it never flashes at
      // full size.
      frame.visibility = View.VISIBLE
      motion?.start(
        openPose() + mapOf("cropWidth" to frame.width.toFloat(), "cropHeight" to frame.height.toFloat()),
        Springs.open,
        emptyMap(),
      ) { landed() }
    } else {
      motion?.snapTo(openPose())
      shell.alpha = 0f
      frame.visibility = View.VISIBLE
      shell.animate().alpha(1f).setDuration(200L).withEndAction { landed() }.start()
    }
  }

  /**
   * Shared end point for both the open animation and the snap-back after a drag. A null dialog
   * means the content was already disposed.
   */
  private fun landed() {
    if (dialog == null) return
    closing = false
    openingComplete = true
    motion?.snapTo(openPose())
    root?.dragEnabled = content?.active == true
    setChrome(chromeBeforeGesture, 200L)
    // Plays the deferred video only if the user is still in the foreground and the content is
    // still active.
    if (initialPlayPending && foreground && content?.active == true) {
      initialPlayPending = false
      player?.playWhenReady = true
    }
    showVideoFrame()
  }

  /**
   * A non-animated close disposes the content and dismisses at once. An animated close is ignored
   * while another close is running.
   */
  private fun closeDialog(animated: Boolean = false, method: String = "back", vx: Float = 0f, vy: Float = 0f) {
    val shell = dialog ?: return
    if (animated && closing) return
    if (!animated) {
      dialog = null
      disposeContent()
      shell.dismiss()
      return
    }
    closing = true
    dismissMethod = method
    // Velocity is converted from px to dp. For example, vx 3000 and vy 4000 at density 2 gives
    // 5000 / 2 = 2500.
    dismissVelocity = hypot(vx, vy) / resources.displayMetrics.density
    // Pausing the video and stopping animated images before the exit animation keeps them from
    // running while the frame shrinks.
    player?.playWhenReady = false
    syncImageActivity()
    setChrome(false)
    shell.window?.let { window ->
      WindowInsetsControllerCompat(window, root!!).show(WindowInsetsCompat.Type.systemBars())
    }
    val source = currentSourceRect()
      ?: fallbackSourceRect().takeIf { content?.sourceTag == null }
    // Runs only if this shell is still the current dialog, so a close animation that finishes
    // after another dialog has opened does nothing. While the content is still presented, it
    // records the identity so the same content is not shown again.
    val complete = {
      if (dialog === shell) {
        if (content?.presented == true) dismissedIdentity = identity
        sourceView?.get()?.alpha = 1f
        mediaFrame?.visibility = View.INVISIBLE
        dialog = null
        disposeContent()
        shell.dismiss()
      }
    }
    when {
      // With animations off, springs stop and the root fades over 200 ms. With a source rect, zoom
      // resets and the frame springs back into the thumbnail with the fling velocity. Otherwise
      // the frame drops 18dp, shrinks to 0.96 and fades over 210 ms.
      !animationsEnabled() -> {
        motion?.cancelSprings()
        motion?.targets = null
        motion?.onSettled = null
        root?.animate()?.alpha(0f)?.setDuration(200L)?.withEndAction { complete() }?.start()
      }
      source != null -> {
        image?.resetTransform(true)
        motion?.start(
          sourcePose(source),
          Springs.close,
          mapOf("x" to vx, "y" to vy),
          complete,
        )
      }
      else -> {
        motion?.cancelSprings()
        motion?.targets = null
        motion?.onSettled = null
        mediaFrame?.animate()?.translationY(dp(18.0).toFloat())?.scaleX(0.96f)?.scaleY(0.96f)?.setDuration(210L)?.start()
        root?.animate()?.alpha(0f)?.setDuration(210L)?.withEndAction { complete() }?.start()
      }
    }
  }

  /**
   * Fits the frame to the ratio and centers it. For a 1080x2340 root with ratio 0.75: width is
   * min(1080, 1755) = 1080, height is 1440, and the top margin is (2340 - 1440) / 2 = 450.
   */
  fun layoutMedia() {
    val source = content ?: return
    val rightInset = source.rightInset
    val topInset = source.topInset
    val shell = root ?: return
    val frame = mediaFrame ?: return
    if (shell.width == 0 || shell.height == 0) return
    val ratio = aspectRatio?.takeIf { it > 0 && it.isFinite() }
      ?: if (source.isVideo) 0.5625 else 0.75
    val availableHeight = max(1, shell.height).toDouble()
    val width = min(max(1, shell.width).toDouble(), availableHeight * ratio)
    val height = width / ratio
    val actualLeft = ((shell.width - width) / 2.0).roundToInt()
    val actualTop = ((availableHeight - height) / 2.0).roundToInt()
    val actualRight = ((shell.width + width) / 2.0).roundToInt()
    val actualBottom = ((availableHeight + height) / 2.0).roundToInt()
    frame.layoutParams = FrameLayout.LayoutParams(
      (actualRight - actualLeft).coerceAtLeast(1),
      (actualBottom - actualTop).coerceAtLeast(1),
    ).apply {
      leftMargin = actualLeft
      topMargin = actualTop
    }

    // Inset values are in dp. The 10dp subtracted below centers a 42dp button inside a 62dp
    // container.
    val topChromeDesired = source.topChromeOffset ?: (topInset + 16.0)
    topBar?.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      dp(62.0),
    ).apply {
      leftMargin = dpToPx(context, source.leftInset - 10.0)
      rightMargin = dpToPx(context, rightInset - 10.0)
      topMargin = dpToPx(context, topChromeDesired - 10.0)
    }
    muteButton?.layoutParams = FrameLayout.LayoutParams(dp(40.0), dp(40.0), Gravity.TOP or Gravity.END).apply {
      // The mute button sits inside the frame, so its margins are measured from the frame's edges.
      // The right inset is reduced by the gap between the frame and the screen edge, with a
      // minimum of 12dp. The top margin moves only when the chrome offset is below its default
      // position.
      rightMargin = max(dp(12.0), dpToPx(context, rightInset) + (actualRight - shell.width))
      topMargin = if (topChromeDesired > topInset + 16.0) {
        max(dp(12.0), dpToPx(context, topChromeDesired) - actualTop)
      } else dp(12.0)
    }
    shareButton?.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      max(dp(52.0), shareButton?.measuredHeight ?: 0),
      Gravity.BOTTOM,
    ).apply {
      leftMargin = dp(16.0)
      rightMargin = dp(16.0)
      bottomMargin = dpToPx(context, source.bottomInset + 16.0)
    }
  }

  /**
   * Rebuilds all controls from scratch after releasing the old ones. From the actions list, only
   * "download" and "share" are used.
   */
  private fun renderControls(source: MediaContent) {
    val bar = topBar ?: return
    val shell = root ?: return
    controls.forEach(ActionButton::release)
    controls.clear()
    bar.removeAllViews()
    shareButton?.let { shell.removeView(it) }
    shareButton = null
    muteButton?.let { mediaFrame?.removeView(it) }
    muteButton = null
    val style = ButtonStyle(
      width = 42,
      height = 42,
      iconSize = 20,
      cornerRadius = 21.0,
      backgroundColor = Color.argb(184, 30, 31, 34),
      borderColor = ChatColors.white(0.16),
      tintColor = ChatColors.text,
      iconWeight = "bold",
    )
    fun addHeader(value: ButtonModel, gravity: Int) {
      val button = ActionButton(context)
      button.bind(value, false, style = style) { pressed ->
        if (value.id == source.closeAction.id) {
          closeDialog(true, "close")
        } else {
          emit(source.sessionKey, value.id, pressed)
        }
      }
      button.background = roundedBackground(style.backgroundColor, dp(21.0), style.borderColor, 1)
      button.alpha = 1f
      setPressScale(button, 0.82f)
      // The 62dp container widens the touch area and repeats the button's action, but skips it
      // while the action is disabled or loading.
      val container = FrameLayout(context)
      container.isClickable = !value.disabled && !value.loading
      container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
      container.setOnClickListener {
        if (!value.disabled && !value.loading) {
          if (value.id == source.closeAction.id) {
            closeDialog(true, "close")
          } else {
            emit(source.sessionKey, value.id, button)
          }
        }
      }
      container.addView(button, FrameLayout.LayoutParams(dp(42.0), dp(42.0), Gravity.CENTER))
      bar.addView(container, FrameLayout.LayoutParams(dp(62.0), dp(62.0), gravity))
      controls.add(button)
    }
    addHeader(source.closeAction, Gravity.START)
    source.actions.firstOrNull { it.id == "download" }?.let { addHeader(it, Gravity.END) }
    source.actions.firstOrNull { it.id == "share" }?.let {
      val button = ActionButton(context)
      button.bind(
        it,
        false,
        style = ButtonStyle(
          width = 52,
          iconSize = 20,
          iconSpacing = 8,
          cornerRadius = 999.0,
          backgroundColor = Color.WHITE,
          tintColor = Color.BLACK,
          textSize = 16f,
          fontWeight = "bold",
          iconWeight = "fill",
        ),
      ) { closeDialog(true, "share") }
      setPressScale(button, 0.88f)
      button.elevation = dpToPx(context, 10.0).toFloat()
      if (Build.VERSION.SDK_INT >= 28) {
        applyAmbientShadowColor(button)
        applySpotShadowColor(button)
      }
      shell.addView(button)
      shareButton = button
      controls.add(button)
    }
    if (source.isVideo && source.showsMuteButton) {
      val button = ActionButton(context)
      muteButton = button
      bindMute(source)
      mediaFrame?.addView(
        button,
        FrameLayout.LayoutParams(dp(40.0), dp(40.0), Gravity.TOP or Gravity.END).apply {
          topMargin = dp(12.0)
          rightMargin = dp(12.0)
        },
      )
      controls.add(button)
    }
    // New controls take on the current chrome state, so a rebuild while hidden stays hidden.
    bar.visibility = if (chromeVisible) View.VISIBLE else View.INVISIBLE
    shareButton?.visibility = if (chromeVisible) View.VISIBLE else View.INVISIBLE
    bar.alpha = if (chromeVisible) 1f else 0f
    shareButton?.alpha = if (chromeVisible) 1f else 0f
    // Touches on visible chrome are not treated as drag gestures.
    shell.isChromeHit = { x, y ->
      listOfNotNull(bar, shareButton, muteButton).any { view ->
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        view.alpha > 0f &&
          x >= location[0] && x <= location[0] + view.width &&
          y >= location[1] && y <= location[1] + view.height
      }
    }
  }

  /**
   * The click handler rebinds the button itself, so the icon and label follow the new state.
   * Without a player, only the flag changes, and prepareVideo applies it to the next player.
   */
  private fun bindMute(source: MediaContent) {
    val label = if (muted) source.unmuteLabel else source.muteLabel
    muteButton?.bind(
      ButtonModel(
        "audio-toggle",
        label ?: "",
        icon = if (muted) "speakerMuted" else "speaker",
      ),
      false,
      style = ButtonStyle(
        width = 40,
        height = 40,
        iconSize = 18,
        cornerRadius = 20.0,
        backgroundColor = Color.argb(148, 0, 0, 0),
        borderColor = ChatColors.white(0.18),
        iconWeight = "fill",
      ),
    ) {
      if (foreground && content?.active == true) {
        val wasMuted = muted
        muted = !wasMuted
        player?.volume = if (!wasMuted) 0f else 1f
        bindMute(source)
      }
    }
    muteButton?.let { setPressScale(it, 0.82f) }
  }

  /**
   * chromeVisible changes immediately. The end action checks the latest value, so an earlier hide
   * finishing late cannot hide chrome that a later call showed. Hidden chrome is disabled and
   * removed from accessibility.
   */
  private fun setChrome(visible: Boolean, duration: Long = 150L) {
    chromeVisible = visible

    // Disables a view tree while hidden and restores the previous enabled states afterwards.
    fun enable(enabled: Boolean, view: View) {
      if (enabled) {
        chromeEnabledStates.remove(view)?.let { view.isEnabled = it }
      } else {
        // Only the first disabled state is recorded, so repeated hides do not overwrite the saved
        // flag with false.
        if (!chromeEnabledStates.containsKey(view)) chromeEnabledStates[view] = view.isEnabled
        view.isEnabled = false
      }
      if (view is ViewGroup) {
        for (index in 0 until view.childCount) {
          enable(enabled, view.getChildAt(index))
        }
      }
    }

    shades.forEach {
      it.animate().cancel()
      it.animate().alpha(if (visible) 1f else 0f).setDuration(duration).start()
    }
    listOfNotNull(topBar, shareButton, muteButton).forEach { view ->
      view.animate().cancel()
      if (visible) view.visibility = View.VISIBLE
      enable(visible, view)
      view.importantForAccessibility = if (visible) {
        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
      } else {
        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
      }
      view.animate()
        .alpha(if (visible) 1f else 0f)
        .setDuration(duration)
        .setInterpolator(Springs.interpolator(Springs.standard))
        .withEndAction {
          if (!chromeVisible) view.visibility = View.INVISIBLE
        }
        .start()
    }
  }

  private fun toggleChrome() {
    setChrome(!chromeVisible)
  }

  /**
   * After destroy, only "dismissed" gets through. With requireCurrent, the session must match the
   * current content. Extra fields and the view's anchor are merged into the payload.
   */
  private fun emit(
    session: String,
    id: String,
    view: View? = null,
    requireCurrent: Boolean = true,
    fields: Map<String, Any> = emptyMap(),
  ) {
    if (destroyed && id != "dismissed") return
    if (requireCurrent && content?.sessionKey != session) return
    onAction(
      buildMap<String, Any> {
        put("sessionKey", session)
        put("id", id)
        putAll(fields)
        if (view != null) put("anchor", viewAnchor(view))
      },
    )
  }

  /**
   * Converts the rect from the content from dp to px and uses it relative to the root without
   * further offset.
   */
  private fun fallbackSourceRect(): RectF? {
    val frame = content?.sourceFrame ?: return null
    return RectF(
      dpToPx(context, frame.x).toFloat(),
      dpToPx(context, frame.y).toFloat(),
      dpToPx(context, frame.x + frame.width).toFloat(),
      dpToPx(context, frame.y + frame.height).toFloat(),
    )
  }

  /**
   * Rejects views that are detached, smaller than 2 px, or fully clipped. The result is relative
   * to the root. If a different view now matches, the old one is shown again and the new one
   * hidden.
   */
  private fun currentSourceRect(): RectF? {
    val source = content ?: return null
    val activity = appContext.currentActivity ?: return null
    val decor = activity.window?.decorView ?: return null
    val view = findSourceView(decor, source.sourceTag, source.uri) ?: return null
    if (!view.isAttachedToWindow || view.width < 2 || view.height < 2) return null
    if (!view.getGlobalVisibleRect(Rect())) return null
    val viewLocation = IntArray(2)
    view.getLocationOnScreen(viewLocation)
    val rootLocation = IntArray(2)
    root?.getLocationOnScreen(rootLocation)
    if (view !== sourceView?.get()) {
      sourceView?.get()?.alpha = 1f
      sourceView = WeakReference(view)
      view.alpha = 0f
    }
    return RectF(
      (viewLocation[0] - rootLocation[0]).toFloat(),
      (viewLocation[1] - rootLocation[1]).toFloat(),
      (viewLocation[0] - rootLocation[0] + view.width).toFloat(),
      (viewLocation[1] - rootLocation[1] + view.height).toFloat(),
    )
  }

  /**
   * The crop equals the root size, so nothing is trimmed in the open pose.
   */
  private fun openPose(): Map<String, Float> = mapOf(
    "x" to 0f,
    "y" to 0f,
    "scale" to 1f,
    "cropWidth" to (root?.width?.toFloat() ?: 1f),
    "cropHeight" to (root?.height?.toFloat() ?: 1f),
    "radius" to 0f,
    "backdrop" to 1f,
  )

  private fun sourcePose(source: RectF): Map<String, Float> {
    val frame = mediaFrame ?: return openPose()
    // The larger ratio makes the frame cover the thumbnail, and the crop trims it to the
    // thumbnail's shape. A 200x200 thumbnail over a 1080x1440 frame gives scale 0.185 and a
    // 1080x1080 crop.
    val scale = max(source.width() / frame.width, source.height() / frame.height)
    return mapOf(
      "x" to source.centerX() - (frame.left + frame.width / 2f),
      "y" to source.centerY() - (frame.top + frame.height / 2f),
      "scale" to scale,
      "cropWidth" to source.width() / scale,
      "cropHeight" to source.height() / scale,
      "radius" to dp(18.0).toFloat(),
      "backdrop" to 0f,
    )
  }

  private fun prepareVideo(source: MediaContent, update: PlaybackUpdate) {
    val url = source.uri ?: return
    try {
      // Built on the application context. The true flag lets the player manage audio focus, and a
      // noisy-audio event pauses it.
      val nextPlayer = ExoPlayer.Builder(context.applicationContext).build()
      player = nextPlayer
      nextPlayer.setAudioAttributes(
        AudioAttributes.Builder()
          .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
          .setUsage(C.USAGE_MEDIA)
          .build(),
        true,
      )
      nextPlayer.setHandleAudioBecomingNoisy(true)
      nextPlayer.volume = if (muted) 0f else 1f
      nextPlayer.addListener(PlayerListener(this, nextPlayer))
      playerView?.player = nextPlayer
      nextPlayer.setMediaItem(MediaItem.fromUri(url))
      if (update.position > 0L) nextPlayer.seekTo(update.position)
      // Playback requested before the open finishes is deferred to landed, so the video does not
      // start mid-animation.
      initialPlayPending = update.play && !openingComplete
      nextPlayer.playWhenReady = update.play && openingComplete
      nextPlayer.prepare()
      if (!update.play) playerView?.showController()
      resume?.visibility = View.GONE
    } catch (error: Exception) {
      releasePlayer()
      resume?.visibility = View.VISIBLE
    }
  }

  fun syncImageActivity() {
    // Animated images run only while the app is in the foreground, not closing, and the content is
    // presented and active.
    val running = foreground && !closing && content?.presented == true && content?.active == true
    val drawable = image?.drawable as? Animatable ?: return
    if (running) drawable.start() else drawable.stop()
  }

  /**
   * Prepares a player on the first wanted playback and releases it when playback is no longer
   * wanted, saving the position. For example, after a pause the player is released at 12 s; on
   * resume a new player seeks to 12 s but stays paused with controls shown, because playOnStart is
   * already false.
   */
  private fun syncVideoPlayer() {
    val source = content ?: return
    if (!source.presented || !source.isVideo || source.uri == null || closing) return
    val state = playbackLifecycle
    val wantsPlayback = source.active && foreground && dialog?.isShowing == true
    val currentPosition = player?.currentPosition
    val action = if (wantsPlayback) {
      if (!state.active) {
        state.active = true
        PlaybackUpdate(state.position, state.playOnStart).also { state.playOnStart = false }
      } else null
    } else {
      if (currentPosition != null) state.position = max(0L, currentPosition)
      state.playOnStart = false
      if (state.active) {
        state.active = false
        PlaybackRelease
      } else null
    }
    when (action) {
      PlaybackRelease -> {
        releasePlayer()
        resume?.visibility = View.VISIBLE
      }
      is PlaybackUpdate -> prepareVideo(source, action)
      null -> Unit
    }
  }

  /**
   * Saves the position and clears playOnStart, so a later prepare resumes paused at the same
   * point. Errors from release are swallowed because the player is dropped anyway.
   */
  private fun releasePlayer() {
    val value = player
    initialPlayPending = false
    value?.currentPosition?.let { playbackLifecycle.position = max(0L, it) }
    playbackLifecycle.active = false
    playbackLifecycle.playOnStart = false
    player = null
    playerView?.player = null
    root?.keepScreenOn = false
    if (value != null) {
      try {
        value.release()
      } catch (error: Throwable) {
        // The player is discarded either way.
      }
    }
  }

  /**
   * Needs a ready video, a finished open and no close in progress. It crossfades from the poster
   * to the player over 200 ms.
   */
  fun showVideoFrame() {
    if (!videoReady || !openingComplete || closing) return
    playerView?.animate()?.alpha(1f)?.setDuration(200L)?.start()
    image?.animate()?.alpha(0f)?.setDuration(200L)?.start()
  }

  override fun onHostResume() {
    foreground = true
    // Returning to the foreground can prepare a paused player again and restart animated images.
    syncVideoPlayer()
    syncImageActivity()
  }

  override fun onHostPause() {
    foreground = false
    // Going to the background releases the player, keeping the position, and stops animated
    // images.
    syncVideoPlayer()
    syncImageActivity()
  }

  override fun onHostDestroy() {
    // The host going away closes the dialog at once, without animation.
    closeDialog()
  }
}
