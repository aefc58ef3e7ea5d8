package unnamed

import android.content.Context
import android.widget.LinearLayout
import expo.modules.eternalchat.EternalChatHeaderView

/**
 * The chat header's row: the back button, the agent pill and the actions. The pill may take the
 * row's width less the buttons beside it (44 dp and an 8 dp gap each).
 */
internal class HeaderRow(
  private val header: EternalChatHeaderView,
  private val content: ChatHeaderContent2,
  context: Context
) : LinearLayout(context) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val buttons = (if (content.hideBack) 0 else 1) + if (content.loading) 0 else content.actions.size
    header.profile.maximumWidth = maxOf(0, MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - buttons * toPx(52.0))
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}

/**
 * The agent pill's title with its "fling episodes" chip: beside the title, over the subtitle; or,
 * with collapseSubtitle (large fonts), below the title in the subtitle's place.
 */
internal class ProfileTitleRow(
  context: Context,
  title: LinearLayout,
  subtitle: LinearLayout?,
  chip: FlingEpisodesChip,
  titleHeight: Int,
  subtitleHeight: Int,
  collapseSubtitle: Boolean
) : LinearLayout(context) {
  init {
    orientation = VERTICAL
    clipChildren = false
    if (collapseSubtitle) {
      addView(title, LayoutParams(LayoutParams.MATCH_PARENT, titleHeight))
      addView(chip, LayoutParams(LayoutParams.WRAP_CONTENT, chip.targetHeight))
    } else {
      val line = LinearLayout(context).apply {
        gravity = android.view.Gravity.CENTER_VERTICAL
        clipChildren = false
      }
      line.addView(title, LayoutParams(0, titleHeight, 1f))
      line.addView(chip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = toPx(4.0) })
      addView(line, LayoutParams(LayoutParams.MATCH_PARENT, maxOf(titleHeight, chip.visualHeight)))
      subtitle?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, subtitleHeight)) }
    }
  }
}
