/*
 * Builds an H5 URL by appending query parameters to one shared builder. getOrCreate either creates
 * the single instance or resets its url. Every add call changes that url and returns the same
 * builder for chaining, so a chain must finish and read url before another caller restarts the
 * builder.
 */
package app.startup2

import android.os.Build
import android.text.TextUtils
import app.config.AppInfoData
import app.config.UserData
import app.env.AppConfig
import app.env.ChannelChecker

class ParamUrlBuilder {
    companion object {
        private var instance: ParamUrlBuilder? = null

        private fun withUrl(builder: ParamUrlBuilder, url: String?):ParamUrlBuilder {
            builder.url = url
            return builder
        }

        /**
         * 获取单例
         *
         * @param url
         * @return
         */
        fun getOrCreate(url: String?):ParamUrlBuilder {
            if (instance == null) {
                instance =
                    ParamUrlBuilder(
                        url
                    )
            } else {
                withUrl(instance!!, url)
            }
            return instance!!
        }
    }

    var url: String?
        private set

    private constructor(url: String?) {
        this.url = url
    }

    fun addIntParam(key: String, value: Int): ParamUrlBuilder {
        return addParam(key, value.toString())
    }

    /**
     * A null value leaves the url unchanged, and so does an exact key=value pair that is already
     * present. The first parameter is joined with ? and later ones with &. For example, "h/x" plus
     * os=android gives "h/x?os=android", and then pkgId=740 gives "h/x?os=android&pkgId=740".
     * Values are inserted as given, and url must be non-null.
     */
    fun addParam(key: String, value: String?): ParamUrlBuilder {
        if (value == null) return this
        if (!url!!.contains("$key=$value")) {
            url = if (url!!.contains("?")) {
                "$url&$key=$value"
            } else {
                "$url?$key=$value"
            }
        }
        return this
    }

    fun addAccessKey(): ParamUrlBuilder {
        return addParam("accessKey", UserData.accessKey)
    }

    fun addBrand(): ParamUrlBuilder {
        return addParam("brand", Build.MANUFACTURER)
    }

    fun addChannel(): ParamUrlBuilder {
        return addParam("channel", AppInfoData.oldChannel)
    }

    /**
     * Appends the shared parameter set in a fixed order, skipping any entry whose value is null.
     * isPassAndMarket is 0 for the target channel and 1 otherwise; isPass is 0 when not in dev
     * mode and 1 otherwise.
     */
    fun addCommonParams(): ParamUrlBuilder {
        return addDeviceId()
            .addBrand()
            .addAppVersion()
            .addOs()
            .addChannel()
            .addRom()
            .addOsVersion()
            .addAccessKey()
            .addUserId()
            .addEnv()
            .addPkg()
            .addParam("oaid", AppInfoData.oaid)
            .addIntParam("immersion", 1)
            .addIntParam("appId", 1022)
            .addIntParam("pkgId", 740)
            .addParam("gps", AppInfoData.coordinates)
            .addIntParam("isPassAndMarket", if (ChannelChecker.isTargetChannel) 0 else 1)
            .addIntParam("isPass", if (ChannelChecker.isNotDevMode) 0 else 1)
    }

    fun addDeviceId(): ParamUrlBuilder {
        return addParam("deviceId", AppInfoData.deviceId)
    }

    fun addEnv(): ParamUrlBuilder {
        return addParam("env", AppConfig.envName)
    }

    fun addOs(): ParamUrlBuilder {
        return addParam("os", "android")
    }

    fun addOsVersion(): ParamUrlBuilder {
        return addParam("osVersion", Build.VERSION.RELEASE)
    }

    fun addPkg(): ParamUrlBuilder {
        return addParam("pkg", "com.ys.ddhj")
    }

    fun addPkgId(): ParamUrlBuilder {
        return addIntParam("pkgId", 740)
    }

    fun addRom(): ParamUrlBuilder {
        return addParam("rom", "default")
    }

    fun addUserId(): ParamUrlBuilder {
        return addParam("userId", UserData.userId)
    }

    fun addAppVersion(): ParamUrlBuilder {
        return addParam("appVersion", "1.0.3")
    }

    /**
     * Rewrites every param=value occurrence, up to the next & or the end, to the new value; with
     * an empty url or an empty param nothing changes. Example: "?a=1&b=2" with (a, 9) gives
     * "?a=9&b=2".
     */
    fun replaceParam(param: String, value: String): ParamUrlBuilder {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            val pattern = "($param=[^&]*)"
            url = url!!.replace(pattern.toRegex(), "$param=$value")
        }
        return this
    }
}
