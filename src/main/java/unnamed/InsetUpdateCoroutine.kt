/*
 * A suspending function object that, when invoked, animates one animatable from viewState toward
 * the stored inset. The two branches differ only in which animatable they read. The spec is
 * LayoutBuilder.fallbackSpec whenever viewState.useFallbackSpec is set, else
 * viewState.animationSpec.
 */
package unnamed

/**
 * Animates one of [viewState]'s animatables to [inset]: [kind] 0 drives the primary one, any
 * other value the secondary one.
 */
class InsetUpdateCoroutine(
    private val viewState: ViewState,
    private val inset: Float,
    private val kind: Int,
) : suspend (CoroutineScopeRef) -> Unit {
  override suspend fun invoke(scope: CoroutineScopeRef) {
    when (kind) {
      0 -> {
        val animatable = viewState.primaryAnimatable
        // A null animatable means nothing runs and the call returns at once.
        if (animatable != null) {
          val target = inset
          // The flag is read at invocation, not at construction, so a change made before the
          // coroutine runs still applies.
          val spec =
              if (viewState.useFallbackSpec) {
                LayoutBuilder.fallbackSpec
              } else {
                viewState.animationSpec
              }
          animatable.animateTo(target, spec)
        }
      }
      else -> {
        val animatable = viewState.secondaryAnimatable
        if (animatable != null) {
          val target = inset
          val spec =
              if (viewState.useFallbackSpec) {
                LayoutBuilder.fallbackSpec
              } else {
                viewState.animationSpec
              }
          animatable.animateTo(target, spec)
        }
      }
    }
  }
}
