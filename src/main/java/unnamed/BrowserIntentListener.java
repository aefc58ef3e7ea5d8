/*
 * Closes a still-running BrowserProxyActivity, and removes its task, whenever the host activity
 * receives an ACTION_VIEW intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import expo.modules.core.interfaces.ReactActivityLifecycleListener;
import expo.modules.webbrowser.BrowserProxyActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserIntentListener implements ReactActivityLifecycleListener {
    @Override
    public final boolean onNewIntent(Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
            WeakReference activityRef = BrowserProxyActivity.Companion.getInstance();
            Activity activity = (BrowserProxyActivity) BrowserProxyActivity.Companion.getInstance().get();
            // The weak reference yields null once the proxy activity is gone, and an activity that
            // is already finishing is left alone.
            if (activity != null && !activity.isFinishing()) {
                activity.finishAndRemoveTask();
            }
        }
        // Returns false whether or not it acted.
        return false;
    }
}
