package unnamed

import org.json.JSONObject

// The chat header's `content` JSON (ChatHeaderContent2) and its parts; field names are the JSON
// keys.

/** The media the agent is making for this chat: it lights the pill and shows its glyph. */
data class EpisodeInfo(
  @JvmField val id: String,
  @JvmField val kind: String,
  @JvmField val trigger: String?,
  @JvmField val active: Boolean
)

/** The header's "fling episodes" chip: its text, its description and whether the list is open. */
data class HeaderFlingEpisodes(
  @JvmField val text: String,
  @JvmField val description: String?,
  @JvmField val expanded: Boolean
)

/** A rectangle in dp. */
data class Rect2(@JvmField val x: Double, @JvmField val y: Double, @JvmField val width: Double, @JvmField val height: Double)

object ChatHeaderJson {
  /** Throws for JSON that breaks the header's rules (JsonParsingUtils). */
  @JvmStatic
  fun parse(value: String): ChatHeaderContent2 {
    val o = JSONObject(value)
    val title = JsonParsingUtils.getString(o, "title")
    val processing = o.optJSONObject("mediaProcessing")?.let {
      EpisodeInfo(JsonParsingUtils.getString(it, "id"), JsonParsingUtils.optString(it, "kind") ?: "photo",
        JsonParsingUtils.optString(it, "trigger"), it.optBoolean("active"))
    }
    val fling = o.optJSONObject("flingEpisode")?.let {
      HeaderFlingEpisodes(JsonParsingUtils.getString(it, "text"), JsonParsingUtils.optString(it, "description"), it.optBoolean("expanded"))
    }
    return ChatHeaderContent2(
      JsonParsingUtils.getString(o, "sessionKey"), title, JsonParsingUtils.optString(o, "subtitle"),
      PlaybackUrlResolver.normalizeUrl(JsonParsingUtils.optString(o, "avatarURL"), true),
      PlaybackUrlResolver.normalizeUrl(JsonParsingUtils.optString(o, "badgeURL"), true),
      JsonParsingUtils.optString(o, "vibe"), o.optBoolean("exclusive"), o.optBoolean("private"),
      o.optBoolean("loading"), o.optBoolean("disabled"), o.optBoolean("integrated"),
      JsonParsingUtils.optDouble(o, "safeTop"), JsonParsingUtils.parseItem(o.getJSONObject("back")),
      JsonParsingUtils.optString(o, "profileLabel") ?: title, JsonParsingUtils.parseItemList(o, "actions"),
      JsonParsingUtils.optString(o, "hint"), JsonParsingUtils.optString(o, "initials"),
      JsonParsingUtils.optString(o, "vipKind"), JsonParsingUtils.optString(o, "avatarKind") ?: "photo",
      o.optBoolean("sharedSurface"), JsonParsingUtils.optString(o, "mediaRoomKey"), processing, fling,
      o.optBoolean("regular"), o.optBoolean("hideBack"),
      JsonParsingUtils.optDouble(o, "insetLeft"), JsonParsingUtils.optDouble(o, "insetRight")
    )
  }
}
