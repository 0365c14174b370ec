/*
 * Wraps the Baidu LocationClient to take one location fix and share it. start builds a fresh
 * client, registers the inner listener, applies single-shot options and starts it. The listener
 * records a good fix in the companion coordinates and the address, then stops the client. On every
 * callback it copies the coordinates into AppInfoData and notifies the registered filters. A
 * filter stays registered until it returns true, so it can keep waiting across failed fixes. All
 * access goes through the single INSTANCE.
 */
package app.startup2

import app.config.AppInfoData
import com.android.base.application.BaseApp
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import app.log.Logger

/**
 *
 * 封装百度地图帮助类
 */
class LocationHelper(
) {
    companion object {
        val INSTANCE = InstanceHolder.getInstance()
        /**
         * Both coordinates stay 0.0 until the first good fix and keep the last good value after
         * later failures; 0.0,0.0 is read as no fix when filters are notified.
         */
        var latitude: Double = 0.0
            private set
        var longitude: Double = 0.0
            private set
    }

    private object InstanceHolder {
        private var instance = LocationHelper()

        fun getInstance(): LocationHelper {
            return instance
        }
    }

    private var locationClient: LocationClient? = null
    private val listener = LocationListener()
    var address: Address? = null
        private set
    private var locationFailed: Boolean = false
    private val listeners: MutableList<LocationFilter> = ArrayList()
    /**
     * Null and filters already present by equals are ignored, so each filter is notified at most
     * once per callback.
     */
    fun addListener(c: LocationFilter?) {
        if (c != null) {
            if (!listeners.contains(c)) {
                listeners.add(c)
            }
        }
    }

    inner class LocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            val lat = location.latitude
            val lon = location.longitude
            val locType = location.locType
            // A latitude of Double.MIN_VALUE is treated as a failed fix; the stored coordinates
            // and the address are left as they were.
            if (lat == Double.MIN_VALUE) {
                locationFailed = true
                Logger.error("定位失败, 错误码:", locType)
            } else {
                latitude = lat
                longitude = lon
                address = location.address
                locationFailed = false
                // Stopping after a good fix makes this a one-shot lookup; start must be called
                // again to get a new fix.
                this@LocationHelper.stop()
                Logger.debug(
                    "##== lbs baidu ", latitude, longitude, locType, address?.adcode,
                    address?.province,
                    address?.city, address?.district, address?.street, "listeners: ",
                    listeners
                )
            }
            AppInfoData.lat = latitude
            AppInfoData.lon = longitude
            // 倒序遍历，回调返回 true 的监听器会被移除
            var i = listeners.size - 1
            // Walking from the end lets listeners.remove drop the current entry without shifting
            // the entries still to be visited.
            while (i >= 0) {
                val c = listeners[i--]
                // The failure flag passed to listeners is true for location type 62, for any
                // failed fix, or when the stored coordinates are still 0.0,0.0. On a failed fix the
                // last good coordinates are kept, but a listener hears that the fix failed.
                val fixFailed = (locType == BDLocation.TypeCriteriaException || locationFailed
                        || latitude == 0.0 && longitude == 0.0)
                if (c.shouldRemove(latitude, longitude, fixFailed)) {
                    listeners.remove(c)
                }
            }
        }
    }

    /**
     * 设置参数
     */
    fun initOption() {
        val option = LocationClientOption()
        // 设置定位模式为低功耗：Battery_Saving
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)

        // 需要返回地址信息
        option.setIsNeedAddress(true)

        // 设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll")

        // 设置发起定位请求的间隔，单位ms，0 表示单次定位
        option.setScanSpan(0)

        // 设置是否使用gps
        option.setOpenGps(true)

        // 设置是否当gps有效时输出GPS结果
        option.setLocationNotify(true)

        // 设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false)

        // 忽略缓存异常
        option.SetIgnoreCacheException(true)

        // WiFi缓存有效期
        option.setWifiCacheTimeOut(5 * 60 * 1000)

        // 设置是否允许GPS仿真结果
        option.setEnableSimulateGps(false)
        // Requires locationClient to exist, so this works only after start has created the client.
        locationClient!!.setLocOption(option)
    }

    /**
     * 启动定位服务
     *
     * @return
     */
    fun start(): LocationHelper {
        try {
            // Each call creates a new client; exceptions are printed and swallowed, and this is
            // returned either way so calls can be chained.
            locationClient = LocationClient(BaseApp.instance())
            locationClient!!.registerLocationListener(listener) //注册监听函数
            initOption() // 初始化定位参数
            locationClient!!.start() // 初始化成功则开始定位
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     *  清空定位监听器
     */
    fun clearListeners() {
        try {
            listeners.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止定位服务
     */
    fun stop() {
        if (locationClient != null) {
            locationClient!!.stop()
            // Clearing the reference turns a repeated stop into a no-op and makes start build a
            // new client.
            locationClient = null
        }
    }

    interface LocationFilter {
        /**
         * Return true to be removed after this notification, or false to also hear the next fix.
         */
        fun shouldRemove(latitude: Double, longitude: Double, failed: Boolean): Boolean
    }
}
