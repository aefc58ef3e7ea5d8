package unnamed

import android.graphics.Color

/**
 * How an ActionButton looks. Sizes are in dp (0: wrap the content), text sizes in sp (0: an icon
 * button, no label shown); the icon is iconSize square unless iconWidth/iconHeight are set, and
 * tintColor colours the icon and, unless textColor is set, the label.
 */
data class ButtonStyle @JvmOverloads constructor(
  @JvmField val height: Int = 0,
  @JvmField val width: Int = 0,
  @JvmField val iconSize: Int = 0,
  @JvmField val iconWidth: Int = 0,
  @JvmField val iconHeight: Int = 0,
  @JvmField val paddingHorizontal: Int = 0,
  @JvmField val iconSpacing: Int = 0,
  // The default rounds the button fully, into a circle or a pill.
  @JvmField val cornerRadius: Double = 999.0,
  @JvmField val backgroundColor: Int = 0,
  @JvmField val borderColor: Int? = null,
  @JvmField val tintColor: Int = Color.WHITE,
  @JvmField val textSize: Float = 0f,
  @JvmField val lineHeight: Float = 0f,
  @JvmField val fontWeight: String? = null,
  @JvmField val iconWeight: String? = null,
  // The label's colour where it differs from the icon's; 0 keeps tintColor.
  @JvmField val textColor: Int = 0
)

/** What an ActionButton shows: a label and an icon name, either may be absent. */
data class ButtonContent @JvmOverloads constructor(
  @JvmField val id: String,
  @JvmField val label: String?,
  @JvmField val icon: String?,
  @JvmField val disabled: Boolean = false,
  @JvmField val loading: Boolean = false,
  @JvmField val secondary: Boolean = false,
  @JvmField val selected: Boolean = false,
  @JvmField val accessibilityLabel: String? = null
)
