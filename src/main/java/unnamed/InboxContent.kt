package unnamed

import org.json.JSONArray
import org.json.JSONObject

// The inbox snapshot that the JS side sends as the view's `content` prop (a JSON string), and its
// parts. Colours are CSS strings ("#RRGGBB", "#AARRGGBB", "rgb(…)", "rgba(…)").

data class InboxContent(
  // "search" hides the banner and the filters.
  val kind: String,
  val revision: Int,
  val colors: InboxColors,
  @JvmField val theme: FilterTheme,
  val bannerTitle: String,
  val bannerItems: List<String>,
  // placement "top" goes above the filters and rows, any other below them.
  val sections: List<InboxSection>,
  @JvmField val filters: List<InboxFilter>,
  @JvmField val selectedKey: String,
  val rows: List<InboxRow>,
  val lastDurableMessageKey: String,
  val actionsEnabled: Boolean,
  val labels: InboxLabels,
  val limitedPinReached: Boolean,
  // The pagination key sent with endReached; empty when there is nothing more to load.
  val endReached: String,
  val showsEnd: Boolean
)

data class InboxColors(val background: Int, val primary: Int, val card: Int, val danger: Int)

data class FilterTheme(
  @JvmField val accentColor: Int,
  @JvmField val pillColor: Int,
  @JvmField val pillBorder: Int?,
  @JvmField val badgeColor: Int,
  @JvmField val selectedTextColor: Int,
  @JvmField val font: String
)

data class InboxFilter(
  @JvmField val key: String,
  @JvmField val label: String,
  @JvmField val hasBadge: Boolean,
  @JvmField val description: String
)

data class InboxSection(val key: String, val placement: String, val title: String)

data class InboxRow(
  val key: String,
  val title: String,
  val subtitle: String,
  val imageUrl: String,
  val isPinned: Boolean
)

data class InboxLabels(
  val pin: String,
  val unpin: String,
  val report: String,
  val block: String,
  val delete: String
)

/** Parses an inbox snapshot; throws JSONException on malformed JSON or a row without a key. */
fun String.map(): InboxContent {
  val json = JSONObject(this)
  val palette = json.optJSONObject("colors") ?: JSONObject()
  val colors = InboxColors(
    background = palette.color("background", 0xFF09090B.toInt()),
    primary = palette.color("primary", 0xFFFFFFFF.toInt()),
    card = palette.color("card", 0xFF1A1A1C.toInt()),
    danger = palette.color("danger", 0xFFFF453A.toInt())
  )
  // The filter bar's colours fall back on the inbox colours.
  val theme = json.optJSONObject("theme") ?: JSONObject()
  val labels = json.optJSONObject("labels") ?: JSONObject()
  val banner = json.optJSONArray("bannerItems") ?: JSONArray()
  return InboxContent(
    kind = json.optString("kind", "inbox"),
    revision = json.optInt("revision"),
    colors = colors,
    theme = FilterTheme(
      accentColor = theme.color("accentColor", colors.primary),
      pillColor = theme.color("pillColor", colors.card),
      pillBorder = if (theme.has("pillBorder")) theme.color("pillBorder", 0) else null,
      badgeColor = theme.color("badgeColor", colors.danger),
      selectedTextColor = theme.color("selectedTextColor", colors.background),
      font = theme.optString("font")
    ),
    bannerTitle = json.optString("bannerTitle"),
    bannerItems = (0 until banner.length()).map { banner.getString(it) },
    sections = json.objects("sections") {
      InboxSection(it.getString("key"), it.optString("placement"), it.optString("title"))
    },
    filters = json.objects("filters") {
      InboxFilter(it.getString("key"), it.optString("label"), it.optBoolean("hasBadge"), it.optString("description"))
    },
    selectedKey = json.optString("selectedKey"),
    rows = json.objects("rows") {
      InboxRow(
        it.getString("key"),
        it.optString("title"),
        it.optString("subtitle"),
        it.optString("imageUrl"),
        it.optBoolean("isPinned")
      )
    },
    lastDurableMessageKey = json.optString("lastDurableMessageKey"),
    actionsEnabled = json.optBoolean("actionsEnabled"),
    labels = InboxLabels(
      labels.optString("pin"),
      labels.optString("unpin"),
      labels.optString("report"),
      labels.optString("block"),
      labels.optString("delete")
    ),
    limitedPinReached = json.optBoolean("limitedPinReached"),
    endReached = json.optString("endReached"),
    showsEnd = json.optBoolean("showsEnd")
  )
}

internal fun JSONObject.color(name: String, fallback: Int): Int =
  optString(name).let { if (it.isEmpty()) fallback else ViewStyleUtils.parseColor(it) }

internal fun <T> JSONObject.objects(name: String, item: (JSONObject) -> T): List<T> {
  val array = optJSONArray(name) ?: return emptyList()
  return (0 until array.length()).map { item(array.getJSONObject(it)) }
}
