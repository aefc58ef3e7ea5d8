package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * Puts one loaded image into the ribbon's image views: the header's as it is, the chapters' (still
 * locked) blurred. The callback runs once the image shows.
 */
public final class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final RibbonIntroView view;
    public final boolean isChapter;
    public final List<ImageView> imageViews;
    public final Runnable callback;

    public ImageLoadTarget(RibbonIntroView view, boolean isChapter, List<ImageView> imageViews, Runnable callback) {
        this.view = view;
        this.isChapter = isChapter;
        this.imageViews = imageViews;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (view.dismissed) {
            return;
        }
        Bitmap shown = isChapter ? blurred(resource) : resource;
        for (ImageView imageView : imageViews) {
            imageView.setImageBitmap(shown);
        }
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(placeholder);
        }
    }

    // A small copy blurred by two passes of a 5-tap kernel; the thumbnails scale it back up.
    private static Bitmap blurred(Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source, 24, 42, true);
        int width = small.getWidth();
        int height = small.getHeight();
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        double[] kernel = {0.06, 0.24, 0.4, 0.24, 0.06};
        int[] across = RibbonIntroView.blurPass(height, width, 2, kernel, pixels, true);
        int[] result = RibbonIntroView.blurPass(height, width, 2, kernel, across, false);
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }
}
