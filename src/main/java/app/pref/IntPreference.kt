/*
 * Property delegate storing an Int under key in the owning KvStore's mmkv; reads fall back to
 * defaultValue, and each assignment is encoded immediately.
 */
package app.pref

import app.storage.KvStore
import kotlin.reflect.KProperty

class IntPreference(val key: String, val defaultValue: Int) {

    operator fun getValue(thisRef: KvStore, property: KProperty<*>): Int {
        return thisRef.mmkv.decodeInt(key, defaultValue)
    }

    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: Int) {
        thisRef.mmkv.encode(key, value)
    }
}
