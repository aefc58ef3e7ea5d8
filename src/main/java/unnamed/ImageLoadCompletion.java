package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function0;

/**
 * Where a LoadingImageView's load ends: the image (or its sprite) is shown, faded in over the
 * view's transitionMs, and decoded gets its size; a failure calls failed. A result for a uri the
 * view no longer shows is dropped.
 */
public final class ImageLoadCompletion extends CustomTarget<Drawable> {
    public final LoadingImageView view;
    public final String uri;
    public final MediaCallback sprite;

    public ImageLoadCompletion(LoadingImageView view, String uri, MediaCallback sprite) {
        this.view = view;
        this.uri = uri;
        this.sprite = sprite;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (!uri.equals(view.imageUri)) {
            return;
        }
        Drawable shown = resource;
        if (sprite != null && resource instanceof BitmapDrawable) {
            Bitmap sheet = ((BitmapDrawable) resource).getBitmap();
            // The sprite is given in the sheet's own pixels; the decoded sheet may be smaller.
            double scaleX = sheet.getWidth() / sprite.imageWidth;
            double scaleY = sheet.getHeight() / sprite.imageHeight;
            int x = (int) Math.round(sprite.x * scaleX);
            int y = (int) Math.round(sprite.y * scaleY);
            int w = Math.max(1, Math.min(sheet.getWidth() - x, (int) Math.round(sprite.width * scaleX)));
            int h = Math.max(1, Math.min(sheet.getHeight() - y, (int) Math.round(sprite.height * scaleY)));
            shown = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(sheet, x, y, w, h));
        }
        view.setImageDrawable(shown);
        if (view.transitionMs > 0L) {
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(view.transitionMs).start();
        }
        if (shown instanceof Animatable) {
            ((Animatable) shown).start();
        }
        if (view.decoded != null) {
            view.decoded.invoke(shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Posted: what failed does may clear or start loads, which Glide refuses inside its callback.
        Function0 failed = view.failed;
        if (uri.equals(view.imageUri) && failed != null) {
            view.post(failed::invoke);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The view drops its drawable itself (LoadingImageView.releaseDrawable).
    }
}
