package unnamed;

import com.facebook.react.PackageList;
import com.facebook.react.defaults.DefaultReactHost;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

import teltevex.org.bites.MainApplication;

/**
 * Lazy factories, one per kind. Kind 17 builds the application's ReactHost (new architecture,
 * Hermes) from the autolinked packages; the bundle is the one packed in the APK's assets.
 */
public final class ReactHostFactory implements Function0 {
    public final int kind;
    public final Object arg;

    public ReactHostFactory(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 17: {
                MainApplication application = (MainApplication) this.arg;
                return DefaultReactHost.getDefaultReactHost(
                        application.getApplicationContext(),
                        new PackageList(application).getPackages(),
                        ".expo/.virtual-metro-entry",
                        "index.android.bundle",
                        null,
                        null,
                        false,
                        Collections.emptyList());
            }
            default:
                throw new IllegalStateException("Unknown factory kind " + this.kind);
        }
    }
}
