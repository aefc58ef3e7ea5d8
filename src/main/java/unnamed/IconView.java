package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A named icon in one colour. The app's icon art is not part of the project, so each icon is a
 * plain solid shape: a right-pointing triangle for "play" and "right", two bars for "pause", a
 * dot for the others; weight "fill" is solid, other weights an outline.
 */
public final class IconView extends View {
    public String icon;
    public String weight;
    public final Paint paint;

    public IconView(Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(ChatColors.text);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public void setIcon(String icon) {
        this.icon = icon;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setWeight(String weight) {
        this.weight = weight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        if (icon == null || size <= 0f) {
            return;
        }
        boolean outline = weight != null && !"fill".equals(weight) && !"bold".equals(weight);
        paint.setStyle(outline ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(Math.max(1f, size / 10f));
        float cx = w / 2f;
        float cy = h / 2f;
        float r = size * 0.4f;
        if ("play".equals(icon) || "right".equals(icon)) {
            Path path = new Path();
            path.moveTo(cx - r * 0.7f, cy - r);
            path.lineTo(cx + r, cy);
            path.lineTo(cx - r * 0.7f, cy + r);
            path.close();
            canvas.drawPath(path, paint);
        } else if ("pause".equals(icon)) {
            canvas.drawRect(cx - r * 0.8f, cy - r, cx - r * 0.2f, cy + r, paint);
            canvas.drawRect(cx + r * 0.2f, cy - r, cx + r * 0.8f, cy + r, paint);
        } else {
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
