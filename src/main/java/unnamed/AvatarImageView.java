/*
 * Scales the bitmap with a matrix so it covers the whole view. Changing the bitmap, the size or
 * alignY each recomputes the crop through updateMatrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * A photo that fills its box, cropped around a vertical focal point: alignY 0 keeps the top,
 * 1 the bottom.
 */
public final class AvatarImageView extends ImageView {
    public float alignY;

    public AvatarImageView(Context context, float alignY) {
        super(context);
        this.alignY = alignY;
        setScaleType(ScaleType.MATRIX);
    }

    public final void setAlignY(float alignY) {
        this.alignY = alignY;
        updateMatrix();
    }

    @Override
    public final void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateMatrix();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // Nothing is done until there is both a drawable and a measured size; whichever of the two
        // arrives later calls this again.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        // The larger ratio makes the image cover the box: a 100x200 view over a 200x200 image
        // scales by 1, leaving 100 px of width to crop.
        float scale = Math.max(getWidth() / dw, getHeight() / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The overflow is zero or negative, so x centres the image, and alignY picks how much of
        // the vertical overflow is shifted up.
        matrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) * alignY);
        setImageMatrix(matrix);
    }
}
