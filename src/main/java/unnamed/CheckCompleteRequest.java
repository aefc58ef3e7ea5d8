/*
 * Event of type CheckCompleteAvailable that carries the JSON payload it was built with.
 */
package unnamed;

import org.json.JSONObject;

public final class CheckCompleteRequest extends EventBase {
    public final JSONObject json;

    public CheckCompleteRequest(JSONObject jSONObject) {
        super(16, UpdateEventType.CheckCompleteAvailable);
        this.json = jSONObject;
    }
}
