package teltevex.org.bites;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

import androidx.core.splashscreen.SplashScreen;

import expo.modules.ReactActivityDelegateWrapper;

import unnamed.StartupMarkers;
import unnamed.ActivityRunnable;
import unnamed.ResultCallback3;
import unnamed.BackPressCallback;
import unnamed.Dimens;

public final class MainActivity extends ReactActivity {

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keep the latest intent so later getIntent() calls return it
        setIntent(intent);
        // Same handling as the launch intent in onCreate, so a reused activity sees new intents
        // too.
        Dimens.INSTANCE.handleIntent(intent);
    }

    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        boolean fabricEnabled = DefaultNewArchitectureEntryPoint.getFabricEnabled();
        DefaultReactActivityDelegate config = new DefaultReactActivityDelegate(this, "main", fabricEnabled);
        return new ReactActivityDelegateWrapper(this, config);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Configuration configuration = this.getResources().getConfiguration();
        // Wide screens (smallest width >= 600dp) follow the user's rotation, others stay portrait
        int desiredOrientation;
        // Uses the same 600dp threshold as onConfigurationChanged; keep both in sync.
        if (configuration.smallestScreenWidthDp >= 600) {
            desiredOrientation = 13;
        } else {
            desiredOrientation = 1;
        }

        // Requests a change only when the value differs, so an unchanged request is not repeated.
        if (this.getRequestedOrientation() != desiredOrientation) {
            this.setRequestedOrientation(desiredOrientation);
        }

        // Runs before super.onCreate, so the launch intent is handled before React starts.
        Dimens.INSTANCE.handleIntent(this.getIntent());
        boolean markersEnabled = StartupMarkers.enabled;
        // The splash screen (the platform's from API 31), the marker listener and the splash's
        // pre-draw condition are all set up before super.onCreate.
        SplashScreen helper = SplashScreen.installSplashScreen(this);
        ReactMarker.addListener(StartupMarkers.markerListener);
        helper.setKeepOnScreenCondition(new ResultCallback3(7));

        // Saved instance state is deliberately not restored
        super.onCreate((Bundle) null);
        this.runOnUiThread(new ActivityRunnable(this, 0));
        // Registered with this activity as owner, so the callback follows its lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(2, this));
    }

    @Override
    public final String getMainComponentName() {
        return "main";
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int desiredOrientation;
        // Same rule as onCreate, reapplied whenever the configuration changes.
        if (newConfig.smallestScreenWidthDp >= 600) {
            desiredOrientation = 13;
        } else {
            desiredOrientation = 1;
        }

        if (this.getRequestedOrientation() != desiredOrientation) {
            this.setRequestedOrientation(desiredOrientation);
        }
    }

    // Up to API 30 the task is moved to the back instead; the default runs only if that fails
    @Override
    public final void invokeDefaultOnBackPressed() {
        if (Build.VERSION.SDK_INT <= 30) {
            if (!moveTaskToBack(false)) {
                super.invokeDefaultOnBackPressed();
            }
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }
}
