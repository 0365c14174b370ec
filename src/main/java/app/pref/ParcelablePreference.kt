package app.pref

import android.os.Parcelable
import app.storage.KvStore
import kotlin.reflect.KProperty
import r.a.a.a_4

class ParcelablePreference(val key: String, val defaultValue: Parcelable) {

    var cachedValue: Parcelable? = null

    /**
     * The cache is only filled by setValue, so before the first write each read decodes again from
     * storage.
     */
    operator fun getValue(thisRef: KvStore, property: KProperty<*>): Parcelable {
        a_4.a("存储",cachedValue)
        return cachedValue ?: (thisRef.mmkv.decodeParcelable(key, defaultValue::class.java) ?: defaultValue)
    }

    operator fun setValue(thisRef: KvStore, property: KProperty<*>, value: Parcelable?) {
        // Assigning null is ignored and leaves both the cache and the stored value unchanged.
        if (value != null) {
            cachedValue = value
            thisRef.mmkv.encode(key, value)
        }
    }
}
