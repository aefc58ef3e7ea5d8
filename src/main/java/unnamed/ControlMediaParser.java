package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a button's "media": the part of a sprite sheet that it shows, in the sheet's pixels.
 */
public final class ControlMediaParser {
    private ControlMediaParser() {
    }

    /** Every value must be finite and the part not empty; what breaks that fails as `what`. */
    public static MediaCallback parse(JSONObject obj, String what) throws JSONException {
        MediaCallback media = new MediaCallback(obj.getDouble("x"), obj.getDouble("y"), obj.getDouble("width"),
                obj.getDouble("height"), obj.getDouble("imageWidth"), obj.getDouble("imageHeight"));
        for (double value : new double[]{media.x, media.y, media.width, media.height, media.imageWidth, media.imageHeight}) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                throw new IllegalArgumentException("Invalid " + what);
            }
        }
        if (!(media.width > 0.0 && media.height > 0.0)) {
            throw new IllegalArgumentException("Invalid " + what);
        }
        return media;
    }
}
