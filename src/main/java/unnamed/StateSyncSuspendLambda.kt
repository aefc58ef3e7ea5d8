package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Waits for the first pointer down in the initial pass, even if it was already consumed,
 * and hands it on together with the given values.
 */
fun stateSync(
    state: vw1,
    options: kn0,
    function: Function2<*, *, *>,
    callback: em4,
    target: ys2
): suspend l5b.() -> Unit = {
    val down: ml8 = u9b.a(this, false, fl8.Initial)
    a83.h(this, down, state, options, function, callback, target)
}

/**
 * Handles one press: resets the press scope, reports the press, then waits for the pointer
 * to go up and either cancels or releases the press, reporting a tap in the latter case.
 */
fun stateSyncAndAnimate(
    scope: CoroutineScope,
    onPress: um4,
    onTap: (wu7) -> Unit,
    pressScope: ap8
): suspend l5b.() -> Unit = {
    val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) { pressScope.reset() }
    val down: ml8 = u9b.b(this)
    down.a()
    if (onPress !== u9b.a) {
        // Press, cancel and release all pass the same resetJob to u9b.f; that job was started
        // UNDISPATCHED before the pointer wait.
        u9b.f(scope, resetJob) { onPress.invoke(pressScope, wu7(down.c)) }
    }

    val up: ml8? = u9b.i(this, fl8.Main)
    if (up == null) {
        // No up event means no release and no tap, only cancel.
        u9b.f(scope, resetJob) { pressScope.cancel() }
    } else {
        up.a()
        u9b.f(scope, resetJob) { pressScope.release() }
        // Called directly, not through u9b.f.
        onTap(wu7(up.c))
    }
}
