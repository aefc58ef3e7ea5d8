/*
 * Stand-in for React Native's native runtime (its C++ core, Hermes and the JNI side of
 * react-android), which cannot load on the JVM. Robolectric instruments React Native's packages
 * (robolectric.properties), which turns their native methods into no-ops; these shadows make
 * SoLoader report every library loaded, keep React Native's feature flags on the JVM, give each
 * class that holds a C++ peer an empty one, and keep the entries of React Native's maps and arrays;
 * calls into JS modules go to the JS side's stand-in (JsSide). React Native's Java and Kotlin code
 * runs for real; no JavaScript runs.
 */
package stubs;

import android.content.Context;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.exceptionmanager.ReactJsExceptionHandler;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;
import com.facebook.react.internal.turbomodule.core.TurboModuleManager;
import com.facebook.react.internal.turbomodule.core.TurboModuleManagerDelegate;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.JSTimerExecutor;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.facebook.react.turbomodule.core.CallInvokerHolderImpl;
import com.facebook.react.turbomodule.core.NativeMethodCallInvokerHolderImpl;
import com.facebook.soloader.ExternalSoMapping;
import com.facebook.soloader.NativeLoaderToSoLoaderDelegate;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoader;

import expo.modules.adapters.react.FabricComponentsRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

public final class ReactNativeRuntime {
    @Implements(SoLoader.class)
    public static class ShadowSoLoader {
        /**
         * Both arguments are ignored. SoLoader's own init uses the context to find and set up
         * where its libraries come from, but this one only connects NativeLoader to SoLoader and
         * prepares the JVM side.
         */
        @Implementation
        protected static void init(Context context, ExternalSoMapping mapping) {
            NativeLoader.initIfUninitialized(new NativeLoaderToSoLoaderDelegate());
            // The flags' C++ side does not exist here; the JVM accessor reads the same defaults and
            // overrides (DefaultNewArchitectureEntryPoint.load).
            ReactNativeFeatureFlagsForTests.INSTANCE.setUp();
            // React Native asks for a frame on every frame; Robolectric then delivers frames only as
            // its clock advances instead of all at once.
            ShadowChoreographer.setPaused(true);
        }

        /**
         * No name is checked. SoLoader itself throws UnsatisfiedLinkError for a library it cannot
         * find, but here both overloads give true, even for a name that matches no library.
         */
        @Implementation
        protected static boolean loadLibrary(String name) {
            return true;
        }

        @Implementation
        protected static boolean loadLibrary(String name, int flags) {
            return true;
        }
    }

    @Implements(HermesInstance.class)
    public static class ShadowHermesInstance {
        @Implementation
        protected static HybridData initHybrid(boolean allocInOldGenBeforeTTI) {
            return new HybridData();
        }
    }

    @Implements(ComponentFactory.class)
    public static class ShadowComponentFactory {
        @Implementation
        protected static HybridData initHybrid() {
            return new HybridData();
        }
    }

    // Expo's list of its views for Fabric, made when a package's view managers are asked for.
    @Implements(FabricComponentsRegistry.class)
    public static class ShadowFabricComponentsRegistry {
        @Implementation
        protected HybridData initHybrid() {
            return new HybridData();
        }
    }

    @Implements(ReactInstance.class)
    public static class ShadowReactInstance {
        @Implementation
        protected HybridData initHybrid(JSRuntimeFactory jsRuntimeFactory, MessageQueueThread jsQueue,
                MessageQueueThread nativeModulesQueue, JavaTimerManager timerManager,
                JSTimerExecutor timerExecutor, ReactJsExceptionHandler exceptionHandler,
                BindingsInstaller bindingsInstaller, boolean isProfiling,
                ReactHostInspectorTarget inspectorTarget) {
            return new HybridData();
        }

        @Implementation
        protected static JSTimerExecutor createJSTimerExecutor() {
            return new JSTimerExecutor(new HybridData());
        }

