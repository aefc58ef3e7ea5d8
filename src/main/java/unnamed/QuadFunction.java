package unnamed;

/**
 * Untyped function of four arguments.
 */
public interface QuadFunction extends FunctionType {
    Object invoke(Object a, Object b, Object c, Object d);
}
