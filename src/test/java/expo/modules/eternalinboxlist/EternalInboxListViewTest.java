/*
 * Robolectric tests for the inbox list view, driven through JsSide with a content JSON of
 * sections, filters, rows and action labels. Actions come from js.events("topAction"), which later
 * assertions read as it grows. The view parses content off the main thread, so creation and every
 * content change go through applied. applied runs frames until the view holds InboxContentKt.map
 * of the same string, or ten seconds pass. The tests then read the view tree, tap, long press and
 * drag, and compare the action maps, with revision numbers as doubles.
 */
package expo.modules.eternalinboxlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.JsSide;
import teltevex.org.bites.MainActivity;
import unnamed.BadgedIconView;
import unnamed.InboxContent;
import unnamed.InboxContentKt;

@RunWith(RobolectricTestRunner.class)
public class EternalInboxListViewTest {
    // Two sections around the filter row and three rows: Mia is pinned.
    private static final String CONTENT = """
            {"revision": 1, "selectedKey": "all", "actionsEnabled": true,
             "sections": [{"key": "requests", "placement": "top", "title": "Requests"},
                          {"key": "suggested", "placement": "bottom", "title": "Suggested"}],
             "filters": [{"key": "all", "label": "All"}, {"key": "unread", "label": "Unread", "hasBadge": true}],
             "rows": [{"key": "mia", "title": "Mia", "subtitle": "Still up?", "isPinned": true},
                      {"key": "noah", "title": "Noah"}, {"key": "iris", "title": "Iris"}],
             "labels": {"pin": "Pin", "unpin": "Unpin", "report": "Report", "block": "Block", "delete": "Delete"}}""";

    private JsSide js;
    private List<Map<String, Object>> actions;

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        // Assigned once here, yet asserted after later taps, so the returned list must take in
        // events sent after this call.
        actions = js.events("topAction");
    }

    /**
     * Null content creates the view with empty props, and applied then waits for getContent to be
     * null.
     */
    private EternalInboxListView inbox(String content) throws Exception {
        js.createView("ViewManagerAdapter_EternalInboxList", "inbox", props(content));
        applied(content);
        return (EternalInboxListView) js.view("inbox");
    }

    private void setContent(String content) throws Exception {
        js.setProps("inbox", props(content));
        applied(content);
    }

    // The view parses content off the main thread, so frames pass until it holds this content.
    private void applied(String content) {
        // Parsing the same string with the same mapper gives the value the view should end up
        // holding. The comparison uses InboxContent's equals through Objects.equals.
        InboxContent expected = content == null ? null : InboxContentKt.map(content);
        // The ten second limit ends the wait if the content never matches, rather than looping for
        // good.
        long end = System.currentTimeMillis() + 10000;
        do {
            JsSide.frames(300);
        } while (!Objects.equals(expected, ((EternalInboxListView) js.view("inbox")).getContent()) && System.currentTimeMillis() < end);
    }

    private static String props(String content) throws Exception {
        return content == null ? "{}" : new JSONObject().put("content", content).toString();
    }

    /**
     * Unlike the picker helper, this one also collects TextViews that are hidden.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void showsSectionsAndRowsAndSendsFilterTaps() throws Exception {
        EternalInboxListView view = inbox(CONTENT);

        ViewGroup list = view.findViewWithTag("chat-inbox-native-list");
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.containsAll(List.of("Requests", "Suggested", "Mia", "Still up?", "Noah", "Iris", "Unread")));
        // Counts only direct children of the list; exactly three of them are expected to be
        // BadgedIconView, one for each row in CONTENT.
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i) instanceof BadgedIconView ? 1 : 0;
        }
        assertEquals(3, rows);

        // Tapping the test id chat-filter-unread should send a filter action with value unread and
        // revision 1.
        js.run("tap inbox chat-filter-unread");
        assertEquals(Map.of("type", "filter", "value", "unread", "revision", 1.0), actions.get(0));
    }

    @Test
    public void dropsEventsBeforeContentAndAfterDestroy() throws Exception {
        // With no content yet, selecting a filter must send nothing.
        EternalInboxListView view = inbox(null);
        view.selectFilter("all");
        assertEquals(0, actions.size());

        setContent(CONTENT);
        view.selectFilter("all");
        assertEquals(1, actions.size());

        // After the view is dropped, a newer revision set straight on the view is expected not to
        // apply. Selecting a filter then adds no action, so revision stays 1 and the count stays
        // at one.
        js.drop("inbox");
        view.setContent(CONTENT.replace("\"revision\": 1", "\"revision\": 2"));
        JsSide.frames(300);
        view.selectFilter("all");
        assertEquals(1, view.getContent().getRevision());
        assertEquals(1, actions.size());
    }

    @Test
    public void longPressOffersUnpinForPinnedRowsAndPinForOthers() throws Exception {
        inbox(CONTENT);

        // Positions: 0 section, 1 filters, 2 Mia (pinned), 3 Noah.
        js.longPress(js.view("inbox"), 2, "Unpin");
        // This popup is the latest one, and its first item reads Pin because Noah is not pinned.
        // Choosing Unpin on Mia is expected to send value pin with source long_press.
        js.longPress(js.view("inbox"), 3, "Block");
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals("Pin", menu.getItem(0).getTitle().toString());
        assertEquals(Map.of("type", "action", "key", "mia", "value", "pin", "source", "long_press", "revision", 1.0), actions.get(0));
        assertEquals(Map.of("type", "action", "key", "noah", "value", "block", "source", "long_press", "revision", 1.0), actions.get(1));

        // With the pin limit reached, pinning another row is offered but disabled.
        setContent(CONTENT.replace("\"actionsEnabled\": true", "\"actionsEnabled\": true, \"limitedPinReached\": true"));
        // With null as the item label, only the latest popup's menu is inspected afterward.
        js.longPress(js.view("inbox"), 3, null);
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).isEnabled());
        // Unpinning frees a slot, so it stays offered.
        js.longPress(js.view("inbox"), 2, null);
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).isEnabled());
    }

    @Test
    public void aPullBeforeContentDoesNotBlockTheNextPull() throws Exception {
        // A pull before content arrives should send nothing and should not stop the pull after
        // content. The expected list holds just that one refresh, with revision 1.
        inbox(null);
        js.run("drag inbox 0 600");
        js.run("wait 600");
        setContent(CONTENT);
        js.run("drag inbox 0 600");
        js.run("wait 600");

        assertEquals(List.of(Map.of("type", "refresh", "revision", 1.0)), actions);
    }

    @Test
    public void paginationSendsEndReachedOncePerKey() throws Exception {
        // page2 adds showsEnd and endReached p2. Revision 2 keeps key p2 and should send nothing
        // more, while revision 3 with key p3 sends again.
        String page2 = CONTENT.replace("\"revision\": 1", "\"revision\": 1, \"showsEnd\": true, \"endReached\": \"p2\"");
        inbox(page2);
        setContent(page2.replace("\"revision\": 1", "\"revision\": 2"));
        setContent(page2.replace("\"revision\": 1", "\"revision\": 3").replace("\"p2\"", "\"p3\""));

        assertEquals(List.of(
                Map.of("type", "endReached", "paginationKey", "p2", "revision", 1.0),
                Map.of("type", "endReached", "paginationKey", "p3", "revision", 3.0)), actions);
    }
}
