/*
 * Stand-in for the device: the README's start command. Robolectric is the Android host; it creates
 * MainApplication from the manifest and starts MainActivity to resumed, with the intent URI given
 * as -Dapp.intent. It prints what happened, makes the JS side's calls of the file -Dapp.calls
 * (stubs.JsSide) and writes a PNG of the activity window (-Dapp.screenshot, default
 * target/app-start.png).
 */
package teltevex.org.bites;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.common.assets.ReactFontManager;
import com.facebook.react.runtime.ReactHostDelegate;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.JsSide;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String uri = System.getProperty("app.intent", "");
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        // The user has allowed notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        MainApplication application = (MainApplication) activity.getApplication();

        Map<String, ?> fonts = ReflectionHelpers.getField(ReactFontManager.Companion.getInstance(), "customTypefaceCache");
        System.out.println("fonts registered: " + new TreeSet<>(fonts.keySet()));
        ReactHostDelegate delegate = ReflectionHelpers.getField(application.getReactHost(), "reactHostDelegate");
        for (ReactPackage reactPackage : delegate.getReactPackages()) {
            System.out.println("package: " + reactPackage.getClass().getName());
        }
        // React's instance starts on background executors; frames pass while it does.
        for (int i = 0; i < 100 && application.getReactHost().getCurrentReactContext() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("react context: " + application.getReactHost().getCurrentReactContext());
        System.out.println("activity: " + activity.getLifecycle().getCurrentState()
                + ", requested orientation " + activity.getRequestedOrientation());
        Intent handled = activity.getIntent();
        System.out.println("intent handled: " + handled.getAction() + " " + handled.getData());

        // As on a device, the resumed activity's window has the input focus.
        controller.windowFocusChanged(true);
        String calls = System.getProperty("app.calls", "");
        if (!calls.isEmpty()) {
            new JsSide(activity, application.getReactHost()).runFile(Paths.get(calls));
        }
        JsSide.screenshot(activity, System.getProperty("app.screenshot", "target/app-start.png"));
    }
}
