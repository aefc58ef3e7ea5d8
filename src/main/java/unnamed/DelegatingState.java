/*
 * Wraps one StateHolder, kept in a public final field set at construction.
 */
package unnamed;

public final class DelegatingState implements StateSource {

   public final StateHolder state;


   public DelegatingState(StateHolder state) {
      this.state = state;
   }
}
