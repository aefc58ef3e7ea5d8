package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

// Accessibility role of the feed's tappable rows and cards; role 1 is a button.
public final class AccessibilityHelper extends View.AccessibilityDelegate {
    public final int role;

    public AccessibilityHelper(int role) {
        this.role = role;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (role == 1) {
            info.setClassName(Button.class.getName());
        }
    }
}
