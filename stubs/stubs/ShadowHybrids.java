/*
 * Stand-in for React Native's native runtime (see ShadowSoLoader): each class that holds a C++
 * peer gets an empty HybridData in place of the one its native initHybrid would make.
 */
package stubs;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.exceptionmanager.ReactJsExceptionHandler;
import com.facebook.react.internal.turbomodule.core.TurboModuleManager;
import com.facebook.react.internal.turbomodule.core.TurboModuleManagerDelegate;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.JSTimerExecutor;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.facebook.react.turbomodule.core.CallInvokerHolderImpl;
import com.facebook.react.turbomodule.core.NativeMethodCallInvokerHolderImpl;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

public final class ShadowHybrids {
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
}
