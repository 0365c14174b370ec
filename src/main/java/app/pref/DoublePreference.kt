/*
 * Property delegate storing a Double under key in the owning KvStore's mmkv; reads fall back to
 * defaultValue, and each assignment is encoded immediately.
 */
package app.pref

import app.storage.KvStore
import kotlin.reflect.KProperty

class DoublePreference(val key: String, val defaultValue: Double) {

    operator fun getValue(thisRef: KvStore, property: KProperty<*>): Double {
        return thisRef.mmkv.decodeDouble(key, defaultValue)
    }

    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: Double) {
        thisRef.mmkv.encode(key, value)
    }
}
