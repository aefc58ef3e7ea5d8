package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Loads the photo that JS chose for a gender card (setChoices) off the main thread and shows it
 * on the card; it is kept for a gender choice made later.
 */
public final class ChoiceTask implements Runnable {
    public final Activity activity;
    public final String source;
    public final String tag;

    public ChoiceTask(Activity activity, String source, String tag) {
        this.activity = activity;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // The bitmap is loaded on the calling thread and handed to the UI thread. If loading
        // gives null, nothing is posted.
        Bitmap bitmap = PortraitRegistry.loadBitmap(activity, source);
        if (bitmap != null) {
            activity.runOnUiThread(() -> show(bitmap));
        }
    }

    public final void show(Bitmap bitmap) {
        PortraitRegistry.images.put(tag, bitmap);
        AuthOverlayView host = PortraitRegistry.host;
        if (host != null && host.whoView != null) {
            host.whoView.showImage(tag, bitmap, true);
        }
    }
}
