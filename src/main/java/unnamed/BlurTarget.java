package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The content a BackdropView shows blurred: a plain container the backdrop draws again. */
public final class BlurTarget extends FrameLayout {
    public BlurTarget(Context context) {
        super(context);
    }
}
