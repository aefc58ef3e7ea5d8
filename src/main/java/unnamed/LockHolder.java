/*
 * Exposes one shared Marker, created once at class load, through lock.
 */
package unnamed;

public final class LockHolder {
    public static final Marker lock = new Marker(17);
}
