package app.main.viewmodel

import com.android.base.rxnet.exception.ApiException
import com.ys.ddhj.aext.net.model.GameMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The ring's steps and the game message under the names MainViewModel calls: SoundManager's members. */
class PushHelper {

    val sounds = SoundManager()

    // 一圈转 size 秒: 每100毫秒一步的角度, 直到收集方取消; size 为 0 时不转
    fun observeProgress(size: Int): Flow<Float> = if (size > 0) sounds.progressTicker(36f / size) else emptyFlow()

    // 拉取游戏配置
    fun observe(error: (ApiException) -> Unit): Flow<GameMessage> = sounds.gameMessage(error)
}
