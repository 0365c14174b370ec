package app.ads.manager

import java.util.regex.Pattern

object RegexUtils {
    /**
     * One digit anywhere in the text is enough for find().
     */
    private val digitsPattern = Pattern.compile("[0-9]")
    private val chineseWordPattern = Pattern.compile("[\u4e00-\u9fa5]")
    private val engWordPattern = Pattern.compile("^[A-Za-z]+$")
    fun containsDigit(s: String): Boolean {
        return digitsPattern.matcher(s).find()
    }

}
