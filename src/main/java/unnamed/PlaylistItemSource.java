package unnamed;

/**
 * Adds no members to LambdaHolder.
 */
public interface PlaylistItemSource extends LambdaHolder {
}
