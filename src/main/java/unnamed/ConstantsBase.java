/*
 * Abstract node base type that holds one shared static IndexedLambda default value.
 */
package unnamed;

public abstract class ConstantsBase extends LayoutNodeHolder implements NodeElement {
    public static final IndexedLambda defaultValue = new IndexedLambda(29, (byte) 0);
}
