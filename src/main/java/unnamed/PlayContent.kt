/*
 * Parses the home feed snapshot with toPlayContent into data classes. Each theme slot falls back
 * to a fixed colour, and rows and cards are built by private JSONObject extensions. Row keys, card
 * ids, badge kinds and character card slugs use throwing getters. Most other keys fall back to an
 * empty string, zero, false or a stated default. PlayListItem and PlayListPage are not read from
 * JSON; they wrap parsed rows for the vertical list.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

// The home feed snapshot that the JS side sends as the view's `content` prop (a JSON string):
// a theme and rows of shelves. Colours are CSS strings ("#RRGGBB", "rgb(…)", …).

data class PlayContent(
  val revision: Long,
  val theme: PlayTheme,
  // A wide-window layout (tablets); null on phones.
  val layout: PlayLayout?,
  val rows: List<PlayRow>
)

/** Card size of a shelf, or the page gutter of a window layout, in dp. */
data class PlayLayout(val cardWidth: Double, val cardHeight: Double, val gutter: Double)

/**
 * card() gives every absent string field an empty string. sourceId falls back to the id, and
 * feedAlt falls back to accessibilityLabel, then title.
 */
data class FeedCard(
  @JvmField val cardId: String,
  @JvmField val title: String,
  @JvmField val subtitle: String,
  @JvmField val meta: String,
  @JvmField val imageUrl: String,
  @JvmField val videoUrl: String,
  @JvmField val sourceId: String,
  @JvmField val feedAlt: String,
  @JvmField val tags: List<String>,
  @JvmField val duration: String,
  @JvmField val creatorInfo: CreatorInfo?,
  @JvmField val seriesBadge: SeriesBadge?,
  @JvmField val overlay: OverlayInfo?
)

/**
 * clickable defaults to false, and contentDescription falls back to the creator's name.
 */
data class CreatorInfo(
  @JvmField val name: String,
  @JvmField val avatarText: String,
  @JvmField val avatarUrl: String,
  @JvmField val clickable: Boolean,
  @JvmField val contentDescription: String
)

// kind: "new", "hot" and "today" are corner ribbons; "series" and "episodes" pills.
data class SeriesBadge(@JvmField val kind: String, @JvmField val text: String)

/**
 * creatorAvatar and gradient stay null when their objects are absent, while the text fields become
 * empty strings.
 */
data class OverlayInfo(
  @JvmField val creator: String,
  @JvmField val genre: String,
  @JvmField val subtext: String,
  @JvmField val seasonText: String,
  @JvmField val episodeText: String,
  @JvmField val creatorAvatar: CardInfo?,
  @JvmField val gradient: GradientInfo?
)

// An image with its zoom and focus offset, as fractions of the 118dp avatar.
data class CardInfo(@JvmField val url: String, @JvmField val zoom: Double, @JvmField val offsetX: Double, @JvmField val offsetY: Double)

/**
 * ARGB ints. card() falls back to 0, fully transparent, for top and bottom, and to -1, opaque
 * white, for the three text and fill colours.
 */
data class GradientInfo(
  @JvmField val top: Int,
  @JvmField val bottom: Int,
  @JvmField val overlayText: Int,
  @JvmField val labelFill: Int,
  @JvmField val genreText: Int
)

data class CreatorBanner(val title: String, val imageUrl: String, val avatars: List<PlayCreatorAvatarFrame>)

/** One item of the feed's vertical list: a shelf, or one page of a grid row. */
data class PlayListItem(
  @JvmField val row: PlayRow,
  @JvmField val theme: PlayTheme,
  @JvmField val position: Long,
  @JvmField val revision: Long,
  @JvmField val page: PlayListPage?
)

data class PlayListPage(@JvmField val cards: List<FeedCard?>)

/**
 * Parses a feed snapshot; throws JSONException on malformed JSON, a row without a key or a card
 * without an id.
 */
fun String.toPlayContent(): PlayContent {
  // Malformed JSON throws JSONException here. A missing theme is read as an empty object, so every
  // colour takes its fallback and every font name is empty.
  val json = JSONObject(this)
  val theme = json.optJSONObject("theme") ?: JSONObject()
  // revision reads as 0 when absent.
  return PlayContent(
    revision = json.optLong("revision"),
    theme = PlayTheme(
      theme.color("background", 0xFF09090B.toInt()),
      theme.color("surface", 0xFF18181B.toInt()),
      theme.color("placeholder", 0xFF27272A.toInt()),
      theme.color("foreground", 0xFFFAFAFA.toInt()),
      theme.color("secondary", 0xFFA1A1AA.toInt()),
      theme.color("accent", 0xFF3F3F46.toInt()),
      theme.color("warning", 0xFFF97316.toInt()),
      theme.color("today", 0xFF22C55E.toInt()),
      theme.color("border", 0x33FFFFFF),
      theme.optString("fontFamily"),
      theme.optString("boldFontFamily"),
      theme.optString("mediumFontFamily"),
      theme.optString("displayFontFamily")
    ),
    layout = json.optJSONObject("layout")?.layout(),
    rows = json.objects("rows") { it.row() }
  )
}

