package unnamed;

import android.app.Activity;
import android.content.Intent;

import expo.modules.webbrowser.BrowserProxyActivity;

import java.lang.ref.WeakReference;

public final class BrowserIntentListener implements NewIntentListener {
    @Override
    public final boolean onNewIntent(Intent intent) {
        if (StringUtils.equal(intent.getAction(), "android.intent.action.VIEW")) {
            WeakReference activityRef = BrowserProxyActivity.c;
            // The weak reference may already be cleared, which gives null.
            Activity activity = (BrowserProxyActivity) BrowserProxyActivity.c.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finishAndRemoveTask();
            }
        }
        return false;
    }
}
