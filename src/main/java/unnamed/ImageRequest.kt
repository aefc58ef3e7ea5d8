package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import expo.modules.eternalchat.EternalChatMediaView

/** The viewer's Glide client, made on the first load. */
class ImageRequestHelper(@JvmField val context: Context) {
  @JvmField var requests: RequestManager? = null
}

/**
 * The viewer's full image: it replaces the thumbnail placeholder, and its size gives the frame's
 * aspect ratio. A result for another presentation (identity) than the current one is dropped.
 */
class ImageRequest(
  private val view: EternalChatMediaView,
  private val identity: String,
  private val zoomView: ZoomImageView,
  private val source: MediaContent,
  private val frame: FrameLayout,
) : CustomTarget<Drawable>() {
  override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
    if (view.identity != identity) return
    view.imageLoader?.visibility = View.GONE
    zoomView.setImageDrawable(resource)
    if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
      view.aspectRatio = resource.intrinsicWidth.toDouble() / resource.intrinsicHeight
      view.layoutMedia()
    }
    view.syncImageActivity()
    frame.invalidate()
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    // The thumbnail stays; only the spinner goes.
    if (view.identity == identity) view.imageLoader?.visibility = View.GONE
  }

  override fun onLoadCleared(placeholder: Drawable?) {
    // Glide takes the image back: the view must not draw it any more.
    if (view.identity == identity && !source.isVideo) zoomView.setImageDrawable(placeholder)
  }
}

/** The viewer's video: its first frame shows it over the poster, and playing keeps the screen on. */
class PlayerListener(private val view: EternalChatMediaView, private val player: ExoPlayer) : Player.Listener {
  override fun onRenderedFirstFrame() {
    if (view.player !== player) return
    view.videoReady = true
    view.showVideoFrame()
  }

  override fun onIsPlayingChanged(isPlaying: Boolean) {
    if (view.player === player) view.root?.keepScreenOn = isPlaying
  }
}
