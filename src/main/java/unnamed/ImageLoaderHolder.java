package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

/**
 * A LoadingImageView's image pipeline: Glide, taken on the first load.
 */
public final class ImageLoaderHolder {
    public final Context context;
    public RequestManager client;

    public ImageLoaderHolder(Context context) {
        this.context = context;
    }

    /** Loads uri, decoded at most maxPx on its longer side, into target; returns target. */
    public Target<Drawable> load(String uri, int maxPx, ImageLoadCompletion target) {
        if (client == null) {
            client = Glide.with(context.getApplicationContext());
        }
        return client.load(uri).override(maxPx, maxPx).centerInside().into(target);
    }
}
