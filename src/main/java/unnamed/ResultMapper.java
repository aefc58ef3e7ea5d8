package unnamed;

/**
 * Turns a new instance into a PendingResult.
 */
public interface ResultMapper {
    PendingResult apply(Object newInstance);
}
