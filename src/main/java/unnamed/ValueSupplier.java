package unnamed;

/**
 * Zero-argument function that returns an Object.
 */
public interface ValueSupplier
extends LambdaHolder {
    public Object invoke();
}
