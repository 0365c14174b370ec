package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Results always carry two decimal places before any stripping. Example: 12345 divided by 10000
 * gives "1.23" with FLOOR, and 15000 gives "1.50", or "1.5" when stripped.
 */
public class NumberFormatUtils {
    public static String formatTenThousand(long input, boolean useHalfUp, boolean stripTrailingZeros) {
        if (stripTrailingZeros) {
            return divideStripped(input, 10000, 2, useHalfUp);
        } else {
            return divideToString(input, 10000, 2, useHalfUp);
        }
    }

    public static String formatDecimal(long input, int divisor, boolean useHalfUp, boolean stripTrailingZeros) {
        if (stripTrailingZeros) {
            return divideStripped(input, divisor, 2, useHalfUp);
        } else {
            return divideToString(input, divisor, 2, useHalfUp);
        }
    }

    public static String divideToString(long input, int divisor, int precision, boolean useHalfUp) {
        BigDecimal a = new BigDecimal(input);
        BigDecimal b = new BigDecimal(divisor);

        // FLOOR rounds toward negative infinity, so -12345 divided by 10000 gives "-1.24" rather
        // than "-1.23". A zero divisor throws ArithmeticException.
        BigDecimal roundedQuotient = a.divide(b, precision, useHalfUp ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
        return roundedQuotient.toString();
    }

    public static String divideStripped(long input, int divisor, int precision, boolean useHalfUp) {
        BigDecimal a = new BigDecimal(input);
        BigDecimal b = new BigDecimal(divisor);

        BigDecimal roundedQuotient = a.divide(b, precision, useHalfUp ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
        // toPlainString avoids exponent notation after stripping. Example: 1000000 divided by
        // 10000 gives "100" instead of "1E+2".
        return roundedQuotient.stripTrailingZeros().toPlainString();
    }
}
