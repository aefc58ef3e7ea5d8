/*
 * Produces a ProviderDelegate shape for a packed size. Kind 0 builds a fresh shape from a
 * ShapeRecord using the size and density on every call. Any other kind returns the stored
 * ShapeData regardless of size.
 */
package unnamed;

import expo.modules.ui.ShapeRecord;

public final class ShapeConverter implements Converter {
    public final int kind;
    public final Object source;

    public ShapeConverter(int kind, Object shape) {
        this.kind = kind;
        this.source = shape;
    }

    @Override
    public final ShapeOutput convert(long packedSize, Surface surface, DensityScope density) {
        switch (this.kind) {
            case 0:
                surface.getClass();
                density.getClass();
                ShapeData shape = ChipUtils.createShape((ShapeRecord) this.source, packedSize, density);
                return new ProviderDelegate(shape);
            default:
                return new ProviderDelegate((ShapeData) this.source);
        }
    }
}
