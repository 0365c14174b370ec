/*
 * Keeps device location, identifiers, channel codes and three flags in a key-value store named
 * "AppInfoData". Each private pref object binds one key, and a public property of the same meaning
 * delegates to it, so callers read and write the store simply by using the property. The helper
 * getters, the coordinate string and the text dump all read through those same properties.
 */
package app.config

import app.storage.KvStore

/**
 * App 设备与渠道等基础信息，持久化在名为 "AppInfoData" 的存储中，
 * 调用方通过属性委托读写。
 */
object AppInfoData : KvStore(name = "AppInfoData") {

    /**
     * Each key names an entry that may already be saved, so renaming a key here leaves the old
     * value behind under the old name.
     */
    private val latProp = doublePref(key = "lat")
    private val lonProp = doublePref(key = "lon")
    private val deviceIdProp = stringPref(key = "deviceId")
    private val channelProp = stringPref(key = "channel")
    private val oldChannelProp = stringPref(key = "oldChannel")
    private val androidIdProp = stringPref(key = "androidId")
    private val macProp = stringPref(key = "mac")
    private val tfCheckProp = boolPref(key = "tfCheck")
    private val lockedProp = boolPref(key = "locked")
    private val ocpcProp = boolPref(key = "ocpc")
    private val oaidProp = stringPref(key = "oaid")

    /** 纬度 */
    var lat: Double by latProp

    /** 经度 */
    var lon: Double by lonProp

    /** 设备唯一标识 */
    var deviceId: String by deviceIdProp

    /** 当前渠道号 */
    var channel: String by channelProp

    /** 老渠道号 */
    var oldChannel: String by oldChannelProp

    /** 安卓 Id（AndroidId） */
    var androidId: String by androidIdProp

    /** 设备 mac 地址 */
    var mac: String by macProp

    /** 推广渠道 tf 标志 */
    var tfCheck: Boolean by tfCheckProp

    /** 锁定标志 */
    var locked: Boolean by lockedProp

    /** OCPC 渠道标识 */
    var ocpc: Boolean by ocpcProp

    /** OAID */
    var oaid: String by oaidProp

    /**
     * Both read the delegated property on every access rather than holding a copy.
     */
    val isLocked get() = locked
    fun isTfCheck() = tfCheck

    /**
     * Joins latitude and longitude with a comma and no space; for example lat 30.5 and lon 120.25
     * give "30.5,120.25".
     */
    val coordinates: String get() = "$lat,$lon"

    /**
     * Puts one field per line as name:value; oaid comes before ocpc, which is not the declaration
     * order.
     */
    override fun toString(): String =
        "AppInfoData:\nlat:$lat\nlon:$lon\ndeviceId:$deviceId\nchannel:$channel\noldChannel:$oldChannel\nandroidId:$androidId\nmac:$mac\ntfCheck:$tfCheck\nlocked:$locked\noaid:$oaid\nocpc:$ocpc"
}
