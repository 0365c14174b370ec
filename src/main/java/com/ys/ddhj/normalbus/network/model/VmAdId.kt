/*
 * Parcelable holder for three app id strings that can report whether any of them is missing. The
 * strings are written to a Parcel and read back in the same fixed order.
 */
package com.ys.ddhj.normalbus.network.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.android.base.bus.base.BaseVm

class VmAdId() : BaseVm(), Parcelable {

    var ttAppId: String? = null
        private set

    var gdtAppId: String? = null
        private set

    var ksAppId: String? = null
        private set

    /**
     * True when at least one id is null or empty. For example, "a", "" and "b" give true; only
     * three non-empty ids give false.
     */
    fun isAnyAppIdEmpty(): Boolean {
        return TextUtils.isEmpty(ttAppId) || TextUtils.isEmpty(gdtAppId) || TextUtils.isEmpty(ksAppId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order ttAppId, gdtAppId, ksAppId must match the reads in the Parcel constructor; a
        // null value is written and read back as null.
        dest.writeString(ttAppId)
        dest.writeString(gdtAppId)
        dest.writeString(ksAppId)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        ttAppId = parcel.readString()
        gdtAppId = parcel.readString()
        ksAppId = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<VmAdId> {
        override fun createFromParcel(parcel: Parcel): VmAdId {
            return VmAdId(parcel)
        }

        override fun newArray(size: Int): Array<VmAdId?> {
            return arrayOfNulls(size)
        }
    }
}
