/*
 * Plays short game sound effects from a SoundPool and issues game and ad requests through the
 * BaseRepository helpers. Construction builds the pool, reads the enabled flag and loads each raw
 * clip, keeping the returned sound ids keyed by sound type. Each play method looks up its key and
 * plays once at full volume when sound is enabled. playStart also keeps its stream id so stopLoop
 * can stop it. The network methods wrap API calls in serviceFlow, service or gameService.
 */
package app.main.viewmodel

import android.media.AudioAttributes
import android.media.SoundPool
import com.android.base.rxnet.exception.ApiException
import app.viewmodel.BaseRepository
import com.ys.ddhj.App
import com.ys.ddhj.R
import com.ys.ddhj.aext.net.model.GameMessage
import com.ys.ddhj.aext.ui.djdetail.data.ReportCircleRb
import app.api.game.GameApi
import app.config.LocalSpData
import app.ads.manager.RequestSigner
import app.net.api.AdApi
import app.net.params.CommonParams
import app.net.params.RequestParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.LookVideoModel

class SoundManager : BaseRepository() {

    private val soundPool: SoundPool
    private val soundIds = HashMap<Int, Int>()
    /**
     * Stream id returned by the last playStart made while sound was enabled; it is 0 until then,
     * and it is the stream stopLoop stops.
     */
    private var currentStreamId: Int = 0

    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

    private var soundEnabled: Boolean = true

    init {
        // Up to 15 sounds can play at once. SoundPool loads clips asynchronously, so a play right
        // after construction may find its clip not yet ready.
        soundPool =
            SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(15).build()
        // Read once here and never changed by this class, so this instance does not see later
        // changes to the setting.
        soundEnabled = LocalSpData.yxState
        // Sound type -> loaded sound id
        soundIds[1] = soundPool.load(App.getAppContext(), R.raw.sound_right, 1)
        soundIds[2] = soundPool.load(App.getAppContext(), R.raw.sound_wrong, 1)
        soundIds[0] = soundPool.load(App.getAppContext(), R.raw.sound_back, 1)
        soundIds[14] = soundPool.load(App.getAppContext(), R.raw.sound_final, 1)
        soundIds[3] = soundPool.load(App.getAppContext(), R.raw.sound_btn_click, 1)
        soundIds[16] = soundPool.load(App.getAppContext(), R.raw.sound_win, 1)
        soundIds[15] = soundPool.load(App.getAppContext(), R.raw.sound_start, 1)
        soundIds[4] = soundPool.load(App.getAppContext(), R.raw.sound_background, 1)
        soundIds[5] = soundPool.load(App.getAppContext(), R.raw.sound_background2, 1)

    }

    fun playCoin() {
        if (soundEnabled)
            // Arguments: both channels at volume 1, priority 0, loop 0 (play once), rate 1 (normal
            // speed); a missing key falls back to sound id 0.
            soundPool.play(soundIds[14] ?: 0, 1f, 1f, 0, 0, 1f)
    }

    fun playAlert() {
        if (soundEnabled)
            soundPool.play(soundIds[0] ?: 0, 1f, 1f, 0, 0, 1f)
    }

    fun playTap() {
        if (soundEnabled)
            soundPool.play(soundIds[3] ?: 0, 1f, 1f, 0, 0, 1f)
    }

    fun playWin() {
        if (soundEnabled)
            soundPool.play(soundIds[16] ?: 0, 1f, 1f, 0, 0, 1f)
    }

    fun playStart() {
        if (soundEnabled)
            currentStreamId =
                soundPool.play(soundIds[15] ?: 0, 1f, 1f, 0, 0, 1f)
    }

    fun stopLoop() {
        if (soundEnabled)
            soundPool.stop(currentStreamId)
    }

    fun gameMessage(error: (ApiException) -> Unit): Flow<GameMessage> {
        return serviceFlow(error) {
            GameApi.getApi().sendMessage(CommonParams.getBaseParams(), RequestParams.create().params)
        }
    }

    suspend fun lookVideo(ecpm: Int, desc: String?, addRedBag: Boolean): LookVideoModel {
        // The signature is derived from the same ecpm value that is also sent as num.
        val commonSign = RequestSigner.signWithInt(ecpm)
        // The trailing !! turns a null service result into a NullPointerException thrown in the
        // caller's coroutine.
        return service {
            AdApi.lookVideoApi.fetchLookVideo(
                CommonParams.getBaseParams(),
                RequestParams.create().apply {
                    withParam("sign", commonSign)
                    withParam("em", true)
                    withParam("num", ecpm)
                    withParam("addRedBag", addRedBag)
                    withParam("desc", desc)
                }.params
            )
        }!!
    }

    // 每100毫秒发送一次步长, 直到收集方取消
    fun progressTicker(step: Float): Flow<Float> = flow {
        // The delay comes before each emit, so the first step arrives after 100 ms, and about ten
        // steps have been emitted after one second.
        while (true) {
            delay(100)
            emit(step)
        }
    }

    fun pushCircleRb(type: Int): Flow<ReportCircleRb> {
        return gameService {
            GameApi.getApi().circleRedBagReward(
                CommonParams.getBaseParams(),
                RequestParams.create().apply { withParam("type", type) }.params
            )
        }
    }
}
