package unnamed

/** The sign-in sheet's state as JS sets it (setAuth). */
class AuthState(
  @JvmField val visible: Boolean,
  @JvmField val screen: String,
  @JvmField val step: String,
  @JvmField val loading: Boolean,
  @JvmField val error: String?,
  @JvmField val email: String?,
)
