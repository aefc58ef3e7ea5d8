package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat timeline's view holder: one TimelineView row.
 */
public final class MessageRowHolder extends RecyclerView.ViewHolder {
    public final TimelineView timelineView;

    public MessageRowHolder(TimelineView timelineView) {
        super(timelineView);
        this.timelineView = timelineView;
    }
}
