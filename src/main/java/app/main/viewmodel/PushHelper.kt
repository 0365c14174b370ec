package app.main.viewmodel

import app.api.game.GameApi
import app.net.params.CommonParams
import app.net.params.RequestParams
import app.viewmodel.BaseRepository
import com.android.base.rxnet.exception.ApiException
import com.ys.ddhj.aext.net.model.GameMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PushHelper : BaseRepository() {

    // 一圈转 size 秒: 每100毫秒发送一步的角度, 直到收集方取消; size 为 0 时不转
    fun observeProgress(size: Int): Flow<Float> = flow {
        while (size > 0) {
            delay(100)
            emit(36f / size)
        }
    }

    // 拉取游戏配置
    fun observe(error: (ApiException) -> Unit): Flow<GameMessage> {
        return serviceFlow(error) {
            GameApi.getApi().sendMessage(CommonParams.getBaseParams(), RequestParams.create().params)
        }
    }
}
