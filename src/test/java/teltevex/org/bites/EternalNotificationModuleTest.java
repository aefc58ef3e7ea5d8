/*
 * Robolectric tests that call displayChatNotification on the EternalNotification module through
 * JsSide with a single JSON payload. They check the value it resolves to and what the
 * NotificationManager then holds. Setup grants POST_NOTIFICATIONS, so posting is allowed unless a
 * test takes that permission back.
 */
package teltevex.org.bites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutManagerCompat;


import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.JsSide;

@RunWith(RobolectricTestRunner.class)
public class EternalNotificationModuleTest {
    private Activity activity;
    private JsSide js;
    private NotificationManager notifications;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        js = JsSide.start(activity);
        notifications = activity.getSystemService(NotificationManager.class);
    }

    private Object display(String payload) throws Exception {
        // The payload is wrapped in a JSON array because the call takes its arguments as a list.
        return js.call("EternalNotification", "displayChatNotification", new JSONArray("[" + payload + "]"));
    }

    @Test
    public void postsAChatNotificationThatOpensTheChat() throws Exception {
        // The agent name agent 7 is expected to become agent_7 in the channel and shortcut ids and
        // agent%207 in the deep link. The agent_username extra keeps the raw name, and data.chatId
        // arrives as the chatId extra.
        assertEquals(true, display("{\"agentUsername\": \"agent 7\", \"title\": \"Mia\", \"body\": \"Still up?\", \"data\": {\"chatId\": \"42\"}}"));

        Notification posted = notifications.getActiveNotifications()[0].getNotification();
        assertEquals("Mia", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Still up?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("chat_messages_chat_agent_7", posted.getChannelId());
        assertEquals("chat_agent_7", posted.getShortcutId());
        assertEquals("chat_agent_7", ShortcutManagerCompat.getDynamicShortcuts(activity).get(0).getId());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Uri.parse("teltevex://chat/agent%207?notification_source=native_android"), opens.getData());
        assertEquals("agent 7", opens.getStringExtra("agent_username"));
        assertEquals("42", opens.getStringExtra("chatId"));
    }

    @Test
    public void resolvesFalseWithoutAnAgentOrWhenNotificationsAreOff() throws Exception {
        // A name made only of spaces counts as no agent and resolves false.
        assertEquals(false, display("{\"agentUsername\": \"  \", \"title\": \"Mia\"}"));

        // Each later case changes one condition: first the permission is denied, then it is
        // granted back with notifications turned off. Both resolve false and leave nothing posted.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(false, display("{\"agentUsername\": \"mia\"}"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(notifications).setNotificationsEnabled(false);
        assertEquals(false, display("{\"agentUsername\": \"mia\"}"));
        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
