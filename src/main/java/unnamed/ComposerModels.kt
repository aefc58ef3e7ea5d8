package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import expo.modules.eternalchat.EternalChatComposerView
import java.lang.ref.WeakReference
import java.security.MessageDigest
import org.json.JSONObject

// The chat composer's `content` JSON (ComposerJson) and the composer's small parts.

data class ChatComposerModel(
  val sessionKey: String,
  /** The presentation session whose timeline a send flies into; none: no send motion. */
  val sendPairKey: PresentationSession?,
  val textCommand: ChatComposerTextCommand,
  /** The JS side's answer to the last send, for the send motion. */
  val pairState: SendReceipt?,
  val placeholder: String?,
  val maxLength: Int,
  val isDisabled: Boolean,
  val focusCommand: Long,
  val leadingButton: ButtonModel?,
  val trailingButton: ButtonModel?,
  val sendButton: ButtonModel,
  val photo: ComposerPhoto?,
  val sticker: ComposerSticker?,
  val recording: ComposerRecording?,
  val bottomInset: Double
)

/** Text the host puts in the field: applied once (by id), and only at the edit count it was made for. */
data class ChatComposerTextCommand(val id: Long, val text: String, val eventCount: Int, val sendNonce: Long?)

data class ComposerPhoto(val url: String, val removeButton: ButtonModel)

data class ComposerSticker(
  val title: String?,
  val name: String?,
  val accessibilityLabel: String?,
  val imageUrl: String?,
  val previewUrl: String?,
  val size: StickerSize?
)

/** A sticker's size in pixels. */
data class StickerSize(val width: Double, val height: Double)

data class ComposerRecording(
  val isPaused: Boolean,
  val label: String,
  val accessibilityLabel: String?,
  val cancelButton: ButtonModel,
  val sendButton: ButtonModel
)

object ComposerJson {
  /** Throws for JSON that breaks the rules (JsonParsingUtils). */
  @JvmStatic
  fun parseContent(value: String): ChatComposerModel {
    val o = JSONObject(value)
    val command = o.getJSONObject("textCommand")
    val sticker = o.optJSONObject("sticker")
    val recording = o.optJSONObject("recording")
    return ChatComposerModel(
      JsonParsingUtils.getString(o, "sessionKey"),
      o.optJSONObject("presentationSession")?.let {
        PresentationSession(JsonParsingUtils.getString(it, "ownerScope"), JsonParsingUtils.getString(it, "sessionKey"))
      },
      ChatComposerTextCommand(
        command.getLong("id"), JsonParsingUtils.getString(command, "text"), command.optInt("eventCount"),
        if (command.isNull("sendNonce")) null else command.getLong("sendNonce")
      ),
      o.optJSONObject("sendReceipt")?.let { ReceiptParser.parse(it) },
      JsonParsingUtils.optString(o, "placeholder"),
      o.optInt("maxLength", 4000),
      o.optBoolean("disabled"),
      o.optLong("focusCommand"),
      o.optJSONObject("leadingButton")?.let { JsonParsingUtils.parseItem(it) },
      o.optJSONObject("trailingButton")?.let { JsonParsingUtils.parseItem(it) },
      JsonParsingUtils.parseItem(o.getJSONObject("sendButton")),
      o.optJSONObject("photo")?.let {
        ComposerPhoto(
          PlaybackUrlResolver.normalizeUrl(JsonParsingUtils.getString(it, "url"), true) ?: throw IllegalArgumentException("photo url"),
          JsonParsingUtils.parseItem(it.getJSONObject("removeButton"))
        )
      },
      sticker?.let {
        ComposerSticker(
          JsonParsingUtils.optString(it, "title"), JsonParsingUtils.optString(it, "name"),
          JsonParsingUtils.optString(it, "accessibilityLabel"),
          PlaybackUrlResolver.normalizeUrl(JsonParsingUtils.optString(it, "imageUrl"), true),
          PlaybackUrlResolver.normalizeUrl(JsonParsingUtils.optString(it, "previewUrl"), true),
          it.optJSONObject("size")?.let { size -> StickerSize(size.getDouble("width"), size.getDouble("height")) }
        )
      },
      recording?.let {
        ComposerRecording(
          it.optBoolean("paused"), JsonParsingUtils.getString(it, "label"), JsonParsingUtils.optString(it, "accessibilityLabel"),
          JsonParsingUtils.parseItem(it.getJSONObject("cancelButton")), JsonParsingUtils.parseItem(it.getJSONObject("sendButton"))
        )
      },
      JsonParsingUtils.optDouble(o, "bottomInset")
    )
  }
}

/** The user's edits: how many there were, and the last host command applied. */
class ComposerEdits {
  var lastCommandId = 0L
  var eventCount = 0
}

/** The composer's text field; flushCallback runs when an input method ends a batch of edits. */
class ComposerInput(context: Context) : EditText(context) {
  var flushCallback: (() -> Unit)? = null

  override fun onEndBatchEdit() {
    super.onEndBatchEdit()
    flushCallback?.invoke()
  }
}

/** Counts the user's edits (not the composer's own writes) and updates the send button. */
class ComposerTextWatcher(private val composer: EternalChatComposerView) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

  override fun afterTextChanged(s: Editable) {
    if (!composer.applyingCommand) composer.edits.eventCount++
    composer.refreshSend()
  }
}

/** One composer is the active one at a time: a composer touched or focused takes the focus from the last. */
object ComposerFocus {
  private var active = WeakReference<EternalChatComposerView>(null)

  @JvmStatic
  fun activate(composer: EternalChatComposerView) {
    val previous = active.get()
    if (previous !== composer) previous?.clearFocus()
    active = WeakReference(composer)
  }
}

/** The composer's image loads (Glide, made on first use), cleared per view. */
class ChatImageRequests(val context: Context) {
  var requests: RequestManager? = null

  fun clear(view: ImageView) {
    requests?.clear(view)
    view.setImageDrawable(null)
  }
}

/** Fits a sticker into its size's box, centred, keeping its aspect. */
class StickerTransformation(private val size: StickerSize) : BitmapTransformation() {
  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
    TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight)

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update("StickerTransformation:$size".toByteArray())
  }

  override fun equals(other: Any?) = other is StickerTransformation && other.size == size

  override fun hashCode() = size.hashCode()
}
