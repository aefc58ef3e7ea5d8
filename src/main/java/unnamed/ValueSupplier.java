/*
 * Zero-argument Kotlin Function whose invoke returns an untyped Object.
 */
package unnamed;

import kotlin.Function;

public interface ValueSupplier
extends Function {
    public Object invoke();
}
