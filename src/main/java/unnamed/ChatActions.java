package unnamed;

import android.view.View;

import java.util.Map;

/**
 * What a chat message cell asks of the screen that shows it (the timeline, the menu's preview).
 */
public interface ChatActions {
    /** True while the send motion still flies this row in, so the row stays hidden. */
    boolean isSendSuppressed(MessageRecord message);

    void releaseVoice(ChatMessageView view);

    void willResizeCell();

    boolean canAnimateTimeline();

    boolean canLoadMedia();

    /** Runs resize once the list is idle, so a cell's new height does not jump mid-scroll. */
    void resizeCellWhenIdle(Runnable resize);

    /** A user action on a message: type is "press", "button", "longPress", "link", ... */
    void action(MessageRecord message, BlockModel block, String type, View anchor, Map<String, Object> extras);

    void toggleVoice(ChatMessageView view, MessageRecord message, BlockModel block);
}
