package app.reward.core.feature.model

/** 选集面板的一集：集数、封面、是否未解锁、是否正在播放 */
data class NumSetData(val index: Int, val cover: String, val isLocked: Boolean, var isPlaying: Boolean)
