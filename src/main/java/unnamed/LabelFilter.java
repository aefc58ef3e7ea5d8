/*
 * Declares a filter that tests a FilterSubject, describes itself and labels each subject.
 */
package unnamed;

public interface LabelFilter {
   boolean accepts(FilterSubject subject);

   String getDescription();

   String labelFor(FilterSubject subject);
}
