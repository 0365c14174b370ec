/*
 * Delegate storing a Parcelable under key in the KvStore's mmkv, decoded with defaultValue's
 * class. After a non-null write, reads return the in-memory cachedValue; assigning null changes
 * nothing.
 */
package app.pref

import android.os.Parcelable
import app.storage.KvStore
import kotlin.reflect.KProperty
import timber.log.Timber

class ParcelablePreference<T : Parcelable>(val key: String, val defaultValue: T) {

    var cachedValue: T? = null

    operator fun getValue(thisRef: KvStore, property: KProperty<*>): T {
        Timber.d("存储",cachedValue)
        // Before any write, each read decodes again and falls back to defaultValue.
        return cachedValue ?: (thisRef.mmkv.decodeParcelable(key, defaultValue.javaClass) ?: defaultValue)
    }

    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: T?) {
        if (value != null) {
            cachedValue = value
            thisRef.mmkv.encode(key, value)
        }
    }
}
