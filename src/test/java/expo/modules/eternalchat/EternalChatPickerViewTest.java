/*
 * Robolectric tests that drive the sticker and photo picker through the JsSide helper. Each test
 * launches MainActivity, creates the view from a JSON content prop and lets frames pass. It then
 * checks the view's state or the topAction events caught by a listener on the Fabric event
 * dispatcher. Every content change goes through setContent, which waits the same 600 frames as
 * creation before any check, so each assertion sees the content already applied or refused.
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.common.UIManagerType;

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
import unnamed.ProductCardView;

@RunWith(RobolectricTestRunner.class)
public class EternalChatPickerViewTest {
    // Rows: 0 the "Cats" header, 1 and 2 the stickers.
    private static final String STICKERS = """
            {"mode": "stickers", "sessionKey": "s-1", "sections": [{"id": "cats", "label": "Cats"}],
             "items": [{"id": "nap", "sectionId": "cats", "title": "Nap"}, {"id": "purr", "sectionId": "cats", "title": "Purr"}]}""";

    private JsSide js;
    /**
     * Only the dispatcher listener set up in startApp adds to this list, so it holds every action
     * since launch, in the order they were sent.
     */
    private final List<Map<String, Object>> actions = new ArrayList<>();

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        // The listener is on the FABRIC dispatcher for the JS context of this test; events with
        // any name other than topAction are ignored.
        UIManagerHelper.getEventDispatcher(js.context(), UIManagerType.FABRIC).addListener(event -> {
            if (event.getEventName().equals("topAction")) {
                Map<String, Object> action = event.internal_getEventData$ReactAndroid_release().toHashMap();
                // The anchor entry is removed so the assertions can compare against plain maps
                // that hold only sessionKey and id.
                action.remove("anchor");
                actions.add(action);
            }
        });
    }

    /**
     * Creates the view under the id picker and waits 600 frames so the content is applied before
     * the view is fetched.
     */
    private EternalChatPickerView picker(String content) throws Exception {
        js.createView("ViewManagerAdapter_EternalChatPicker", "picker", props(content));
        JsSide.frames(600);
        return (EternalChatPickerView) js.view("picker");
    }

    private void setContent(String content) throws Exception {
        js.setProps("picker", props(content));
        JsSide.frames(600);
    }

    /**
     * The content JSON is passed as a string value of the single content prop, not as a nested
     * object.
     */
    private static String props(String content) throws Exception {
        return new JSONObject().put("content", content).toString();
    }

    /**
     * Walks the tree depth first, parent before children, and collects only TextViews that are
     * VISIBLE, so hidden text is left out of the list.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void stickerTapSendsItsId() throws Exception {
        picker(STICKERS);
        // Row 2 is Purr, because the Cats header takes row 0 and pushes both stickers down by one.
        js.run("tap-item picker 2");
        assertEquals(List.of(Map.of("sessionKey", "s-1", "id", "purr")), actions);
    }

    @Test
    public void malformedContentKeepsWhatIsShown() throws Exception {
        EternalChatPickerView view = picker(STICKERS);
        // Three bad updates in turn: truncated JSON, an unknown mode, and content with no
        // sessionKey. The view is expected to keep the first content through all three.
        setContent("{\"mode\": \"stickers\"");
        setContent(STICKERS.replace("\"stickers\"", "\"songs\""));
        setContent(STICKERS.replace("\"sessionKey\": \"s-1\",", ""));
        assertEquals("s-1", view.getContent().getSessionKey());
        // 3 is the Cats header plus the two stickers, Nap and Purr.
        assertEquals(3, view.getAdapter().getItemCount());
    }

    @Test
    public void photosAskForMoreOncePerPageAndNotAtTheEnd() throws Exception {
        String photos = "{\"mode\": \"photos\", \"sessionKey\": \"p-1\", \"hasMore\": true, \"items\": [{\"id\": \"a\"}, {\"id\": \"b\"}]}";
        picker(photos);
        // Across these five states (more to load, loading, the same page again, a third item, then
        // hasMore off with four items), exactly two loadMore actions are expected.
        setContent(photos.replace("\"items\": [", "\"loadingMore\": true, \"items\": ["));
        setContent(photos);
        setContent(photos.replace("{\"id\": \"b\"}", "{\"id\": \"b\"}, {\"id\": \"c\"}"));
        // The string holds no other true value, so replacing true changes only hasMore to false.
        setContent(photos.replace("true", "false").replace("{\"id\": \"b\"}", "{\"id\": \"b\"}, {\"id\": \"c\"}, {\"id\": \"d\"}"));
        assertEquals(List.of(Map.of("sessionKey", "p-1", "id", "loadMore"), Map.of("sessionKey", "p-1", "id", "loadMore")), actions);
    }

    @Test
    public void giftPricesShowTheGemApart() throws Exception {
        ProductCardView card = new ProductCardView(js.context(), 0);
        List<String> gem = new ArrayList<>();
        // A price that begins with the gem character is expected to split into two texts, the gem
        // and then the amount. A plain price such as $1.99 stays as one text.
        texts(card.createPriceRow("\ud83d\udc8e 120", false), gem);
        List<String> plain = new ArrayList<>();
        texts(card.createPriceRow("$1.99", true), plain);
        assertEquals(List.of("\ud83d\udc8e", "120"), gem);
        assertEquals(List.of("$1.99"), plain);
    }
}
