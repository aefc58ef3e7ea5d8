/*
 * A two-argument function object that re-runs PlaybackContent.play with a fixed set of captured
 * arguments and the composer it is invoked with. The constructor copies fourteen values into
 * fields. invoke passes those values on in the same order, followed by the composer and a
 * changed-flags value from SharedUtils.updateChangedFlags(1).
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaybackInvoker implements Function2 {
    public final PlaybackContext context;
    public final ContentStyle session;
    public final long startTime;
    public final long endTime;
    public final long position;
    public final TimeRange range;
    public final long offset;
    public final int speed;
    public final boolean looping;
    public final int volume;
    public final int priority;
    public final Map extras;
    public final Function1 callback;
    public final PlaybackListener listener;

    /**
     * The parameters map to fields by position: time goes to startTime, duration to endTime, start
     * to position and pos to offset.
     */
    public PlaybackInvoker(PlaybackContext playbackContext, ContentStyle contentStyle, long time, long duration, long start, TimeRange timeRange, long pos, int speed, boolean loop, int volume, int priority, Map map, Function1 function1, PlaybackListener playbackListener, int changed) {
        this.context = playbackContext;
        this.session = contentStyle;
        this.startTime = time;
        this.endTime = duration;
        this.position = start;
        this.range = timeRange;
        this.offset = pos;
        this.speed = speed;
        this.looping = loop;
        this.volume = volume;
        this.priority = priority;
        this.extras = map;
        this.callback = function1;
        this.listener = playbackListener;
    }

    /**
     * composer must be a ComposeRecomposer, or the cast throws ClassCastException. A null flags
     * throws NullPointerException at the getClass call. Returns Unit.INSTANCE after play.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposeRecomposer composer2 = (ComposeRecomposer) composer;
        ((Integer) flags).getClass();
        int i2 = SharedUtils.updateChangedFlags(1);
        PlaybackContent.play(this.context, this.session, this.startTime, this.endTime, this.position, this.range, this.offset, this.speed, this.looping, this.volume, this.priority, this.extras, this.callback, this.listener, composer2, i2);
        return Unit.INSTANCE;
    }
}
