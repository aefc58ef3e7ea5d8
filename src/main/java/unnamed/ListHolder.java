package unnamed;

import java.util.ArrayList;

/**
 * One list of drawables of a DrawableListHolder.
 */
public final class ListHolder {
    public final ArrayList items;

    public ListHolder(ArrayList items) {
        this.items = items;
    }
}
