/*
 * Base iterator over the inclusive index range start..end. The cursor sits one before start, so
 * the first next() lands on start.
 */
package unnamed;

import java.util.NoSuchElementException;

import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

public abstract class LongRangeIterator
implements MediaChunkIterator {
    public final long start;
    public final long end;
    public long next;

    public LongRangeIterator(long l2, long l3) {
        this.start = l2;
        this.end = l3;
        this.next = l2 - 1L;
    }

    /**
     * Throws while the cursor is outside [start, end], that is, before the first next() or after
     * the range is exhausted.
     */
    public final void checkRange() {
        long l2 = this.next;
        if (l2 >= this.start && l2 <= this.end) {
            return;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean next() {
        // The cursor is incremented even when the call returns false, so repeated calls keep
        // moving past end.
        return !(++this.next > this.end);
    }
}
