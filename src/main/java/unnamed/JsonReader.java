package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the optional and checked fields of the chat's JSON packets. A missing key and JSON null
 * both read as absent.
 */
public final class JsonReader {
    private JsonReader() {
    }

    public static String optStringOrNull(JSONObject obj, String key) throws JSONException {
        return !obj.has(key) || obj.isNull(key) ? null : obj.getString(key);
    }

    public static Double optDouble(JSONObject obj, String key) throws JSONException {
        return !obj.has(key) || obj.isNull(key) ? null : obj.getDouble(key);
    }

    public static Integer optInteger(JSONObject obj, String key) throws JSONException {
        return !obj.has(key) || obj.isNull(key) ? null : obj.getInt(key);
    }

    /**
     * A string that must be present, at most maxLength characters when maxLength is above 0. Flag
     * 4: it must not be blank; flag 2: it must be valid text (PlaybackUrlResolver.isValidText).
     */
    public static String requireString(JSONObject obj, String key, int maxLength, int flags) throws JSONException {
        String value = obj.getString(key);
        if ((maxLength > 0 && value.length() > maxLength)
                || ((flags & 4) != 0 && value.trim().isEmpty())
                || ((flags & 2) != 0 && !PlaybackUrlResolver.isValidText(value))) {
            ErrorReporter.fail("Failed requirement.");
        }
        return value;
    }

    /** The trimmed string, at most maxLength characters, not empty when nonEmpty is set. */
    public static String requireTrimmed(JSONObject obj, String key, int maxLength, boolean nonEmpty) throws JSONException {
        String value = obj.getString(key).trim();
        if (value.length() > maxLength || (nonEmpty && value.isEmpty())) {
            ErrorReporter.fail("Failed requirement.");
        }
        return value;
    }

    public static List<JSONObject> toList(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
