/*
 * Robolectric tests for the full-screen photo viewer. Setup presents a photo with a source frame
 * and waits until its dialog shows. Gestures are sent through JsSide's "dialog-" commands, and
 * ids() reduces the recorded topAction events to their ids in order. Zoom is checked on the
 * ZoomImageView found inside the dialog.
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.JsSide;
import teltevex.org.bites.MainActivity;
import unnamed.ZoomImageView;

@RunWith(RobolectricTestRunner.class)
public class EternalChatMediaViewTest {
    private JsSide js;
    private List<Map<String, Object>> actions;
    /**
     * Kept as a string so a test can flip "presented" by text replacement. This relies on
     * JSONObject.toString writing "\"presented\":true" with no spaces.
     */
    private String content;

    @Before
    public void startApp() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        actions = js.events("topAction");
        // A photo that flies out of a frame on screen (no source view is found for it).
        content = new JSONObject().put("presented", true).put("sessionKey", "photo-1")
                .put("uri", "https://example.invalid/photo.jpg").put("aspectRatio", 0.75)
                .put("sourceFrame", new JSONObject("{\"x\": 20, \"y\": 100, \"width\": 120, \"height\": 160}")).toString();
        js.createView("ViewManagerAdapter_EternalChatMedia", "media", new JSONObject().put("content", content).toString());
        JsSide.frames(900);
    }

    private List<Object> ids() {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> action : actions) {
            ids.add(action.get("id"));
        }
        return ids;
    }

    private static ZoomImageView zoomView(View view) {
        // Depth-first search that returns the first ZoomImageView found, or null when there is
        // none.
        if (view instanceof ZoomImageView) {
            return (ZoomImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ZoomImageView found = zoomView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoDraggedFarEnoughIsDismissed() throws Exception {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 60 px slowly (density 1) is short of the 100 dp threshold: the photo springs back.
        js.run("dialog-drag 0 60");
        JsSide.frames(600);
        assertEquals(List.of(), ids());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A 300 px drag is well past the threshold, so the photo is dismissed.
        js.run("dialog-drag 0 300");
        JsSide.frames(1200);
        assertEquals(List.of("dismissed"), ids());
        assertEquals("swipe", actions.get(0).get("method"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPhotoThatJsClosedOpensAgainWhenPresented() throws Exception {
        js.setProps("media", new JSONObject().put("content", content.replace("\"presented\":true", "\"presented\":false")).toString());
        JsSide.frames(1200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        js.setProps("media", new JSONObject().put("content", content).toString());
        JsSide.frames(900);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pinchZoomStaysWithinItsLimitsAndIsReportedOnce() throws Exception {
        ZoomImageView image = zoomView(JsSide.dialogView());
        for (int i = 0; i < 8; i++) {
            // Eight pinches of 1.5 multiply to about 25.6; the assertion expects the clamp to stop
            // at MAX_ZOOM.
            js.run("dialog-pinch 1.5");
        }
        assertEquals(ZoomImageView.MAX_ZOOM, image.getScaleX(), 0.01f);
        for (int i = 0; i < 8; i++) {
            // Eight steps of 0.6 shrink the product to about 0.017, which is held at the floor of
            // 1.
            js.run("dialog-pinch 0.6");
        }
        assertEquals(1f, image.getScaleX(), 0.01f);
        // Zooming in again in the same presentation is not reported twice.
        js.run("dialog-pinch 1.5");
        // Above 1.05 the view counts as zoomed, matching the double-tap threshold.
        assertTrue(image.getScaleX() > 1.05f);
        assertEquals(List.of("zoomed"), ids());
        assertEquals("pinch", actions.get(0).get("method"));
    }
}
