package app.viewmodel

import app.api.exception.ApiException
import app.api.exception.ApiExceptions
import app.net.ApiErrorHandler
import com.android.base.rxnet.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.log.Logger

open class BaseMRepository {

    /**
     * 在IO线程调用网络，校验成功后返回结果
     */
    protected suspend fun <T : Any> apiCall(call: suspend () -> BaseResponse<T>): T? =
        withContext(Dispatchers.IO) { call.invoke() }.also {
            // Runs after withContext returns, on the caller's dispatcher; a failed response throws
            // ApiException instead of yielding result.
            checkSuccess(it)
        }.result

    //指定异常处理: 带有错误回调的接口请求
    protected fun <T> apiFlowWithError(
        error: suspend (e: ApiException) -> Unit,
        call: suspend () -> BaseResponse<T>,
    ): Flow<T> =
        flow {
            call.invoke().let {
            checkSuccess(it)
            emit(it.result)
          }
        }
            //请求在IO线程执行
            .flowOn(Dispatchers.IO)
            .catch {
                // The flow ends here without emitting, so collectors get no value on failure.
                val exception = ApiExceptions.from(it)
                Logger.loge("[网络报错flow2】===${exception}==${Thread.currentThread().name}")
                // The caller's callback runs before the shared handler.
                error.invoke(exception)
                ApiErrorHandler.handleError(exception)
            }
            //异常处理在主线程执行
            .flowOn(Dispatchers.Main)


    protected fun <T> apiFlow(
        canShowError: Boolean = true,
        call: (suspend () -> BaseResponse<T>)
    ): Flow<T> =
        flow {
        val it = call.invoke()
        checkSuccess(it)
        emit(it.result)
    }
        //请求在IO线程执行
        .flowOn(Dispatchers.IO)
        .catch {
            val exception = ApiExceptions.from(it)
            Logger.loge("[网络报错flow】===${exception}==${Thread.currentThread().name}")
            // canShowError only reaches the shared handler; the error is logged either way.
            ApiErrorHandler.handleError(exception, canShowError)
        }
        //异常处理在主线程执行
        .flowOn(Dispatchers.Main)


    /**
     * 请求失败抛出自定义[ApiException]
     */
    protected fun <T> checkSuccess(it: BaseResponse<T>) {
        if (!it.isSuccess)
            throw ApiException(it.code, it.message)
    }
}
