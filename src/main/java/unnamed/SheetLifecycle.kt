package unnamed

/*
 * The presentation state of one bottom sheet host: which presentation JS asked for, how far it
 * got, and the records sent to JS when it is asked to close and when it has closed.
 */
enum class SheetLifecycleState { IDLE, WAITING, PRESENTING, OPEN, CLOSING, CLOSED }

/** Why a dismissal was asked for; its name in lower case is the reason JS reads. */
enum class DismissReason { PROGRAMMATIC, BACKDROP, DRAG, BACK, ESCAPE }

/** Sent as onDismissed. */
data class DismissRecord(val presentationId: String, val wasPresented: Boolean)

/** Sent as onDismissRequest; requestCount tells repeated requests of one presentation apart. */
data class DismissRequest(val presentationId: String, val reason: DismissReason, val requestCount: Int) {
  fun toMap(): Map<String, Any?> =
    mapOf("presentationId" to presentationId, "reason" to reason.name.lowercase(), "requestCount" to requestCount)
}

class SheetLifecycle {
  @JvmField var presentationId: String? = null
  @JvmField var state: SheetLifecycleState = SheetLifecycleState.IDLE
  @JvmField var active: Boolean = false
  @JvmField var requestCount: Int = 0
  @JvmField var presented: Boolean = false

  /**
   * Closes presentation [id] once: the first call gives its record and moves to CLOSED, later
   * calls and other ids give null, so onDismissed is sent once per presentation.
   */
  fun dismissRecord(id: String): DismissRecord? {
    if (id != presentationId || state == SheetLifecycleState.CLOSED || state == SheetLifecycleState.IDLE) {
      return null
    }
    state = SheetLifecycleState.CLOSED
    active = false
    return DismissRecord(id, presented)
  }

  /** A request to close the shown presentation, or null when none is shown or it is closing. */
  fun dismissResult(reason: DismissReason): DismissRequest? {
    val id = presentationId ?: return null
    if (!active || (state != SheetLifecycleState.PRESENTING && state != SheetLifecycleState.OPEN)) {
      return null
    }
    requestCount++
    return DismissRequest(id, reason, requestCount)
  }

  /** The enter animation of [id] has ended. */
  fun markPresented(id: String) {
    if (id == presentationId && active && state == SheetLifecycleState.PRESENTING) {
      presented = true
      state = SheetLifecycleState.OPEN
    }
  }
}
