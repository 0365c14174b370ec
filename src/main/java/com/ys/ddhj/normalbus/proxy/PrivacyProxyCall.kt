/*
 * Stands in for device-identifier lookups: each static method returns a value cached in
 * AppInfoData when the current session is logged in, and otherwise logs the access and queries the
 * system under its own lock object. @Keep and @JvmStatic keep the methods available under these
 * names as static members.
 */
package com.ys.ddhj.normalbus.proxy

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import app.config.AppInfoData
import app.account.SessionStore
import app.log.Logger
import com.android.base.application.BaseApp

@Keep
open class PrivacyProxyCall {

    @Keep
    object Proxy {
        private val objectDeviceIdLock = Any()

        private val objectAndroidIdLock = Any()

        /**
         * IMEI/MEID
         */
        @JvmStatic
        @SuppressLint("MissingPermission", "HardwareIds")
        fun getDeviceId(manager: TelephonyManager): String {
            val accountSession = SessionStore.getSession()
            // A missing session counts as logged out.
            val isLoggedIn = accountSession?.isLoggedIn ?: false
            if (isLoggedIn) {
                return AppInfoData.deviceId
            }

            Logger.instance.log("getDeviceId", "获取了deviceId=" + isLoggedIn, "", false, false)
            // The lock serialises system reads of the device ID; any Throwable from the read, such
            // as a SecurityException without permission, yields an empty string.
            return synchronized(objectDeviceIdLock) {
                try {
                    manager.deviceId
                } catch (e: Throwable) {
                    ""
                }
            }
        }

        /**
         * android_id
         */
        @JvmStatic
        @SuppressLint("HardwareIds")
        fun getString(resolver: ContentResolver?, key: String?): String {
            val accountSession = SessionStore.getSession()
            val isLoggedIn = accountSession?.isLoggedIn ?: false
            if (isLoggedIn) {
                return AppInfoData.androidId
            }
            synchronized(objectAndroidIdLock) {
                Logger.instance.log("ANDROID_ID", "获取了ANDROID_ID", "", false, false)
                // The resolver and key arguments are not used; ANDROID_ID is always read through
                // the application's own resolver.
                return Settings.Secure.getString(BaseApp.instance().contentResolver, Settings.Secure.ANDROID_ID)
            }
        }
    }
}
