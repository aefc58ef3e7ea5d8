package expo.modules.eternalchat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView
import org.json.JSONObject
import unnamed.ChatColors
import unnamed.RibbonAttachTask
import unnamed.RibbonContent
import unnamed.RibbonIntroView

/**
 * The chat's top panel. Its `content` may carry a chapter ribbon: the ribbon comes down from the
 * panel's lower edge to the composer, folds (on its own, on a swipe or tap), and each step of its
 * life reaches JS as onAction {type: shown|folded|map, ...}.
 */
class EternalChatPanelView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  private val onAction by EventDispatcher()

  // Glows and fades behind the panel's children when the ribbon folds back into it.
  private val backdrop = View(context).apply { alpha = 0f }

  // The seam under the panel, hidden while the ribbon hangs from it.
  private val divider = View(context).apply { setBackgroundColor(ChatColors.white(0.08)) }

  var ribbon: RibbonIntroView? = null
    private set
  private var ribbonId: String? = null
  private var destroyed = false

  init {
    addView(backdrop, 0, FrameLayout.LayoutParams(-1, -1))
    addView(divider, FrameLayout.LayoutParams(-1, 1, Gravity.BOTTOM))
  }

  fun setContent(value: String) {
    if (destroyed) return
    // Content that can't be read leaves the ribbon as it is.
    val next = runCatching { JSONObject(value).optJSONObject("ribbon")?.let(RibbonContent::parse) }.getOrElse { return }
    // The same ribbon is brought up once; a fold or dismissal is not undone by new content.
    if (next != null && next.id == ribbonId) return
    ribbon?.dismiss()
    ribbon = null
    ribbonId = next?.id
    if (next == null) return
    ribbon = RibbonIntroView(context, this, next, backdrop) { type, payload ->
      if (!destroyed) onAction(mapOf("type" to type) + payload)
    }
    // After a layout pass: the ribbon needs the panel's width and place.
    post(RibbonAttachTask(this))
  }

  /** Hangs a pending ribbon below the panel once panel and composer are laid out. */
  fun attachRibbon() {
    val pending = ribbon ?: return
    if (pending.parent != null || pending.dismissed) return
    pending.attachToAnchor()
  }

  fun setRibbonIntroProgress(progress: Float) {
    divider.alpha = 1f - progress
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    // The backdrop fills the panel and the seam sits along its lower edge.
    backdrop.layout(0, 0, r - l, b - t)
    divider.layout(0, b - t - 1, r - l, b - t)
    // A ribbon that found no composer yet tries again when the panel moves or resizes.
    if (changed && ribbon?.parent == null) post(RibbonAttachTask(this))
  }

  fun destroy() {
    destroyed = true
    ribbon?.dismiss()
    ribbon = null
  }
}
