/*
 * Supplies a default value on each invoke, chosen by the label given at construction. Many labels
 * return Unit. Several create a fresh random or time-based value on every call, and one builds a
 * main-thread context from platform objects. Labels 4 to 8 never produce a value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.AnimationCoordinator;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imageutils.BitmapUtil;

import java.security.SecureRandom;
import java.util.UUID;

import kotlin.Unit;

public final class DefaultProvider implements ValueSupplier {
    /**
     * Fixed per instance; it alone decides which value invoke produces.
     */
    public final int label;

    @Override
    public final Object invoke() {
        switch (this.label) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2: {
                RandomSource source = RandomHolder.DEFAULT;
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647. The sum reaches Integer.MAX_VALUE without overflowing and never
                // falls below 65536.
                return RandomHolder.DEFAULT.random().nextInt(2147418112) + 65536;
            }
            case 3:
                // A new SecureRandom is created on every call rather than shared.
                return new SecureRandom();
            case 4:
                // If that call returns, throw null raises a NullPointerException, so labels 4 to 8
                // end in an exception instead of a default.
                AndroidCompositionLocals_androidKt.a("LocalConfiguration");
                throw null;
            case 5:
                AndroidCompositionLocals_androidKt.a("LocalContext");
                throw null;
            case 6:
                AndroidCompositionLocals_androidKt.a("LocalImageVectorCache");
                throw null;
            case 7:
                AndroidCompositionLocals_androidKt.a("LocalResourceIdCache");
                throw null;
            case 8:
                AndroidCompositionLocals_androidKt.a("LocalView");
                throw null;
            case 9:
                // Labels 9, 12 and 20 each return a different random UUID per call.
                return UUID.randomUUID();
            case 10: {
                LocalKey tag = TagHolder.tag;
                return "DEFAULT_TEST_TAG";
            }
            case 11: {
                LocalKey tag = TagHolder.tag;
                return Boolean.FALSE;
            }
            case 12:
                return UUID.randomUUID();
            case 13: {
                Object shared = ContextScope.SHARED;
                Choreographer instance;
                // Choreographer.getInstance returns the instance bound to the calling thread's
                // looper, so it is called directly only on the main thread. Other threads obtain
                // it through BlockingRunner.runOn with a FrameTask on Contexts.dispatcher.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    instance = Choreographer.getInstance();
                } else {
                    DispatcherHandle mainDispatcher = DispatcherRegistry.main;
                    instance = (Choreographer) BlockingRunner.runOn(Contexts.dispatcher, new FrameTask(2, null, 0));
                }
                // The handler always targets the main looper, whichever thread calls invoke.
                Handler handler = Handlers.createAsync(Looper.getMainLooper());
                ContextScope contextScope = new ContextScope(instance, handler);
                return contextScope.plus(contextScope.baseContext);
            }
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return AnimationCoordinator.b();
            case 18: {
                // The color is rebuilt from the same ARGB int on every call.
                long color = ColorConversions.colorFromArgb(1308617531);
                return new ColorValue(color);
            }
            case 19: {
                ClockSource clock = Clocks.clock;
                // Wall-clock time is read at invoke, not at construction.
                return System.currentTimeMillis();
            }
            case 20:
                return UUID.randomUUID();
            case 21: {
                LocalKey value = DefaultsHolder.value;
                return null;
            }
            case 22: {
                LocalKey value = DefaultsHolder.value;
                return Boolean.TRUE;
            }
            case 23: {
                DefaultValue value = Defaults.value;
                return null;
            }
            case 24: {
                RubberBandAction action = RubberBandUtil.action;
                return null;
            }
            case 25:
                return BitmapUtil.a();
            case 26:
                return BytesRange.a();
            case 27:
                return Unit.INSTANCE;
            // Kind 28, the chapter card's default canReveal, is a lambda in SceneChapterCardView.
            // Unlisted labels, including negatives, return Unit.
            default:
                return Unit.INSTANCE;
        }
    }

    public DefaultProvider(int i) {
        this.label = i;
    }
}
