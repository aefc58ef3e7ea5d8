/*
 * On each frame of an insets animation the timeline gets the current insets in latestInsets and
 * recomputes its layout from them.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import expo.modules.eternalchat.EternalChatTimelineView;

import java.util.List;

/**
 * The chat timeline follows the keyboard frame by frame while it opens or closes.
 */
public final class TimelineInsetsCallback extends WindowInsetsAnimationCompat.Callback {
    public final EternalChatTimelineView timeline;

    public TimelineInsetsCallback(EternalChatTimelineView timeline) {
        // DISPATCH_MODE_STOP keeps the animation from being dispatched on to the timeline's child
        // views.
        super(DISPATCH_MODE_STOP);
        this.timeline = timeline;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> animations) {
        timeline.latestInsets = insets;
        timeline.updateInsets();
        // The insets go back unchanged, so nothing is consumed.
        return insets;
    }
}
