package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Balances come as integers (1/10000 of a yuan, or cents) and are shown through these rules. */
class NumberFormatUtilsTest {

    @Test
    fun tenThousandthsAreCutToTwoPlacesUnlessHalfUpIsAsked() {
        assertEquals("1.23", NumberFormatUtils.formatTenThousand(12399, false, false))
        assertEquals("1.24", NumberFormatUtils.formatTenThousand(12399, true, false))
        assertEquals("-1.24", NumberFormatUtils.formatTenThousand(-12345, false, false))
        assertEquals("1.99", NumberFormatUtils.formatDecimal(199, 100, false, false))
    }

    @Test
    fun strippedAmountsDropTrailingZerosWithoutExponent() {
        assertEquals("1.5", NumberFormatUtils.formatTenThousand(15000, false, true))
        assertEquals("100", NumberFormatUtils.formatTenThousand(1000000, false, true))
        assertEquals("0", NumberFormatUtils.formatTenThousand(50, false, true))
    }
}
