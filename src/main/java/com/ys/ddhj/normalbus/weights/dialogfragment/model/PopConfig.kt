/*
 * Holds popup display settings built through Builder and passed between components as a
 * Parcelable. The parceled form carries title, the visibility flag as one byte, and label, in that
 * order. The Parcel constructor reads these fields in the same order.
 */
package com.ys.ddhj.normalbus.weights.dialogfragment.model

import android.os.Parcel
import android.os.Parcelable

class PopConfig : Parcelable {
    var title: String? = null
    var visible: Boolean = false
    var label: String? = null
    var padding: IntArray = intArrayOf(-1, -1, -1, -1)

    constructor(builder: Builder) {
        title = builder.title
        visible = builder.visible
        label = builder.label
        // The builder's array is stored by reference, so later changes to it show up here.
        padding = builder.padding
    }

    constructor(`in`: Parcel) {
        title = `in`.readString()
        // Any nonzero byte reads as true, mirroring the 1/0 written in writeToParcel.
        visible = `in`.readByte().toInt() != 0
        label = `in`.readString()
    }

    /**
     * Write order must match the read order in the Parcel constructor, or fields shift into each
     * other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeByte((if (visible) 1 else 0).toByte())
        dest.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PopConfig> = object : Parcelable.Creator<PopConfig> {
            override fun createFromParcel(`in`: Parcel): PopConfig {
                return PopConfig(`in`)
            }

            override fun newArray(size: Int): Array<PopConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Builder {
        internal var title = ""
        /**
         * Builder defaults differ from the plain field defaults: visible starts true and title
         * starts empty rather than null.
         */
        internal var visible = true
        internal var label: String? = null
        internal var padding = intArrayOf(-1, -1, -1, -1)

        fun setTitle(value: String): Builder {
            title = value
            return this
        }

        fun setVisible(visible: Boolean): Builder {
            this.visible = visible
            return this
        }

        fun setPadding(padding: IntArray): Builder {
            this.padding = padding
            return this
        }

        fun build(): PopConfig {
            return PopConfig(this)
        }
    }
}
