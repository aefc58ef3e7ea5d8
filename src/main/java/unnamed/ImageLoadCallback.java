package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Results of ImageLoader. Kind 8 is a prefetch, which only fills the loader's cache; kind 21 shows
 * a deck card's picture, unless the card has moved on to another URL meanwhile.
 */
public final class ImageLoadCallback implements Function1<Bitmap, Unit> {
    public final int kind;
    public final SwipeCardView card;
    public final String url;

    public ImageLoadCallback(int kind, SwipeCardView card, String url) {
        this.kind = kind;
        this.card = card;
        this.url = url;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        if (this.kind == 21 && bitmap != null && this.url.equals(this.card.currentImageUrl)) {
            this.card.imageView.setImageBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
