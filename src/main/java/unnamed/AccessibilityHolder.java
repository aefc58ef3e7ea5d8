package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The open bottom sheets of one activity, bottom first, and its content view with the
 * accessibility importance it had before the first sheet hid it.
 */
public final class AccessibilityHolder {
    public final View root;
    public final int importance;
    public final ArrayList<EternalBottomSheetController> controllers;

    public AccessibilityHolder(View root, int importance, ArrayList<EternalBottomSheetController> controllers) {
        this.root = root;
        this.importance = importance;
        this.controllers = controllers;
    }
}
