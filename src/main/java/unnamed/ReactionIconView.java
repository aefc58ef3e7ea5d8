/*
 * Draws according to which constructor built it: a parsed shape scaled to fill the view (mode 0),
 * a reaction icon filled with a diagonal two-color gradient (mode 1), or, in mode 2, no drawing of
 * its own while it tracks a container's background color on configuration changes. The untyped
 * content and renderer fields carry mode-specific objects. Each overridden callback switches on
 * mode, casts those fields, and hands unhandled modes to the superclass.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;

/**
 * View that, depending on its mode, draws a fixed vector shape, draws a reaction icon,
 * or tracks the background color of a container.
 */
public final class ReactionIconView extends View {
    /**
     * Set once by the constructor used: 0 by (Context), 1 by (Context, ChatReaction), 2 by
     * (DrawableListHolder, Context, ViewGroup).
     */
    public final int mode;

    /**
     * Holds a Path in mode 0, a ChatReaction in mode 1 and the container ViewGroup in mode 2; the
     * casts in the callbacks rely on this pairing.
     */
    public final Object content;
    /**
     * Holds the fill Paint in modes 0 and 1 and the DrawableListHolder in mode 2.
     */
    public final Object renderer;

    public ReactionIconView(DrawableListHolder drawableListHolder, Context context, ViewGroup reactionListView) {
        super(context);
        mode = 2;
        renderer = drawableListHolder;
        content = reactionListView;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        switch (mode) {
            case 2:
                DrawableListHolder drawableListHolder = (DrawableListHolder)renderer;
                ArrayList drawables = drawableListHolder.items;
                // A background that is null or not a ColorDrawable counts as color 0, so switching
                // between two such backgrounds is not seen as a change.
                Drawable reactionListViewBackground = ((ViewGroup)content).getBackground();
                int backgroundColor = reactionListViewBackground instanceof ColorDrawable?
                        ((ColorDrawable)reactionListViewBackground).getColor(): 0;
                // Only a changed color is stored and starts the walk over the holder's lists, from
                // last to first; mode 2 never passes the event to the superclass.
                if (drawableListHolder.backgroundColor != backgroundColor) {
                    drawableListHolder.backgroundColor = backgroundColor;
                    for (int i = drawables.size() - 1; i >= 0; --i) {
                        ArrayList reactionDrawables = ((ListHolder)drawables.get(i)).items;
                        int last = reactionDrawables.size() - 1;
                        // a non-empty element list ends in a thrown error
                        if (last >= 0) {
                            throw CommonHelpers.elementFailure(reactionDrawables, last);
                        }
                    }
                }
                break;
            default:
                super.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                // save and restore bracket the scale and translate so they do not affect later
                // drawing on the same canvas.
                canvas.save();
                // The view dimensions we need to fill.
                float viewHeight = this.getHeight();
                float viewWidth = this.getWidth();

                // The vector icon size we want to pretend it is.
                float iconLeft = 88.3999f;
                float iconTop = 28.8833f;
                float iconWidth = 49.6682f;
                float iconHeight = 46.8834f;

                // Scale canvas and translate origin to match vector size.
                canvas.scale(viewWidth / iconWidth, viewHeight / iconHeight);
                // Translation applies in the scaled space, so the region from (88.3999, 28.8833)
                // spanning 49.6682 by 46.8834 units maps onto the whole view. For example, a
                // 99.3364 by 93.7668 view gives both scale factors 2. The axes scale
                // independently, so the shape stretches when the aspect ratio differs.
                canvas.translate(-iconLeft, -iconTop);
                canvas.drawPath((Path)content, (Paint)renderer);
                canvas.restore();
                break;
            case 1:
                Paint paint = (Paint)renderer;
                // Dereferencing canvas makes a null canvas fail here before any drawing.
                canvas.getClass();
                super.onDraw(canvas);
                // LIKE is passed 28 and 24 with a rect covering the whole view; every other
                // reaction uses the second path, passed as 23 by 23.
                if ((ChatReaction)content == ChatReaction.LIKE) {
                    IconRenderer.draw(
                            canvas,
                            "M28.0023 7.25852C28.0044 8.21083 27.8177 9.15411 27.4529 10.0338C27.0882 10.9135 26.5526 11.7121 25.8773 12.3835L14.7148 23.711C14.6217 23.8055 14.5108 23.8805 14.3885 23.9318C14.2662 23.983 14.1349 24.0093 14.0023 24.0093C13.8697 24.0093 13.7384 23.983 13.616 23.9318C13.4937 23.8805 13.3828 23.8055 13.2898 23.711L2.12726 12.3835C0.766373 11.0243 0.00117344 9.18011 1.34847e-06 7.25669C-0.00117074 5.33327 0.761781 3.48816 2.12102 2.12727C3.48025 0.766374 5.32443 0.00117347 7.24785 1.34854e-06C9.17126 -0.00117077 11.0164 0.761781 12.3773 2.12102L14.0023 3.63977L15.6385 2.11602C16.6541 1.1055 17.9463 0.418521 19.3519 0.141804C20.7576 -0.134913 22.2138 0.0110387 23.5365 0.561233C24.8593 1.11143 25.9895 2.0412 26.7843 3.23317C27.5791 4.42514 28.0029 5.82586 28.0023 7.25852Z",
                            28f,
                            24f,
                            new RectF(0f, 0f, (float)getWidth(), (float)getHeight()), paint
                    );
                } else {
                    // The rect is a square of side min(width, height) centered in the view: a 40
                    // by 30 view gives size 30 and rect (5, 0, 35, 30).
                    float size = Math.min(getWidth(), getHeight());
                    IconRenderer.draw(
                            canvas,
                            "M20.5049 0C21.1686 0 21.8051 0.264069 22.2744 0.733398C22.7436 1.20271 23.0078 1.8393 23.0078 2.50293C23.0076 3.16643 22.7436 3.80328 22.2744 4.27246L15.042 11.5049L22.2715 18.7363C22.7407 19.2056 23.0049 19.8432 23.0049 20.5068C23.0047 21.1703 22.7416 21.8072 22.2725 22.2764C21.8032 22.7455 21.1664 23.0087 20.5029 23.0088C19.8395 23.0088 19.2027 22.7453 18.7334 22.2764L11.5029 15.0439L4.27246 22.2734C3.80322 22.7426 3.16647 23.0068 2.50293 23.0068C1.83936 23.0068 1.20269 22.7426 0.733398 22.2734C0.264154 21.8042 9.50692e-05 21.1675 0 20.5039C0 19.8402 0.264165 19.2037 0.733398 18.7344L7.96484 11.5039L0.735352 4.27344C0.266159 3.8042 0.00302473 3.16747 0.00292969 2.50391C0.00292969 1.84031 0.266203 1.20368 0.735352 0.734375C1.20463 0.265098 1.84123 0.00103452 2.50488 0.000976562C3.16858 0.000976562 3.80509 0.265098 4.27441 0.734375L11.5039 7.96484L18.7354 0.733398C19.2046 0.264121 19.8412 5.75848e-05 20.5049 0Z",
                            23f,
                            23f,
                            new RectF(
                                    (float)getWidth()  / 2f - size / 2f,
                                    (float)getHeight() / 2f - size / 2f,
                                    (float)getWidth()  / 2f + size / 2f,
                                    (float)getHeight() / 2f + size / 2f
                            ), paint
                    );
                }
                break;
            default: super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        switch (mode) {
            case 1:
                // The gradient runs from (0, 0) to (width, height), and CLAMP extends the end
                // colors beyond it. LIKE gets one color pair, any other reaction the other. Only
                // this method gives the mode 1 paint its colors, and mode 1 skips the superclass
                // here.
                ChatReaction chatReaction = (ChatReaction)content;

                ((Paint)renderer).setShader(new LinearGradient(
                        0f, 0f,
                        (float)width, (float)height,
                        chatReaction == ChatReaction.LIKE ? 0xff4ade80 : 0xffff67cc,
                        chatReaction == ChatReaction.LIKE ? 0xff16a34a : 0xfff60147,
                        Shader.TileMode.CLAMP
                ));
                break;
            default: super.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }

    /**
     * Creates an anti-aliased fill paint with no shader; the gradient arrives with onSizeChanged.
     * Dereferencing context makes a null context fail before content is set.
     */
    public ReactionIconView(Context context, ChatReaction chatReaction) {
        super(context);
        mode = 1;
        context.getClass();
        content = chatReaction;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        renderer = paint;
        setLayerType(2, null);
    }

    /**
     * Parses the path once at construction and pairs it with a fully opaque white paint that
     * onDraw reuses on every frame.
     */
    public ReactionIconView(Context context) {
        super(context);
        mode = 0;
        context.getClass();
        content = PathParser.createPathFromPathData("M123.55 28.8833C115.297 28.8833 113.234 35.2363 113.234 38.4128C111.961 35.6175 107.503 30.408 99.8619 31.9327C90.3103 33.8386 88.3999 41.4623 88.3999 47.1801C88.3999 52.8978 91.4565 62.0462 102.154 69.2887C110.713 75.0827 124.823 76.6582 130.045 75.7688C124.314 73.4817 128.517 66.6204 134.248 58.6156C138.833 52.2117 137.686 42.4788 136.54 38.4128C135.649 35.2363 131.803 28.8833 123.55 28.8833Z");
        Paint paint = new Paint(1);
        paint.setColor(0xffffffff);
        renderer = paint;
        setImportantForAccessibility(2);
    }
}
