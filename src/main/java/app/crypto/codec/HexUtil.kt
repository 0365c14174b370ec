package app.crypto.codec

/** 十六进制编码 */
object HexUtil {
    private val DIGITS_LOWER = "0123456789abcdef".toCharArray()
    private val DIGITS_UPPER = "0123456789ABCDEF".toCharArray()

    fun encodeHex(data: ByteArray, toLowerCase: Boolean): CharArray {
        val digits = if (toLowerCase) DIGITS_LOWER else DIGITS_UPPER
        val out = CharArray(data.size * 2)
        for (i in data.indices) {
            // and 0x0F drops sign extension: byte -1 gives nibbles 15 and 15, so "ff". Output is
            // two chars per byte.
            out[i * 2] = digits[(data[i].toInt() shr 4) and 0x0F]
            out[i * 2 + 1] = digits[data[i].toInt() and 0x0F]
        }
        return out
    }
}
