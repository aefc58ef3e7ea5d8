package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Corner radii of a message bubble in dp, in the order top-left, top-right, bottom-right,
 * bottom-left. Bubbles of one sender's group meet with small corners on the sender's side.
 */
public final class BubbleCorners {
    private BubbleCorners() {
    }

    public static List<Integer> radii(BlockModel block, ChatRow row) {
        int top = row.groupStart ? 18 : 6;
        int bottom = row.groupEnd ? 18 : 6;
        // Narration and chapter cards sit in the middle of the timeline: no sender side.
        if ("narration".equals(block.type) || block.chapter != null) {
            return Arrays.asList(18, 18, 18, 18);
        }
        return row.isUser ? Arrays.asList(18, top, bottom, 18) : Arrays.asList(top, 18, 18, bottom);
    }
}
