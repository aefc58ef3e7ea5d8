package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.graphics.PathParser;

/**
 * Draws SVG path data into a rectangle of a canvas.
 */
public final class IconRenderer {
    private IconRenderer() {
    }

    // The path is scaled, not the canvas, so a paint's shader keeps the view's pixel coordinates.
    public static void draw(Canvas canvas, String pathData, float viewportWidth, float viewportHeight, RectF bounds,
            Paint paint) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0f, 0f, viewportWidth, viewportHeight), bounds, Matrix.ScaleToFit.FILL);
        Path path = PathParser.createPathFromPathData(pathData);
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }
}
