package unnamed

/**
 * One card of the swipe deck, as the JS side sends it in the `profiles` prop. A data class, so
 * CardDeckView rebinds a card only when a profile with the same id has other contents.
 */
data class DeckProfile(
  @JvmField val id: String,
  @JvmField val displayName: String,
  @JvmField val age: Int?,
  @JvmField val job: String?,
  @JvmField val location: String?,
  @JvmField val description: String?,
  @JvmField val avatarUrl: String,
  @JvmField val videoUrl: String?,
  @JvmField val tags: List<String>
)
