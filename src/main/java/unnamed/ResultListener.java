/*
 * Single-method listener that receives a ResultEvent.
 */
package unnamed;

public interface ResultListener {
    void onEvent(ResultEvent result);
}
