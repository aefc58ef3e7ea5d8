/*
 * Mounts the NativeSwipeDeckView manager's view through JsSide with two profiles, then sends it
 * commands and prop changes as JS would. Each test checks the events the view dispatches and which
 * card is in front. Before each test, MainActivity is started so the app's React host runs, and
 * every Fabric event is recorded as its name and profileId.
 */
package teltevex.org.bites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.common.UIManagerType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.JsSide;
import unnamed.CardDeckView;

@RunWith(RobolectricTestRunner.class)
public class NativeSwipeDeckViewTest {
    /**
     * This is a JSON fragment without braces: deck() wraps it together with the extra props, so
     * those must be empty or begin with a comma.
     */
    private static final String TWO_PROFILES = "\"profiles\":["
            + "{\"id\":\"p1\",\"displayName\":\"Mia Rossi\",\"age\":24,\"avatarUrl\":\"\",\"tags\":[\"Art\"]},"
            + "{\"id\":\"p2\",\"displayName\":\"Lena Vogel\",\"avatarUrl\":\"\",\"tags\":[]}]";

    private JsSide js;
    // Each event the deck sends, as "name profileId".
    private final List<String> events = new ArrayList<>();

    @Before
    public void startAppWithTheJsSide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        // Events without a profileId are still recorded, as the name followed by a space.
        UIManagerHelper.getEventDispatcher(js.context(), UIManagerType.FABRIC).addListener(event -> {
            ReadableMap data = event.internal_getEventData$ReactAndroid_release();
            events.add(event.getEventName() + " " + (data.hasKey("profileId") ? data.getString("profileId") : ""));
        });
    }

    private CardDeckView deck(String props) throws Exception {
        return (CardDeckView) js.createView("NativeSwipeDeckView", "deck", "{" + TWO_PROFILES + props + "}");
    }

    private void command(String id) throws Exception {
        js.command("deck", id, new JSONArray());
        // 600 ms of frames let the swipe's animation and its event dispatch finish before the test
        // looks.
        JsSide.frames(600);
    }

    private static String front(CardDeckView deck) {
        // Index 0 is taken as the front card; after a swipe it holds the next profile.
        return deck.cards.get(0).getProfile().id;
    }

    @Test
    public void swipeRightLikesTheFrontProfileAndTheDeckMovesOn() throws Exception {
        CardDeckView deck = deck("");
        // The second card already shows under the first before any swipe.
        assertEquals(View.VISIBLE, deck.cards.get(1).getVisibility());

        // Command 2 is the one that yields onSwipeRight here.
        command("2");
        assertTrue(events.toString(), events.contains("onSwipeRight p1"));
        assertEquals("p2", front(deck));
    }

    @Test
    public void aLockedDeckOrAGuestsLeftSwipeSendsTheBlockEventAndNoSwipe() throws Exception {
        CardDeckView deck = deck(",\"isSwipeLocked\":true,\"blockLeft\":true");
        // The lock stops command 2 and blockLeft stops command 1, so each sends its own block
        // event and p1 stays in front.
        command("2");
        command("1");
        assertTrue(events.toString(), events.contains("onSwipeLimitHit p1"));
        assertTrue(events.toString(), events.contains("onGuestLeftBlock p1"));
        assertFalse(events.toString(), events.contains("onSwipeRight p1") || events.contains("onSwipeLeft p1"));
        assertEquals("p1", front(deck));
    }

    @Test
    public void theLikeButtonShowsTheCountdownWhileLockedAndLikesAgainOnceTheLimitLifts() throws Exception {
        CardDeckView deck = deck(",\"isSwipeLocked\":true,\"countdown\":\"04:59\"");
        assertTrue(deck.likeButton.locked);
        assertEquals("04:59", deck.likeButton.countdownView.getText().toString());
        assertEquals(View.VISIBLE, deck.likeButton.countdownView.getVisibility());

        // Only these two props change; the profiles stay as they were mounted.
        js.setProps("deck", "{\"isSwipeLocked\":false,\"countdown\":null}");
        assertEquals(View.GONE, deck.likeButton.countdownView.getVisibility());
        // A click on the unlocked button swipes right, as command 2 does.
        deck.likeButton.performClick();
        JsSide.frames(600);
        assertTrue(events.toString(), events.contains("onSwipeRight p1"));
    }
}
