/*
 * Abstract source that reports whether it has content and returns indexed Views.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewSource {

    public abstract boolean hasContent();

    public abstract View viewAt(int i);
}
