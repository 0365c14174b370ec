/*
 * Collects properties for one Sensors Data analytics event in a JSONObject through chained put
 * calls, then tracks it on a background executor. create starts a builder and the put methods fill
 * it. sendAsync posts a task that adds shared user, device, location and product fields, then
 * calls track without flushing. Properties are written on the calling thread and read on the
 * executor thread, so all puts should finish before sendAsync. Nothing is tracked when
 * ChannelChecker.isTargetChannel is true.
 */
package app.analytics

import com.android.base.application.BaseApp
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import app.util.BackgroundExecutor

import app.config.AppInfoData
import app.config.UserData

import app.env.ChannelChecker

import org.json.JSONException
import org.json.JSONObject

/**
 * 事件构建器，通过神策 SDK 上报
 */
class EventBuilder private constructor(private val event: String) {

    private val properties = JSONObject()

    fun putInt(key: String?, value: Int): EventBuilder {
        try {
            // A null key makes org.json throw JSONException, which is caught here; the entry is
            // dropped and the builder is still returned for chaining.
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putLong(key: String?, value: Long): EventBuilder {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putString(key: String?, value: String?): EventBuilder {
        // With org.json, a null value removes the key instead of storing JSON null.
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putObject(key: String?, value: Any?): EventBuilder {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 填充公共参数
     */
    private fun fillCommonParams(): EventBuilder {
        // One try wraps every put, so a JSONException partway through, such as a NaN lat, leaves
        // the later common fields unset.
        try {
            properties.put("userId", UserData.userId)
            properties.put("channel", AppInfoData.oldChannel)
            properties.put("imei", AppInfoData.deviceId)
            // is_anonymity is 0 once the user has ever logged in, and 1 otherwise.
            properties.put("is_anonymity", if (UserData.hasEverLoggedIn()) 0 else 1)
            // 没有定位时 area 为 2
            if (AppInfoData.lat == 0.0 && AppInfoData.lon == 0.0) {
                properties.put("area", 2)
            } else {
                // Any non-zero coordinate counts as located, e.g. lat 31.2 with lon 0.0; area is
                // then 1 if unrestricted and 0 if restricted.
                properties.put("area", if (UserData.isNotRestricted()) 1 else 0)
            }
            properties.put("lat", AppInfoData.lat)
            properties.put("lon", AppInfoData.lon)
            properties.put("product", "ddhj")
            properties.put("oaid", AppInfoData.oaid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 异步发送
     */
    fun sendAsync() {
        // The task runs send(false), so the SDK records the event but is not asked to upload it at
        // once.
        BackgroundExecutor.post(Runnable { sendWithoutFlush(this) })
    }

    /**
     * 实际发送，isNow 为 true 时立即 flush
     */
    private fun send(isNow: Boolean) {
        if (ChannelChecker.isTargetChannel) return
        // Common fields are written after the caller's, so a caller-supplied key such as userId or
        // channel is overwritten.
        fillCommonParams()
        // If the SDK has no shared instance, the event is dropped silently.
        val sensorsAPI = SensorsDataAPI.sharedInstance(BaseApp.instance()) ?: return
        sensorsAPI.track(event, properties)
        if (isNow) {
            sensorsAPI.flush()
        }
    }

    companion object {
        fun create(event: String): EventBuilder {
            return EventBuilder(event)
        }

        private fun sendWithoutFlush(builder: EventBuilder) {
            builder.send(false)
        }
    }
}
