/*
 * An open, serializable holder of one series' display data, whose mutable properties start empty,
 * null, zero, or at episode 1. VideoPlayerData extends it with playback fields.
 */
package com.ys.ddhj.aext.ui.videoplayer.data.dj

import com.android.base.bus.base.BaseVm
import java.io.Serializable

open class DjData : BaseVm(), Serializable {
    var id: String = ""
      //剧名
    var name: String = ""
    //剧封面
    var cover: String = ""
    //当前集数
    var current: Int = 1
    var state = 0
    //总集数
    var total: Int = 0
    //分类
    var type: String = ""
    var hotNum : String? = null
    //简介
    var intro: String = ""

    /**
     * Rebuilt on every read, and renders only the id, ending with a trailing comma.
     */
    val ids : String
        get() {
            return "DjData(id=$id),"
        }

    override fun toString(): String {
        // Leaves out hotNum and intro.
        return "DjData(id=$id, name='$name', cover='$cover', current=$current, state=$state, total=$total, type='$type')"
    }

}
