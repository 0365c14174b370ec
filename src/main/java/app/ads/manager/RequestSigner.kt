/*
 * Builds request tokens in two ways: RSA-encrypting a userId_millis_1022_salt string under an
 * embedded public key and emitting URL-safe, unwrapped Base64, or MD5-hashing a fixed prefix
 * joined with scene and timestamp into hex. The two RSA variants differ only in the salt type.
 * Each embeds System.currentTimeMillis, so repeated calls give different plaintexts. Encryption
 * failures are caught and turned into a fallback string.
 */
package app.ads.manager

import android.util.Base64

import app.config.UserData

import app.crypto.codec.HexUtil
import app.crypto.codec.MD5Util
import app.crypto.codec.RSAUtil

/**
 * 请求签名
 */
object RequestSigner {

    /**
     * 用公钥对 用户ID_时间戳_1022_参数 做 RSA 加密，并以 URL 安全、不换行的 Base64 输出
     */
    fun signWithInt(salt: Int): String {
        // salt.toLong() only widens the Int, so for userId 42 and salt 7 the text is
        // "42_<millis>_1022_7", the same as signWithLong(7L) would build.
        val content = UserData.userId.toString() + "_" + System.currentTimeMillis() + "_" + 1022 + "_" + salt.toLong()
        return try {
            Base64.encodeToString(RSAUtil.encrypt(content.toByteArray(), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJdnTpz18fvcwL/7hPQVQKnM1T/BXmejKjFlPo/Nbc7rKmSugAC3RaytVNoFzuo+inaU3udc/CleV/BLK88fG/cCAwEAAQ=="), Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: Exception) {
            // The caller then gets the four-letter text "null", not a Kotlin null, so failure
            // checks must compare strings.
            e.printStackTrace()
            "null"
        }
    }

    /**
     * 用公钥对 用户ID_时间戳_1022_参数 做 RSA 加密，并以 URL 安全、不换行的 Base64 输出
     */
    fun signWithLong(salt: Long): String {
        val content = UserData.userId.toString() + "_" + System.currentTimeMillis() + "_" + 1022 + "_" + salt
        return try {
            Base64.encodeToString(RSAUtil.encrypt(content.toByteArray(), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJdnTpz18fvcwL/7hPQVQKnM1T/BXmejKjFlPo/Nbc7rKmSugAC3RaytVNoFzuo+inaU3udc/CleV/BLK88fG/cCAwEAAQ=="), Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            "null"
        }
    }

    /**
     * 生成请求签名
     *
     * 计算逻辑：固定前缀_scene_timestamp 拼接后取 MD5，转为十六进制字符串
     */
    fun md5Hex(timestamp: String?, scene: String?): String {
        // A null scene or timestamp is concatenated as the text "null" rather than rejected.
        val str = "RxUjygPDcWX6waedUYgwBtsqq6PoKKWK_" + scene + "_" + timestamp
        val hash = HexUtil.encodeHex(MD5Util.md5(str), false)
        return String(hash)
    }
}
