/*
 * Opens one MMKV instance per store name and builds typed preference objects from a key and a
 * default value, with removal of one or several keys from that instance.
 */
package app.storage

import android.os.Parcelable
import app.pref.BooleanPreference
import app.pref.DoublePreference
import app.pref.IntPreference
import app.pref.LongPreference
import app.pref.ParcelablePreference
import app.pref.StringPreference
import com.tencent.mmkv.MMKV

open class KvStore(name: String) {
    /**
     * Created when the store is constructed; stores built with the same name open the same MMKV ID
     * and share its data.
     */
    val mmkv: MMKV = MMKV.mmkvWithID(name)

    fun stringPref(key: String, default: String = "") =
        StringPreference(key, default)

    fun boolPref(key: String, default: Boolean = false) =
        BooleanPreference(key, default)

    fun intPref(key: String, default: Int = 0) =
        IntPreference(key, default)

    fun longPref(key: String, default: Long = 0L) =
        LongPreference(key, default)

    fun doublePref(key: String, defaultValue: Double = 0.0) =
        DoublePreference(key, defaultValue)

    /**
     * Unlike the other factories, this one has no default value, so callers must pass a value of
     * type T.
     */
    fun <T : Parcelable> parcelablePref(key: String, default: T) =
        ParcelablePreference(key, default)

    fun removeKey(key: String) {
        mmkv.removeValueForKey(key)
    }

    fun removeKeys(vararg key: String) {
        // The vararg arrives as an Array<String> and is removed in a single MMKV call.
        mmkv.removeValuesForKeys(key)
    }
}
