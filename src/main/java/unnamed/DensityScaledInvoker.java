/*
 * Attaches content to the receiver view using a packed size and the view's current display density
 * and font scale. invoke expects p0 to be null; otherwise it calls ErrorHandler.raise and returns
 * null. p1 must be a PackedSize and p2 the content function, and the call returns whatever
 * ViewAttacher.instance.attach returns.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DensityScaledInvoker extends FunctionReferenceBase implements Analytics {
    protected DensityScaledInvoker() {
        super(0, null, null, null, 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        if (p0 != null) {
            ErrorHandler.raise();
            return null;
        }
        long packedSize = ((PackedSize) p1).packedValue;
        Function1 content = (Function1) p2;
        View view = (RecyclerHostView) this.receiver;
        Resources resources = view.getContext().getResources();
        // Density and fontScale are read again on every call, so a configuration change applies to
        // the next attach.
        float density = resources.getDisplayMetrics().density;
        float fontScale = resources.getConfiguration().fontScale;
        DensityScale densityScale = new DensityScale(density, fontScale);
        return ViewAttacher.instance.attach(view, null, new SizedContent(densityScale, packedSize, content));
    }
}
