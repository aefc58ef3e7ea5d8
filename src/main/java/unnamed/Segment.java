/*
 * Immutable time span in milliseconds with a speed divisor, compared and hashed by all three
 * fields and printed for debugging.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class Segment {
    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public Segment(int speedDivisor2, long startTimeMs2, long endTimeMs2) {
        // The span must be non-empty: start has to be strictly below end, so Segment(2, 100, 100)
        // throws IllegalArgumentException.
        Assertions.checkArgument(startTimeMs2 < endTimeMs2);
        this.startTimeMs = startTimeMs2;
        this.endTimeMs = endTimeMs2;
        this.speedDivisor = speedDivisor2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match rather than instanceof; a null argument returns false.
        if (o == null || Segment.class != o.getClass()) {
            return false;
        }
        Segment segment = (Segment) o;
        if (this.startTimeMs == segment.startTimeMs && this.endTimeMs == segment.endTimeMs && this.speedDivisor == segment.speedDivisor) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, so equal segments hash alike.
        return Objects.hash(Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor));
    }

    @Override
    public String toString() {
        String deviceInfo = Util.DEVICE_DEBUG_INFO;
        Locale locale = Locale.US;
        // For example, this prints "Segment: startTimeMs=0, endTimeMs=500, speedDivisor=2".
        return new StringBuilder("Segment: startTimeMs=").append(this.startTimeMs).append(", endTimeMs=")
                .append(this.endTimeMs)
                .append(", speedDivisor=")
                .append(this.speedDivisor)
                .toString();
    }
}
