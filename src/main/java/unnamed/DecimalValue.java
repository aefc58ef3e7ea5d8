/*
 * Holds a structured-header decimal as a whole count of thousandths plus its parameters, so the
 * value has at most three fraction digits. Serialization writes the sign, the integer part, a dot
 * and the fraction with trailing zeros trimmed but at least one digit kept, then appends the
 * parameters. get rebuilds the same value as a BigDecimal with scale 3.
 */
package unnamed;

import expo.modules.structuredheaders.Parameters;
import expo.modules.structuredheaders.Parametrizable;
import java.math.BigDecimal;
import java.util.Objects;

public final class DecimalValue implements Parametrizable<BigDecimal> {
    public static final BigDecimal THOUSAND = new BigDecimal(1000);
    /**
     * Value scaled by 1000, for example 1500 for 1.5; the constructor bounds it to fifteen nines
     * either side of zero.
     */
    public final long amountMillis;
    public final Parameters params;

    public DecimalValue(long value, Parameters parameterMap) {
        if (value < -999999999999999L || value > 999999999999999L) {
            ErrorReporter.fail("value must be in the range from -999999999999999 to 999999999999999");
            // Only reached if fail returns normally; throwing null then raises a
            // NullPointerException, so an out-of-range value never produces an object.
            throw null;
        }
        this.amountMillis = value;
        Objects.requireNonNull(parameterMap, "params must not be null");
        this.params = parameterMap;
    }

    @Override
    public final Parameters getParams() {
        return this.params;
    }

    @Override
    public final Parametrizable<BigDecimal> withParams(Parameters parameterMap) {
        // With an empty map the current object is returned as it is, still carrying its present
        // parameters.
        return parameterMap.isEmpty() ? this : new DecimalValue(this.amountMillis, parameterMap);
    }

    @Override
    public final StringBuilder serializeTo(StringBuilder sb) {
        String str;
        long value = this.amountMillis;
        if (value < 0) {
            str = "-";
        } else {
            str = "";
        }
        long abs = Math.abs(value);
        long whole = abs / 1000;
        long fraction = abs % 1000;
        // Drop up to two trailing zeros of the three fraction digits, keeping the leading ones
        int digits = 3;
        // Trace: 1500 gives whole 1 and fraction 500, then 50, then 5 with one digit, written
        // "1.5"; 1234 keeps all three digits as "1.234"; 2000 gives fraction 0 with one digit,
        // "2.0".
        if (fraction % 10 == 0) {
            fraction /= 10;
            digits--;
        }
        if (fraction % 10 == 0) {
            fraction /= 10;
            digits--;
        }
        sb.append(str);
        sb.append(Long.toString(whole));
        sb.append('.');
        String fractionText = Long.toString(fraction);
        // Left-padding keeps leading zeros, e.g. 1005 gives fraction 5 over three digits, written
        // "1.005", and 1050 gives 5 over two digits, "1.05".
        while (fractionText.length() < digits) {
            fractionText = "0" + fractionText;
        }
        sb.append(fractionText);
        this.params.serializeTo(sb);
        return sb;
    }

    @Override
    public final BigDecimal get() {
        return BigDecimal.valueOf(this.amountMillis, 3);
    }

    @Override
    public final String serialize() {
        return serializeTo(new StringBuilder()).toString();
    }
}
