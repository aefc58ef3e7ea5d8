/*
 * Stand-in for React Native's native runtime (its C++ core, Hermes and the JNI side of
 * react-android), which cannot load on the JVM. Robolectric instruments React Native's packages
 * (robolectric.properties), which turns their native methods into no-ops; these shadows make
 * SoLoader report every library loaded, keep React Native's feature flags on the JVM, give each
 * class that holds a C++ peer an empty one, and hand out Java maps and arrays where React Native
 * would make native ones. React Native's Java and Kotlin code runs for real; no JavaScript runs.
 */
package stubs;

import android.content.Context;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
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

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

public final class ReactNativeRuntime {
    @Implements(SoLoader.class)
    public static class ShadowSoLoader {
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

    // A map that C++ would fill (React Native's display metrics, for one) reads as empty.
    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap {
        @Implementation
        protected String[] importKeys() {
            return new String[0];
        }

        @Implementation
        protected Object[] importValues() {
            return new Object[0];
        }

        @Implementation
        protected Object[] importTypes() {
            return new Object[0];
        }
    }

    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }
}
