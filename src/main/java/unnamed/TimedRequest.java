/*
 * BaseRequest that adds a public long field, elapsed.
 */
package unnamed;

public class TimedRequest extends BaseRequest {

    public long elapsed;

    public TimedRequest(int i) {
        super(i);
    }
}
