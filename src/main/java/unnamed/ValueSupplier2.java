package unnamed;

public interface ValueSupplier2 {
	/**
	 * Returns a value on demand. The result type is left to callers.
	 */
	Object get();
}
