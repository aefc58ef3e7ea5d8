package expo.modules.eternalchat

import android.content.Context
import android.widget.LinearLayout
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView

/**
 * A chat view whose height is its content's: `root` holds the content, and each height it lays
 * out at (in dp) goes to measuredHeight with the session it was laid out for, so the JS side can
 * size the view.
 */
abstract class ChatIntrinsicView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  override val shouldUseAndroidLayout = true

  val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
  var sessionKey = ""
  private var reported: Pair<String, Int>? = null

  init {
    orientation = VERTICAL
    addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    root.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
      val height = bottom - top
      if (reported != sessionKey to height) {
        reported = sessionKey to height
        measuredHeight(sessionKey, height / resources.displayMetrics.density.toDouble())
      }
    }
  }

  abstract fun measuredHeight(sessionKey: String, height: Double)
}
