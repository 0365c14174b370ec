/*
 * Property delegate storing a Long under key in the owning KvStore's mmkv; reads fall back to
 * defaultValue, and each assignment is encoded immediately.
 */
package app.pref

import app.storage.KvStore
import kotlin.reflect.KProperty

class LongPreference(val key: String, val defaultValue: Long) {


    operator fun getValue(thisRef: KvStore, property: KProperty<*>): Long {
        return thisRef.mmkv.decodeLong(key, defaultValue)
    }

    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: Long) {
        thisRef.mmkv.encode(key, value)
    }
}
