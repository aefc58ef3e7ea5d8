/*
 * Holds the application Context taken from the given context, an ebc config and playback fields
 * with fixed starting values: ready and released false, a 15000 ms timeout, h7b.a as state, and an
 * fbc built with a Range 0.0 to 1.0, its upper bound 1.0, and two fields at -9223372036854775807.
 */
package unnamed;

import android.content.Context;
import android.util.Range;

public final class MediaSessionHolder {
    public final Context appContext;
    public final ebc config;
    public boolean ready;
    public boolean released;
    public long timeoutMillis;
    public final fbc frameRateRange;
    public h7b playbackState;
    public pi8 playerListener;

    public MediaSessionHolder(Context context, ebc ebcConfig) {
        this.appContext = context.getApplicationContext();
        this.config = ebcConfig;
        this.timeoutMillis = 15000L;
        fbc range = new fbc();
        range.c = (Double) (range.d = new Range<>(0.0, 1.0)).getUpper();
        range.a = -9223372036854775807L;
        range.b = -9223372036854775807L;
        this.frameRateRange = range;
        this.playbackState = h7b.a;
    }
}
