/*
 * Robolectric tests for the chat header: JsSide creates it from a JSON content string, taps its
 * parts by tag and collects topAction events. The header() builder always includes a back button,
 * followed by the given action buttons. The last test also calls JsonParsingUtils.parseItemList
 * directly to check the limits that a header's action list must meet.
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.JsSide;
import teltevex.org.bites.MainActivity;
import unnamed.JsonParsingUtils;

@RunWith(RobolectricTestRunner.class)
public class EternalChatHeaderViewTest {
    private JsSide js;
    private List<Map<String, Object>> actions;

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        actions = js.events("topAction");
    }

    private static JSONObject button(String id) throws Exception {
        return new JSONObject().put("id", id).put("label", id);
    }

    private static String header(boolean disabled, JSONObject... actions) throws Exception {
        // Every header has session "s1" and a back button; the disabled flag applies to the whole
        // header.
        return new JSONObject().put("sessionKey", "s1").put("title", "Mia").put("disabled", disabled)
                .put("back", button("back")).put("actions", new JSONArray(List.of(actions))).toString();
    }

    private View show(String content) throws Exception {
        js.createView("ViewManagerAdapter_EternalChatHeader", "header", new JSONObject().put("content", content).toString());
        JsSide.frames(100);
        return js.view("header");
    }

    @Test
    public void tapsOnBackAndActionsSendTheirIds() throws Exception {
        show(header(false, button("vip"), button("share")));

        js.run("tap header back");
        // An action is reached by its derived tag, here the one for "share", not by its plain id.
        js.run("tap header chat-header-share-scene-button");

        assertEquals(List.of("back", "share"), List.of(actions.get(0).get("id"), actions.get(1).get("id")));
        assertEquals("s1", actions.get(1).get("sessionKey"));
        // The payload also carries an anchor map that includes at least a width.
        assertTrue(((Map<?, ?>) actions.get(1).get("anchor")).containsKey("width"));
    }

    @Test
    public void aDisabledHeaderSendsNothing() throws Exception {
        View view = show(header(true, button("share")));

        js.run("tap header chat-header-share-scene-button");
        // The agent pill is tapped too, and it must stay silent as well.
        js.run("tap header chat-header-agent-pill");

        assertTrue(actions.isEmpty());
        assertFalse(view.findViewWithTag("chat-header-share-scene-button").isEnabled());
    }

    @Test
    public void theButtonListTakesAtMost64UniqueIds() throws Exception {
        JSONArray many = new JSONArray();
        // 65 items are one over the limit; after the last one is removed, the same 64 pass.
        for (int i = 0; i < 65; i++) {
            many.put(button("b" + i));
        }
        JSONObject json = new JSONObject().put("actions", many);
        assertThrows(IllegalArgumentException.class, () -> JsonParsingUtils.parseItemList(json, "actions"));
        many.remove(64);
        assertEquals(64, JsonParsingUtils.parseItemList(json, "actions").size());

        JSONObject twice = new JSONObject().put("actions", new JSONArray().put(button("share")).put(button("share")));
        // Two items with the same id are rejected even though the list is short.
        assertThrows(IllegalArgumentException.class, () -> JsonParsingUtils.parseItemList(twice, "actions"));
        // A header whose actions break the rules is not shown: the last good one stays.
        View view = show(header(false, button("share")));
        js.setProps("header", new JSONObject().put("content", header(false, button("vip"), button("vip"))).toString());
        // The rejected update with duplicate "vip" ids leaves the share button that was shown
        // before.
        assertTrue(view.findViewWithTag("chat-header-share-scene-button") != null);
    }
}
