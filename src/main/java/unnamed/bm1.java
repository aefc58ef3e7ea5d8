/*
 * ClassValue that computes each class's cached value by calling the given function with that
 * class, the first time it is requested.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class bm1 extends ClassValue {
    public final Function1 compute;

    public bm1(Function1 function1) {
        this.compute = function1;
    }

    @Override
    public final Object computeValue(Class cls) {
        cls.getClass();
        return this.compute.invoke(cls);
    }
}
