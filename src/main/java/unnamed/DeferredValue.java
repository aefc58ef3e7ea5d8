/*
 * Completes a FutureBase at most once by compare-and-swap on its value slot, using a plain value,
 * a failure, or the outcome of another future. Each setter returns true only when its swap wins.
 * Once the slot is non-null, later calls return false and leave the stored result as it is. A
 * future that is still pending is linked through a listener held in the slot until it finishes.
 */
package unnamed;

public final class DeferredValue extends FutureBase {
    public final boolean setValue(Object value) {
        Object valueToSet;
        if (value == null) {
            // Null is stored as a marker because an empty slot means not yet completed.
            valueToSet = NULL_VALUE;
        } else {
            valueToSet = value;
        }
        if (atomics.casValue(this, null, valueToSet)) {
            complete(this);
            return true;
        }
        return false;
    }

    public final boolean setException(Throwable throwable) {
        FailureValue failure = new FailureValue(throwable);
        if (atomics.casValue(this, null, failure)) {
            complete(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(ObservableFuture future) {
        Object failure;
        // getClass() throws NullPointerException on a null argument before any state changes.
        future.getClass();
        Object current = this.value;
        if (current == null) {
            if (future.isDone()) {
                Object futureValue = FutureBase.futureValueOf(future);
                if (atomics.casValue(this, null, futureValue)) {
                    complete(this);
                    return true;
                }
                return false;
            }
            // The listener itself becomes the slot value, so other setters fail while the linked
            // future is pending.
            SetFutureListener listener = new SetFutureListener(this, future);
            if (atomics.casValue(this, null, listener)) {
                try {
                    future.addListener(listener, SameThreadExecutor.INSTANCE);
                } catch (Throwable e) {
                    try {
                        failure = new FailureValue(e);
                    } catch (Throwable e2) {
                        failure = FailureValue.FALLBACK;
                    }
                    // If registering the listener throws, the slot is swapped from the listener to
                    // a failure; this succeeds only if nothing has replaced the listener yet. True
                    // is still returned because this call claimed the slot.
                    atomics.casValue(this, listener, failure);
                }
                return true;
            }
            current = this.value;
        }
        // If this future was already cancelled, the cancellation and its interrupt flag are passed
        // on to the given future.
        if (current instanceof CancelledValue) {
            future.cancel(((CancelledValue) current).interrupt);
        }
        return false;
    }
}
