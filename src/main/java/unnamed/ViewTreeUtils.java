package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finding where the chat panel's ribbon goes: the screen's content and the composer below it. */
public final class ViewTreeUtils {
    private ViewTreeUtils() {
    }

    /** The window's content view that holds the view, or its topmost group without one. */
    public static ViewGroup findRootGroup(View view) {
        View content = view.getRootView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        View root = view.getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    /** The composer's text field: the ribbon ends above it. Null while no composer is shown. */
    public static View findAnchorChild(ViewGroup group) {
        return RibbonIntroView.findEditText(group);
    }
}
