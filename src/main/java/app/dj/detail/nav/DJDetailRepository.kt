/*
 * Wraps three remote calls for the drama detail screen: an unlock lookup by video id, a task-video
 * report and an unlock request. The first two come back as flows from flowWithError and
 * requestFlow, while pushUnlock is a suspend call through request and must run inside a coroutine.
 * Every call sends CommonParams.baseParams alongside its own parameters.
 */
package app.dj.detail.nav

import app.api.VideoApi
import app.api.game.GameApi
import app.net.params.CommonParams
import app.net.params.RequestParams
import com.alibaba.fastjson.JSONObject
import app.viewmodel.BaseRepository
import com.android.base.rxnet.exception.ApiException
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException

class DJDetailRepository : BaseRepository() {

    /***
     * 是否已经解锁视频
     */
    fun getUnlockDatas(videoId: Long, error: (ApiException) -> Unit) =
        flowWithError(error) {
            VideoApi.getApi().searchVideo(
                CommonParams.baseParams,
                RequestParams.create().apply {
                    // Only videoId is sent as a request parameter; the error lambda goes to
                    // flowWithError and is not used here.
                    withParam(
                        "videoId", videoId
                    )
                }.params,
            )
        }


    /***
     * 上报任务视频
     */
    fun pushTaskVideo() =
        requestFlow {

            // No parameters of its own are sent beyond the common ones.
            GameApi.getApi().reportVideo(
                CommonParams.baseParams,
                RequestParams.create().params,
            )
        }

    /***
     * 解锁视频
     */
    suspend fun pushUnlock(videoId: Long, sets: List<Int>) =
        request {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("videoId", videoId)
                // sets goes in as an IntArray next to videoId, and the whole object is posted
                // below as a raw JSON body rather than as form parameters.
                jsonObject.put("sets", sets.toIntArray())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val requestBody =
                RequestBody.create(
                    MediaType.parse("application/json"),
                    jsonObject.toString()
                )
            GameApi.getApi().unlockVideoReward(
                CommonParams.baseParams,
                requestBody
            )
        }

}
