package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemeAwareContextWrapper extends ContextWrapper {
    public static final Object PLACEHOLDER = null;

    /**
     * Starts with no base context.
     */
    protected ThemeAwareContextWrapper() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof WrappedResources)) {
            context.getResources();
            int level = VersionInfo.LEVEL;
        }
    }
}
