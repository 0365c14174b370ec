package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiErrorHandler
import app.net.exception.ApiException
import app.net.exception.ApiExceptions
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.log.Logger
import ui.pager.FragmentKind

/**
 * 封装全局请求异常捕捉
 */
open class BaseMViewModel(): ViewModel() {

    /**
     * Built from the runtime class, so subclasses log under their own simple name.
     */
    val logFormat:String  = "【"+this::class.java.simpleName+"】=%s"

    var autoLoading = true

    val errorLiveData: MutableLiveData<ApiException> by lazy {
        MutableLiveData()
    }

    init {
        // Creates the error LiveData eagerly
        errorLiveData
    }

    val stateFlow: MutableStateFlow<FragmentKind> by lazy {
        MutableStateFlow<FragmentKind>(FragmentKind.Loading)
    }

    /**
     * Shared by every launchUI(autoLoading) call. It converts the throwable, publishes it to
     * errorLiveData and then passes it to ApiErrorHandler.
     */
    protected val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        val apiException = ApiExceptions.convert(throwable)
        Logger.log("[网络报错launch】===$apiException==${Thread.currentThread().name}")
        errorLiveData.value = apiException
        ApiErrorHandler.handleError(apiException,autoLoading)
    }


    /**
     * Failures here go only to the error callback. errorLiveData and ApiErrorHandler are not
     * notified. The callback is crossinline because it runs inside the handler lambda.
     */
    inline fun launchUI(
        crossinline error: (ApiException) -> Unit,
        noinline block : suspend CoroutineScope.() -> Unit
    ): Job {
        // This local handler shadows the shared exceptionHandler property.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val apiException = ApiExceptions.convert(throwable)
            Logger.log("[网络报错launch】===$apiException==${Thread.currentThread().name}")
            error(apiException)
        }
        return viewModelScope.launch(CoroutineName("【接口异常处理2】")+ exceptionHandler){
            block.invoke(this)
        }

    }


    fun  launchUI(
        autoLoading:Boolean = true,
        block : suspend CoroutineScope.() -> Unit
    ): Job {
        // This is one shared field that the handler reads when a failure happens. The flag from
        // the most recent launch applies to every coroutine still running.
        this.autoLoading = autoLoading
        return viewModelScope.launch(CoroutineName("【接口异常处理】")+exceptionHandler){
            block.invoke(this)
        }
    }


}
