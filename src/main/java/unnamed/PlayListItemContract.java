/*
 * Marker interface that adds no members to LambdaHolder.
 */
package unnamed;

public interface PlayListItemContract extends LambdaHolder {

}
