/*
 * Reads the image at source for its width and height, stores them with AspectRatioCache.putRatio,
 * then reads the ratio back with getRatio and passes it to onRatio. Any Throwable from the read
 * counts as no size. In that case, while holding AspectRatioCache.lock, the shared pending set is
 * cleared once it holds more than 4096 entries.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * AspectRatioCache.requestRatio's background task: reads the image's size, stores its ratio and
 * hands it to onRatio.
 */
public final class AspectRatioLoad implements Runnable {
    public final Context context;
    public final String source;
    public final Function1 onRatio;

    public AspectRatioLoad(Context context, String source, Function1 onRatio) {
        this.context = context;
        this.source = source;
        this.onRatio = onRatio;
    }

    @Override
    public void run() {
        Pair size;
        try {
            size = AspectRatioCache.readImageSize(context, source);
        } catch (Throwable e) {
            size = null;
        }
        if (size != null) {
            AspectRatioCache.putRatio(((Number) size.getFirst()).intValue(), ((Number) size.getSecond()).intValue(), source);
            // The ratio comes back from the cache rather than being computed here, so onRatio sees
            // the stored value; a null skips the callback.
            Double ratio = AspectRatioCache.getRatio(source);
            if (ratio != null) {
                onRatio.invoke(ratio);
            }
        } else {
            synchronized (AspectRatioCache.lock) {
                HashSet pending = AspectRatioCache.pending;
                if (pending.size() > 4096) {
                    pending.clear();
                }
            }
        }
    }
}
