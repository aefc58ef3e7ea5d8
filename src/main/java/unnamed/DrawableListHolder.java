package unnamed;

import java.util.ArrayList;

/**
 * What ReactionIconView's mode 2 watches: lists (ListHolder) of drawables, and the background
 * colour they were last given.
 */
public final class DrawableListHolder {
    public final ArrayList items;
    public int backgroundColor;

    public DrawableListHolder(ArrayList items, int backgroundColor) {
        this.items = items;
        this.backgroundColor = backgroundColor;
    }
}
