/*
 * Robolectric tests for the EternalSplash module and the launch flow it drives. Each test clears
 * the process-wide PortraitRegistry state, starts MainActivity and waits for the ReactHost's
 * context. It then calls module methods such as hide, ready, presentOnboarding and setAuth through
 * JsSide. Launch events sent to JS are read from JsSide.deviceEvents, and each one must be named
 * EternalLaunchEvent. Welcome screen controls are pressed by the text they show, which is the
 * string key because no strings are set.
 */
package teltevex.org.bites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.react.ReactHost;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.JsSide;
import unnamed.PortraitRegistry;
import unnamed.SplashLogoView;
import unnamed.SplashOverlay;
import unnamed.SplashState;

@RunWith(RobolectricTestRunner.class)
public class EternalSplashModuleTest {
    // The login link of the welcome screen, as it reads with no strings set.
    private static final String LOGIN = "onboarding.loginPrompt onboarding.loginAction";

    private ActivityController<MainActivity> controller;
    private Activity activity;
    private JsSide js;

    @Before
    public void startApp() {
        // The launch state lives as long as the process; each test is a fresh launch.
        PortraitRegistry.host = null;
        PortraitRegistry.eventSink = null;
        PortraitRegistry.pendingEvents.clear();
        PortraitRegistry.presentable = false;
        PortraitRegistry.state = SplashState.WAIT;
        // Device events left over from an earlier test would otherwise show up in events().
        JsSide.deviceEvents.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ReactHost host = ((MainApplication) activity.getApplication()).getReactHost();
        // Polls 16 frames at a time until the host has a current context, then builds JsSide on
        // that host directly rather than through start.
        while (host.getCurrentReactContext() == null) {
            JsSide.frames(16);
        }
        js = new JsSide(activity, host);
    }

    // The ReactHost outlives the activity; the next test's activity becomes its current one only
    // once this one has gone, as on a device.
    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private Object call(String method, String json) throws Exception {
        return js.call("EternalSplash", method, new JSONArray(json));
    }

    /**
     * Fails the test if any device event has another name, then returns just the payloads, in the
     * order they were sent.
     */
    private List<Object> events() {
        List<Object> payloads = new ArrayList<>();
        for (Object[] event : JsSide.deviceEvents) {
            assertEquals("EternalLaunchEvent", event[0]);
            payloads.add(event[1]);
        }
        return payloads;
    }

    @Test
    public void hideRemovesTheSplashOverlayThatTheActivityPutUp() throws Exception {
        // The overlay is captured before hide, because afterward it is no longer attached to the
        // content view.
        SplashLogoView splash = SplashOverlay.overlay;
        assertSame(activity.findViewById(android.R.id.content), splash.getParent());

        ReadableMap result = (ReadableMap) call("hide", "[{\"handoff\": \"exit\"}]");
        assertTrue(result.getBoolean("removed"));
        assertNull(splash.getParent());
    }

    @Test
    public void aSecondHideAndAReducedMotionHideFollowTheirBranches() throws Exception {
        // A first hide with reducedMotion removes the overlay and waits no beat. A second hide
        // finds nothing left, so removed is false and beatMsWaited is 0.
        ReadableMap reduced = (ReadableMap) call("hide", "[{\"reducedMotion\": true}]");
        assertTrue(reduced.getBoolean("removed"));
        assertEquals(0, reduced.getInt("beatMsWaited"));

        ReadableMap again = (ReadableMap) call("hide", "[{}]");
        assertEquals(Map.of("removed", false, "beatMsWaited", 0.0), again.toHashMap());
    }

    @Test
    public void aTapOnTheWelcomeScreenReachesJsAsALaunchEvent() throws Exception {
        call("hide", "[{}]");
        call("ready", "[]");
        call("presentOnboarding", "[{\"entry\": \"cold\"}]");
        // Lets the onboarding screen draw before its controls are pressed.
        js.drawnFrames(600);

        js.press(LOGIN);
        List<Object> events = events();
        // Only the type of the first event is checked; the login press is expected next as auth
        // signin.
        assertEquals("welcome", ((Map<?, ?>) events.get(0)).get("type"));
        assertEquals(Map.of("type", "auth", "action", "signin"), events.get(1));
    }

    @Test
    public void eventsWaitForReadyAndThenGoInOrder() throws Exception {
        call("hide", "[{}]");
        call("presentOnboarding", "[{\"entry\": \"cold\"}]");
        js.drawnFrames(600);
        js.press(LOGIN);
        js.press("onboarding.createFreeAccount");
        js.press("onboarding.men");
        // Without ready, the presses send nothing to JS.
        assertEquals(List.of(), events());

        // After ready, three events arrive. The login press as auth signin comes second, and the
        // men choice as choose male comes third.
        call("ready", "[]");
        List<Object> events = events();
        assertEquals(3, events.size());
        assertEquals(Map.of("type", "auth", "action", "signin"), events.get(1));
        assertEquals(Map.of("type", "choose", "gender", "male"), events.get(2));
    }

    @Test
    public void theEmailStepSendsNoCodeWithoutAnAddress() throws Exception {
        call("hide", "[{}]");
        call("ready", "[]");
        call("presentOnboarding", "[{\"entry\": \"cold\"}]");
        call("setAuth", "[{\"visible\": true, \"step\": \"email\"}]");
        js.drawnFrames(600);
        // Events from the setup calls are cleared so that only the send code presses are counted.
        JsSide.deviceEvents.clear();

        // With the email field empty, the press sends nothing.
        js.press("auth.sendCode");
        assertEquals(List.of(), events());

        // The address is entered with spaces around it and is expected back trimmed in the send
        // event.
        PortraitRegistry.host.authView.emailInput.setText(" mia@example.com ");
        js.press("auth.sendCode");
        assertEquals(List.of(Map.of("type", "auth", "action", "send", "email", "mia@example.com")), events());
    }
}
