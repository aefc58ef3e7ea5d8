/*
 * Robolectric tests for the chat menu and the attachment panel shown in a dialog. A listener on
 * the Fabric event dispatcher records the id of every topAction event into ids. Items are found
 * and tapped in the dialog by their content description. Disabled entries must send nothing, and
 * hiding the menu adds "dismissed".
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import unnamed.ActionButton;

@RunWith(RobolectricTestRunner.class)
public class EternalChatMenuViewTest {
    private JsSide js;
    /**
     * Filled by the dispatcher listener in event order, so the assertions compare exact sequences.
     */
    private final List<Object> ids = new ArrayList<>();

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        UIManagerHelper.getEventDispatcher(js.context(), UIManagerType.FABRIC).addListener(event -> {
            if (event.getEventName().equals("topAction")) {
                // The event's payload is read through its internal accessor and turned into a map
                // to pick out the id.
                Map<String, Object> data = event.internal_getEventData$ReactAndroid_release().toHashMap();
                ids.add(data.get("id"));
            }
        });
    }

    private void show(String content) throws Exception {
        js.createView("ViewManagerAdapter_EternalChatMenu", "menu", new JSONObject().put("content", content).toString());
        JsSide.frames(900);
    }

    private static View labelled(View view, String label) {
        // A content description is a CharSequence that may be null, hence the null check before
        // contentEquals.
        if (view.getContentDescription() != null && label.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMessageMenuSendsItsActionsAndReactionsButNotADisabledOne() throws Exception {
        show("""
                {"visible": true, "sessionKey": "m-1", "kind": "message",
                 "previewBlock": {"id": "b1", "kind": "dialogue", "text": "Hello"},
                 "reactions": [{"id": "heart", "label": "❤️", "accessibilityLabel": "Heart"},
                               {"id": "sad", "label": "😢", "accessibilityLabel": "Sad", "disabled": true}],
                 "actions": [{"id": "copy", "label": "Copy"}, {"id": "delete", "label": "Delete", "disabled": true},
                             {"id": "report", "label": "Report"}]}""");
        // Actions are tapped by their label and reactions by their accessibility label; Delete and
        // Sad are disabled.
        js.run("dialog-tap Copy");
        js.run("dialog-tap Delete");
        js.run("dialog-tap Sad");
        js.run("dialog-tap Heart");
        // Only the two enabled taps are recorded, in the order tapped.
        assertEquals(List.of("copy", "heart"), ids);
        assertFalse(labelled(JsSide.dialogView(), "Delete").isEnabled());
    }

    @Test
    public void theAttachmentPanelShowsItsItemsWithTheirArt() throws Exception {
        show("""
                {"visible": true, "sessionKey": "a-1", "kind": "accessory",
                 "actions": [{"id": "photos", "label": "Photos"}, {"id": "gift", "label": "Gift"},
                             {"id": "location", "label": "Location", "icon": "pin"}]}""");
        View panel = JsSide.dialogView();
        // The known items carry their art in front of the label; another item keeps its own icon.
        ActionButton photos = (ActionButton) labelled(panel, "Photos");
        // A known item's first child is a group that holds an ImageView before the label.
        assertTrue(photos.getChildAt(0) instanceof ViewGroup && ((ViewGroup) photos.getChildAt(0)).getChildAt(0) instanceof ImageView);
        // The art must be loaded, not just an empty ImageView.
        assertNotNull(((ImageView) ((ViewGroup) photos.getChildAt(0)).getChildAt(0)).getDrawable());
        // Location is built as a single child, without the art group in front.
        assertEquals(1, ((ActionButton) labelled(panel, "Location")).getChildCount());
        js.run("dialog-tap Gift");
        assertEquals(List.of("gift"), ids);
        // Hiding the same session's panel sends "dismissed" after the earlier tap.
        js.setProps("menu", new JSONObject().put("content", "{\"visible\": false, \"sessionKey\": \"a-1\", \"kind\": \"accessory\"}").toString());
        JsSide.frames(800);
        assertEquals(List.of("gift", "dismissed"), ids);
    }
}
