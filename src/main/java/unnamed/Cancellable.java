package unnamed;

/**
 * A contract for work that can be cancelled and then asked whether it was.
 */
public interface Cancellable {

  void cancel();

  boolean isCancelled();
}
