/*
 * Bounds delegate that reads bounds from its owner on each call, without caching them.
 */
package unnamed;

public final class ProviderDelegate extends BoundsDelegateBase {
    public final BoundsOwner owner;

    public ProviderDelegate(BoundsOwner boundsOwner) {
        this.owner = boundsOwner;
    }

    @Override
    public final RectBounds resolveBounds() {
        return this.owner.getBounds();
    }
}
