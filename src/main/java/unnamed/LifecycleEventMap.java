/*
 * Maps Lifecycle.Event ordinals to case numbers: ON_CREATE 1, ON_START 2, ON_RESUME 3, ON_PAUSE 4,
 * ON_DESTROY 5; ON_STOP and ON_ANY keep 0, the default branch.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

// Switch map from LifecycleEvent ordinals to case indices.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // A constant missing at run time throws NoSuchFieldError, which skips only that entry.
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}
