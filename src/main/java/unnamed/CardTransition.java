/*
 * Draws one frame of the transition from the card rectangle, the two bitmaps and progress; each
 * setter except setFromAlignY invalidates the view. The frame is interpolated from card to the
 * view's bounds and clipped to a rounded rect whose corners shrink to 0. Inside it the two bitmaps
 * cross-fade, each centre-cropped. getCard returns the rect itself, which the frame starts from.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The card that grows from the chosen gender card to the full screen of the agent intro (and
 * back): progress 0 is the card's frame with its photo, 1 the whole view with the agent's.
 */
public final class CardTransition extends View {
    public final RectF card = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Bitmap from;
    public float fromAlignY;
    public Bitmap to;
    public float progress;

    public CardTransition(Context context) {
        super(context);
    }

    public final RectF getCard() {
        return card;
    }

    public final void setFrom(Bitmap bitmap) {
        from = bitmap;
        invalidate();
    }

    public final void setFromAlignY(float alignY) {
        fromAlignY = alignY;
    }

    public final void setTo(Bitmap bitmap) {
        to = bitmap;
        invalidate();
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float p = progress;
        // Each edge moves linearly toward the view's edge: at p 0.5 a card left of 100 gives 50.
        // CardTransitionFrame lets progress reach 1.05, which pushes the frame slightly past the
        // view.
        RectF frame = new RectF(card.left * (1f - p), card.top * (1f - p),
                card.right + (getWidth() - card.right) * p, card.bottom + (getHeight() - card.bottom) * p);
        // Falls from 28 dp to 0 and stays at 0 once p passes 1.
        float radius = LaunchViews.dpF(this, 28f) * Math.max(0f, 1f - p);
        Path clip = new Path();
        clip.addRoundRect(frame, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(0xFF1A1A1C);
        // Both alphas are clamped, so overshooting progress cannot give a negative alpha or one
        // above 255.
        drawCropped(canvas, from, frame, fromAlignY, 1f - Math.min(1f, Math.max(0f, p)));
        drawCropped(canvas, to, frame, 0f, Math.min(1f, Math.max(0f, p)));
        canvas.restore();
    }

    private void drawCropped(Canvas canvas, Bitmap bitmap, RectF frame, float alignY, float alpha) {
        if (bitmap == null || alpha <= 0f) {
            return;
        }
        // Centre-crop: the source rect has the frame's proportions. A 200x100 frame over a 400x400
        // bitmap gives scale 0.5 and a 400x200 source, whose top is 200 times alignY.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        int w = Math.min(bitmap.getWidth(), Math.round(frame.width() / scale));
        int h = Math.min(bitmap.getHeight(), Math.round(frame.height() / scale));
        int left = (bitmap.getWidth() - w) / 2;
        int top = Math.round((bitmap.getHeight() - h) * alignY);
        paint.setAlpha((int) (alpha * 255f));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + w, top + h), frame, paint);
    }
}
