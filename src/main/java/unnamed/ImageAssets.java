package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

import teltevex.org.bites.R;

/**
 * The onboarding's bundled persona photos, decoded once each. The photos are not part of the
 * project: each is a plain placeholder of one colour.
 */
public final class ImageAssets {
    public static final HashMap<Integer, Bitmap> cache = new HashMap<>();

    private ImageAssets() {
    }

    public static int resourceIdFor(String kind) {
        switch (kind) {
            case "saskia":
                return R.drawable.onboarding_saskia;
            case "yeonwoo":
                return R.drawable.onboarding_yeonwoo;
            default:
                return R.drawable.onboarding_seren;
        }
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            cache.put(resId, bitmap);
        }
        return bitmap;
    }
}
