package unnamed;

import android.graphics.Path;

public abstract class PathUtils {
    public static final PathWrapper newPath() {
        return new PathWrapper(new Path());
    }

    /**
     * Always throws IllegalStateException and never returns normally.
     */
    public static final void fail(String str) {
        throw new IllegalStateException(str);
    }
}
