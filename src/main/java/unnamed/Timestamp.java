/*
 * Holds an immutable UTC instant as epoch seconds plus nanoseconds, with seconds limited to the
 * range from MIN to MAX. Instances order by seconds and then by nanos, and are equal only when
 * both fields match. They print as an ISO-8601 string such as 1970-01-01T00:00:00Z, with any
 * fraction shown in groups of three digits.
 */
package unnamed;

import java.io.Serializable;

public final class Timestamp implements Comparable, Serializable {


    public static final Timestamp MIN = new Timestamp(-31557014167219200L, 0);

    public static final Timestamp MAX = new Timestamp(31556889864403199L, 999999999);
    public final long seconds;


    public final int nanos;

    /**
     * Only seconds is range-checked, from MIN.seconds up to and including MAX.seconds, and an
     * out-of-range value ends construction with an exception.
     */
    public Timestamp(long seconds, int nanos) {
        long normalizedSeconds = seconds;
        this.seconds = normalizedSeconds;
        this.nanos = nanos;
        if (normalizedSeconds < -31557014167219200L || normalizedSeconds >= 31556889864403200L) {
            ErrorReporter.fail("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    @Override
    public final int compareTo(Object other) {
        Timestamp it = (Timestamp) other;
        int secResult = StringUtils.compareLongs(this.seconds, it.seconds);
        return secResult != 0 ? secResult : StringUtils.compareInts(this.nanos, it.nanos);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Timestamp) {
                Timestamp other2 = (Timestamp) other;
                if (this.seconds == other2.seconds && this.nanos == other2.nanos) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int secHash = Long.hashCode(this.seconds);
        return secHash + (this.nanos * 51);
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long epochSecond = this.seconds;
        // Floor division and modulus by 86400 give the epoch day and the second of day even for
        // negative seconds. For example, -1 gives day -1 and second 86399, which is 23:59:59 the
        // day before the epoch.
        long floorDiv = epochSecond / 86400;
        if ((86400 ^ epochSecond) < 0 && floorDiv * 86400 != epochSecond) {
            floorDiv--;
        }
        long floorMod = epochSecond % 86400;
        int t = (int) (floorMod + ((floorMod >> 63) & 86400));
        // Epoch days to proleptic Gregorian civil date, with the year starting in March
        long days = floorDiv + 719468;
        long adjustment = 0;
        // Negative day counts are shifted up by whole 400-year cycles of 146097 days, and the
        // skipped years are added back through adjustment.
        if (days < 0) {
            long zeroes = floorDiv + 719469;
            long adjust = (zeroes / 146097) - 1;
            adjustment = adjust * 400;
            days += -adjust * 146097;
        }
        // Estimates the year counted from March, then steps back one year if the day of year comes
        // out negative. Epoch day 0 gives days 719468, year 1969, yearStart 719162 and doy 306.
        long adjust2 = (400 * days) + 591;
        long year = adjust2 / 146097;
        long y = 365 * year;
        long div400 = year / 400;
        long div4 = year / 4;
        long div100 = year / 100;
        long yearStart = y + div4 - div100 + div400;
        long doy = days - yearStart;
        if (doy < 0) {
            long year2 = year - 1;
            long y2 = 365 * year2;
            long div4_2 = year2 / 4;
            long div100_2 = year2 / 100;
            long div400_2 = year2 / 400;
            yearStart = y2 + div4_2 - div100_2 + div400_2;
            doy = days - yearStart;
            year = year2;
        }
        long year3 = year + adjustment;
        // q is the month index counted from March. doy 306 gives q 10, month 1 and day 1, and q /
        // 10 moves January and February into the next year, giving 1970-01-01.
        int m = (5 * ((int) doy)) + 2;
        int q = m / 153;
        int month = ((q + 2) % 12) + 1;
        int dayOfMonth = ((int) doy) - (((306 * q) + 5) / 10) + 1;
        String yearString = String.valueOf((int) (year3 + (q / 10)));
        int hour = t / 3600;
        int secOfDay = t - (hour * 3600);
        int minute = secOfDay / 60;
        int second = secOfDay - (minute * 60);
        int fw = Math.abs((int) (year3 + (q / 10)));
        // Years below 1000 in magnitude are padded to four digits by adding or subtracting 10000
        // and deleting the extra 1, so 5 becomes 0005 and -5 becomes -0005. Years of 10000 or more
        // get a leading '+'.
        if (fw < 1000) {
            StringBuilder sb2 = new StringBuilder();
            int year4 = (int) (year3 + (q / 10));
            if (year4 >= 0) {
                sb2.append(year4 + 10000);
                sb2.deleteCharAt(0);
            } else {
                sb2.append(year4 - 10000);
                sb2.deleteCharAt(1);
            }
            yearString = sb2.toString();
        } else {
            if (((int) (year3 + (q / 10))) >= 10000) {
                sb.append('+');
            }
        }
        sb.append(yearString);
        sb.append('-');
        ArrayUtils2.appendTwoDigits(sb, sb, month);
        sb.append('-');
        ArrayUtils2.appendTwoDigits(sb, sb, dayOfMonth);
        sb.append('T');
        ArrayUtils2.appendTwoDigits(sb, sb, hour);
        sb.append(':');
        ArrayUtils2.appendTwoDigits(sb, sb, minute);
        sb.append(':');
        ArrayUtils2.appendTwoDigits(sb, sb, second);

        int nanos = this.nanos;
        if (nanos != 0) {
            sb.append('.');

            // Counts the trailing zero digits of nanos and keeps a multiple of three of them,
            // taking POWERS_OF_TEN[i] as 10^i. For example, 500000000 has 8 trailing zeros, keeps
            // 6, and forms 500 + 1000 = 1500, which prints as .500. In contrast, 123456789 prints
            // all nine digits.
            int numberOfDigits = 0;
            while (nanos % ArrayUtils2.POWERS_OF_TEN[numberOfDigits + 1] == 0) {
                numberOfDigits++;
            }

            int numberOfDigitsByThree = numberOfDigits - (numberOfDigits % 3);
            String value = String.valueOf((nanos / ArrayUtils2.POWERS_OF_TEN[numberOfDigitsByThree]) + ArrayUtils2.POWERS_OF_TEN[9 - numberOfDigitsByThree]);
            String substring = value.substring(1);

            sb.append(substring);
        }

        sb.append('Z');
        return sb.toString();
    }
}
