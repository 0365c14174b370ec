/*
 * Exposes task-screen state to the UI as flows. The task list flow takes each non-null list from
 * the repository, sets every type 1 task's countdown and records the largest one in maxCoolDown,
 * and logs errors instead of passing them on. Setting timeValueState to a positive value starts a
 * per-second countdown. Setting signState to true triggers a sign-award request. Reward claims go
 * through launch with an error callback.
 */
package app.ui.task

import com.ys.ddhj.aext.net.model.RewardBean
import com.ys.ddhj.aext.net.model.TaskInfoData
import app.viewmodel.BaseViewModel
import com.android.base.rxnet.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.log.Logger

class TaskViewModel : BaseViewModel() {

    val repository = TaskRepository()

    var maxCoolDown = 0

    /**
     * maxCoolDown is only updated while this flow is being collected, so its value is current only
     * after a list has been emitted.
     */
    val taskResultFlow = repository.taskList().filterNotNull().map {
        // Reset on each list so maxCoolDown reflects only the latest emission.
        maxCoolDown = 0
        it.taskDailyList.forEach { taskInfo ->
            taskInfo.initCoolDown()
        }
        it
    }.flowOn(Dispatchers.IO)
        .catch {
            Logger.log("任务处理异常=$it")
        }.flowOn(Dispatchers.Main).onEach {
        }

    /**
     * Only type 1 tasks count. maxCoolDown keeps the largest positive countdown, so countdowns 30
     * and 90 give 90.
     */
    private fun TaskInfoData.initCoolDown() {
        if (type == 1) {
            val time = extra.lastTime
            coolDownTime = time
            if (time > 0) {
                if (time > maxCoolDown) {
                    maxCoolDown = time
                }
            }
        }
    }

    /**
     * Starts at -2, which timeValueFlow's positive-only filter drops, so no countdown runs until a
     * positive value is set.
     */
    val timeValueState: MutableStateFlow<Int> by lazy {
        MutableStateFlow(-2)
    }

    // Emits 1 once per second while counting down, then the final remaining value
    val timeValueFlow = timeValueState.filter { it > 0 }.flatMapLatest {
        // A start of 3 emits 1 three times, one second apart, then emits 0. A new positive value
        // cancels the running countdown through flatMapLatest.
        flow {
            var value = it
            while (value > 0) {
                value--
                emit(1)
                delay(1000)
            }
            emit(value)
        }
    }.flowOn(Dispatchers.Default).flowOn(Dispatchers.Main)

    val signState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    /**
     * The flag is reset after each result because a StateFlow ignores a value equal to its current
     * one, so a second true could not trigger another request.
     */
    val signResultFlow = signState.filter { it }.flatMapLatest {
        repository.signAward()
    }.onEach { signState.value = false }

    suspend fun claimTaskReward(id: Int, success: (RewardBean) -> Unit) {
        val rewardTask = repository.claimReward(id)
        // If claimReward returns null, success is never called.
        withContext(Dispatchers.Main) { rewardTask?.let { success.invoke(it) } }
    }

    fun rewardTask(
        taskId: Int,
        error: (ApiException) -> Unit, success: (RewardBean) -> Unit
    ) {
        launch(error) { claimTaskReward(taskId, success) }
    }

}
