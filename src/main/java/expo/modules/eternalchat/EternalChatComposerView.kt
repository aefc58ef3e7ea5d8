/*
 * Builds a native chat composer: a text field in a rounded pill with leading, trailing and send
 * buttons, plus optional sticker, photo and voice-recording rows, where the recording row takes
 * the place of the text row. setContent parses a JSON model and rebinds every part. Text commands
 * are held in pendingTextCommand and applied by flushTextCommand only when their event count
 * matches and no IME composition or in-flight send motion would be disturbed. Tapping send can
 * start a send motion shared with a paired timeline through ChatSendMotion, which then drives
 * commitSendClear, presentSendProgress and finishSendPresentation. User actions leave as onEvent
 * maps and height changes as onHeight maps, each tagged with the current sessionKey.
 */
package expo.modules.eternalchat

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import java.lang.ref.WeakReference
import kotlin.math.ceil
import unnamed.ActionButton
import unnamed.ButtonStyle
import unnamed.ChatColors
import unnamed.ChatComposerModel
import unnamed.ChatComposerTextCommand
import unnamed.ChatImageRequests
import unnamed.ChatViewTags
import unnamed.ComposerEdits
import unnamed.ComposerFocus
import unnamed.ComposerInput
import unnamed.ComposerJson
import unnamed.ComposerPhoto
import unnamed.ComposerSticker
import unnamed.ComposerTextWatcher
import unnamed.ExactLineHeightTextView
import unnamed.FloatAnimation
import unnamed.MotionSource
import unnamed.PulseView
import unnamed.SendMotionView
import unnamed.ChatSendMotion
import unnamed.SendPairs
import unnamed.SendPhase
import unnamed.SendState
import unnamed.SendTimeout
import unnamed.StickerTransformation
import unnamed.StyledText
import unnamed.addPressFeedback
import unnamed.animationsEnabled
import unnamed.applyTypography
import unnamed.applyFont
import unnamed.dp
import unnamed.roundedBackground
import unnamed.roundedDrawable

/**
 * Three flags gate the work here: active from setActive, destroyed from destroy, and window
 * attachment. emit and the image binders check them first, so an inactive or torn-down composer
 * neither sends events nor starts image loads.
 */
