package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launch screens' strings, as JS sets them (setStrings) and as they were saved at the last
 * launch; a key with no string shows as itself.
 */
public final class Strings {
    public static Map<String, String> translations = new HashMap<>();

    private Strings() {
    }

    /** Reads the strings saved at the last launch, once, unless JS has set some already. */
    public static void load(Context context) {
        if (!translations.isEmpty()) {
            return;
        }
        String saved = context.getSharedPreferences("eternal_launch", Context.MODE_PRIVATE)
                .getString("eternal_launch_strings_v1", null);
        if (saved == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(saved);
            HashMap<String, String> read = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                read.put(key, json.getString(key));
            }
            translations = read;
        } catch (JSONException e) {
            // A damaged save is dropped; JS sets the strings again.
        }
    }

    /**
     * The string of key with {name} and {email} filled in. The mask marks the arguments left at
     * their defaults as Kotlin passes it: 2 the name, 4 the email.
     */
    public static String get(String key, String name, String email, int mask) {
        if ((mask & 2) != 0) {
            name = null;
        }
        if ((mask & 4) != 0) {
            email = null;
        }
        String text = translations.get(key);
        if (text == null) {
            text = key;
        }
        if (name != null) {
            text = text.replace("{name}", name);
        }
        if (email != null) {
            text = text.replace("{email}", email);
        }
        return text;
    }
}