/**
 * kind defaults to "shelf" and status to "ready", and titleAccessibilityLabel falls back to title.
 * cards and options are copied into new ArrayLists. filterCount reads as 0 when absent.
 */
private fun JSONObject.row(): PlayRow = PlayRow(
  getString("key"),
  optString("kind", "shelf"),
  optString("sectionKey"),
  optString("title"),
  optString("titleAccessibilityLabel", optString("title")),
  optString("iconUrl"),
  ArrayList(objects("cards") { it.card() }),
  optString("status", "ready"),
  optString("message"),
  optBoolean("showHint"),
  ArrayList(strings("options")),
  optString("activeCategory"),
  optBoolean("filterEnabled"),
  optString("filterAccessibilityLabel"),
  optInt("filterCount"),
  optJSONObject("creatorBanner")?.let { banner ->
    CreatorBanner(banner.optString("title"), banner.optString("imageUrl"), banner.objects("avatars") {
      // The centre defaults to the middle (0.5, 0.5). diameter has no default given, so a missing
      // one reads as NaN from optDouble.
      PlayCreatorAvatarFrame(it.optString("imageUrl"), it.optDouble("centerX", 0.5), it.optDouble("centerY", 0.5), it.optDouble("diameter"))
    })
  },
  objects("characterCards") {
    // A missing slug throws. read defaults to false and progress to 0.0.
    PlayFlingPreview(it.getString("slug"), it.optString("coverUrl"), it.optString("numberLabel"), it.optString("accessibilityLabel"), it.optBoolean("read"), it.optDouble("progress", 0.0))
  },
  optJSONObject("layout")?.layout()
)

/**
 * The id is read twice: once as cardId and once as sourceId's fallback.
 */
private fun JSONObject.card(): FeedCard = FeedCard(
  cardId = getString("id"),
  title = optString("title"),
  subtitle = optString("subtitle"),
  meta = optString("meta"),
  imageUrl = optString("imageUrl"),
  videoUrl = optString("videoUrl"),
  sourceId = optString("sourceId", getString("id")),
  feedAlt = optString("accessibilityLabel", optString("title")),
  tags = strings("tags"),
  duration = optString("duration"),
  creatorInfo = optJSONObject("creator")?.let {
    CreatorInfo(it.optString("name"), it.optString("avatarText"), it.optString("avatarUrl"), it.optBoolean("clickable"), it.optString("accessibilityLabel", it.optString("name")))
  },
  seriesBadge = optJSONObject("badge")?.let { SeriesBadge(it.getString("kind"), it.optString("text")) },
  overlay = optJSONObject("overlay")?.let { overlay ->
    OverlayInfo(
      overlay.optString("creator"),
      overlay.optString("genre"),
      overlay.optString("subtext"),
      overlay.optString("seasonText"),
      overlay.optString("episodeText"),
      overlay.optJSONObject("creatorAvatar")?.let {
        // zoom defaults to 1.0 and both offsets to 0.0, so an avatar without them shows unscaled
        // and centred on its default focus.
        CardInfo(it.optString("url"), it.optDouble("zoom", 1.0), it.optDouble("offsetX", 0.0), it.optDouble("offsetY", 0.0))
      },
      overlay.optJSONObject("gradient")?.let {
        GradientInfo(it.color("top", 0), it.color("bottom", 0), it.color("overlayText", -1), it.color("labelFill", -1), it.color("genreText", -1))
      }
    )
  }
)

/**
 * Serves both the feed's root layout and a row's own layout. Absent values give 156 by 232 for
 * cards and a gutter of 16.
 */
private fun JSONObject.layout() = PlayLayout(optDouble("cardWidth", 156.0), optDouble("cardHeight", 232.0), optDouble("gutter", 16.0))

private fun JSONObject.strings(name: String): List<String> {
  // A missing array reads as empty, so tags and options become empty lists rather than null.
  val array = optJSONArray(name) ?: JSONArray()
  return (0 until array.length()).map { array.getString(it) }
}
