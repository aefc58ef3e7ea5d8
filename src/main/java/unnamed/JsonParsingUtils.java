/*
 * Validating readers for JSON payloads. Each helper checks type, size and range, and on a broken
 * rule calls ErrorReporter.fail and returns null. parseRect is the exception: it turns any failure
 * into null. parseItemList runs parseItem on each array entry, and parseItem builds its fields
 * with getString, optString and optBoundedDouble.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public abstract class JsonParsingUtils {
    /**
     * Must match the whole string: a lowercase letter followed by lowercase letters, digits or
     * underscores. star_2 passes, while Star or 2star do not.
     */
    public static final Regex identifierPattern = new Regex("[a-z][a-z0-9_]*");

    /**
     * A missing key gives an empty list, and more than 64 entries or a repeated id is rejected. An
     * entry that is not an object throws a JSONException from getJSONObject.
     */
    public static final List<ButtonModel> parseItemList(JSONObject jSONObject, String str) throws JSONException {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray == null) {
            return CollectionsKt.emptyList();
        }
        if (optJSONArray.length() > 64) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        int length = optJSONArray.length();
        ArrayList arrayList = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
            arrayList.add(parseItem(jSONObject2));
        }
        // Ids are collected so the set size can be compared with the item count. For example, ids
        // a, b, a give a set of 2 against 3 items, so the list fails.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((ButtonModel) it.next()).id);
        }
        // Item ids must be unique.
        if (CollectionsKt.toSet(arrayList2).size() == arrayList.size()) {
            return arrayList;
        }
        ErrorReporter.fail("Failed requirement.");
        return null;
    }

    /**
     * Any failure is caught and returned as null rather than thrown, whether it is a missing key,
     * a value out of range or a non-positive size.
     */
    public static final Rect2 parseRect(JSONObject jSONObject) {
        Object d;
        try {
            double d2 = jSONObject.getDouble("x");
            double d3 = jSONObject.getDouble("y");
            double d4 = jSONObject.getDouble("width");
            double d5 = jSONObject.getDouble("height");
            Iterable iterable = (Iterable) ArraysKt.asList(new Double[]{d2, d3, d4, d5});
            boolean inRange = true;
            for (Object value : iterable) {
                double doubleValue = ((Number) value).doubleValue();
                // Each of x, y, width and height must have an absolute value below 100000. NaN and
                // infinities fail the first test, because abs(NaN) <= MAX_VALUE is false.
                if (!(Math.abs(doubleValue) <= Double.MAX_VALUE && Math.abs(doubleValue) < 100000.0d)) {
                    inRange = false;
                    break;
                }
            }
            if (!inRange || !(d4 > 0.0d && d5 > 0.0d)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            d = new Rect2(d2, d3, d4, d5);
        } catch (Throwable th) {
            d = ResultKt.createFailure(th);
        }
        if (d instanceof Result.Failure) {
            d = null;
        }
        return (Rect2) d;
    }

    /**
     * Absent or JSON-null keys read as 0.0, but a value that is present must still lie within 0 to
     * 10000.
     */
    public static final double optDouble(JSONObject jSONObject, String str) throws JSONException {
        Double optBoundedDouble = optBoundedDouble(jSONObject, str);
        return optBoundedDouble != null ? optBoundedDouble.doubleValue() : 0.0d;
    }

    public static final String optString(JSONObject jSONObject, String str) throws JSONException {
        if (jSONObject.has(str) && !jSONObject.isNull(str)) {
            return getString(jSONObject, str);
        }
        return null;
    }

    /**
     * Only real JSON strings pass; numbers are not turned into text. The string must be at most
     * 1,000,000 characters long and must be accepted by PlaybackUrlResolver.isValidText.
     */
    public static final String getString(JSONObject jSONObject, String str) throws JSONException {
        Object obj = jSONObject.get(str);
        if (obj instanceof String) {
            String value = (String) obj;
            if (value.length() <= 1000000 && PlaybackUrlResolver.isValidText(value)) {
                return value;
            }
        }
        ErrorReporter.fail("Failed requirement.");
        return null;
    }

    public static final ButtonModel parseItem(JSONObject jSONObject) throws JSONException {
        // id and label are required, so a missing key throws a JSONException from JSONObject.get.
        String string = getString(jSONObject, "id");
        String string2 = getString(jSONObject, "label");
        String optString = optString(jSONObject, "icon");
        String optString2 = optString(jSONObject, "imageURL");
        if (optString2 != null) {
            // A link that normalizeUrl rejects survives only if it is an identifier of at most
            // 16384 characters matching identifierPattern, such as icon_1. Anything else becomes
            // null.
            String normalized = PlaybackUrlResolver.normalizeUrl(optString2, true);
            if (normalized == null) {
                if (optString2.length() <= 16384 && identifierPattern.matches(optString2)) {
                    normalized = optString2;
                } else {
                    normalized = null;
                }
            }
            optString2 = normalized;
        }
        String optString3 = optString(jSONObject, "accessibilityLabel");
        boolean optBoolean = jSONObject.optBoolean("disabled");
        boolean optBoolean2 = jSONObject.optBoolean("loading");
        boolean optBoolean3 = jSONObject.optBoolean("secondary");
        boolean optBoolean4 = jSONObject.optBoolean("selected");
        Double optBoundedDouble = optBoundedDouble(jSONObject, "imageSize");
        String optString4 = optString(jSONObject, "textIcon");
        boolean optBoolean5 = jSONObject.optBoolean("saved");
        JSONObject optJSONObject = jSONObject.optJSONObject("media");
        // media is optional and is parsed by ControlMediaParser under the tag control-media only
        // when it is a JSON object.
        return new ButtonModel(string, string2, optString, optString2, optString3, optBoolean, optBoolean2, optBoolean3, optBoolean4, optBoundedDouble, optString4, optBoolean5, optJSONObject != null ? ControlMediaParser.parse(optJSONObject, "control-media") : null);
    }

    public static final Double optBoundedDouble(JSONObject jSONObject, String str) throws JSONException {
        if (!jSONObject.has(str) || jSONObject.isNull(str)) {
            return null;
        }
        Double valueOf = Double.valueOf(jSONObject.getDouble(str));
        // The accepted range is 0 to 10000 inclusive, so 12000 or -1 fail. NaN also fails, because
        // every comparison with it is false.
        if (Math.abs(valueOf.doubleValue()) <= Double.MAX_VALUE && valueOf.doubleValue() >= 0.0d && valueOf.doubleValue() <= 10000.0d) {
            return valueOf;
        }
        ErrorReporter.fail("Failed requirement.");
        return null;
    }
}
