package unnamed;

import android.animation.ValueAnimator;

import java.util.List;

/**
 * One highlight of a timeline row: the blocks of one part (or one block), the highlight token that
 * started it, and its progress from 0 to 1.
 */
public final class GroupState {
    public final Long revealId;
    public final List<BlockModel> items;
    public float progress;
    public ValueAnimator animator;

    public GroupState(Long revealId, List<BlockModel> items) {
        this.revealId = revealId;
        this.items = items;
    }
}
