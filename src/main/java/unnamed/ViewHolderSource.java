package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

// A row of the feed's vertical list: a shelf or a grid page, bound to one PlayListItem.
public abstract class ViewHolderSource extends RecyclerView.ViewHolder {
    public final View rootView;
    public PlayListItem boundItem;

    public ViewHolderSource(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    public abstract void bind(PlayListItem item);

    // The cards on screen, for playback and viewport reports.
    public List visibleCards() {
        return Collections.emptyList();
    }

    public void clearScrollState() {
    }

    public void recycle() {
        this.boundItem = null;
    }
}
