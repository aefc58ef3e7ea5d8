/*
 * Turns a snapshot's receipt object into a SendReceipt; only the nonce is required.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a room snapshot's "sendReceipt".
 */
public final class ReceiptParser {
    private ReceiptParser() {
    }

    public static SendReceipt parse(JSONObject obj) throws JSONException {
        // getLong throws JSONException without a nonce, while a missing accepted or immediate
        // reads as false and a missing eventCount as 0.
        return new SendReceipt(obj.getLong("nonce"), obj.optBoolean("accepted"), obj.optBoolean("immediate"),
                JsonReader.optStringOrNull(obj, "rowKey"), JsonReader.optStringOrNull(obj, "expectedKey"),
                obj.optInt("eventCount"));
    }
}
