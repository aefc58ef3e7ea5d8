package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * The chat screens' button: an icon and/or a label on a rounded background, styled by a
 * ButtonStyle. A disabled or loading button takes no taps; a loading one shows a spinner.
 */
class ActionButton(context: Context) : FrameLayout(context) {
  private val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
  private val icon = IconView(context)
  private val label = ExactLineHeightTextView(context)
  private var spinner: ProgressBar? = null
  var content: ButtonContent? = null
    private set

  init {
    addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
  }

  fun bind(content: ButtonContent, fullWidth: Boolean = false, style: ButtonStyle, handler: () -> Unit) {
    this.content = content
    row.removeAllViews()
    background = DensityUtils.roundedBackground(context, style.backgroundColor, style.cornerRadius, style.borderColor, 0)
    val padding = DensityUtils.dp(context, style.paddingHorizontal.toDouble())
    setPadding(padding, 0, padding, 0)
    if (content.icon != null && !content.loading) {
      icon.setIcon(content.icon)
      icon.setColor(style.tintColor)
      icon.setWeight(style.iconWeight)
      val w = if (style.iconWidth > 0) style.iconWidth else style.iconSize
      val h = if (style.iconHeight > 0) style.iconHeight else style.iconSize
      row.addView(icon, LinearLayout.LayoutParams(DensityUtils.dp(context, w.toDouble()), DensityUtils.dp(context, h.toDouble())))
    }
    if (content.loading) {
      val progress = spinner ?: ProgressBar(context).also { spinner = it }
      val size = DensityUtils.dp(context, maxOf(style.iconSize, 14).toDouble())
      row.addView(progress, LinearLayout.LayoutParams(size, size))
    }
    // A style without a text size is an icon button: its label is only its description.
    if (!content.label.isNullOrEmpty() && style.textSize > 0f) {
      val textColor = if (style.textColor != 0) style.textColor else style.tintColor
      label.configure(style.textSize, style.lineHeight, style.fontWeight ?: "medium", textColor, 1.3f)
      label.text = content.label
      label.maxLines = 1
      val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      if (row.childCount > 0) params.leftMargin = DensityUtils.dp(context, style.iconSpacing.toDouble())
      row.addView(label, params)
    }
    contentDescription = content.accessibilityLabel ?: content.label
    isSelected = content.selected
    // A size the style leaves at 0 keeps the one the button's parent gave it (wrap when none).
    layoutParams = (layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)).also {
      if (fullWidth) it.width = LayoutParams.MATCH_PARENT else if (style.width > 0) it.width = DensityUtils.dp(context, style.width.toDouble())
      if (style.height > 0) it.height = DensityUtils.dp(context, style.height.toDouble())
    }
    isEnabled = !content.disabled && !content.loading
    alpha = if (content.disabled) 0.45f else 1f
    setOnClickListener { if (isEnabled) handler() }
  }

  /**
   * A ButtonModel's button: an icon button where the style has no text size (its id is its icon
   * when it names none); the handler gets the tapped button.
   */
  fun bind(model: ButtonModel, fullWidth: Boolean = false, style: ButtonStyle = ButtonStyle(), handler: (View) -> Unit) {
    val icon = if (model.iconVisible) model.icon ?: model.id.takeIf { style.textSize <= 0f } else null
    bind(ButtonContent(model.id, model.label, icon, model.disabled, model.loading, model.secondary, model.selected, model.accessibilityLabel), fullWidth, style) { handler(this) }
  }

  /** Drops the handler, so a recycled button reports nothing to its previous owner. */
  fun release() {
    setOnClickListener(null)
    isClickable = false
    content = null
  }
}
