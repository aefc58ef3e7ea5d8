/*
 * Turns the picker's content JSON into immutable models. PickerContentParser.parse reads the root,
 * then each item and each control, and missing optional keys fall back to defaults or null. The
 * required fields are mode, sessionKey, item and control ids, and a sprite's numbers. They use the
 * throwing getters, so one malformed part fails the whole parse instead of yielding a partial
 * picker. PickerRow gives defaults to every field but id, type, sessionKey and mode, so header,
 * spinner and spacer rows need only those four.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** What the picker shows, as JS sends it in the `content` prop (JSON). */
data class PickerContent(
  val mode: String,
  val visible: Boolean,
  val sessionKey: String,
  val sections: List<ButtonContent>,
  val items: List<PickerItem>,
  val selectedItemId: String?,
  val disabled: Boolean,
  val loading: Boolean,
  val loadingMore: Boolean,
  val hasMore: Boolean,
  val emptyText: String?,
  val topInset: Double,
  val bottomInset: Double,
  val collapsedHeight: Double,
  val maxHeight: Double?,
  val photoActions: List<ButtonContent>,
  val heroImage: String?,
  val heroFallback: String?,
  val title: String?,
  val subtitle: String?,
  val chromeTop: Double?,
  val chromeLeft: Double,
  val chromeRight: Double,
  val closeControl: ButtonContent,
  val actionControl: ButtonContent?,
)

/** A sticker, photo or gift; subtitle is a gift's price ("💎 120" shows the gem apart). */
data class PickerItem(
  @JvmField val id: String,
  @JvmField val sectionId: String?,
  @JvmField val name: String?,
  @JvmField val subtitle: String?,
  @JvmField val badge: String?,
  @JvmField val style: String?,
  @JvmField val featured: Boolean,
  @JvmField val contentDescription: String?,
  @JvmField val title: String?,
  @JvmField val label: String?,
  @JvmField val imageUri: String?,
  @JvmField val fallbackImageUri: String?,
  @JvmField val imageOptions: MediaCallback?,
)

/** One row of the picker's list: an item, a section header, the load-more spinner or a spacer. */
data class PickerRow(
  @JvmField val id: String,
  @JvmField val type: String,
  @JvmField val sessionKey: String,
  @JvmField val sectionId: String? = null,
  @JvmField val sectionSymbol: String? = null,
  @JvmField val mode: String,
  @JvmField val sectionFirst: Boolean = false,
  @JvmField val item: PickerItem? = null,
  @JvmField val disabled: Boolean = false,
  @JvmField val selected: Boolean = false,
)

object PickerContentParser {
  // The only modes parse accepts; require rejects any other value with IllegalArgumentException.
  private val MODES = setOf("stickers", "photos", "gifts")

  /** Throws on content that is not a picker's (bad JSON, unknown mode, no session or ids). */
  fun parse(json: String): PickerContent {
    val root = JSONObject(json)
    // getString throws when mode is absent, and the mode is checked before anything else is read.
    val mode = root.getString("mode")
    require(mode in MODES) { "unknown picker mode $mode" }
    // Absent keys give these defaults: visible true, a collapsed height of 320, side chrome of 16
    // each, and a closeControl with id "close", no label and icon "close". maxHeight and chromeTop
    // stay null when absent, so they can be told apart from zero.
    return PickerContent(
      mode = mode,
      visible = root.optBoolean("visible", true),
      sessionKey = root.getString("sessionKey"),
      sections = controls(root.optJSONArray("sections")),
      items = objects(root.optJSONArray("items")).map(::item),
      selectedItemId = text(root, "selectedItemId"),
      disabled = root.optBoolean("disabled"),
      loading = root.optBoolean("loading"),
      loadingMore = root.optBoolean("loadingMore"),
      hasMore = root.optBoolean("hasMore"),
      emptyText = text(root, "emptyText"),
      topInset = root.optDouble("topInset", 0.0),
      bottomInset = root.optDouble("bottomInset", 0.0),
      collapsedHeight = root.optDouble("collapsedHeight", 320.0),
      maxHeight = number(root, "maxHeight"),
      photoActions = controls(root.optJSONArray("photoActions")),
      heroImage = text(root, "heroImage"),
      heroFallback = text(root, "heroFallback"),
      title = text(root, "title"),
      subtitle = text(root, "subtitle"),
      chromeTop = number(root, "chromeTop"),
      chromeLeft = root.optDouble("chromeLeft", 16.0),
      chromeRight = root.optDouble("chromeRight", 16.0),
      closeControl = root.optJSONObject("closeControl")?.let(::control) ?: ButtonContent("close", null, "close"),
      actionControl = root.optJSONObject("actionControl")?.let(::control),
    )
  }

  // A sprite is optional, but when present it must carry all six numbers. getDouble throws when
  // any is missing or not a number, failing the whole parse.
  private fun item(obj: JSONObject): PickerItem {
    val sprite = obj.optJSONObject("sprite")
    return PickerItem(
      id = obj.getString("id"),
      sectionId = text(obj, "sectionId"),
      name = text(obj, "name"),
      subtitle = text(obj, "subtitle"),
      badge = text(obj, "badge"),
      style = text(obj, "style"),
      featured = obj.optBoolean("featured"),
      contentDescription = text(obj, "contentDescription"),
      title = text(obj, "title"),
      label = text(obj, "label"),
      imageUri = text(obj, "imageUri"),
      fallbackImageUri = text(obj, "fallbackImageUri"),
      imageOptions = sprite?.let {
        MediaCallback(
          it.getDouble("x"), it.getDouble("y"), it.getDouble("width"), it.getDouble("height"),
          it.getDouble("imageWidth"), it.getDouble("imageHeight"),
        )
      },
    )
  }

  // id is required, while label, icon and accessibilityLabel may be null and disabled defaults to
  // false.
  private fun control(obj: JSONObject) = ButtonContent(
    obj.getString("id"),
    text(obj, "label"),
    text(obj, "icon"),
    disabled = obj.optBoolean("disabled"),
    accessibilityLabel = text(obj, "accessibilityLabel"),
  )

  private fun controls(array: JSONArray?) = objects(array).map(::control)

  // A missing array reads as empty. getJSONObject throws on any element that is not an object, so
  // one bad entry rejects the payload.
  private fun objects(array: JSONArray?): List<JSONObject> =
    if (array == null) emptyList() else (0 until array.length()).map { array.getJSONObject(it) }

  // JSON null and a missing key both read as null.
  private fun text(obj: JSONObject, key: String): String? = if (obj.isNull(key)) null else obj.getString(key)

  // Like text: null for a missing key or JSON null. Any other value that is not a number throws
  // from getDouble.
  private fun number(obj: JSONObject, key: String): Double? = if (obj.isNull(key)) null else obj.getDouble(key)
}
