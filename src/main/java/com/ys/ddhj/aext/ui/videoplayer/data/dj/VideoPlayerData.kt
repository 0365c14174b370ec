package com.ys.ddhj.aext.ui.videoplayer.data.dj

/**
 * 包含视频播放所需信息
 */
class VideoPlayerData(
    var url: String = "",
    var duration: Int = 0
) : DjData()
