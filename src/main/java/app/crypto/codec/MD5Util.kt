package app.crypto.codec

import java.security.MessageDigest

/** MD5 摘要 */
object MD5Util {

    /**
     * Returns the raw 16-byte digest; text is hashed as UTF-8.
     */
    fun md5(text: String): ByteArray = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
}
