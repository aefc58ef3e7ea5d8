/*
 * Robolectric tests for the playlist feed. A JSON content of shelves, each with a key, title and
 * cards, is set through JsSide. The tests look inside the RecyclerView with tag
 * play-list-native-feed. They check the text shown, the topAction maps sent on card taps and shelf
 * swipes, and that malformed or older snapshots leave the feed as it was. They also check how
 * empty and loading shelves show, with each content change waiting 300 frames before the checks.
 */
package expo.modules.eternalplaylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.JsSide;
import teltevex.org.bites.MainActivity;
import unnamed.PlayListScrollListener;
import unnamed.PlaylistShelfHolder;

@RunWith(RobolectricTestRunner.class)
public class EternalPlayListViewTest {
    // Two shelves: four plain cards, then a creator card.
    private static final String CONTENT = """
            {"revision": 1, "rows": [
              {"key": "trending", "title": "Trending", "cards": [
                {"id": "c1", "title": "Midnight Diner"}, {"id": "c2", "title": "Harbor Lights"},
                {"id": "c3", "title": "Paper Moons"}, {"id": "c4", "title": "Static Bloom"}]},
              {"key": "creators", "title": "Creators", "cards": [{"id": "k1", "title": "Iris"}]}]}""";

    private JsSide js;
    private List<Map<String, Object>> actions;

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        actions = js.events("topAction");
    }

    private RecyclerView feed(String content) throws Exception {
        js.createView("ViewManagerAdapter_EternalPlayList", "feed", new JSONObject().put("content", content).toString());
        JsSide.frames(300);
        // Returns the inner list found by tag, not the module view; tests use js.view("feed") when
        // they need the outer view.
        return js.view("feed").findViewWithTag("play-list-native-feed");
    }

    private void setContent(String content) throws Exception {
        js.setProps("feed", new JSONObject().put("content", content).toString());
        JsSide.frames(300);
    }

    /**
     * Returns the list it was given so calls can be chained. The loop tests for ViewGroup before
     * each child count, so leaf views stop the walk.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void showsShelvesWithCardsAndSendsCardTaps() throws Exception {
        RecyclerView list = feed(CONTENT);

        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.containsAll(List.of("Trending", "Midnight Diner", "Harbor Lights", "Creators", "Iris")));

        // Tapping the test id c2 should send an open action that names its shelf, trending, and
        // revision 1.
        js.run("tap feed c2");
        assertEquals(Map.of("type", "open", "rowKey", "trending", "cardId", "c2", "revision", 1.0), actions.get(0));
    }

    @Test
    public void keepsContentOnMalformedOrOlderSnapshots() throws Exception {
        RecyclerView list = feed(CONTENT);

        // A shelf with no key is malformed, so this revision 2 is not applied. The next snapshot
        // has revision 0, below the shown 1, so its Old Diner title is ignored too.
        setContent("{\"revision\": 2, \"rows\": [{\"title\": \"no key\"}]}");
        setContent(CONTENT.replace("\"revision\": 1", "\"revision\": 0").replace("Midnight Diner", "Old Diner"));
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.contains("Midnight Diner"));
        assertFalse(shown.contains("Old Diner"));

        // Revision 2 is newer than the shown 1, because the keyless snapshot never applied, so New
        // Diner replaces the title.
        setContent(CONTENT.replace("\"revision\": 1", "\"revision\": 2").replace("Midnight Diner", "New Diner"));
        assertTrue(texts(list, new ArrayList<>()).contains("New Diner"));
    }

    @Test
    public void emptyShelfShowsOnlyWhileLoading() throws Exception {
        RecyclerView list = feed("""
                {"revision": 1, "rows": [{"key": "empty", "title": "Empty"},
                  {"key": "later", "title": "Later", "status": "loading"}]}""");

        // One shelf remains: the empty one without a status is dropped, and the loading one stays.
        assertEquals(1, list.getAdapter().getItemCount());
        PlaylistShelfHolder shelf = (PlaylistShelfHolder) list.getChildViewHolder(list.getChildAt(0));
        assertEquals("later", shelf.boundItem.row.key);
        // Three placeholders stand for the cards to come.
        assertEquals(3, shelf.cardList.getAdapter().getItemCount());
    }

    @Test
    public void shelfSwipeCountsFrom12dp() throws Exception {
        RecyclerView list = feed(CONTENT);
        PlaylistShelfHolder shelf = (PlaylistShelfHolder) list.getChildViewHolder(list.getChildAt(0));
        // Density is rounded to whole pixels, so 11dp and 12dp are exact pixel counts at the test
        // density.
        int dp = Math.round(list.getResources().getDisplayMetrics().density);
        int[] offset = {0};
        // A bare RecyclerView whose horizontal offset comes from offset[0], so the test decides
        // how far each drag moves the shelf.
        RecyclerView dragged = new RecyclerView(list.getContext()) {
            @Override
            public int computeHorizontalScrollOffset() {
                return offset[0];
            }
        };
        PlayListScrollListener listener = new PlayListScrollListener(shelf, (EternalPlayListView) js.view("feed"), 1);

        // A drag that moves the shelf 11dp is no swipe; one of 12dp back is, to the left.
        for (int moved : new int[]{11 * dp, -12 * dp}) {
            listener.onScrollStateChanged(dragged, RecyclerView.SCROLL_STATE_DRAGGING);
            offset[0] += moved;
            listener.onScrollStateChanged(dragged, RecyclerView.SCROLL_STATE_IDLE);
        }
        // The offset is never reset: it goes from 0 to 11dp, then to -1dp. The single swipe
        // expected comes from the change of -12dp during the second drag, with direction -1,
        // position 0 and the first shelf's key.
        assertEquals(List.of(Map.of("type", "swipe", "rowKey", "trending", "direction", -1.0, "position", 0.0, "revision", 1.0)), actions);
    }
}
