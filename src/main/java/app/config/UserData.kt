/*
 * Keeps the signed-in user's identity in a KvStore named "userData", with userId read out of the
 * access key. setAccessKeyAndUserId stores a key and fills in the id. The helpers then give a
 * numeric id, a display name, and whether a key or wx code is present, while clear blanks and
 * removes the identity keys.
 */
package app.config

import app.storage.KvStore
import app.common.StringUtils

object UserData : KvStore("userData") {

    var userId by stringPref("userId", "0")
    // defaults to the user id stored when this object is created
    var nickName by stringPref("nickName", userId)
    var mobile by stringPref("mobile")
    var photoUrl by stringPref("photoUrlUserData")
    var accessKey by stringPref("accessKey")
    var wxCode by stringPref("wxCode")
    var createTime by longPref("createTime")
    var isRestricted by boolPref("Restricted", true)
    var isNewUser by boolPref("NewUser", false)

    fun isNotRestricted() = !isRestricted
    fun hasEverLoggedIn() = accessKey.isNotEmpty()

    // the user id is the second "_"-separated part of the access key
    fun setAccessKeyAndUserId(key: String) {
        accessKey = key
        if (key.isNotEmpty()) {
            // For "abc_123_x" this gives "123"; a non-empty key without "_" throws
            // ArrayIndexOutOfBoundsException, and an empty key leaves userId unchanged.
            userId = key.split("_").toTypedArray()[1]
        }
    }

    fun getUserIdAsLong(): Long {
        // An empty or non-numeric id, such as the "" left by clear, yields 0.
        return userId.toLongOrNull() ?: 0L
    }

    fun getNickNameOrUserId(): String {
        return nickName.ifEmpty { userId }
    }

    fun hasWxCode(): Boolean {
        return StringUtils.isNotEmpty(wxCode)
    }

    /**
     * Sets userId to "" rather than its "0" default; mobile, createTime and the two flags are not
     * removed.
     */
    fun clear() {
        userId = ""
        accessKey = ""
        wxCode = ""
        removeKeys("userId", "accessKey", "photoUrlUserData", "nickName", "wxCode")
    }

    override fun toString(): String {
        return "UserData:\n" +
                "accessKey:$accessKey" +
                ",userId:$userId" +
                ",nickName:$nickName" +
                ",photoUrl:$photoUrl" +
                ",createTime:$createTime" +
                ",isNewUser:$isNewUser" +
                ","
    }
}
