package unnamed;

/**
 * Posted by ChatTimelineAdapter for a typing row: once laid out, the row's typing indicator runs
 * while the screen may animate, and plays its exit when the row says the typing ends.
 */
public final class TypingBindTask implements Runnable {
    public final TimelineView view;
    public final MessageRecord record;
    public final ChatRow row;

    public TypingBindTask(TimelineView view, MessageRecord record, ChatRow row) {
        this.view = view;
        this.record = record;
        this.row = row;
    }

    @Override
    public void run() {
        MessageRecord entry = view.entry;
        // Binds only if the view still shows the same record.
        if (entry != null && entry.id().equals(record.id())) {
            ScrubberView scrubber = view.scrubber;
            if (scrubber != null) {
                scrubber.bind(row.typingExiting, view.host.canLoadMedia(), view.host.canAnimateTimeline());
            }
        }
    }
}
