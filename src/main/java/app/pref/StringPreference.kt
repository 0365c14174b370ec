/*
 * Delegate that stores a String under key in the KvStore's mmkv and keeps it in cachedValue; each
 * assignment updates the cache and is encoded immediately.
 */
package app.pref

import app.storage.KvStore
import kotlin.reflect.KProperty
import timber.log.Timber

class StringPreference(val key: String,   // 存储的键名
                       val defaultValue: String) { // 默认值

    // 内存中的缓存值
    var cachedValue = ""

    // 返回存储的数据（没有数据时返回defaultValue）
    operator fun getValue(thisRef: KvStore, property: KProperty<*>): String {
        var tempVal = cachedValue
        // An empty cache counts as not loaded, so a stored empty string is decoded again on every
        // read.
        if (tempVal.isEmpty()) {
            tempVal = thisRef.mmkv.decodeString(key, defaultValue) ?: defaultValue
            cachedValue = tempVal
        }
        return tempVal
    }

    // 保存当前值
    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: String) {
        cachedValue = value
        Timber.d("存储="+key+"="+value)
        thisRef.mmkv.encode(key, value)
    }


}
