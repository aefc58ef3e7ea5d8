package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Decides when the welcome screen's card videos play: while the screen is visited and visible,
 * with motion allowed and power saving off; it pauses when the user leaves the screen. The
 * videos themselves are not part of the project, so the cards keep their photos; onChange hears
 * each change of the decision.
 */
public final class MediaPlayerManager {
    public final Activity activity;
    public final Function1<Boolean, Unit> onChange;
    public boolean visited;
    public boolean visible = true;
    public boolean motionAllowed;
    public long lastTouch = -1L;
    public boolean playing;

    public MediaPlayerManager(Activity activity, Function1<Boolean, Unit> onChange) {
        this.activity = activity;
        this.onChange = onChange;
    }

    public final void dispatch(Object event) {
        if (event instanceof VisitEvent) {
            visited = true;
            motionAllowed = !((VisitEvent) event).reducedMotion && !((VisitEvent) event).powerSave;
        } else if (event instanceof VisibilityEvent) {
            visible = ((VisibilityEvent) event).visible;
        } else if (event instanceof TouchEvent) {
            lastTouch = ((TouchEvent) event).time;
        } else if (event instanceof PlaybackStopEvent) {
            visited = false;
        }
        boolean next = visited && visible && motionAllowed;
        if (next != playing) {
            playing = next;
            onChange.invoke(next);
        }
    }

    public final void post(Object event) {
        activity.runOnUiThread(() -> dispatch(event));
    }
}

/** The welcome screen came up. */
final class VisitEvent {
    final long time;
    final boolean reducedMotion;
    final boolean powerSave;

    VisitEvent(long time, boolean reducedMotion, boolean powerSave) {
        this.time = time;
        this.reducedMotion = reducedMotion;
        this.powerSave = powerSave;
    }
}

/** A finger touched the welcome screen. */
final class TouchEvent {
    final long time;

    TouchEvent(long time) {
        this.time = time;
    }
}

/** The welcome screen's window was shown or hidden. */
final class VisibilityEvent {
    final long time;
    final boolean visible;

    VisibilityEvent(long time, boolean visible) {
        this.time = time;
        this.visible = visible;
    }
}

/** The user left the welcome screen: playback stops. */
final class PlaybackStopEvent {
    final long time;

    PlaybackStopEvent(long time) {
        this.time = time;
    }
}