class EternalChatComposerView(
  context: Context,
  appContext: AppContext
) : ChatIntrinsicView(context, appContext) {
  private val onEvent by EventDispatcher()
  private val onHeight by EventDispatcher()
  private val imageRequests = ChatImageRequests(context)
  /**
   * eventCount ties outgoing events to incoming text commands, and lastCommandId holds the highest
   * command id already consumed, so a command cannot be applied twice.
   */
  val edits = ComposerEdits()

  private val composerRow = LinearLayout(context)
  private val input = ComposerInput(context)
  private val inputPill = LinearLayout(context)
  private val rightSlot = FrameLayout(context)
  private val leading = ActionButton(context)
  private val trailing = ActionButton(context)
  private val send = ActionButton(context)
  private val photoFrame = FrameLayout(context)
  private val photoImage = ImageView(context)
  private val removePhoto = ActionButton(context)
  private val stickerChip = LinearLayout(context)
  private val stickerImage = ImageView(context)
  private val stickerName = ExactLineHeightTextView(context)
  private val recordingRow = LinearLayout(context)
  private val recordingCancel = ActionButton(context)
  private val recordingLabel = ExactLineHeightTextView(context)
  private val recordingDot = View(context)
  private val recordingWave = PulseView(context, true)
  private val recordingMiddle = LinearLayout(context)
  private val recordingSend = ActionButton(context)

  /**
   * Set only around programmatic text edits and always reset in a finally block, so an exception
   * thrown by the edit cannot leave it stuck at true.
   */
  var applyingCommand = false
  private var content: ChatComposerModel? = null
  /**
   * Newest text command from setContent that has not been applied yet. It stays here while a
   * composition or a send motion blocks it, and flushTextCommand retries it later, including from
   * finishSendPresentation.
   */
  private var pendingTextCommand: ChatComposerTextCommand? = null
  private var focusAnimator: ValueAnimator? = null
  private var sendAnimator: ValueAnimator? = null
  /**
   * Highest focusCommand already honoured. A model whose focusCommand is not larger is ignored, so
   * each increment raises the keyboard at most once. It is reset to 0 when the session key
   * changes.
   */
  private var lastFocusCommand = 0L
  private var focusProgress = 0f
  private var sendProgress = 0f
  private var showingSend = false
  private var active = false
  private var destroyed = false
  private var photoURL: String? = null
  private var stickerImageKey: String? = null
  /**
   * Holds edits.eventCount from the moment send was tapped. It lets flushTextCommand recognise the
   * empty command that clears that draft and apply it even while the IME is composing. It is null
   * when no send tap is pending.
   */
  private var sendTapCount: Int? = null
  var sendPair: ChatSendMotion? = null
  /**
   * Last arguments given to presentSendProgress. onLayout replays them so a relayout during the
   * animation keeps the offsets. The value is null outside a send presentation.
   */
  private var sendPresentation: Triple<Float, MotionSource, Float>? = null

  init {
    // Starting at -1 means the first command with an id of 0 or more passes the id check in
    // flushTextCommand.
    edits.lastCommandId = -1L
    // The content sits at the bottom, above the keyboard and the screen's edge.
    gravity = Gravity.BOTTOM
    composerRow.orientation = LinearLayout.HORIZONTAL
    composerRow.gravity = Gravity.BOTTOM
    inputPill.orientation = LinearLayout.HORIZONTAL
    inputPill.gravity = Gravity.BOTTOM
    inputPill.minimumHeight = dp(context, 44.0)
    photoImage.scaleType = ImageView.ScaleType.CENTER_CROP
    photoImage.background = roundedDrawable(Color.DKGRAY, dp(context, 12.0))
    photoImage.clipToOutline = true

    stickerChip.orientation = LinearLayout.HORIZONTAL
    stickerChip.gravity = Gravity.CENTER_VERTICAL
    stickerChip.minimumHeight = dp(context, 44.0)
    stickerChip.isFocusable = true
    stickerImage.scaleType = ImageView.ScaleType.FIT_CENTER
    stickerImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    stickerName.maximumFontScale = Float.MAX_VALUE
    stickerName.applyTypography(13f, 18f, "semibold", ChatColors.text)
    stickerName.maxLines = 1
    stickerName.ellipsize = TextUtils.TruncateAt.END
    stickerName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    recordingRow.orientation = LinearLayout.HORIZONTAL
    recordingRow.gravity = Gravity.CENTER_VERTICAL
    recordingLabel.maximumFontScale = Float.MAX_VALUE
    recordingLabel.applyTypography(14f, 18f, "bold", ChatColors.text)
    recordingLabel.gravity = Gravity.CENTER
    recordingDot.background = roundedBackground(context, Color.rgb(255, 39, 93), 3.0)
    recordingMiddle.orientation = LinearLayout.HORIZONTAL
    recordingMiddle.gravity = Gravity.CENTER_VERTICAL

    root.setPadding(0, 0, 0, 0)

    stickerChip.background = roundedBackground(context, Color.argb(245, 30, 31, 34), 999.0, ChatColors.white(0.12))
    stickerChip.setPadding(dp(context, 8.0), dp(context, 4.0), dp(context, 8.0), dp(context, 4.0))
    stickerChip.minimumHeight = dp(context, 46.0)
    stickerChip.addView(stickerImage, LinearLayout.LayoutParams(dp(context, 34.0), dp(context, 34.0)).apply {
      rightMargin = dp(context, 8.0)
    })
    stickerName.maxWidth = dp(context, 132.0)
    stickerChip.addView(stickerName, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    addPressFeedback(stickerChip, 0.75f)
    stickerChip.setOnClickListener {
      val current = content
      if (current != null && !current.isDisabled) emit("button", "sticker")
    }
    // Children are added to root in this order: sticker chip, photo frame, composer row, recording
    // row. Only the views that bindSticker, bindPhoto and setContent make visible take up space.
    root.addView(stickerChip, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      dp(context, 46.0)
    ).apply {
      leftMargin = dp(context, 12.0)
      bottomMargin = dp(context, 8.0)
    })
    // Stays hidden until bindSticker receives a sticker and no photo is attached.
    stickerChip.visibility = View.GONE

    photoImage.background = roundedBackground(context, Color.rgb(20, 20, 20), 14.0, ChatColors.white(0.14))
    photoFrame.addView(photoImage, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    ))
    // Pins the remove button to the thumbnail's top-right corner, inset by 4dp.
    photoFrame.addView(removePhoto, FrameLayout.LayoutParams(
      dp(context, 22.0),
      dp(context, 22.0),
      Gravity.END or Gravity.TOP
    ).apply {
      topMargin = dp(context, 4.0)
      rightMargin = dp(context, 4.0)
    })
    root.addView(photoFrame, LinearLayout.LayoutParams(
      dp(context, 54.0),
      dp(context, 54.0)
    ).apply {
      leftMargin = dp(context, 12.0)
      bottomMargin = dp(context, 8.0)
    })
    photoFrame.visibility = View.GONE

    composerRow.setPadding(dp(context, 12.0), dp(context, 8.0), dp(context, 12.0), 0)
    root.addView(composerRow, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ))
    composerRow.addView(leading, LinearLayout.LayoutParams(dp(context, 44.0), dp(context, 44.0)).apply {
      rightMargin = dp(context, 8.0)
    })

    ChatViewTags.setTestId(input, "chat-message-input", false)
    applyFont(input, 17f, "regular", Color.WHITE)
    input.setHintTextColor(ChatColors.white(0.5))
    input.setPadding(0, 0, 0, 0)
    input.minHeight = dp(context, 22.0)
    // Past 96dp the field scrolls. This is why sendSourceRepresented rejects any scrollY other
    // than 0: a scrolled field cannot be captured as one flat snapshot.
    input.maxHeight = dp(context, 96.0)
    // Adds the gap between a 22sp line and the font's own ascent-to-descent height, with
    // multiplier 1, so each line is about 22sp tall. For example, if the 17sp font measures 50px
    // and 22sp is 61px at this density, 11px are added to every line.
    input.setLineSpacing(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        22f,
        context.resources.displayMetrics
      ) - (input.paint.fontMetrics.descent - input.paint.fontMetrics.ascent),
      1f
    )
    input.gravity = Gravity.START or Gravity.TOP
    input.setSingleLine(false)
    input.inputType = InputType.TYPE_CLASS_TEXT or
      InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
      InputType.TYPE_TEXT_FLAG_MULTI_LINE
    // With no editor action the Enter key inserts a newline in this multi-line field. The
    // no-extract flag stops the keyboard from opening its full-screen edit box in landscape.
    input.imeOptions = EditorInfo.IME_ACTION_NONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    input.background = null
    input.isVerticalScrollBarEnabled = false
    // When focus changes, the pill's focus look is animated and focus or blur is reported. emit
    // lets blur through even when the view is inactive, so focus lost during setActive(false) is
    // still reported.
    input.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) ComposerFocus.activate(this)
      animateFocus(hasFocus)
      emit(if (hasFocus) "focus" else "blur")
    }
    input.flushCallback = { flushTextCommand() }
    input.addTextChangedListener(ComposerTextWatcher(this))

    inputPill.setPadding(dp(context, 12.0), dp(context, 4.0), dp(context, 4.0), dp(context, 4.0))
    inputPill.background = roundedBackground(context, ChatColors.surface, 22.0, ChatColors.white(0.1))
    inputPill.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
      gravity = Gravity.CENTER_VERTICAL
    })
    // The trailing and send buttons share this one 36dp slot. applySendProgress crossfades between
    // them, so only one of them is interactive at a time.
    inputPill.addView(rightSlot, LinearLayout.LayoutParams(dp(context, 36.0), dp(context, 36.0)).apply {
      leftMargin = dp(context, 4.0)
    })
    rightSlot.addView(trailing, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    ))
    rightSlot.addView(send, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    ))
    composerRow.addView(inputPill, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

    ChatViewTags.setTestId(send, "chat-send-button", false)
    ChatViewTags.setTestId(leading, "chat-attachment-button", false)
    addPressFeedback(leading, 0.72f)
    addPressFeedback(send, 0.85f)

    recordingRow.setPadding(dp(context, 16.0), dp(context, 16.0), dp(context, 16.0), dp(context, 20.0))
    recordingRow.minimumHeight = dp(context, 74.0)
    // The radii are given in dp and multiplied by the display density, because GradientDrawable
    // takes pixel values.
    recordingRow.background = GradientDrawable().apply {
      setColor(Color.rgb(105, 114, 244))
      // Only the top corners are rounded.
      cornerRadii = floatArrayOf(28f, 28f, 28f, 28f, 0f, 0f, 0f, 0f)
        .map { it * resources.displayMetrics.density }
        .toFloatArray()
    }
    recordingRow.addView(recordingCancel, LinearLayout.LayoutParams(dp(context, 42.0), dp(context, 42.0)))
    recordingMiddle.setPadding(dp(context, 12.0), 0, dp(context, 12.0), 0)
    recordingMiddle.addView(recordingDot, LinearLayout.LayoutParams(dp(context, 6.0), dp(context, 6.0)).apply {
      rightMargin = dp(context, 5.0)
    })
    recordingMiddle.addView(recordingLabel, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      rightMargin = dp(context, 8.0)
    })
    recordingMiddle.addView(recordingWave, LinearLayout.LayoutParams(
      0,
      dp(context, 26.0),
      1f
    ))
    // Sets the dot's alpha from each pulse value the wave reports, so the dot moves in step with
    // the wave.
    recordingWave.recordingPulse = { recordingDot.alpha = it as Float }
    recordingRow.addView(recordingMiddle, LinearLayout.LayoutParams(0, dp(context, 42.0), 1f).apply {
      leftMargin = dp(context, 10.0)
      rightMargin = dp(context, 10.0)
    })
    recordingRow.addView(recordingSend, LinearLayout.LayoutParams(dp(context, 42.0), dp(context, 42.0)))
    root.addView(recordingRow, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply { topMargin = dp(context, 8.0) })
    recordingRow.visibility = View.GONE
  }

  /**
   * Cancels any running focus animation and starts the new one from the current focusProgress. A
   * quick focus and then blur therefore reverses from where it stopped, for example from 0.6 back
   * to 0 over 150ms, instead of jumping. When animations are off the duration is 0 and the
   * animator goes straight to the end value.
   */
  private fun animateFocus(expanded: Boolean) {
    focusAnimator?.cancel()
    val animator = ValueAnimator.ofFloat(focusProgress, if (expanded) 1f else 0f)
    animator.duration = if (animationsEnabled()) if (expanded) 200L else 150L else 0L
    animator.interpolator = DecelerateInterpolator(1.5f)
    animator.addUpdateListener { applyFocusProgress(it.animatedValue as Float) }
    animator.start()
    focusAnimator = animator
  }

  /**
   * Builds a new pill background for every frame, blending the fill and border colours by
   * progress. The radius is 20 when the text wraps and 22 when it does not. The pill grows to
   * 1.002x at full focus, so progress 0.5 gives a scale of 1.001. Because the drawable is
   * replaced, any radius or bounds that presentSendProgress set on the old one are dropped.
   */
  private fun applyFocusProgress(progress: Float) {
    focusProgress = progress
    val evaluator = ArgbEvaluator()
    inputPill.background = roundedBackground(
      context,
      evaluator.evaluate(progress, ChatColors.surface, Color.rgb(34, 35, 38)) as Int,
      if (input.lineCount > 1) 20.0 else 22.0,
      evaluator.evaluate(progress, ChatColors.white(0.1), ChatColors.white(0.14)) as Int
    )
    inputPill.scaleX = 1f + progress * 0.002f
    inputPill.scaleY = inputPill.scaleX
  }

  /**
   * Honours a newer focusCommand only while the view is active, the window is focused, and the
   * composer is enabled and not recording. The posted block checks these conditions again, because
   * the session or the focus can change before it runs. lastFocusCommand changes only when the
   * keyboard is actually requested, so a command that arrives while blocked is retried from
   * setActive, onAttachedToWindow, onWindowFocusChanged or the next setContent.
   */
  private fun applyFocusCommand() {
    val current = content ?: return
    if (!active || !hasWindowFocus() || current.isDisabled || current.recording != null || current.focusCommand <= lastFocusCommand) return
    val key = sessionKey
    post {
      if (active && !destroyed && hasWindowFocus() && key == sessionKey) {
        val command = current.focusCommand
        if (command > lastFocusCommand) {
          lastFocusCommand = command
          input.requestFocus()
          (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
      }
    }
  }

  /**
   * Captures what the send motion needs to draw the outgoing pill. It takes a bitmap of the pill
   * background only, while the text travels separately as a StyledText snapshot. The window rect
   * includes the focus scale. canonicalHeight is the height the pill would have with one line: the
   * largest of its minimum height, its padding plus one text line, and its padding plus the button
   * slot. At density 2 this is max(88, 8+44, 8+72) = 88px. Creating the bitmap fails for a
   * zero-sized pill, and that case returns null.
   */
  fun captureSendSource(): MotionSource? {
    if (!sendSourceRepresented) return null
    val textSnapshot = StyledText.of(input) ?: return null
    val inputFrame = IntArray(2)
    inputPill.getLocationInWindow(inputFrame)
    val rect = RectF(
      inputFrame[0].toFloat(),
      inputFrame[1].toFloat(),
      inputFrame[0] + inputPill.width * inputPill.scaleX,
      inputFrame[1] + inputPill.height * inputPill.scaleY
    )
    val bitmap = runCatching {
      Bitmap.createBitmap(inputPill.width, inputPill.height, Bitmap.Config.ARGB_8888).also {
        inputPill.background?.draw(Canvas(it))
      }
    }.getOrNull() ?: return null
    val rootFrame = IntArray(2)
    getLocationInWindow(rootFrame)
    val fontMetrics = input.paint.fontMetricsInt
    val textHeight = if (input.includeFontPadding) {
      fontMetrics.bottom - fontMetrics.top
    } else {
      fontMetrics.descent - fontMetrics.ascent
    }
    val canonicalHeight = maxOf(
      inputPill.minimumHeight,
      inputPill.paddingTop + maxOf(input.minimumHeight, textHeight) + inputPill.paddingBottom,
      inputPill.paddingTop + rightSlot.height + inputPill.paddingBottom
    )
    val shape = inputPill.background as? GradientDrawable
    val radius = shape?.cornerRadius ?: 0f
    return MotionSource(
      bitmap,
      rect,
      radius,
      textSnapshot,
      inputPill.height,
      canonicalHeight,
      rootFrame[1].toFloat(),
      width,
      resources.configuration.fontScale,
      resources.displayMetrics.density
    )
  }

  /**
   * Clears the draft for a send that has been accepted, but only if no edit happened since the tap
   * and no composition is in progress. Afterwards root is measured and laid out at once, at the
   * exact width with an unbounded height, so onHeight reports the cleared height right away
   * instead of after the next layout pass. For example, a measured height of 132px at density 2.75
   * is reported as 48.
   */
  fun commitSendClear(eventCount: Int) {
    if (eventCount != edits.eventCount || sendIsComposing) return
    applyingCommand = true
    try {
      input.text.clear()
    } finally {
      applyingCommand = false
    }
    sendAnimator?.cancel()
    sendAnimator = null
    applySendProgress(0f)
    root.measure(
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    root.layout(0, 0, width, root.measuredHeight)
    measuredHeight(sessionKey, root.measuredHeight.toDouble() / resources.displayMetrics.density)
  }

  /**
   * A send motion may start only when this composer is active, alive, attached, in a focused
   * window and enabled.
   */
  val sendIsActive: Boolean
    get() = active && !destroyed && isAttachedToWindow && hasWindowFocus() && content?.isDisabled == false

  /**
   * True while the IME holds a composing span, such as a word still being typed that has not been
   * committed.
   */
  val sendIsComposing: Boolean
    get() = input.text?.let { BaseInputConnection.getComposingSpanStart(it) >= 0 } == true

  /**
   * The text can be represented by a snapshot only if it is not empty, is not scrolled, and its
   * layout height fits the field with 2px of slack. A missing layout counts as Int.MAX_VALUE and
   * fails the check. Any photo, recording or sticker also rules the snapshot out.
   */
  val sendSourceRepresented: Boolean
    get() {
      val text = input.text ?: return false
      if (text.isEmpty() || input.scrollY != 0) return false
      val lines = input.layout?.height ?: Int.MAX_VALUE
      return lines <= input.height + 2 && content?.photo == null && content?.recording == null && content?.sticker == null
    }

  /**
   * Gives the window y at which root's top rests once the motion is over. It removes the
   * presentation's translationY and adds the space above the bottom-aligned root. For example,
   * frame 1000, translationY 30, height 300 and root height 120 give 1000 - 30 + 300 - 120 = 1150.
   */
  val sendCanonicalTop: Float
    get() {
      val frame = IntArray(2)
      getLocationInWindow(frame)
      return frame[1] - translationY + height - root.measuredHeight
    }

  /**
   * Reports how a send motion ended, matched by its nonce. The text is empty because the send
   * event itself already carried the draft. The log line appears only when DEBUG logging is
   * enabled for the ChatSendMotion tag.
   */
  fun sendMotionResult(nonce: Long, outcome: String, reason: String) {
    if (Log.isLoggable("ChatSendMotion", Log.DEBUG)) Log.d("ChatSendMotion", "nonce=$nonce outcome=$outcome reason=$reason")
    if (!destroyed && !sessionKey.isBlank()) onEvent(mapOf(
      "sessionKey" to sessionKey,
      "type" to "sendMotion",
      "text" to "",
      "eventCount" to edits.eventCount,
      "sendNonce" to nonce,
      "outcome" to outcome,
      "reason" to reason,
      "inputKind" to "typed"
    ))
  }

  /**
   * Returns the activity's decor view only if it shares this view's window token, so the overlay
   * is never attached to another window.
   */
  val sendOverlayHost: ViewGroup?
    get() = (appContext.currentActivity?.window?.decorView as? ViewGroup)?.takeIf { it.windowToken == windowToken }

  val sendEventCount: Int
    get() = edits.eventCount

  /**
   * Decodes the photo at 90dp square for a 54dp thumbnail. dontAnimate shows the image without a
   * crossfade.
   */
  private fun bindPhotoLoad(photo: ComposerPhoto, requests: RequestManager) {
    val size = dp(context, 90.0)
    requests.`as`(Drawable::class.java).load(photo.url)
      .override(size, size)
      .dontAnimate()
      .into(photoImage)
  }

  /**
   * Decodes a sticker of unknown size at 40dp square. Otherwise it keeps the aspect ratio and caps
   * the longer side at 2048px. For example, 4096x1024 scales by 0.5 to 2048x512, while 500x300
   * stays at scale 1. For 10000x1 the scale is 0.2048, which gives 2048x0, and coerceAtLeast
   * raises the height to 1.
   */
  private fun bindStickerLoad(current: ComposerSticker, loadURL: String, requests: RequestManager) {
    val pixels = current.size
    if (pixels == null) {
      val size = dp(context, 40.0)
      requests.`as`(Drawable::class.java).load(loadURL)
        .override(size, size)
        .dontAnimate()
        .into(stickerImage)
      return
    }
    val requestHeight = pixels.height
    val requestWidth = pixels.width
    // Keep the decoded sticker within 2048px on its longer side.
    val scale = minOf(1.0, 2048.0 / maxOf(requestWidth, requestHeight))
    requests.asDrawable().load(loadURL)
      .override(
        (requestWidth * scale).toInt().coerceAtLeast(1),
        (requestHeight * scale).toInt().coerceAtLeast(1)
      )
      .transform(StickerTransformation(pixels))
      .dontAnimate()
      .into(stickerImage)
  }

  /**
   * The `&&` binds tighter than `||`, so an inactive view still emits blur but nothing else. The
   * text and eventCount are read before any send-motion work, because commitSendClear below can
   * empty the field while the event must still carry the typed draft.
   */
  private fun emit(type: String, id: String? = null) {
    if (destroyed || sessionKey.isBlank() || !isAttachedToWindow || !active && type != "blur") return
    val text = input.text?.toString() ?: ""
    val eventCount = edits.eventCount
    var sendNonce: Long? = null
    if (type == "button" && id == "send") {
      val current = content
      val pair = sendPair
      // A motion runs only for a text send with no photo and no recording, and only while both
      // paired views are still referenced and share one window.
      if (current?.photo == null && current?.recording == null && pair != null) {
        val input = pair.composerRef.get()
        val timeline = pair.timelineRef.get()
        if (input != null && timeline != null && input.windowToken != null && input.windowToken == timeline.windowToken) {
          // Each tap advances the pair's nonce. The event and every later motion result carry this
          // nonce, so JavaScript can match them to the tap.
          val nonce = pair.nonce + 1L
          pair.nonce = nonce
          val clickTimeMs = SystemClock.uptimeMillis()
          pair.nonceTimeMs = clickTimeMs
          pair.loggedStages.clear()
          pair.logStage("tap", pair.nonce)
          val inputActive = input.sendIsActive && timeline.sendIsActive
          val timelineLatest = timeline.sendIsLatest
          val timelineIdle = timeline.sendIsIdle
          val composing = input.sendIsComposing
          val representedSource = input.sendSourceRepresented
          // Only one send motion may run per window at a time.
          val reservationAvailable = pair.activeSend == null && SendPairs.pairs.values.none {
            it !== pair && it.activeSend != null && it.composerRef.get()?.windowToken == input.windowToken
          }
          // These checks run in order, and the first one that fails names the fallback reason. The
          // send event still goes out below, so a fallback changes only the animation, not the
          // send.
          val fallback = when {
            !inputActive -> "inactive"
            !timelineLatest -> "history"
            !timelineIdle -> "scroll"
            composing -> "composition"
            !representedSource -> "layout"
            !reservationAvailable -> "busy"
            else -> null
          }
          sendNonce = nonce
          if (fallback != null) {
            input.sendMotionResult(nonce, "fallback", fallback)
          } else {
            val source = input.captureSendSource()
            if (source == null) {
              input.sendMotionResult(nonce, "fallback", "snapshot")
            } else {
              pair.logStage("source_capture", pair.nonce)
              val host = input.sendOverlayHost
              // If no overlay host exists, or capturing took more than 120ms since the tap, the
              // bitmap is recycled here because no motion will ever own it.
              if (host == null || SystemClock.uptimeMillis() - clickTimeMs > 120L) {
                source.bitmap.recycle()
                input.sendMotionResult(nonce, "fallback", "snapshot")
              } else {
                pair.sendSnapshot = source
                pair.scrollEpoch = timeline.sendScrollEpoch
                val currentEventCount = input.sendEventCount
                val reservation = SendState(nonce, currentEventCount).also { pair.activeSend = it }
                val sendFinal = currentEventCount == input.sendEventCount && !input.sendIsComposing
                // The new reservation must be in the CAPTURED phase, and the draft must be
                // unchanged and not composing, before the overlay is attached. Otherwise the pair
                // falls back with the reason composition.
                if (reservation.phase != SendPhase.CAPTURED || !sendFinal) {
                  pair.finish("fallback", "composition")
                } else {
                  reservation.inTransfer = true
                  reservation.draftCleared = true
                  val motionView = SendMotionView(input.context, source)
                  pair.sendOverlay = motionView
                  pair.sendRoot = host
                  pair.startOffsets = timeline.captureSendPositions()
                  motionView.layout(0, 0, host.width, host.height)
                  host.overlay.add(motionView)
                  pair.logStage("overlay_attach", pair.nonce)
                  // The timeline reserves the height by which a multi-line pill exceeds its
                  // one-line height. This keeps messages from jumping while the pill shrinks. For
                  // example, a 200px pill with a canonical height of 88px reserves 112px.
                  timeline.reserveSendComposer((source.pillHeight - source.canonicalHeight).coerceAtLeast(0))
                  input.commitSendClear(currentEventCount)
                  // The overlay offset animates from the pill's captured top to the resting top
                  // from sendCanonicalTop. SendTimeout fires after 1000ms as a deadline for this
                  // nonce.
                  pair.sendOffsetAnim = FloatAnimation(source.rootTop, input.sendCanonicalTop)
                  pair.progress = 0f
                  pair.velocity = 0f
                  pair.elapsedSec = 0.0
                  pair.start()
                  val timeout = SendTimeout(pair, nonce)
                  pair.deadlineTask = timeout
                  input.postDelayed(timeout, 1000L)
                }
              }
            }
          }
        }
      }
    }
    // anchor is added only for the leading button's id, taken from the leading view itself.
    onEvent(buildMap<String, Any> {
      put("sessionKey", sessionKey)
      put("type", type)
      put("text", text)
      put("eventCount", eventCount)
      if (id != null) {
        put("id", id)
        if (id == content?.leadingButton?.id) put("anchor", ChatViewTags.anchorOf(leading))
      }
      sendNonce?.let { put("sendNonce", it) }
    })
  }

  /**
   * Commits any in-progress IME composition by removing its spans. It then restarts input so the
   * keyboard drops its own composing state and resyncs with the text as it now stands.
   */
  private fun finishComposingForSend() {
    val editable = input.text ?: return
    if (BaseInputConnection.getComposingSpanStart(editable) < 0) return
    BaseInputConnection.removeComposingSpans(editable)
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.restartInput(input)
  }

  /**
   * Applies the pending text command when it is safe to do so. clearForSend marks the empty
   * command that answers the last send tap; for example, after a tap at eventCount 5, the command
   * {text "", eventCount 5} qualifies while no edit has raised the count. Any other command that
   * would change the text waits while the IME is composing. An empty command for the active send
   * waits while that motion is still CAPTURED, ACCEPTED or PREPARED.
   */
  private fun flushTextCommand() {
    val command = pendingTextCommand ?: return
    val text = input.text ?: return
    val clearForSend = command.text.isEmpty() &&
      command.eventCount == sendTapCount &&
      edits.eventCount == sendTapCount
    if (command.text != text.toString() && BaseInputConnection.getComposingSpanStart(text) >= 0 && !clearForSend) return
    val pair = sendPair
    // Keep the command pending while a send motion for it is still in flight.
    if (
      command.text.isEmpty() &&
      pair != null &&
      command.sendNonce == pair.activeSend?.nonce &&
      command.eventCount == pair.activeSend?.eventCount &&
      pair.activeSend?.phase in setOf(SendPhase.CAPTURED, SendPhase.ACCEPTED, SendPhase.PREPARED)
    ) return
    pendingTextCommand = null
    // Once past the blocking checks the command is consumed. A stale id is dropped, and a newer id
    // is recorded even if the eventCount check below then discards the command.
    if (command.id <= edits.lastCommandId) return
    edits.lastCommandId = command.id
    // A different eventCount means the user edited after this command was issued, so their text
    // wins.
    if (command.eventCount != edits.eventCount) return
    sendTapCount = null
    // When the text already matches, nothing is rewritten, which keeps the cursor where it is.
    if (text.toString() == command.text) return
    if (clearForSend) finishComposingForSend()
    applyingCommand = true
    try {
      BaseInputConnection.removeComposingSpans(text)
      text.replace(0, text.length, command.text)
      input.setSelection(input.text.length)
    } finally {
      applyingCommand = false
    }
  }

  /**
   * Visibility always follows the model, but a load starts only when the URL changes. photoURL is
   * recorded even while the view is inactive and no load starts, which is why setActive and
   * onAttachedToWindow reset it to null to force a reload.
   */
  private fun bindPhoto(photo: ComposerPhoto?) {
    photoFrame.visibility = if (photo == null) View.GONE else View.VISIBLE
    if (photoURL != photo?.url) {
      imageRequests.clear(photoImage)
      photoURL = photo?.url
      if (photo != null && active) {
        var base: Context = imageRequests.context
        var alive = true
        // Walks the ContextWrapper chain to the first Activity and skips the load if that activity
        // is finishing or destroyed, since Glide.with rejects a destroyed activity. If no Activity
        // is found, alive stays true.
        while (base is ContextWrapper) {
          if (base is Activity) {
            alive = !base.isFinishing && !base.isDestroyed
            break
          }
          base = base.baseContext
        }
        if (alive) {
          val requests = imageRequests.requests
            ?: Glide.with(imageRequests.context).also { imageRequests.requests = it }
          bindPhotoLoad(photo, requests)
        }
      }
    }
    // The remove button is rebound on every call, so its handler always emits the current photo's
    // removeButton id.
    if (photo != null) {
      removePhoto.bind(
        photo.removeButton,
        style = ButtonStyle(
          width = 22,
          height = 22,
          iconSize = 14,
          cornerRadius = 11.0,
          backgroundColor = Color.argb(184, 0, 0, 0)
        ),
        handler = { emit("button", photo.removeButton.id) }
      )
    }
  }

  /**
   * The chip is hidden whenever a photo is attached. The image key joins the URL and the size, so
   * a size change alone also reloads. When the view is inactive the key is not stored, so the next
   * bindSticker call after activation tries the load again.
   */
  private fun bindSticker(sticker: ComposerSticker?) {
    stickerChip.visibility = if (sticker == null || content?.photo != null) View.GONE else View.VISIBLE
    if (sticker == null) {
      imageRequests.clear(stickerImage)
      stickerImageKey = null
      return
    }
    val title = sticker.title
    stickerName.text = title ?: sticker.name ?: ""
    stickerChip.contentDescription = sticker.accessibilityLabel ?: title
    stickerChip.isEnabled = content?.isDisabled == false
    val loadURL = (sticker.imageUrl ?: sticker.previewUrl) ?: return
    val key = "$loadURL:${sticker.size}"
    if (stickerImageKey == key || !active) return
    stickerImageKey = key
    imageRequests.clear(stickerImage)
    var base: Context = imageRequests.context
    while (base is ContextWrapper) {
      if (base is Activity) {
        if (base.isFinishing || base.isDestroyed) return
        break
      }
      base = base.baseContext
    }
    val requests = imageRequests.requests
      ?: Glide.with(imageRequests.context).also { imageRequests.requests = it }
    bindStickerLoad(sticker, loadURL, requests)
  }

  /**
   * hasText counts non-blank text or an attached photo; for example, "  " alone does not count.
   * The send button is rebound every time with those values. The swap between trailing and send is
   * animated only when the value flips, a trailing button exists to crossfade with, the view is
   * active and animations are enabled. In every other case the progress jumps to 0 or 1.
   */
  fun refreshSend() {
    val current = content ?: return
    val hasText = input.text?.toString()?.isBlank() == false || current.photo != null
    send.bind(
      current.sendButton.copy(
        disabled = current.isDisabled || current.sendButton.disabled || !hasText
      ),
      style = ButtonStyle(
        width = 36,
        height = 36,
        iconSize = 21,
        cornerRadius = 18.0,
        backgroundColor = ChatColors.accent
      ),
      handler = {
        finishComposingForSend()
        sendTapCount = edits.eventCount
        emit("button", current.sendButton.id)
      }
    )
    val changed = showingSend != hasText
    showingSend = hasText
    if (changed) {
      sendAnimator?.cancel()
      sendAnimator = null
      val target = if (hasText) 1f else 0f
      if (current.trailingButton == null || !active || !animationsEnabled()) {
        sendProgress = target
      } else {
        val animator = ValueAnimator.ofFloat(sendProgress, target)
        animator.duration = 150L
        animator.interpolator = DecelerateInterpolator(1.5f)
        animator.addUpdateListener { applySendProgress(it.animatedValue as Float) }
        animator.start()
        sendAnimator = animator
      }
    }
    applySendProgress(sendProgress)
  }

  /**
   * Crossfades the send and trailing buttons at progress p. Send fades in, grows from 0.82 to 1
   * and rises from 4dp below, while trailing does the reverse; at p = 0.5 both are at alpha 0.5
   * and scale 0.91. A disabled button is capped at 45% alpha. Send is GONE only at p = 0 with no
   * text, and trailing is GONE only at p = 1 with text showing.
   */
  private fun applySendProgress(progress: Float) {
    val current = content ?: return
    val disabled = current.isDisabled
    val sendDisabled = current.sendButton.disabled
    val trailingAction = current.trailingButton
    val sendActionEnabled = !disabled && !sendDisabled && showingSend
    val trailingActionEnabled = trailingAction != null &&
      !disabled &&
      !trailingAction.disabled &&
      !showingSend
    sendProgress = progress
    send.visibility = if (progress > 0f || showingSend) View.VISIBLE else View.GONE
    trailing.visibility = if (trailingAction != null && (progress < 1f || !showingSend)) View.VISIBLE else View.GONE
    send.isEnabled = sendActionEnabled
    trailing.isEnabled = trailingActionEnabled
    send.importantForAccessibility = if (showingSend) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    trailing.importantForAccessibility = if (showingSend) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
    val hidden = 1f - progress
    send.alpha = progress * if (disabled || sendDisabled) 0.45f else 1f
    send.scaleX = 0.82f + progress * 0.18f
    send.scaleY = send.scaleX
    send.translationY = dp(context, 4.0).toFloat() * hidden
    trailing.alpha = hidden * if (disabled || trailingAction?.disabled == true) 0.45f else 1f
    trailing.scaleX = 1f - progress * 0.18f
    trailing.scaleY = trailing.scaleX
    trailing.translationY = -dp(context, 4.0).toFloat() * progress
  }

  /**
   * Deactivating cancels any send motion, stops the wave, drops the keyboard, settles both
   * animations at their end states and releases the images. Reactivating rebinds from the current
   * content.
   */
  fun setActive(value: Boolean) {
    if (active == value) return
    active = value
    if (!value) {
      sendPair?.cancel("inactive")
      PulseView.refreshAnimation(recordingWave, false)
      hideKeyboard()
      focusAnimator?.cancel()
      applyFocusProgress(0f)
      sendAnimator?.cancel()
      applySendProgress(if (showingSend) 1f else 0f)
      imageRequests.clear(photoImage)
      imageRequests.clear(stickerImage)
      stickerImageKey = null
      return
    }
    // Forces bindPhoto to load again, because photoURL may hold a URL recorded while loading was
    // skipped or cleared.
    photoURL = null
    bindPhoto(content?.photo)
    bindSticker(content?.sticker)
    PulseView.refreshAnimation(recordingWave, content?.recording?.let { !it.isPaused } == true)
    applyFocusCommand()
  }

  private fun hideKeyboard() {
    input.clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
      ?.hideSoftInputFromWindow(input.windowToken, 0)
  }

  /**
   * Ends a send presentation. It removes every translation, applies the text command that was held
   * during the motion, and rebuilds the pill background through applyFocusProgress. This undoes
   * the radius and bounds that presentSendProgress set on the old drawable.
   */
  fun finishSendPresentation() {
    sendPresentation = null
    translationY = 0f
    input.translationY = 0f
    rightSlot.translationY = 0f
    leading.translationY = 0f
    flushTextCommand()
    applyFocusProgress(focusProgress)
    requestLayout()
  }

  /**
   * Moves the composer so root meets the motion's top. translationY is reset before reading the
   * window position, so the result is an absolute offset. The extra height of a taller source pill
   * shrinks linearly: with a 200px source, an 88px pill and progress 0.25, the offset is 84px, the
   * text moves down 42px and the buttons 84px. The corner radius blends from the source radius to
   * 22dp. Clipping is turned off so the stretched background and the shifted children can draw
   * outside their bounds.
   */
  fun presentSendProgress(progress: Float, source: MotionSource, top: Float) {
    sendPresentation = Triple(progress, source, top)
    val extra = maxOf(0, source.pillHeight - inputPill.height).toFloat()
    val hidden = 1f - progress
    val offset = extra * hidden
    translationY = 0f
    val frame = IntArray(2)
    getLocationInWindow(frame)
    translationY = top - frame[1]
    val shape = inputPill.background as? GradientDrawable
    if (shape != null) {
      val pillRadius = dp(context, 22.0).toFloat()
      shape.cornerRadius = (source.cornerRadius - dp(context, 22.0)) * hidden + pillRadius
    }
    shape?.setBounds(0, 0, inputPill.width, inputPill.height + ceil(offset).toInt())
    input.translationY = offset / 2f
    rightSlot.translationY = offset
    leading.translationY = offset
    root.clipChildren = false
    composerRow.clipChildren = false
    inputPill.clipChildren = false
    invalidate()
    inputPill.invalidate()
  }

  /**
   * Puts a draft back only if no edit happened since the send, the IME is not composing and the
   * field is still empty. This keeps newly typed text from being overwritten.
   */
  fun restoreSendDraft(eventCount: Int, text: String) {
    if (eventCount != edits.eventCount || sendIsComposing || input.text.isNotEmpty()) return
    applyingCommand = true
    try {
      input.setText(text)
      input.setSelection(input.text.length)
    } finally {
      applyingCommand = false
    }
  }

  /**
   * A payload that fails to parse is ignored. content is set before flushTextCommand and the
   * button binds, because those read it. Each call replaces any pending command with the newest
   * one.
   */
  fun setContent(value: String) {
    if (destroyed) return
    val current = runCatching { ComposerJson.parseContent(value) }.getOrNull() ?: return
    val pairKey = current.sendPairKey
    val textCommand = current.textCommand
    val key = current.sessionKey
    val trailingButton = current.trailingButton
    val leadingButton = current.leadingButton
    val disabled = current.isDisabled
    val keyChanged = sessionKey != key
    // A new session resets all per-session state and cancels this composer's motion. The event
    // count restarts from the incoming command's count, so that command can apply at once.
    if (keyChanged) {
      sendPair?.cancel("identity")
      sendPair?.composerRef = WeakReference(null)
      hideKeyboard()
      sendAnimator?.cancel()
      sendAnimator = null
      sendProgress = 0f
      showingSend = false
      edits.eventCount = textCommand.eventCount
      edits.lastCommandId = -1L
      lastFocusCommand = 0L
      pendingTextCommand = null
      sendTapCount = null
      photoURL = null
    }
    sessionKey = key
    content = current
    // When the pair key changes, the old pair is cancelled and detached and a new pair is looked
    // up. Only a weak reference to this view is handed over, so the pair does not keep a destroyed
    // composer alive.
    if (sendPair?.host != pairKey) {
      sendPair?.cancel("identity")
      sendPair?.composerRef = WeakReference(null)
      val pair = SendPairs.pairFor(pairKey)
      sendPair = pair
      pair?.composerRef = WeakReference(this)
    } else if (keyChanged) {
      sendPair?.composerRef = WeakReference(this)
    }
    sendPair?.onNativeAcceptance(current.pairState)
    input.hint = current.placeholder
    input.isEnabled = !disabled
    input.filters = arrayOf(InputFilter.LengthFilter(current.maxLength))
    pendingTextCommand = textCommand
    flushTextCommand()
    leading.visibility = if (leadingButton == null) View.GONE else View.VISIBLE
    if (leadingButton != null) {
      leading.bind(
        leadingButton.copy(disabled = leadingButton.disabled || disabled),
        style = ButtonStyle(
          iconSize = 22,
          backgroundColor = ChatColors.surface,
          borderColor = ChatColors.white(0.1),
          tintColor = ChatColors.white(0.92)
        ),
        handler = {
          hideKeyboard()
          emit("button", leadingButton.id)
        }
      )
    }
    // A selected leading button becomes invisible but still keeps its 44dp of space in the row.
    leading.alpha = if (leadingButton == null || !leadingButton.selected) 1f else 0f
    trailing.visibility = if (trailingButton == null) View.GONE else View.VISIBLE
    if (trailingButton != null) {
      trailing.bind(
        trailingButton.copy(disabled = trailingButton.disabled || disabled),
        style = ButtonStyle(
          width = 36,
          height = 36,
          iconSize = if (trailingButton.id == "mic") 19 else 21,
          cornerRadius = 18.0,
          backgroundColor = if (trailingButton.selected) ChatColors.white(0.1) else 0,
          tintColor = ChatColors.white(0.86)
        ),
        handler = {
          hideKeyboard()
          emit("button", trailingButton.id)
        }
      )
    }
    ChatViewTags.setTestId(
      trailing,
      when (trailingButton?.id) {
        "mic" -> "chat-mic-button"
        "hint" -> "chat-suggested-reply-hint-button"
        else -> "chat-trailing-sticker-button"
      },
      false
    )
    bindPhoto(current.photo)
    bindSticker(current.sticker)
    val recording = current.recording
    recordingRow.visibility = if (recording != null) View.VISIBLE else View.GONE
    // While recording, the recording row replaces the whole text row.
    composerRow.visibility = if (recording == null) View.VISIBLE else View.GONE
    if (recording != null) {
      val paused = recording.isPaused
      hideKeyboard()
      recordingLabel.text = recording.label
      recordingMiddle.contentDescription = recording.accessibilityLabel
      PulseView.refreshAnimation(recordingWave, active && !paused)
      // The bottom padding is at least 8dp plus 12, so an inset of 34 gives 46dp and an inset of 0
      // gives 20dp.
      recordingRow.setPadding(
        dp(context, 16.0),
        dp(context, 16.0),
        dp(context, 16.0),
        dp(context, maxOf(current.bottomInset, 8.0) + 12.0)
      )
      recordingCancel.bind(
        recording.cancelButton,
        style = ButtonStyle(
          width = 42,
          height = 42,
          iconSize = 22,
          backgroundColor = ChatColors.white(0.14)
        ),
        handler = { emit("button", recording.cancelButton.id) }
      )
      // A paused recording shows the send button in its loading state.
      recordingSend.bind(
        recording.sendButton.copy(loading = recording.sendButton.loading || paused),
        style = ButtonStyle(
          width = 42,
          height = 42,
          iconSize = 27,
          backgroundColor = Color.WHITE,
          tintColor = Color.rgb(31, 36, 51)
        ),
        handler = { emit("button", recording.sendButton.id) }
      )
      addPressFeedback(recordingCancel, 0.7f)
      addPressFeedback(recordingSend, 0.85f)
    } else {
      PulseView.refreshAnimation(recordingWave, false)
    }
    // refreshSend runs after the text command has been applied, so hasText reflects the updated
    // draft.
    refreshSend()
    applyFocusCommand()
    requestLayout()
  }

  /**
   * Running it twice does nothing. hideKeyboard runs before destroyed is set, so the resulting
   * blur can still be emitted.
   */
  fun destroy() {
    if (destroyed) return
    sendPair?.cancel("inactive")
    sendPair?.composerRef = WeakReference(null)
    hideKeyboard()
    destroyed = true
    focusAnimator?.cancel()
    sendAnimator?.cancel()
    PulseView.refreshAnimation(recordingWave, false)
    imageRequests.clear(photoImage)
    imageRequests.clear(stickerImage)
    leading.release()
    trailing.release()
    send.release()
    removePhoto.release()
    pendingTextCommand = null
    content = null
  }

  /**
   * Height reports stop once the view has been destroyed.
   */
  override fun measuredHeight(sessionKey: String, height: Double) {
    if (!destroyed) {
      onHeight(mapOf(
        "sessionKey" to sessionKey,
        "height" to height
      ))
    }
  }

  /**
   * Clearing photoURL makes bindPhoto reload the image that onDetachedFromWindow released.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    photoURL = null
    bindPhoto(content?.photo)
    bindSticker(content?.sticker)
    applyFocusCommand()
  }

  /**
   * Cancels any send motion, hides the keyboard, settles both animations at their end states, and
   * releases the images and their keys so reattaching loads them fresh.
   */
  override fun onDetachedFromWindow() {
    sendPair?.cancel("inactive")
    hideKeyboard()
    focusAnimator?.cancel()
    applyFocusProgress(0f)
    sendAnimator?.cancel()
    applySendProgress(if (showingSend) 1f else 0f)
    imageRequests.clear(photoImage)
    photoURL = null
    imageRequests.clear(stickerImage)
    stickerImageKey = null
    super.onDetachedFromWindow()
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Applies the stored presentation again after every layout, because layout can change the pill
    // size and the window position that the offsets depend on.
    sendPresentation?.let { presentSendProgress(it.first, it.second, it.third) }
  }

  /**
   * The keyboard cannot be shown without window focus, so a deferred focus command is retried when
   * focus returns.
   */
  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    if (hasWindowFocus) applyFocusCommand()
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // On every touch-down anywhere inside, this composer is passed to ComposerFocus.activate
    // before its children handle the event.
    if (event.actionMasked == MotionEvent.ACTION_DOWN) ComposerFocus.activate(this)
    return super.dispatchTouchEvent(event)
  }
}
