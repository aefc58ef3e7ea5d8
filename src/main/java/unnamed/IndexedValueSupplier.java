/*
 * Returns a value chosen by the index fixed at construction. Depending on the index, invoke()
 * returns a constant, a shared instance from a holder class, a new object, the current time or
 * process id, or a Method found by reflection. For locals that must be provided, it throws
 * IllegalStateException instead. Any index not handled by a case returns Unit.INSTANCE. Neither
 * constructor keeps anything except the index.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.MotionEvent;

import com.facebook.fresco.vito.source.ImageSourceProvider;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.react.uimanager.JSPointerDispatcher;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.KeyEvent;
import com.margelo.nitro.iap.HybridRnIap;

import java.lang.reflect.Method;

import kotlin.Unit;

public final class IndexedValueSupplier
implements ValueSupplier {
    /**
     * Selects the switch branch in invoke(). It is never validated, so an unknown value silently
     * falls to the default branch.
     */
    public final int index;

    public IndexedValueSupplier(int n2) {
        this.index = n2;
    }

    /**
     * The owner argument is not stored; only the index affects behaviour.
     */
    public IndexedValueSupplier(SupplierOwner owner, int n2) {
        this.index = n2;
    }

    @Override
    public final Object invoke() {
        int n2 = this.index;
        // Starts as null so that both reflective branches return null when their lookup finds
        // nothing.
        Method method = null;
        switch (n2) {
            default: {
                return Unit.INSTANCE;
            }
            // Cases 28, 25 and 1 act as defaults for composition locals that have no fallback.
            // Invoking one of them means no provider supplied the value, so it fails loudly.
            case 28: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present".toString());
            }
            case 27: {
                StaticLocal staticLocal = DefaultLocals.local;
                return Defaults.standard;
            }
            case 26: {
                DynamicLocal dynamicLocal = NullableLocals.local;
                return null;
            }
            case 25: {
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present".toString());
            }
            case 24: {
                return new LayoutModifierHost(3);
            }
            case 23: {
                return KeyEvent.b();
            }
            case 22: {
                return KeyEvent.a();
            }
            case 21: {
                // Boxed as a Long holding milliseconds since the epoch, so each call returns a new
                // reading.
                return System.currentTimeMillis();
            }
            case 20: {
                // Boxed Integer id of the calling process.
                return android.os.Process.myPid();
            }
            case 19: {
                return InstanceHolder.instance;
            }
            case 18: {
                return StaticInstanceHolder.instance;
            }
            case 17: {
                return SharedInstanceHolder.instance;
            }
            case 16: {
                return CachedInstanceHolder.instance;
            }
            case 15: {
                return SingletonHolder.instance;
            }
            case 14: {
                // Prefer the three-argument overload, fall back to the two-argument one.
                try {
                    // getMethod only sees public methods, including inherited ones. The
                    // (MotionEvent, EventDispatcher, boolean) signature is tried first, then
                    // (MotionEvent, EventDispatcher). If neither exists the branch returns null,
                    // so callers must handle a null Method.
                    Class<?>[] classArray = new Class[]{MotionEvent.class, EventDispatcher.class, Boolean.TYPE};
                    method = JSPointerDispatcher.class.getMethod("handleMotionEvent", classArray);
                }
                catch (NoSuchMethodException noSuchMethodException) {
                    try {
                        Class<?>[] classArray = new Class[]{MotionEvent.class, EventDispatcher.class};
                        method = JSPointerDispatcher.class.getMethod("handleMotionEvent", classArray);
                    }
                    catch (NoSuchMethodException noSuchMethodException2) {
                        method = null;
                    }
                }
                return method;
            }
            case 13: {
                return Unit.INSTANCE;
            }
            case 12: {
                return Unit.INSTANCE;
            }
            case 11: {
                throw new IllegalStateException("CT type can't be obtain as KType".toString());
            }
            case 10: {
                // A new FloatUtils is built on every call, so no instance is shared between
                // callers.
                return new FloatUtils(48.0f);
            }
            case 9: {
                StaticLocal staticLocal = OptionalLocals.local;
                return null;
            }
            case 8: {
                StaticLocal staticLocal = FlagLocals.local;
                return false;
            }
            case 7: {
                DynamicLocal dynamicLocal = FilterUtil.local;
                return EmptyValue.INSTANCE;
            }
            case 6: {
                return ImageSourceProvider.b();
            }
            case 5: {
                return ImageFormatChecker.a();
            }
            case 4: {
                return HybridRnIap.a();
            }
            case 3: {
                return HybridRnIap.l();
            }
            case 2: {
                return HybridRnIap.m();
            }
            case 1: {
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present".toString());
            }
            case 0: {
                // Looks up beginTransaction on the type returned by the cached method.
                try {
                    // Any Throwable in this block is swallowed, including one raised while
                    // resolving the cached method. The result is null if the cached method, its
                    // return type or the target method is absent.
                    String[] names = ReflectionCache.names;
                    Method value = (Method)ReflectionCache.sessionMethod.getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            Class[] classArray = new Class[4];
                            classArray[0] = Integer.TYPE;
                            classArray[1] = SQLiteTransactionListener.class;
                            classArray[2] = Integer.TYPE;
                            classArray[3] = CancellationSignal.class;
                            // getDeclaredMethod only finds methods declared on that exact class,
                            // not inherited ones. The parameter list must match (int,
                            // SQLiteTransactionListener, int, CancellationSignal) exactly.
                            method = returnType.getDeclaredMethod("beginTransaction", classArray);
                        }
                    }
                }
                catch (Throwable throwable) {
                }
                return method;
            }
        }
    }
}
