/*
 * Robolectric tests for the chapter ribbon inside the chat panel. ribbon() creates a text input
 * and the panel, gives both frames, then sets the ribbon content and returns the panel's
 * RibbonIntroView. Each test records topAction events and checks the "shown" and "folded"
 * sequence, including the reason each fold carries.
 */
package expo.modules.eternalchat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;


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
import unnamed.RibbonIntroView;

@RunWith(RobolectricTestRunner.class)
public class EternalChatPanelViewTest {
    private static final String RIBBON = """
            {"ribbon": {"id": "ch-3", "chapterTotal": 5, "hiddenCount": 2,
             "header": {"eyebrow": "CHAPTER 3", "title": "The night market", "subtitle": "Tonight"},
             "chapters": [{"title": "Chapter 4", "subtitle": "Morning"}, {"title": "Chapter 5", "subtitle": "Rain"}],
             "footer": {"moreLabel": "All chapters", "hint": "Keep chatting", "announcement": "Chapter 3"}}}""";

    private JsSide js;
    private List<Map<String, Object>> actions;

    @Before
    public void startApp() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        js = JsSide.start(activity);
        actions = js.events("topAction");
    }

    private RibbonIntroView ribbon() throws Exception {
        js.createView("AndroidTextInput", "composer", "{}");
        // The text input is framed near the bottom of the screen before the panel is created.
        js.frame("composer", 0, 420, 320, 50);
        // Placed first, as React Native lays a view out before its content reaches it.
        js.createView("ViewManagerAdapter_EternalChatPanel", "panel", "{}");
        js.frame("panel", 0, 0, 320, 64);
        js.setProps("panel", new JSONObject().put("content", RIBBON).toString());
        JsSide.frames(700);
        return ((EternalChatPanelView) js.view("panel")).getRibbon();
    }

    @Test
    public void ribbonComesDownAndFoldsOnASwipe() throws Exception {
        RibbonIntroView ribbon = ribbon();
        // The shown event carries the motion mode and the chapter total, read back as a double.
        assertEquals(Map.of("type", "shown", "motionMode", "full", "chapterTotal", 5.0), actions.get(0));
        // An upward swipe of 120 px on the card folds it with reason "swipe".
        js.run("swipe scene-chapter-ribbon-intro-card 0 -120");
        JsSide.frames(700);
        assertEquals("folded", actions.get(1).get("type"));
        assertEquals("swipe", actions.get(1).get("reason"));
    }

    @Test
    public void foldReasons() throws Exception {
        ribbon();
        // A tap on "more" folds and asks JS for the chapter map.
        js.run("swipe scene-chapter-ribbon-intro-more 0 0");
        JsSide.frames(700);
        // A touch below the sheet folds it as "outside".
        js.setProps("panel", new JSONObject().put("content", RIBBON.replace("ch-3", "ch-4")).toString());
        JsSide.frames(700);
        RibbonIntroView ribbon = ((EternalChatPanelView) js.view("panel")).getRibbon();
        long now = SystemClock.uptimeMillis();
        // The touch lands 4 px above the ribbon view's bottom edge.
        ribbon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, ribbon.getHeight() - 4, 0));
        JsSide.frames(700);
        // Left alone, it folds on its own.
        js.setProps("panel", new JSONObject().put("content", RIBBON.replace("ch-3", "ch-5")).toString());
        JsSide.frames(3000);

        List<Object> folds = new ArrayList<>();
        for (Map<String, Object> action : actions) {
            // Fold events are listed by their reason and all other events by their type.
            folds.add(action.get("type").equals("folded") ? action.get("reason") : action.get("type"));
        }
        // The tap on "more" yields a "more" fold followed by a separate "map" action.
        assertEquals(List.of("shown", "more", "map", "shown", "outside", "shown", "auto"), folds);
    }
}
