/*
 * Abstract base that combines the MarkerType and MarkerRole interfaces and adds no members.
 */
package unnamed;

public abstract class AbstractMarkerBase implements MarkerType, MarkerRole {}
