/*
 * Concrete BaseExtension that adds no members of its own; all of its behavior comes from
 * BaseExtension.
 */
package unnamed;

public final class DefaultExtension extends BaseExtension {}
