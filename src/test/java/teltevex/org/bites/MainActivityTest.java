package teltevex.org.bites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Builds the intent a chat notification tap delivers: no action or data, only the two extras
     * the activity reads.
     */
    private static Intent chatNotificationTap(String agentUsername) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("screen", "message")
                .putExtra("agent_username", agentUsername);
    }

    @Test
    public void launchAndNewIntentsFromAChatNotificationGetTheChatDeepLink() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, chatNotificationTap("agent 7")).setup();
        // The username becomes one path segment, so its space is percent-encoded: "agent 7" turns
        // into agent%207.
        assertEquals(Uri.parse("teltevex://chat/agent%207"), controller.get().getIntent().getData());
        assertEquals(Intent.ACTION_VIEW, controller.get().getIntent().getAction());

        // newIntent goes through onNewIntent, and the activity's intent is read again to show that
        // it was replaced and rewritten too.
        controller.newIntent(chatNotificationTap("mia"));
        assertEquals(Uri.parse("teltevex://chat/mia"), controller.get().getIntent().getData());
    }

    @Test
    public void intentsWithALinkOrForAnotherScreenStayAsTheyAre() {
        // This intent carries the chat extras as well, yet its own data must stay instead of a
        // link built from them.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("teltevex://chat/other"))
                .putExtra("screen", "message").putExtra("agent_username", "mia");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals(Uri.parse("teltevex://chat/other"), activity.getIntent().getData());

        Intent inbox = chatNotificationTap("mia").putExtra("screen", "inbox");
        activity = Robolectric.buildActivity(MainActivity.class, inbox).setup().get();
        // The screen extra is overwritten with "inbox", so no data is added.
        assertNull(activity.getIntent().getData());
    }

    @Test
    public void phonesStayPortraitAndFollowTheSmallestWidthOnConfigurationChange() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, requested under the default phone-sized
        // configuration.
        assertEquals(1, controller.get().getRequestedOrientation());

        // Setting qualifiers alone does not reach a running activity; configurationChange hands it
        // the new configuration, after which 13, SCREEN_ORIENTATION_FULL_USER, is requested.
        RuntimeEnvironment.setQualifiers("sw720dp-w720dp-h1100dp");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(13, controller.get().getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void tabletsFollowTheUsersRotationFromLaunch() {
        assertEquals(13, Robolectric.buildActivity(MainActivity.class).setup().get().getRequestedOrientation());
    }

    @Test
    public void defaultBackMovesTheTaskBackUpToApi30AndFinishesAfter() {
        // SDK_INT is a static final field, so it is set by reflection; the activity is built
        // afresh after each change so it runs under that level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.invokeDefaultOnBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity).isTaskMovedToBack());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.invokeDefaultOnBackPressed();
        assertTrue(activity.isFinishing());
    }
}
