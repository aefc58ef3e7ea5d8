/*
 * Handlers collect items for a given class descriptor into a list and dispatch action events, and
 * DEFAULT is a shared ActionKey.
 */
package unnamed;

import java.util.ArrayList;

public interface ActionHandler {
    public static final ActionKey DEFAULT = new ActionKey(25, (byte) 0);

    void collect(ClassDescriptor classDescriptor, ArrayList items);

    void dispatch(ActionEvent event);
}
