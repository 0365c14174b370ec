/*
 * Tests for all-ASCII-digit strings and parses them to Long, returning 0 otherwise.
 */
package app.ads.manager

/**
 * 数字判断工具
 */
object DigitsUtil {

    /**
     * 判断字符串是否全为数字
     */
    fun isDigits(str: String): Boolean {
        return str.matches("[0-9]+".toRegex())
    }

    /**
     * 判断字符串是否全为数字，是则转为long，否则返回0
     */
    fun parseLongOrZero(str: String): Long {
        // Digit strings beyond Long range still throw NumberFormatException.
        return if (isDigits(str)) str.toLong() else 0L
    }
}
