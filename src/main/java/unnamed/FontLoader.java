package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces of the app's assets.
 */
public final class FontLoader {
    private FontLoader() {
    }

    // assetPath is relative to the assets folder, e.g. "fonts/MomoTrustSans-Medium.ttf".
    public static Typeface loadTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }
}
