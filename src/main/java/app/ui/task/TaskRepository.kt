/*
 * Wraps three game API calls, and each one sends the common base params. The home task list and
 * sign-in return Flows through requestFlow. Claiming a task reward is a suspend call through
 * request, and its result may be null.
 */
package app.ui.task

import app.api.game.GameApi
import app.viewmodel.BaseRepository
import app.net.params.CommonParams
import app.net.params.RequestParams
import com.ys.ddhj.aext.net.model.RewardBean
import com.ys.ddhj.aext.net.model.TaskResult
import com.ys.ddhj.aext.net.model.TaskSIgnResult
import kotlinx.coroutines.flow.Flow

class TaskRepository : BaseRepository() {
    /*
    获取首页任务列表
     */
    fun taskList(): Flow<TaskResult> = requestFlow {
        GameApi.getApi().getHomePageTask(CommonParams.getBaseParams())
    }

    /*
    任务领取 并进行奖励
     */
    suspend fun claimReward(taskId: Int): RewardBean? = request {
        // Sends taskId as the "taskId" value in a second parameter map, next to the base params.
        GameApi.getApi().finishDailyTask(
            CommonParams.getBaseParams(),
            RequestParams.create().withParam("taskId", taskId).params
        )
    }
    /*
    进行签到
     */
    fun signAward(): Flow<TaskSIgnResult> = requestFlow {
        // The second map is a new RequestParams with no values added.
        GameApi.getApi().signAward(
            CommonParams.getBaseParams(),
            RequestParams.create().params
        )
    }
}
