package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * An event of the swipe deck to the JS side; its name is one of NativeSwipeDeckViewManager's
 * direct event names.
 */
public final class DeckEvent extends Event<DeckEvent> {
    public final String name;
    public final WritableMap payload;

    public DeckEvent(int surfaceId, int viewId, String name, WritableMap payload) {
        super(surfaceId, viewId);
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String getEventName() {
        return this.name;
    }

    // Each swipe and each state change must reach JS, so none is merged into a later one.
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    protected WritableMap getEventData() {
        return this.payload;
    }
}
