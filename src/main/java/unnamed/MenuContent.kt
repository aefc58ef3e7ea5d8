package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * The menu's `content` JSON (field names are the JSON keys): kind "message" (a message's preview,
 * reactions and actions, placed at frame) or "accessory" (the attachment panel above frame).
 */
data class MenuContent(
  val visible: Boolean,
  val sessionKey: String,
  val kind: String,
  val blurBackdrop: Boolean,
  val actions: List<ButtonModel>,
  val reactions: List<ButtonModel>,
  val frame: MediaFrame?,
  val previewBlock: BlockModel?,
  val isOutgoing: Boolean,
  val activeBlockId: String?,
  val topInset: Double,
  val bottomInset: Double,
  val keyboardInset: Double,
)

/** Null for JSON null; throws on JSON that breaks the rules (the preview as a timeline block). */
fun String.toMenuContent(): MenuContent? {
  if (trim() == "null") return null
  val json = JSONObject(this)
  val sessionKey = json.getString("sessionKey")
  return MenuContent(
    visible = json.optBoolean("visible"),
    sessionKey = sessionKey,
    kind = json.optString("kind", "message"),
    blurBackdrop = json.optBoolean("blurBackdrop"),
    actions = json.optJSONArray("actions").toButtonModels(),
    reactions = json.optJSONArray("reactions").toButtonModels(),
    frame = json.optJSONObject("frame")?.toFrame(),
    previewBlock = json.optJSONObject("previewBlock")?.let { block ->
      // The preview is one block of a timeline row, read by the timeline's own parser.
      val row = JSONObject().put("id", "preview").put("dataIndex", 0).put("kind", "message")
        .put("blocks", JSONArray().put(block))
      val packet = JSONObject().put("schemaVersion", 1).put("roomKey", sessionKey).put("revision", 0)
        .put("rows", JSONArray().put(row))
      RoomPayloadParser.parseRoomSnapshot(packet.toString()) { false }.rows.first().blocks.first()
    },
    isOutgoing = json.optBoolean("isOutgoing"),
    activeBlockId = json.optStringOrNull("activeBlockId"),
    topInset = json.optDouble("topInset", 0.0),
    bottomInset = json.optDouble("bottomInset", 0.0),
    keyboardInset = json.optDouble("keyboardInset", 0.0),
  )
}

/**
 * How a menu piece enters: its alpha reaches 1 at fadeEnd, it rises offsetDp, and its scale goes
 * startScale → peakScale at peakAt → 1.
 */
enum class MotionPreset(
  @JvmField val fadeEnd: Float,
  @JvmField val offsetDp: Double,
  @JvmField val peakAt: Float,
  @JvmField val startScale: Float,
  @JvmField val peakScale: Float,
) {
  Actions(0.35f, 10.0, 0.6f, 0.92f, 1.02f),
  Reactions(0.3f, 12.0, 0.55f, 0.85f, 1.04f),
  Preview(0.2f, 0.0, 0.5f, 0.96f, 1.015f),
}
