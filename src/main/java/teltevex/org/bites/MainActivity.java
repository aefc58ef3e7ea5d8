package teltevex.org.bites;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;

import unnamed.StartupMarkers;
import unnamed.ReactActivityDelegateImpl;
import unnamed.ReactDelegateConfig;
import unnamed.EdgeToEdgeHelper;
import unnamed.Callback2;
import unnamed.ActivityRunnable;
import unnamed.ResultCallback3;
import unnamed.BackPressCallback;
import unnamed.Dimens;
import unnamed.EdgeToEdgeHelperApi31;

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
        ReactDelegateConfig config = new ReactDelegateConfig(this, "main", fabricEnabled);
        return new ReactActivityDelegateImpl(this, config);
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
        EdgeToEdgeHelper helper;
        if (Build.VERSION.SDK_INT >= 31) {
            helper = new EdgeToEdgeHelperApi31(this);
        } else {
            helper = new EdgeToEdgeHelper(this);
        }

        // Edge-to-edge, the marker listener and the pre-draw listener are all set up before
        // super.onCreate.
        helper.enable();
        ReactMarker.addListener(StartupMarkers.markerListener);
        View contentView = this.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnPreDrawListener(new Callback2(4, contentView));
        helper.setCallback(new ResultCallback3(7));

        // Saved instance state is deliberately not restored
        super.onCreate((Bundle) null);
        this.runOnUiThread(new ActivityRunnable(this, 0));
        // Registered with this activity as owner, so the callback follows its lifecycle.
        this.getOnBackPressedDispatcher().a(this, new BackPressCallback(2, this));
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
