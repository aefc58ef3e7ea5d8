package unnamed

import org.json.JSONObject

/** The chapter ribbon that the chat panel brings down: a header card, chapter rows, a footer. */
class RibbonContent(
  @JvmField val id: String,
  @JvmField val reducedMotion: Boolean,
  @JvmField val chapterTotal: Int,
  @JvmField val hiddenCount: Int,
  @JvmField val header: RibbonHeader,
  @JvmField val chapters: ArrayList<ChapterItem>,
  @JvmField val footer: RibbonFooter,
) {
  companion object {
    /** Throws on a ribbon without an id, header or footer. */
    @JvmStatic
    fun parse(obj: JSONObject): RibbonContent {
      val header = obj.getJSONObject("header")
      val footer = obj.getJSONObject("footer")
      val chapters = obj.optJSONArray("chapters")
      val rows = ArrayList<ChapterItem>()
      for (i in 0 until (chapters?.length() ?: 0)) {
        val chapter = chapters!!.getJSONObject(i)
        rows += ChapterItem(
          text(chapter, "title"), text(chapter, "subtitle"), text(chapter, "description"), text(chapter, "imageUrl"),
        )
      }
      return RibbonContent(
        obj.getString("id"),
        obj.optBoolean("reducedMotion"),
        obj.optInt("chapterTotal", rows.size),
        obj.optInt("hiddenCount"),
        RibbonHeader(
          text(header, "title"), text(header, "eyebrow"), text(header, "subtitle"),
          text(header, "imageLabel"), text(header, "imageUrl"),
        ),
        rows,
        RibbonFooter(text(footer, "moreLabel"), text(footer, "hint"), text(footer, "announcement")),
      )
    }

    private fun text(obj: JSONObject, key: String): String? = if (obj.isNull(key)) null else obj.getString(key)
  }
}

class RibbonHeader(
  @JvmField val title: String?,
  @JvmField val eyebrow: String?,
  @JvmField val subtitle: String?,
  @JvmField val imageLabel: String?,
  @JvmField val imageUrl: String?,
)

class RibbonFooter(
  @JvmField val moreLabel: String?,
  @JvmField val hint: String?,
  @JvmField val announcement: String?,
)

class ChapterItem(
  @JvmField val title: String?,
  @JvmField val subtitle: String?,
  @JvmField val description: String?,
  @JvmField val imageUrl: String?,
)

/** Where a ribbon is in its life: the first fold reason wins, "shown" is sent once. */
class RibbonLifecycle {
  @JvmField var folded = false
  @JvmField var foldReason: FoldReason? = null
  @JvmField var shownLogged = false
}

/** Why the ribbon folded, under the name JS gets in the "folded" event. */
enum class FoldReason(@JvmField val wireName: String) {
  AUTO("auto"),
  SWIPE("swipe"),
  OUTSIDE("outside"),
  TAP("tap"),
  MORE("more"),
}
