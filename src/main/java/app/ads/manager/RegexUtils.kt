package app.ads.manager

import java.util.regex.Pattern

object RegexUtils {
    /**
     * The pattern also matches empty text, so find() is true for any input, even one with no
     * digits.
     */
    private val digitsPattern = Pattern.compile("[0-9]*")
    private val chineseWordPattern = Pattern.compile("[\u4e00-\u9fa5]")
    private val engWordPattern = Pattern.compile("^[A-Za-z]+$")
    fun containsDigit(s: String): Boolean {
        return digitsPattern.matcher(s).find()
    }

}
