/*
 * Parcelable model holding a count and a list of age entries, each entry pairing an age with its
 * own integer list. Writing to a Parcel puts num first and then the typed list of entries. The
 * Parcel constructor reads them back in that same order, rebuilding each entry through
 * LadderAgeNumDTO.CREATOR.
 */
package com.ys.ddhj.normalbus.network.model

import android.os.Parcel
import android.os.Parcelable
import com.android.base.bus.base.BaseVm

class ScreenAd() : BaseVm(), Parcelable {
    /**
     * Starts at 4 and keeps that value unless the Parcel constructor overwrites it.
     */
    private var num = 4
    var ladderAgeNum: List<LadderAgeNumDTO> = emptyList()
        private set
    private var content: List<Int> = emptyList()
    override fun toString(): String {
        return "ScreenAd{" +
                "num=" + num +
                ", content=" + content +
                ", ladderAgeNum=" + ladderAgeNum +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(num)
        dest.writeTypedList(ladderAgeNum)
    }

    constructor(parcel: Parcel) : this() {
        num = parcel.readInt()
        // A null list read from the parcel becomes an empty list, so ladderAgeNum is never null.
        ladderAgeNum = parcel.createTypedArrayList(LadderAgeNumDTO.CREATOR) ?: emptyList()
    }

    /**
     * A single age entry, parcelled as an int for age followed by an int array for num.
     */
    class LadderAgeNumDTO() : BaseVm(), Parcelable {
        var num: List<Int> = emptyList()
            private set
        var age = 0
            private set

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Age, then the num list; the Parcel constructor reads them back in that order.
            dest.writeInt(age)
            dest.writeIntArray(num.toIntArray())
        }


        constructor(parcel: Parcel) : this() {
            age = parcel.readInt()
            // A null array becomes an empty list; otherwise an array such as [3, 5] becomes
            // listOf(3, 5).
            num = parcel.createIntArray()?.toList() ?: emptyList()
        }

        /**
         * A companion object named CREATOR is the creator that createTypedArrayList in the outer
         * class is given.
         */
        companion object CREATOR : Parcelable.Creator<LadderAgeNumDTO> {
            override fun createFromParcel(parcel: Parcel): LadderAgeNumDTO {
                return LadderAgeNumDTO(parcel)
            }

            override fun newArray(size: Int): Array<LadderAgeNumDTO?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenAd> {
        override fun createFromParcel(parcel: Parcel): ScreenAd {
            return ScreenAd(parcel)
        }

        override fun newArray(size: Int): Array<ScreenAd?> {
            return arrayOfNulls(size)
        }
    }
}
