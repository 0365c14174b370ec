package com.ys.ddhj.aext.room.jz

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.android.base.bus.base.BaseVm

@Entity(tableName ="jz_dj_data")
data class JzData(
    @PrimaryKey(autoGenerate = true)
    var keyId: Long = 0,
    var id: Long = 0,
    var title: String = "",
    var introduction: String = "",
    var cover_url: String = "",
    var over: Int = 0,
    var total: Int = 0,
    var status: Int = 0,
    var type: String = "",
    var updated_at: Long = 0
) : BaseVm()
