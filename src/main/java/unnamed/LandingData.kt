package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A card of the welcome screen: its persona, and its box (dp) and angle in a 390 x 844 design. */
class CardSlot(
  @JvmField val kind: String,
  @JvmField val left: Float,
  @JvmField val top: Float,
  @JvmField val width: Float,
  @JvmField val height: Float,
  @JvmField val angle: Float,
)

@JvmField val slots = listOf(
  CardSlot("saskia", 24f, 96f, 150f, 210f, -6f),
  CardSlot("yeonwoo", 214f, 128f, 150f, 210f, 5f),
  CardSlot("seren", 110f, 300f, 160f, 220f, -2f),
)

/**
 * The legal line: prefix, then the terms and the privacy policy as links joined by "and"; a tap
 * on a link hands its kind ("terms" or "privacy") to onLink.
 */
fun linkify(context: Context, prefix: String, terms: String, and: String, privacy: String, onLink: (String) -> Unit): SpannableStringBuilder {
  val text = SpannableStringBuilder(prefix).append(' ')
  fun link(label: String, kind: String) {
    val start = text.length
    text.append(label)
    text.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) = onLink(kind)
      override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = 0xFFFFFFFF.toInt()
      }
    }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
  link(terms, "terms")
  text.append(' ').append(and).append(' ')
  link(privacy, "privacy")
  return text
}
