/*
 * Holds one SharedState instance, created together with the holder.
 */
package unnamed;

public final class ServiceHolder {

    public final SharedState state = new SharedState();

}
