/*
 * Robolectric tests for the chat timeline view. It is fed snapshots built as JSON by the row, text
 * and snapshot helpers and set through JsSide. Every event the Fabric dispatcher emits is recorded
 * in order as a name and data pair, and of() filters them by name. This lets the tests check the
 * topReady, topAction, topFailure and topViewport payloads. Each prop change waits 300 frames
 * before assertions, and rowIds reads the adapter's current list to see which records the view
 * holds.
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.common.UIManagerType;

import java.util.ArrayList;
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
import unnamed.ChatTimelineAdapter;
import unnamed.MessageRecord;

@RunWith(RobolectricTestRunner.class)
public class EternalChatTimelineViewTest {
    private JsSide js;
    // Each event as [name, data], in the order the timeline sent them.
    private final List<Object[]> events = new ArrayList<>();

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        // Records every event whatever its name, so of() can pick out one kind while keeping the
        // order in which events were sent.
        UIManagerHelper.getEventDispatcher(js.context(), UIManagerType.FABRIC).addListener(event ->
                events.add(new Object[]{event.getEventName(), event.internal_getEventData$ReactAndroid_release().toHashMap()}));
    }

    /**
     * messageId is always m- plus the row id, which the button tap test expects back as m-c.
     * Blocks keep the order they are given in.
     */
    private static JSONObject row(String id, int dataIndex, String kind, boolean isUser, JSONObject... blocks) throws Exception {
        return new JSONObject().put("id", id).put("dataIndex", dataIndex).put("kind", kind).put("isUser", isUser)
                .put("messageId", "m-" + id).put("blocks", new JSONArray(List.of(blocks)));
    }

    private static JSONObject text(String id, String text) throws Exception {
        return new JSONObject().put("id", id).put("kind", "dialogue").put("text", text);
    }

    /**
     * Every snapshot uses schema 1 and room key room; only revision and rows vary here. Tests edit
     * the resulting string to change other fields.
     */
    private static String snapshot(long revision, JSONObject... rows) throws Exception {
        return new JSONObject().put("schemaVersion", 1).put("roomKey", "room").put("revision", revision)
                .put("rows", new JSONArray(List.of(rows))).toString();
    }

    /**
     * isActive is set to true together with the content when the view is created.
     */
    private EternalChatTimelineView show(String content) throws Exception {
        js.createView("ViewManagerAdapter_EternalChatTimeline", "timeline",
                new JSONObject().put("content", content).put("isActive", true).toString());
        JsSide.frames(300);
        return (EternalChatTimelineView) js.view("timeline");
    }

    /**
     * Sends a props object that holds only the named prop, then waits 300 frames.
     */
    private void set(String prop, String value) throws Exception {
        js.setProps("timeline", new JSONObject().put(prop, value).toString());
        JsSide.frames(300);
    }

    private List<Object> of(String name) {
        List<Object> found = new ArrayList<>();
        for (Object[] event : events) {
            if (event[0].equals(name)) {
                found.add(event[1]);
            }
        }
        return found;
    }

    /**
     * Reads the ChatTimelineAdapter's current list instead of the RecyclerView children, so rows
     * that are not laid out still count.
     */
    private static List<String> rowIds(EternalChatTimelineView view) {
        List<String> ids = new ArrayList<>();
        for (MessageRecord record : ((ChatTimelineAdapter) view.getRecycler().getAdapter()).getCurrentList()) {
            ids.add(record.id());
        }
        return ids;
    }

    @Test
    public void showsTheRowsSendsReadyAndButtonTaps() throws Exception {
        // A locked block with two buttons: primary, and later, which is marked secondary.
        JSONObject offer = new JSONObject().put("id", "b3").put("kind", "locked").put("label", "A photo")
                .put("buttons", new JSONArray().put(new JSONObject().put("id", "primary").put("label", "Unlock"))
                        .put(new JSONObject().put("id", "later").put("label", "Later").put("secondary", true)));
        EternalChatTimelineView view = show(snapshot(1,
                row("a", 0, "message", false, text("b1", "Hello")),
                row("b", 1, "message", true, text("b2", "Hi!")),
                row("c", 2, "message", false, offer)));

        // Three laid-out children for three rows. topReady reports revision and rowCount as
        // doubles, because the event map holds numbers as Double.
        assertEquals(3, view.getRecycler().getChildCount());
        assertEquals(List.of(Map.of("roomKey", "room", "revision", 1.0, "rowCount", 3.0)), of("topReady"));

        // Tapping the Later label should send the button id later with row c, its messageId m-c
        // and block b3. Only the last topAction is checked.
        js.run("tap timeline Later");
        assertEquals(Map.of("type", "button", "buttonId", "later", "roomKey", "room", "rowId", "c", "messageId", "m-c", "blockId", "b3"),
                of("topAction").get(of("topAction").size() - 1));
    }

    @Test
    public void refusesBadContentAndKeepsTheRows() throws Exception {
        EternalChatTimelineView view = show(snapshot(1, row("a", 0, "message", false, text("b1", "Hello"))));

        // 40 nested arrays pass the nesting limit of 32 before any JSON is parsed.
        set("content", snapshot(2).replace("\"rows\":", "\"deep\":" + "[".repeat(40) + "]".repeat(40) + ",\"rows\":"));
        set("content", "{\"schemaVersion\":1,\"roomKey\":");
        set("content", snapshot(3).replace("\"schemaVersion\":1", "\"schemaVersion\":2"));

        // Two invalid_content failures, for the deep nesting and the truncated JSON, then
        // unsupported_schema for version 2. The shown rows still hold only a.
        assertEquals(List.of(Map.of("code", "invalid_content"), Map.of("code", "invalid_content"), Map.of("code", "unsupported_schema")),
                of("topFailure"));
        assertEquals(List.of("a"), rowIds(view));
    }

    @Test
    public void ignoresAnOlderRevision() throws Exception {
        // Revision 2 is shown first, so the following revision 1 snapshot is older and its extra
        // row b must not appear.
        EternalChatTimelineView view = show(snapshot(2, row("a", 0, "message", false, text("b1", "Hello"))));

        set("content", snapshot(1, row("a", 0, "message", false, text("b1", "Hello")), row("b", 1, "message", true, text("b2", "Hi"))));

        assertEquals(List.of("a"), rowIds(view));
    }

    @Test
    public void scrollCommandMovesToTheRow() throws Exception {
        // Thirty rows, with even indexes from the user, are enough that the list does not start at
        // the top, as the first assertion checks.
        JSONObject[] rows = new JSONObject[30];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = row("r" + i, i, "message", i % 2 == 0, text("b" + i, "Message " + i));
        }
        EternalChatTimelineView view = show(snapshot(1, rows));
        LinearLayoutManager layout = (LinearLayoutManager) view.getRecycler().getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        set("scrollCommand", "{\"id\":1,\"roomKey\":\"room\",\"dataIndex\":0}");

        // dataIndex 0 should bring the first row to the top. The last topViewport event then
        // reports not near latest, loadMore true and scrolledFromTop false.
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertEquals(Map.of("nearLatest", false, "loadMore", true, "scrolledFromTop", false), of("topViewport").get(of("topViewport").size() - 1));

        // viewPosition 1 puts the row's bottom at the list's bottom.
        set("scrollCommand", "{\"id\":2,\"roomKey\":\"room\",\"dataIndex\":29,\"viewPosition\":1}");
        // With viewPosition 1, row 29 should be the last fully visible row.
        assertEquals(29, layout.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void anImageThatFailsToLoadShowsItsLinkFallback() throws Exception {
        // An image whose file URL points at a missing path, with linkedMedia set, is expected to
        // fail to load and show the view with test id message-linked-image-fallback.
        JSONObject image = new JSONObject().put("id", "b1").put("kind", "image").put("url", "file:///missing/photo.jpg")
                .put("aspectRatio", 1.5).put("linkedMedia", true).put("accessibilityLabel", "Open the photo");
        EternalChatTimelineView view = show(snapshot(1, row("a", 0, "message", false, image)));
        // An extra 1000 frames give the image load time to fail before the lookup.
        JsSide.frames(1000);

        assertNotNull(JsSide.withTestId(view, "message-linked-image-fallback"));
    }

    @Test
    public void delayedRowReplacesTheTypingRowWhenItsTimeComes() throws Exception {
        // Starts with the user's message followed by a typing row at dataIndex 1.
        EternalChatTimelineView view = show(snapshot(1,
                row("a", 0, "message", true, text("b1", "Are you there?")), row("typing", 1, "typing", false)));

        set("content", snapshot(2, row("a", 0, "message", true, text("b1", "Are you there?")),
                row("b", 1, "message", false, text("b2", "Yes!")).put("entryDelayMs", 800)));
        // Row b carries entryDelayMs 800, so right after the update the typing row is still shown
        // in its place.
        assertEquals(List.of("a", "typing"), rowIds(view));

        // After 800 more frames the delay has passed, and b takes the typing row's place.
        JsSide.frames(800);
        assertEquals(List.of("a", "b"), rowIds(view));
    }
}
