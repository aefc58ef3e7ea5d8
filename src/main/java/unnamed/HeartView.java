package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;

/**
 * The wordmark: the logo's letter shapes and its heart, drawn in the view's box less getPad() on
 * each side. The heart scales around its own anchor; letters and heart fade apart.
 */
public final class HeartView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<Path> letters = new ArrayList<>();
    public final Path heart;
    public float heartAlpha = 1f;
    public float lettersAlpha = 1f;
    public float heartScale = 1f;

    public HeartView(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        for (String data : SplashShapes.PATHS) {
            letters.add(PathParser.createPathFromPathData(data));
        }
        heart = PathParser.createPathFromPathData(SplashShapes.HEART);
    }

    // Room around the logo box for the heart's growth.
    public final float getPad() {
        return LaunchViews.dpF(this, 12f);
    }

    public final void setHeartAlpha(float alpha) {
        heartAlpha = alpha;
        invalidate();
    }

    public final void setLettersAlpha(float alpha) {
        lettersAlpha = alpha;
        invalidate();
    }

    public final void setHeartScale(float scale) {
        heartScale = scale;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float pad = getPad();
        float scale = (getWidth() - pad * 2f) / 250.949f;
        canvas.save();
        canvas.translate(pad, pad);
        canvas.scale(scale, scale);
        canvas.translate(-16f, -12f);
        paint.setAlpha((int) (lettersAlpha * getAlpha() * 255f));
        for (Path path : letters) {
            canvas.drawPath(path, paint);
        }
        paint.setAlpha((int) (heartAlpha * 255f));
        canvas.translate(113.234f, 52.325f);
        canvas.scale(heartScale, heartScale);
        canvas.translate(-113.234f, -52.325f);
        canvas.drawPath(heart, paint);
        canvas.restore();
    }
}
