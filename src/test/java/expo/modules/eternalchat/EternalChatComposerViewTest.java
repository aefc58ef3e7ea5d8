/*
 * Robolectric tests for the chat composer, partly together with the timeline. JsSide creates the
 * native views from JSON props, types and taps by tag, and collects the composer's topEvent
 * payloads. The helper builders produce the JSON that JS would send. Composer and timeline
 * payloads share one presentationSession, and a send is confirmed by a timeline receipt whose
 * nonce matches the composer's sendNonce.
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;


import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.JsSide;
import teltevex.org.bites.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class EternalChatComposerViewTest {
    /**
     * Built once and put into every payload, so the composer and the timeline always name the same
     * session.
     */
    private static final JSONObject SESSION = session();

    private JsSide js;
    private List<Map<String, Object>> composerEvents;

    private static JSONObject session() {
        // JSONObject.put throws a checked JSONException, which a static initializer cannot throw,
        // so it is wrapped.
        try {
            return new JSONObject().put("ownerScope", "chat").put("sessionKey", "room");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        js = JsSide.start(activity);
        // As on a device, the resumed activity's window has the input focus.
        JsSide.frames(100);
        controller.windowFocusChanged(true);
        // Both "button" presses and "sendMotion" results arrive under this one event name.
        composerEvents = js.events("topEvent");
    }

    private static String composer(long commandId, int eventCount, Long sendNonce) throws Exception {
        // A null nonce is written as JSONObject.NULL because org.json's put with a null value
        // removes the key instead of storing null.
        return new JSONObject().put("sessionKey", "room").put("presentationSession", SESSION)
                .put("textCommand", new JSONObject().put("id", commandId).put("text", "").put("eventCount", eventCount)
                        .put("sendNonce", sendNonce == null ? JSONObject.NULL : sendNonce))
                .put("sendButton", new JSONObject().put("id", "send").put("label", "Send")).toString();
    }

    private static String timeline(long revision, JSONObject receipt, String... texts) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < texts.length; i++) {
            // Row i gets id "r"+i, and only the first row is from the other side; for two texts
            // the user's row is "r1".
            rows.put(new JSONObject().put("id", "r" + i).put("dataIndex", i).put("kind", "message").put("isUser", i > 0)
                    .put("blocks", new JSONArray().put(new JSONObject().put("id", "b" + i).put("kind", "dialogue").put("text", texts[i]))));
        }
        return new JSONObject().put("schemaVersion", 1).put("roomKey", "room").put("revision", revision)
                .put("presentationSession", SESSION).put("rows", rows).put("sendReceipt", receipt == null ? JSONObject.NULL : receipt).toString();
    }

    private void showComposer() throws Exception {
        js.createView("ViewManagerAdapter_EternalChatComposer", "composer",
                new JSONObject().put("style", new JSONObject().put("height", 64).put("bottom", 0))
                        .put("active", true).put("content", composer(0, 0, null)).toString());
        JsSide.frames(100);
    }

    @Test
    public void aTypedMessageIsSentAndFliesIntoTheTimeline() throws Exception {
        js.createView("ViewManagerAdapter_EternalChatTimeline", "timeline", new JSONObject()
                .put("content", timeline(1, null, "Hello")).put("isActive", true).put("bottomInset", 64).toString());
        showComposer();

        js.run("type composer chat-message-input See you soon");
        js.run("tap composer chat-send-button");
        Map<String, Object> sent = composerEvents.get(composerEvents.size() - 1);
        // The first send carries eventCount 1 and nonce 1, read back as doubles.
        assertEquals(List.of("button", "send", "See you soon", 1.0, 1.0),
                List.of(sent.get("type"), sent.get("id"), sent.get("text"), sent.get("eventCount"), sent.get("sendNonce")));

        // JS adds the row and answers for the send's nonce; the composer's field is cleared.
        JSONObject receipt = new JSONObject().put("nonce", 1).put("accepted", true).put("immediate", true)
                .put("rowKey", "r1").put("expectedKey", "r1").put("eventCount", 1);
        // Revision 2 supersedes 1, and the receipt's nonce 1 and rowKey "r1" point at the row just
        // added.
        js.setProps("timeline", new JSONObject().put("content", timeline(2, receipt, "Hello", "See you soon")).toString());
        // The new text command, id 1 with empty text, is what clears the field.
        js.setProps("composer", new JSONObject().put("content", composer(1, 1, 1L)).toString());
        // The wait gives the send animation time to finish before its result is read.
        js.run("wait 1200");

        Map<String, Object> motion = composerEvents.get(composerEvents.size() - 1);
        assertEquals(List.of("sendMotion", "completed", "settled"), List.of(motion.get("type"), motion.get("outcome"), motion.get("reason")));
    }

    @Test
    public void anEmptyOrBlankTextCannotBeSent() throws Exception {
        showComposer();

        // The first tap is on an empty field and the second on one holding only spaces.
        js.run("tap composer chat-send-button");
        js.run("type composer chat-message-input    ");
        js.run("tap composer chat-send-button");

        assertFalse(js.view("composer").findViewWithTag("chat-send-button").isEnabled());
        // Neither attempt may emit a "button" event, whatever else the composer sends.
        assertFalse(composerEvents.stream().anyMatch(event -> "button".equals(event.get("type"))));
    }
}
