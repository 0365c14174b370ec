package app.common.idcard

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** 18 位居民身份证号校验：格式、出生日期和末位校验码 */
class IdCardValidator {
    fun isValid(id: String): Boolean {
        if (!id.matches(Regex("\\d{17}[\\dXx]"))) return false
        // Non-lenient, so 20230230 is rejected instead of rolling into March.
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        try {
            format.parse(id.substring(6, 14))
        } catch (e: ParseException) {
            return false
        }
        val sum = (0 until 17).sumOf { (id[it] - '0') * WEIGHTS[it] }
        // The remainder indexes CHECK_CODES: 0 gives '1', 2 gives 'X'. A lowercase x is also
        // accepted.
        return CHECK_CODES[sum % 11] == id[17].uppercaseChar()
    }

    companion object {
        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        private const val CHECK_CODES = "10X98765432"
    }
}
