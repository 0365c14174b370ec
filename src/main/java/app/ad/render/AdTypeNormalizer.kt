/*
 * Keeps an ad type's first four digits: 100234 becomes 1002; 1002 stays unchanged.
 */
package app.ad.render

object AdTypeNormalizer {
    fun truncateToFourDigits(value: Int): Int {
        val s = value.toString()
        var result = value
        if (s.length > 4) {
            result = result.toString().substring(0, 4).toInt()
        }
        return result
    }
}
