package unnamed

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

/** An image to load into a view of the feed. */
data class ImageTask(val view: ImageView, val url: String)

/** Loads the feed's images with Glide; a cancelled view drops its load. */
class CardImageLoader(private val context: Context) {
  private val glide by lazy { Glide.with(context) }

  fun cancel(view: ImageView) = glide.clear(view)

  fun enqueue(task: ImageTask) {
    glide.load(task.url).into(task.view)
  }
}
