/*
 * Builds the common header maps sent with each request. Every companion factory constructs a new
 * CommonParams, whose lazy baseParams fills a fresh ArrayMap with device, app and user fields,
 * then may add more entries; since no map is shared, callers can mutate the result.
 */
package app.net.params

import android.os.Build
import android.util.ArrayMap
import app.config.AppInfoData
import app.config.UserData
import app.ads.manager.UserAgentHelper

/**
 * 通用参数
 * */
class CommonParams {

    /**
     * 基础参数
     * */
    private val baseParams: ArrayMap<String, Any> by lazy {
        // Inside the class this calls the private member createBaseParams, not the companion one,
        // so there is no recursion.
        createBaseParams()
    }
    /**
     * 设备参数，初始为空
     * */
    private val deviceParams: ArrayMap<String, Any> by lazy {
        createDeviceParams()
    }

    /**
     * 构建一个基础参数
     * */
    private fun createBaseParams(): ArrayMap<String, Any> {
        // Values such as UserData.accessKey are read when the map is built, so a map kept by a
        // caller does not see later changes.
        var map = ArrayMap<String, Any>()
        map.put("deviceId", AppInfoData.deviceId)
        map.put("brand", Build.MANUFACTURER)
        map.put("model", Build.MODEL)
        map.put("bs", "default")
        map.put("appVersion", "1.0.3")
        map.put("os", "android")
        map.put("channel", AppInfoData.oldChannel)
        map.put("romVersion", "default")
        map.put("osVersion", Build.VERSION.RELEASE)
        map.put("pkg", "com.ys.ddhj")
        map.put("pkgId", 740)
        map.put("appId", 1022)
        map.put("oaid", AppInfoData.oaid)
        map.put("gps", AppInfoData.coordinates)
        map.put("accessKey", UserData.accessKey)
        map.put("userAgent", UserAgentHelper.getUserAgent())
        map.put("product", "ddhj")
        map.put("mac", AppInfoData.mac)
        return map
    }

    /**
     * 创建空的设备参数
     * */
    private fun createDeviceParams() : ArrayMap<String, Any> {
        return ArrayMap<String, Any>()
    }

    /**
     * 参数创建工厂
     * */
    companion object CommonParamsFactory {
        /**
         * The JVM getter is renamed so it does not clash with getBaseParams; both build a new map
         * on each access.
         */
        @get:JvmName("baseParamsMap")
        val baseParams: ArrayMap<String, Any> get() = createBaseParams()

        fun getBaseParams(): ArrayMap<String, Any> = createBaseParams()

        /**
         * In the companion this resolves to the companion's createDeviceParams with device fields,
         * whereas the instance's lazy deviceParams uses the private empty one.
         */
        val deviceParams: ArrayMap<String, Any> get() = createDeviceParams()

        /**
         * 获得带基础的公共参数
         * */
        fun createBaseParams(): ArrayMap<String, Any> {
            return CommonParams().baseParams
        }

        /**
         * 获得公共参数，黑盒版本
         * */
        fun createBlackBoxParams(): ArrayMap<String, Any> {
            // Example: the 18 base entries plus blackBox give 19 entries.
            var params = CommonParams().baseParams
            params.put("blackBox","default")
            return params
        }

        /**
         * 获得带设备信息的Header
         * */
        fun createDeviceParams(): ArrayMap<String, Any> {
            // imei and androidId are added while oaid, mac and product overwrite equal base keys,
            // leaving 20 entries.
            var params = CommonParams().baseParams
            params.put("imei", AppInfoData.deviceId)
            params.put("oaid", AppInfoData.oaid)
            params.put("androidId", AppInfoData.androidId)
            params.put("mac", AppInfoData.mac)
            params.put("product", "ddhj")
            return params
        }
    }
}
