/*
 * Custom view whose mode decides what the constructor stores in content and how onDraw and
 * onSizeChanged use it. Mode 1 keeps a paint whose vertical gradient is rebuilt on each size
 * change and fills the whole view. Mode 2 keeps a list of parsed path and paint pairs drawn on a
 * scaled grid. Mode 0 keeps one base-color paint used to draw a shadowed circle. content is set
 * once in the constructor, and its type must match the cast in the onDraw branch for the same
 * mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class DecorativeView extends View {
    public final int mode;
    public final Object content;

    @Override
    public final void onDraw(final Canvas canvas) {
        // Throws NullPointerException when canvas is null, before anything is drawn.
        canvas.getClass();

        switch(mode) {
            case 0: {
                final Paint paint = (Paint)content;
                final Context context = this.getContext();
                context.getClass();
                // The shadow has no offset and a blur radius from DensityUtils.toPixels of 4. The
                // constructor puts this mode on a software layer, where Paint shadow layers are
                // drawn.
                paint.setShadowLayer(DensityUtils.toPixels(context, 4.0d), 0.0f, 0.0f, Color.argb(87, 198, 154, 82));
                // The circle is centered with a radius of half the shorter side, so a 100 by 60
                // view gets center (50, 30) and radius 30.
                canvas.drawCircle((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f, (float)Math.min(this.getWidth(), this.getHeight()) / 2.0f, paint);
                break;
            }
            case 1: {
                super.onDraw(canvas);
                // Fills the whole view with the gradient paint; the shader's end point is the view
                // height at the last size change.
                canvas.drawRect(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight(), (Paint)content);
                break;
            }
            default: {
                // Path data is laid out on a 20x20 grid.
                canvas.save();
                // A 40 by 40 view scales by 2, so path point (10, 10) lands at (20, 20). Unequal
                // width and height stretch the paths.
                canvas.scale((float)this.getWidth() / 20.0f, (float)this.getHeight() / 20.0f);
                for (Pair pair : (ArrayList<Pair>)content) {
                    final Object path = pair.getFirst();
                    // Throws NullPointerException for a null path before drawPath is reached.
                    path.getClass();
                    canvas.drawPath((Path)path, (Paint)pair.getSecond());
                }
                canvas.restore();
                break;
            }
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        switch(mode) {
            case 1: {
                // The shader is rebuilt on every size change because its end point is the view
                // height. For a 200 px view it is fully transparent from 36 to 116 px and darkest,
                // alpha 0xD9, at the bottom edge.
                super.onSizeChanged(w, h, oldw, oldh);
                // A deep shade at the foot keeps a card's white text readable on any picture; a
                // light one at the top does the same for its badges.
                ((Paint)this.content).setShader(new LinearGradient(
                        0.0f,
                        0.0f, 0.0f, (float)this.getHeight(), new int[] {
                                                     0x40000000,
                                                     0x00000000,
                                                     0x00000000,
                                                     0x59000000,
                                                     0xA6000000,
                                                     0xD9000000
                                                 },
                                                 new float[] {
                                                     0.0f,
                                                     0.18F,
                                                     0.58F,
                                                     0.72F,
                                                     0.88F,
                                                     1.0F
                                                 },
                                                 Shader.TileMode.CLAMP));
                break;
            }
            default: {
                super.onSizeChanged(w, h, oldw, oldh);
                break;
            }
        }
    }

    public DecorativeView(final Context context, final int mode) {
        super(context);
        this.mode = mode;
        switch(mode) {
          case 1: {
              // Anti-aliased paint; its shader is attached later, in onSizeChanged.
              this.content = new Paint(1);
              break;
          }
          case 2: {
              final Pair[] pairs = new Pair[4];
              // Each entry pairs a path data string with a color held as a long; the loop below
              // parses the strings and builds the paints.
              pairs[0] = new Pair<>("", 4282549748L);
              pairs[1] = new Pair<>("", 4281641043L);
              pairs[2] = new Pair<>("", 4294687749L);
              pairs[3] = new Pair<>("", 4293608245L);
              final Iterable iterable = (Iterable)CollectionsKt.listOf(pairs);
              // collectionSizeOrDefault returns the list's own size here, so the list is presized
              // to 4.
              final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
              for (Pair pair : (Iterable<Pair>)iterable) {
                  final String pathData = (String)pair.getFirst();
                  final long color = ((Number)pair.getSecond()).longValue();
                  // PathParser turns the path data into a Path. The pairs keep their list order,
                  // so later pairs are drawn over earlier ones.
                  final Path path = PathParser.createPathFromPathData(pathData);
                  final Paint paint = new Paint(1);
                  // Casting the long to int keeps its low 32 bits, which Paint reads as an ARGB
                  // color.
                  paint.setColor((int)color);
                  list.add(new Pair(path, paint));
              }

              this.content = list;
              // Value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip
              // this view.
              this.setImportantForAccessibility(2);
              break;
          }
          default: {
              final Paint paint = new Paint(1);
              paint.setColor(RevealStyles.baseColor);
              this.content = paint;
              // Value 1 is View.LAYER_TYPE_SOFTWARE; the circle's shadow layer in onDraw relies on
              // it.
              this.setLayerType(1, null);
              this.setImportantForAccessibility(2);
              break;
          }
        }
    }
}
