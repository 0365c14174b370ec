package app.model

import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData

/** 首页列表的一行：type 4 短剧，5 广告，1 占位 */
data class DjListItem(val type: Int, val djData: DjData? = null)
