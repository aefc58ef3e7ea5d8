/*
 * newPath wraps a new platform Path for Compose drawing; fail always throws IllegalStateException
 * with the given message.
 */
package unnamed;
import androidx.compose.ui.graphics.AndroidPath;

import android.graphics.Path;

public abstract class PathUtils {
    public static final AndroidPath newPath() {
        return new AndroidPath(new Path());
    }

    public static final void fail(String str) {
        throw new IllegalStateException(str);
    }
}
