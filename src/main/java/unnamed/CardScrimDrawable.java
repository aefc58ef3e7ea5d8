package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

// The scrim under a card's text: clear at top, darkening to the bottom of the card (height).
public final class CardScrimDrawable extends Drawable {
    public int top;
    public int height;
    public final Paint paint = new Paint();

    // Rebuilds the shader after top or height changed.
    public void recompute() {
        paint.setShader(new LinearGradient(0f, Math.max(0, top), 0f, Math.max(top + 1, height),
                new int[]{0x00000000, 0xA6090909, 0xF5090909}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint.getShader() != null) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
