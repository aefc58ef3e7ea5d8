package unnamed

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/** The gift sheet's header: a full-bleed image with the title column over its lower part. */
class GiftHero(context: Context) : FrameLayout(context) {
  val image = LoadingImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
  val textColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

  init {
    addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
  }

  fun setCanLoad(canLoad: () -> Boolean) {
    image.setCanLoad(canLoad)
  }
}
