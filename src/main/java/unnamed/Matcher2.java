/*
 * Predicate interface that tests whether a Candidate matches.
 */
package unnamed;

public interface Matcher2 {
    boolean matches(Candidate candidate);
}
