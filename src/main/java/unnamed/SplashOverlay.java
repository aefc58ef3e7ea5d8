package unnamed;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import teltevex.org.bites.MainActivity;

/**
 * The splash overlay that MainActivity puts up over React's content at launch, and its handoff:
 * hideSplash() plays the exit and reports when the overlay is gone.
 */
public final class SplashOverlay {
    // The overlay put up last; it stays here after its exit so a later hide sees it dismissed.
    public static SplashLogoView overlay;

    private SplashOverlay() {
    }

    public static void show(MainActivity activity) {
        SplashLogoView view = new SplashLogoView(activity);
        overlay = view;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Exits the overlay with the handoff ("" fades, any other value plays the cutout's growth);
     * onHidden gets whether an overlay was removed and the ms waited for its beat to settle.
     */
    public static void hideSplash(final Function2<? super Boolean, ? super Integer, Unit> onHidden, boolean reducedMotion, String handoff) {
        final SplashLogoView view = overlay;
        if (view == null || view.dismissed) {
            onHidden.invoke(false, 0);
            return;
        }
        view.exitAction = handoff;
        view.animateOnExit = true;
        // The wait reported is the time from this hide until the exit starts, at most the beat's
        // 360 ms settle.
        view.pendingCallbacks.add(new Triple<Long, Long, Function1<Integer, Unit>>(SystemClock.uptimeMillis(), 360L, waited -> {
            PortraitRegistry.splashGone((MainActivity) view.getContext());
            return onHidden.invoke(true, waited);
        }));
        if (reducedMotion) {
            view.finishImmediately();
        } else if (!view.running || view.introStartTime < 0L) {
            // No beat is running to pick the exit up on its next frame.
            view.startExit(SystemClock.uptimeMillis());
        }
    }
}
