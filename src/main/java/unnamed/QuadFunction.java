/*
 * Kotlin Function type that takes four arbitrary arguments and returns one value.
 */
package unnamed;

import kotlin.Function;

public interface QuadFunction extends Function {
    Object invoke(Object a, Object b, Object c, Object d);
}
