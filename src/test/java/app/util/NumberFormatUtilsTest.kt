package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Balances come as integers (1/10000 of a yuan, or cents) and are shown through these rules. */
class NumberFormatUtilsTest {

    @Test
    fun amountsAreCutToTwoPlacesUnlessHalfUpIsAskedAndStripWithoutExponent() {
        assertEquals("1.23", NumberFormatUtils.formatTenThousand(12399, false, false))
        assertEquals("1.24", NumberFormatUtils.formatTenThousand(12399, true, false))
        assertEquals("100", NumberFormatUtils.formatTenThousand(1000000, false, true))
    }
}
