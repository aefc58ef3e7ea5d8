/*
 * Builds an upper-case hex identifier from ten bytes: current seconds, milliseconds, a
 * process-wide sequence number and the process id. These are followed by part of a seed hashed
 * once when the class loads. Each constructor call reads the clock and advances the shared
 * counter.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Identifier built from the current time, a counter, the process id and a per-process seed. */
public final class RequestIdGenerator {
    /**
     * Shared by all instances; incrementAndGet gives concurrent constructors distinct values,
     * though only the low 16 bits reach the id.
     */
    public static final AtomicLong counter = new AtomicLong(0);
    public static final String SEED;
    public final String id;

    static {
        // Hashing a random UUID together with the load time gives the process one suffix for every
        // id it makes.
        SEED = MiscUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
    }

    public RequestIdGenerator() {
        long time = new Date().getTime();
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer order = ByteBuffer.allocate(4);
        // Seconds are cut to 32 bits before writing.
        order.putInt((int) seconds);
        order.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) order).position(0);
        byte[] array = order.array();
        byte t0 = array[0];
        byte t1 = array[1];
        byte t2 = array[2];
        byte t3 = array[3];
        byte[] millisBytes = toShortBytes(millis);
        byte ms0 = millisBytes[0];
        byte ms1 = millisBytes[1];
        byte[] counterBytes = toShortBytes(counter.incrementAndGet());
        byte seq0 = counterBytes[0];
        byte seq1 = counterBytes[1];
        byte[] pidBytes = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        String hex = MiscUtils.toHex(new byte[]{t0, t1, t2, t3, ms0, ms1, seq0, seq1, pidBytes[0], pidBytes[1]});
        Locale locale = Locale.US;
        // Pieces are joined in order: the hex string split at 12, 16 and 20, then the first 12
        // seed characters, all upper-cased.
        this.id = String.format(locale, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), SEED.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Keeps only the low 16 bits, high byte first: 70000 becomes 0x1170, giving bytes 0x11 and
     * 0x70.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer order = ByteBuffer.allocate(2);
        order.putShort((short) value);
        order.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) order).position(0);
        return order.array();
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
