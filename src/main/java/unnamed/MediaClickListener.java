package unnamed;

import android.view.View;

/** Click listeners that capture an owner and an item, one kind per caller. */
public final class MediaClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public MediaClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A chat message's image or video frame: a press on the message, with the frame.
                ((ChatMessageView) this.owner).sendAction("press", (View) this.item, kotlin.collections.MapsKt.emptyMap());
                break;
            case 3:
                // A filter pill: the bar's callback gets the pill's filter key.
                ((ChatFilterBar) this.owner).onFilterSelected.invoke(((InboxFilter) this.item).key);
                break;
            case 4:
                // A fling character's card in the carousel: the fling opens.
                ((CarouselView) this.owner).open((CarouselItem) this.item);
                break;
            default:
                break;
        }
    }
}
