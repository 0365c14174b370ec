package app.crypto.codec

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** RSA 公钥加密（RSA/ECB/PKCS1Padding，公钥为 Base64 的 X.509 串） */
object RSAUtil {

    fun encrypt(data: ByteArray, publicKey: String): ByteArray {
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
        val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // PKCS#1 padding limits input to key bytes minus 11, which is 245 bytes for a 2048-bit
        // key; longer input throws.
        return cipher.doFinal(data)
    }
}
