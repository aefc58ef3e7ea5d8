/*
 * Stand-in for React Native's native runtime (its C++ core, Hermes and the JNI side of
 * react-android), which cannot load on the JVM. Robolectric instruments React Native's packages
 * (robolectric.properties), which turns their native methods into no-ops; this shadow lets
 * SoLoader report every library loaded and keeps React Native's feature flags on the JVM.
 */
package stubs;

import android.content.Context;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;
import com.facebook.soloader.ExternalSoMapping;
import com.facebook.soloader.NativeLoaderToSoLoaderDelegate;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;

@Implements(SoLoader.class)
public class ShadowSoLoader {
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
