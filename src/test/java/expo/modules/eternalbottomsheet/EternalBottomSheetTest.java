/*
 * Robolectric tests drive the bottom sheet through JsSide, which runs string commands ("view",
 * "child", "props", "tap", "drag") as the JS side would and collects native events by name. Each
 * test boots MainActivity, waits for a React context, mounts a host with a backdrop, a sheet panel
 * and a card, and sets it visible. It then steps time with JsSide.frames and checks the
 * topDismissRequest and topDismissed lists together with the latest dialog from ShadowDialog. The
 * sheet only asks to close; it closes when JS sets visible to false.
 */
package expo.modules.eternalbottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.react.ReactHost;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.JsSide;
import teltevex.org.bites.MainActivity;
import teltevex.org.bites.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class EternalBottomSheetTest {
    /**
     * One content view type serves as both the backdrop and the panel; the "contentRole" prop
     * tells them apart.
     */
    private static final String CONTENT_VIEW = "ViewManagerAdapter_EternalBottomSheet_EternalBottomSheetContentView";

    private JsSide js;
    /**
     * The tests read these lists after running commands without fetching them again, so events are
     * appended to them as they arrive.
     */
    private List<Map<String, Object>> requests;
    private List<Map<String, Object>> dismissed;

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactHost host = ((MainApplication) activity.getApplication()).getReactHost();
        // The React context appears asynchronously, so frames are stepped until it exists.
        while (host.getCurrentReactContext() == null) {
            JsSide.frames(16);
        }
        js = new JsSide(activity, host);
        requests = js.events("topDismissRequest");
        dismissed = js.events("topDismissed");
    }

    /** Mounts a host with a backdrop, a sheet of the given frame and a view in it, then shows it. */
    private void present(String props, String sheetFrame) throws Exception {
        // Every event echoes "p" as its presentationId, and the dismiss handler must be on for any
        // request to be sent.
        JSONObject hostProps = new JSONObject(props).put("presentationId", "p").put("hasDismissHandler", true);
        js.run("view ViewManagerAdapter_EternalBottomSheet sheet " + hostProps);
        js.run("child sheet " + CONTENT_VIEW + " backdrop {\"contentRole\": \"backdrop\"}");
        js.run("child backdrop " + CONTENT_VIEW + " panel " + sheetFrame + " {\"contentRole\": \"sheet\", \"backgroundColor\": -14934494}");
        js.run("child panel RCTView card 16 24 304 120");
        // Visibility is set last, after the whole tree is mounted.
        js.run("props sheet {\"visible\": true}");
    }

    /**
     * This form waits out the enter animation; the two-argument form is used directly when a test
     * samples that animation.
     */
    private void present(String props) throws Exception {
        present(props, "0 250 320 470");
        JsSide.frames(800);
    }

    private static Dialog dialog() {
        // Only the sheet opens a dialog in these tests, so the latest one is the sheet's.
        return ShadowDialog.getLatestDialog();
    }

    private void perform(String way) throws Exception {
        // A "key N" string sends the key as a down and up pair to the dialog; any other string is
        // a JsSide command. The frames afterwards let any animation and event settle.
        if (way.startsWith("key ")) {
            int code = Integer.parseInt(way.substring(4));
            dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        } else {
            js.run(way);
        }
        JsSide.frames(600);
    }

    /** Over the enter animation: the largest slide of the sheet's layer, and whether it faded. */
    private float[] enterMotion() {
        // The panel's parent is the layer that slides and fades, not the panel itself.
        View layer = (View) js.view("panel").getParent();
        float slide = 0;
        float faded = 0;
        for (int frame = 0; frame < 40; frame++) {
            JsSide.frames(16);
            slide = Math.max(slide, layer.getTranslationY());
            // Once any frame shows a partial alpha, the flag stays at 1 for the rest of the
            // samples.
            faded = layer.getAlpha() > 0 && layer.getAlpha() < 1 ? 1 : faded;
        }
        return new float[] {slide, faded};
    }

    @Test
    public void showsTheSheetInADialogAndReportsABackdropTapAndTheClose() throws Exception {
        present("{}");

        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // A shared root view shows that the card was moved into the dialog's window.
        assertSame(dialog.getWindow().getDecorView(), js.view("card").getRootView());

        js.run("tap backdrop");
        // Numbers come back as doubles, so the request count is 1.0; a tap only asks, and nothing
        // is dismissed yet.
        assertEquals(List.of(Map.of("presentationId", "p", "reason", "backdrop", "requestCount", 1.0)), requests);
        assertTrue(dismissed.isEmpty());

        js.run("props sheet {\"visible\": false}");
        JsSide.frames(800);
        assertEquals(List.of(Map.of("presentationId", "p", "wasPresented", true)), dismissed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachDismissFlagOffStopsItsWayOfDismissing() throws Exception {
        present("{}");
        String[][] ways = {
            {"dismissOnBackdropPress", "tap backdrop", "backdrop"},
            {"dragToDismiss", "drag panel 0 200", "drag"},
            {"dismissOnBack", "key " + KeyEvent.KEYCODE_BACK, "back"},
            {"dismissOnEscape", "key " + KeyEvent.KEYCODE_ESCAPE, "escape"},
        };
        // Each way is tried with its flag off and then on. Only the last reason is checked, and
        // the final count equal to the number of ways proves that the attempts with the flag off
        // added nothing.
        for (String[] way : ways) {
            js.run("props sheet {\"" + way[0] + "\": false}");
            perform(way[1]);
            js.run("props sheet {\"" + way[0] + "\": true}");
            perform(way[1]);
            assertEquals(way[2], requests.get(requests.size() - 1).get("reason"));
        }
        assertEquals(ways.length, requests.size());

        // Without a dismiss handler in JS nothing asks to close.
        js.run("props sheet {\"hasDismissHandler\": false}");
        for (String[] way : ways) {
            perform(way[1]);
        }
        assertEquals(ways.length, requests.size());

        // With a header, a drag from the content below it dismisses only when allowed to.
        js.run("props sheet {\"hasDismissHandler\": true, \"headerFrame\": {\"x\": 0, \"y\": 0, \"width\": 320, \"height\": 40}}");
        perform("drag panel 0 200");
        assertEquals(ways.length, requests.size());
        js.run("props sheet {\"dragToDismissFromContent\": true}");
        perform("drag panel 0 200");
        assertEquals(ways.length + 1, requests.size());
    }

    @Test
    public void onlyADragProjectedPastHalfTheSheetAsksToClose() throws Exception {
        present("{}");

        // A 20 px drag falls short and springs back: no request, and the layer returns to 0 within
        // half a pixel.
        perform("drag panel 0 20");
        assertTrue(requests.isEmpty());
        assertEquals(0f, ((View) js.view("panel").getParent()).getTranslationY(), 0.5f);

        perform("drag panel 0 200");
        assertEquals("drag", requests.get(0).get("reason"));
    }

    @Test
    public void reducedMotionFadesTheSheetInWithoutSliding() throws Exception {
        // The two-argument form starts sampling while the enter animation is still running.
        present("{\"reduceMotion\": true}", "0 250 320 470");

        float[] motion = enterMotion();
        assertEquals(0f, motion[0], 0f);
        assertEquals(1f, motion[1], 0f);
    }

    @Test
    @Config(qualifiers = "w840dp-h480dp")
    public void aFormSheetOnAWideScreenFadesInFromJustBelowItsPlace() throws Exception {
        present("{\"formSheet\": true}", "220 160 620 480");

        float[] motion = enterMotion();
        // 24 dp below at most, where a bottom sheet slides up by its whole height.
        assertTrue(motion[0] > 0 && motion[0] <= 24f);
        assertEquals(1f, motion[1], 0f);
    }
}
