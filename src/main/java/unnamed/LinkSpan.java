package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A link in a message's text: a tap is the message's "link" action with the url.
 */
public final class LinkSpan extends ClickableSpan {
    public final ChatMessageView view;
    public final String url;

    public LinkSpan(ChatMessageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        view.sendAction("link", widget, MapsKt.mapOf(new Pair<>("url", url)));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(ChatColors.link);
        paint.setUnderlineText(true);
    }
}
