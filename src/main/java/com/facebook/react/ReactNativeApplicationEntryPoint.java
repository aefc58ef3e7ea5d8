// Generated in a normal build by React Native's Gradle plugin; the project holds it here.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.react.views.view.WindowUtilKt;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

public class ReactNativeApplicationEntryPoint {
    public static void loadReactNative(Context context) {
        try {
            SoLoader.init(context, OpenSourceMergedSoMapping.INSTANCE);
        } catch (IOException error) {
            throw new RuntimeException(error);
        }
        DefaultNewArchitectureEntryPoint.load();
        WindowUtilKt.setEdgeToEdgeFeatureFlagOn();
    }
}
