/*
 * Context wrapper base created with no base context, plus a static helper that reads a context's
 * resources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.appcompat.widget.VectorEnabledTintResources;

public abstract class ThemeAwareContextWrapper extends ContextWrapper {
    public static final Object PLACEHOLDER = null;

    protected ThemeAwareContextWrapper() {
        super(null);
    }

    /**
     * Calls context.getResources() directly, so it needs a non-null context.
     */
    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof VectorEnabledTintResources)) {
            context.getResources();
            int level = Build.VERSION.SDK_INT;
        }
    }
}
