/*
 * Property delegate storing a Boolean under key in the owning KvStore's mmkv; reads fall back to
 * defaultValue, and each assignment is encoded immediately.
 */
package app.pref

import app.storage.KvStore
import kotlin.reflect.KProperty

class BooleanPreference(val key: String, val defaultValue: Boolean) {

    operator fun getValue(thisRef: KvStore, property: KProperty<*>): Boolean {
        return thisRef.mmkv.decodeBool(key, defaultValue)
    }

    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: Boolean) {
        thisRef.mmkv.encode(key, value)
    }
}
