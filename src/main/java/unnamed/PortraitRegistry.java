package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.RootViewUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The launch's state across the splash, the onboarding overlay and JS: the overlay on screen,
 * what the launch waits for, the events for JS (queued until JS is ready), and the photos loaded
 * for the gender choice.
 */
public final class PortraitRegistry {
    public static AuthOverlayView host;
    // Set by EternalSplash's ready(); until then events wait in pendingEvents.
    public static Function1<? super Map<String, Object>, Unit> eventSink;
    public static final ArrayList<Map<String, Object>> pendingEvents = new ArrayList<>();
    // Onboarding can be presented once the splash overlay is gone.
    public static boolean presentable;
    public static SplashState state = SplashState.WAIT;
    public static SplashState sessionState;
    // Bumped by each showAgent and showAgentError, so an older portrait load is stale.
    public static int agentGeneration;
    public static int backCount;
    // Gender to photo.
    public static final HashMap images = new HashMap();
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private PortraitRegistry() {
    }

    /** Sends an event to JS as {type, ...params}, or queues it until JS is ready. */
    public static void track(String type, Map<String, ?> params) {
        LinkedHashMap<String, Object> event = new LinkedHashMap<>();
        event.put("type", type);
        event.putAll(params);
        if (eventSink != null) {
            eventSink.invoke(event);
        } else {
            pendingEvents.add(event);
        }
    }

    /**
     * The splash logo's frame in dp of the window: its 250.949 x 63.708 box and the heart's
     * pivot, or null when no splash overlay is attached.
     */
    public static WritableMap logoFrameMap() {
        WritableMap result = null;
        SplashLogoView splashView = SplashOverlay.overlay;
        if (splashView != null) {
            SplashLogoView attachedView = null;
            if (splashView.isAttachedToWindow()) {
                attachedView = splashView;
            }

            if (attachedView != null) {
                Point loc = RootViewUtil.getViewportOffset(attachedView);

                // The offsets 125.4745 and 31.854 are half of 250.949 and 63.708, so x,y
                // is the top-left of a box of that size centred on the splash view, scaled
                // by its density. For example, centre x 600 with density 2 gives x = 300
                // - 125.4745 = 174.5255.
                float centerX = (float)loc.x + attachedView.getWidth() / 2.0f;
                float scale = attachedView.density;
                float left = (centerX / scale) - 125.4745f;
                float top = (((float)loc.y + attachedView.getHeight() / 2.0f) / scale) - 31.854f;

                WritableMap map = Arguments.createMap();
                result = map;
                map.putDouble("x", (double)left);
                map.putDouble("y", (double)top);
                map.putDouble("width", 250.949);
                map.putDouble("height", 63.708);
                map.putDouble("heartPivotX", (double)(left + 113.234f - 16.0f));
                map.putDouble("heartPivotY", (double)(top + 52.325f - 12.0f));
            }
        }
        return result;
    }

    /** The overlay on screen, or a new one over the activity's content. */
    public static AuthOverlayView obtainHost(Activity activity) {
        if (host == null) {
            host = new AuthOverlayView(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(host, new FrameLayout.LayoutParams(-1, -1));
        }
        return host;
    }

    /** Shows the welcome screen, coming in as the entry says (cold, logout or resume). */
    public static void present(Activity activity, String entry) {
        state = SplashState.ONBOARDING;
        obtainHost(activity).showWelcome(entry.equals("logout") ? TransitionKind.LOGOUT
                : entry.equals("resume") ? TransitionKind.REVISIT : TransitionKind.COLD);
    }

    /** Drops the overlay on screen and the onboarding's progress (a logout starts it over). */
    public static void reset() {
        AuthOverlayView current = host;
        host = null;
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        agentGeneration++;
        backCount = 0;
        state = SplashState.NONE;
    }

    /** Removes the overlay after its exit, tells JS where the user went, then calls onClosed. */
    public static void closeHost(AuthOverlayView overlay, String target, Function0<Unit> onClosed) {
        // Only the current overlay resets the registry. The event and onClosed run in every case.
        if (host == overlay) {
            reset();
        } else if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        track("finished", MapsKt.mapOf(new Pair<>("target", target)));
        onClosed.invoke();
    }

    /** The splash overlay is gone: onboarding that waited for it comes up now. */
    public static void splashGone(Activity activity) {
        presentable = true;
        if (state == SplashState.ONBOARDING && host == null) {
            present(activity, "cold");
        }
    }

    /** Decodes the image at a URL (http, https or file), or null when it can't be had. */
    public static Bitmap loadBitmap(Context context, String source) {
        try (InputStream in = new URL(source).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
