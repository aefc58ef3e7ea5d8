package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Launch and new intents of MainActivity. A chat notification's intent carries the extras
 * "screen" = "message" and "agent_username"; one that arrives without a link gets the chat deep
 * link as its data, so React Native's Linking sees the same link either way.
 */
public final class Dimens {
    public static final Dimens INSTANCE = new Dimens();

    public final void handleIntent(Intent intent) {
        if (intent == null || intent.getData() != null) {
            return;
        }
        String agentUsername = intent.getStringExtra("agent_username");
        if (!"message".equals(intent.getStringExtra("screen")) || TextUtils.isEmpty(agentUsername)) {
            return;
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("teltevex://chat/" + Uri.encode(agentUsername)));
    }
}
