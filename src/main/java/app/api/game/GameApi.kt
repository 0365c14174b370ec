/*
 * Declares the Retrofit service for game, task, reward and cash endpoints. It is built against
 * AppConfig.bubuduoApiUrl on the first getApi() call and reused afterwards. Eleven calls take a
 * header map plus a query map. The rest take headers only, a raw request body, or form fields.
 * Every call is a suspend function that returns a BaseResponse with its own payload type.
 */
package app.api.game

import app.env.AppConfig
import app.net.ApiClientBase
import com.android.base.rxnet.BaseResponse
import com.ys.ddhj.aext.net.model.CashResult
import com.ys.ddhj.aext.net.model.GameMessage
import com.ys.ddhj.aext.net.model.GameResource
import com.ys.ddhj.aext.net.model.RewardBean
import com.ys.ddhj.aext.net.model.TaskResult
import com.ys.ddhj.aext.net.model.TaskSIgnResult
import com.ys.ddhj.aext.net.model.UnlockResult
import com.ys.ddhj.aext.net.model.UserReward
import com.ys.ddhj.aext.ui.djdetail.data.ReportCircleRb
import com.ys.ddhj.aext.ui.withdraw.data.GetBigRedbag
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawCheck
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawData
import com.ys.ddhj.aext.ui.withdrawhistory.QwHisData
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

object GameApi : ApiClientBase() {
    private val apiLazy = lazy { createService<GameService>(AppConfig.bubuduoApiUrl) }

    /**
     * The base URL is read once, on the first call, so AppConfig.bubuduoApiUrl must already hold
     * its final value by then.
     */
    fun getApi(): GameService {
        return apiLazy.value
    }

    /**
     * Keeps the Map<String, Any> parameters free of wildcard types, so Retrofit accepts them as
     * header, query and field maps.
     */
    @JvmSuppressWildcards
    interface GameService {
        //签到奖励
        @GET("sign/award")
        suspend fun signAward(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<TaskSIgnResult>

        //领取大红包奖励
        @GET("game/money/big/reward")
        suspend fun bigRedbagReward(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<GetBigRedbag>

        //领取提现奖励
        @GET("game/money/withdraw/reward")
        suspend fun withdrawReward(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<WithdrawCheck>

        //提现列表
        @GET("mall/game/cash/list")
        suspend fun cashList(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<WithdrawData>

        @GET("game/res/list")
        suspend fun gameResList(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<GameResource>

        @GET("mall/game")
        suspend fun getCash(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<CashResult>

        //完成每日任务
        @GET("task/finish/daily")
        suspend fun finishDailyTask(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<RewardBean>

        /**
         * Sends headers only and takes no query parameters.
         */
        @GET("task/getHomePageTask")
        suspend fun getHomePageTask(
            @HeaderMap headers: Map<String, Any>,
        ): BaseResponse<TaskResult>

        /**
         * The payload is a plain list of strings rather than a model type.
         */
        @GET("app/custom/video")
        suspend fun customVideos(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<List<String>>

        @GET("game/newcomerRedEnvelope")
        suspend fun newcomerRedEnvelope(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<UserReward>

        /**
         * Unlike the other calls, this POST sends a RequestBody the caller builds, so the caller
         * sets its content type and encoding.
         */
        @POST("game/unlock/video/reward")
        suspend fun unlockVideoReward(
            @HeaderMap headers: Map<String, Any>,
            @Body body: RequestBody,
        ): BaseResponse<UnlockResult>

        /**
         * The payload is typed Any, so a result must be cast before its fields can be used.
         */
        @GET("game/report/video")
        suspend fun reportVideo(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("game/message")
        suspend fun sendMessage(
            @HeaderMap headers: Map<String, Any>,
            @FieldMap body: Map<String, Any>,
        ): BaseResponse<GameMessage>

        /**
         * Sends headers only, like getHomePageTask.
         */
        @GET("mall/game/new/history")
        suspend fun newHistory(
            @HeaderMap headers: Map<String, Any>,
        ): BaseResponse<QwHisData>

        //领取小红包
        @GET("game/circleRedBag/reward")
        suspend fun circleRedBagReward(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<ReportCircleRb>
    }

    /**
     * Leaves the builder unchanged, so this client gets none of the 10-second timeouts that
     * VideoApi sets.
     */
    override fun configureClient(builder: OkHttpClient.Builder) {
        // no extra client settings for this service
    }
}
