/*
 * Callback that receives one list entry together with its position.
 */
package unnamed;

public interface IndexedCallback {
    void onItemEvent(ListEntry entry, int position);
}
