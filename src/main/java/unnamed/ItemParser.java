/*
 * Contract for turning one JSON object into a ParseResult, given shared parser context.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ItemParser {
    ParseResult parse(ParserContext parserContext, JSONObject jSONObject) throws JSONException;
}
