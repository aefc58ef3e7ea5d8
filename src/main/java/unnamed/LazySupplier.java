/*
 * Supplier that calls its delegate at most once, on the first get(), and caches the result,
 * including null, using double-checked locking.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class LazySupplier implements Provider {
    public static final Object UNINITIALIZED = new Object();
    /**
     * A private sentinel marks "not yet computed", so a null result can still be cached.
     */
    public volatile Object value = UNINITIALIZED;
    public volatile Provider supplier;

    public LazySupplier(Provider supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        Object value = this.value;
        Object result = value;
        // Once the value is set, reads take this lock-free path; the check is repeated inside the
        // lock so that only one thread computes.
        if (value == UNINITIALIZED) {
            synchronized (this) {
                result = this.value;
                if (result == UNINITIALIZED) {
                    result = this.supplier.get();
                    this.value = result;
                    // The delegate is dropped after use so that it, and anything it references,
                    // can be garbage collected.
                    this.supplier = null;
                }
            }
        }

        return result;
    }
}
