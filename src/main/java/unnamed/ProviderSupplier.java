/*
 * Produces a value from a holder's instance, and the variant chooses how. Variant 0 wraps the
 * instance, read as a Supplier, in a ValueWrapper. Any other variant reads it as an ImageSource
 * and loads it through ImageLoader.
 */
package unnamed;

public final class ProviderSupplier implements Supplier2 {
    public final int variant;
    public final ProviderHolder2 holder;

    public ProviderSupplier(ProviderHolder2 providerHolder, int i) {
        this.variant = i;
        this.holder = providerHolder;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                Supplier supplier = (Supplier) holder.instance;
                return new ValueWrapper(supplier);
            default:
                ImageSource imageSource = (ImageSource) holder.instance;
                // getClass throws NullPointerException on a null source before any load starts.
                imageSource.getClass();
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                return ImageLoader.load(imageSource);
        }
    }
}