        // The JS runtime's executors and call invokers: peers that C++ would hand out.
        @Implementation
        protected RuntimeExecutor getUnbufferedRuntimeExecutor() {
            return ReflectionHelpers.callConstructor(RuntimeExecutor.class);
        }

        @Implementation
        protected RuntimeExecutor getBufferedRuntimeExecutor() {
            return ReflectionHelpers.callConstructor(RuntimeExecutor.class);
        }

        @Implementation
        protected RuntimeScheduler getRuntimeScheduler() {
            return ReflectionHelpers.callConstructor(RuntimeScheduler.class);
        }

        @Implementation
        protected CallInvokerHolderImpl getJSCallInvokerHolder() {
            return ReflectionHelpers.callConstructor(CallInvokerHolderImpl.class);
        }

        @Implementation
        protected NativeMethodCallInvokerHolderImpl getNativeMethodCallInvokerHolder() {
            return ReflectionHelpers.callConstructor(NativeMethodCallInvokerHolderImpl.class);
        }

        // A call into a JS module (a device event, say) goes to the JS side's stand-in.
        @Implementation
        protected void callFunctionOnModule(String moduleName, String methodName, NativeArray args) {
            JsSide.onJsCall(moduleName, methodName, (ReadableNativeArray) args);
        }
    }

    @Implements(TurboModuleManager.class)
    public static class ShadowTurboModuleManager {
        @Implementation
        protected HybridData initHybrid(RuntimeExecutor runtimeExecutor, CallInvokerHolderImpl jsCallInvoker,
                NativeMethodCallInvokerHolderImpl nativeMethodCallInvoker,
                TurboModuleManagerDelegate delegate) {
            return new HybridData();
        }
    }

    @Implements(DefaultTurboModuleManagerDelegate.class)
    public static class ShadowDefaultTurboModuleManagerDelegate {
        @Implementation
        protected static HybridData initHybrid(List<?> cxxReactPackages) {
            return new HybridData();
        }
    }

    // React Native's maps and arrays keep their entries in C++; here the shadow keeps them.
    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap {
        final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            return entries.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return entries.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            return entries.values().stream().map(ReactNativeRuntime::typeOf).toArray();
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected void putBoolean(String key, boolean value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            entries.put(key, (double) value);
        }

        @Implementation
        protected void putLong(String key, long value) {
            entries.put(key, (double) value);
        }

        @Implementation
        protected void putNull(String key) {
            entries.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, ReadableNativeMap value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeArray(String key, ReadableNativeArray value) {
            entries.put(key, value);
        }

        @Implementation
        protected void mergeNativeMap(ReadableNativeMap source) {
            entries.putAll(((ShadowReadableNativeMap) Shadow.extract(source)).entries);
        }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray {
        final ArrayList<Object> items = new ArrayList<>();

        @Implementation
        protected Object[] importArray() {
            return items.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            return items.stream().map(ReactNativeRuntime::typeOf).toArray();
        }

        @Implementation
        protected boolean nativeEquals(ReadableNativeArray other) {
            return items.equals(((ShadowReadableNativeArray) Shadow.extract(other)).items);
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected void pushNull() {
            items.add(null);
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            items.add(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            items.add(value);
        }

        @Implementation
        protected void pushInt(int value) {
            items.add((double) value);
        }

        @Implementation
        protected void pushLong(long value) {
            items.add((double) value);
        }

        @Implementation
        protected void pushString(String value) {
            items.add(value);
        }

        @Implementation
        protected void pushNativeArray(ReadableNativeArray value) {
            items.add(value);
        }

        @Implementation
        protected void pushNativeMap(ReadableNativeMap value) {
            items.add(value);
        }
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof ReadableNativeMap) {
            return ReadableType.Map;
        } else if (value instanceof ReadableNativeArray) {
            return ReadableType.Array;
        }
        return ReadableType.String;
    }
}
