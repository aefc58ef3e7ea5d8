package unnamed

import org.json.JSONArray
import org.json.JSONObject

// The media viewer's `content` JSON (field names are the JSON keys) and its playback steps.

data class MediaFrame(
  @JvmField val x: Double,
  @JvmField val y: Double,
  @JvmField val width: Double,
  @JvmField val height: Double,
)

data class MediaContent(
  val presented: Boolean,
  val active: Boolean,
  val sessionKey: String,
  val uri: String?,
  val isVideo: Boolean,
  val posterUri: String?,
  val sourceTag: String?,
  val sourceFrame: MediaFrame?,
  val aspectRatio: Double?,
  val muted: Boolean,
  val showsMuteButton: Boolean,
  val muteLabel: String?,
  val unmuteLabel: String?,
  val accessibilityLabel: String?,
  val zoomInLabel: String?,
  val zoomOutLabel: String?,
  val closeAction: ButtonModel,
  val actions: List<ButtonModel>,
  val leftInset: Double,
  val topInset: Double,
  val rightInset: Double,
  val bottomInset: Double,
  val topChromeOffset: Double?,
)

fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else optString(key)

fun JSONObject.optDoubleOrNull(key: String): Double? =
  if (isNull(key)) null else optDouble(key).takeIf { it.isFinite() }

fun JSONObject.toFrame(): MediaFrame =
  MediaFrame(getDouble("x"), getDouble("y"), getDouble("width"), getDouble("height"))

/** A control as JS sends it: {id, label, icon?, accessibilityLabel?, disabled?, loading?, selected?}. */
fun JSONObject.toButtonModel(): ButtonModel = ButtonModel(
  id = getString("id"),
  label = optString("label"),
  disabled = optBoolean("disabled"),
  loading = optBoolean("loading"),
  icon = optStringOrNull("icon"),
  accessibilityLabel = optStringOrNull("accessibilityLabel"),
  selected = optBoolean("selected"),
)

fun JSONArray?.toButtonModels(): List<ButtonModel> =
  if (this == null) emptyList() else (0 until length()).map { getJSONObject(it).toButtonModel() }

/** Null for JSON null; throws on JSON that does not hold a session key. */
fun String.toMediaContent(): MediaContent? {
  if (trim() == "null") return null
  val json = JSONObject(this)
  return MediaContent(
    presented = json.optBoolean("presented"),
    active = json.optBoolean("active", true),
    sessionKey = json.getString("sessionKey"),
    uri = json.optStringOrNull("uri"),
    isVideo = json.optBoolean("isVideo"),
    posterUri = json.optStringOrNull("posterUri"),
    sourceTag = json.optStringOrNull("sourceTag"),
    sourceFrame = json.optJSONObject("sourceFrame")?.toFrame(),
    aspectRatio = json.optDoubleOrNull("aspectRatio"),
    muted = json.optBoolean("muted"),
    showsMuteButton = json.optBoolean("showsMuteButton", true),
    muteLabel = json.optStringOrNull("muteLabel"),
    unmuteLabel = json.optStringOrNull("unmuteLabel"),
    accessibilityLabel = json.optStringOrNull("accessibilityLabel"),
    zoomInLabel = json.optStringOrNull("zoomInLabel"),
    zoomOutLabel = json.optStringOrNull("zoomOutLabel"),
    closeAction = json.optJSONObject("closeAction")?.toButtonModel() ?: ButtonModel("close", "Close", icon = "close"),
    actions = json.optJSONArray("actions").toButtonModels(),
    leftInset = json.optDouble("leftInset", 0.0),
    topInset = json.optDouble("topInset", 0.0),
    rightInset = json.optDouble("rightInset", 0.0),
    bottomInset = json.optDouble("bottomInset", 0.0),
    topChromeOffset = json.optDoubleOrNull("topChromeOffset"),
  )
}

/** Where the viewer's video stands between preparations: saved position, first start. */
class PlaybackLifecycle {
  var playOnStart = false
  var active = false
  var position = 0L
}

/** Prepare the player at position; play it at once or wait for the resume button. */
data class PlaybackUpdate(val position: Long, val play: Boolean)

/** Release the player (the position is kept in PlaybackLifecycle). */
object PlaybackRelease
