package unnamed

// Colours of the welcome screen and the heart exit.

/** The welcome screen's background before its reveal: the splash's gradient. */
@JvmField val backgroundColors = intArrayOf(0xFF970A43.toInt(), 0xFFC63B5F.toInt(), 0xFFF7A99E.toInt())
@JvmField val backgroundStops = floatArrayOf(0f, 0.5f, 1f)

/** The dark background that the reveal leaves behind the cards. */
@JvmField val externalBackgroundColors = intArrayOf(0xFF3A0E1E.toInt(), 0xFF09090B.toInt())
@JvmField val externalBackgroundStops = floatArrayOf(0f, 0.7f)

/** The cover that the heart exit fades out over the screen it leaves. */
@JvmField val coverPrimary = 0xFF970A43.toInt()
@JvmField val coverSecondary = 0xFFF7A99E.toInt()
