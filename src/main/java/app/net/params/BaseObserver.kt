/*
 * Base for single-response network callbacks: subclasses implement onResult and may override
 * onStart and onApiError. On subscribe the upstream Disposable is registered in the caller's
 * CompositeDisposable; after the first onNext, an error or completion the observer removes it and
 * drops both references, so each instance handles one response.
 */
package app.net.params

import app.net.ApiErrorHandler
import com.android.base.rxnet.exception.ApiException
import com.android.base.rxnet.exception.ApiExceptions
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.EndConsumerHelper
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 基础网络请求回调类
 * */
abstract class BaseObserver<VM: Any?>(private var compositeDisposable: CompositeDisposable?) : Observer<VM>{
    // 调度管理
    private var disposable: Disposable? = null

    /**
     * Disposing right after the first item stops further delivery, because
     * CompositeDisposable.remove also disposes the upstream.
     */
    override fun onNext(vm: VM) {
        this.onResult(vm)
        // 取消调度
        dispose()
    }

    override fun onComplete() {
        dispose()
    }

    override fun onSubscribe(disposable: Disposable) {
        // validate fails when a disposable is already held, disposing the new one, so onStart runs
        // only for the first subscription.
        if(EndConsumerHelper.validate(this.disposable, disposable, javaClass)) {
            compositeDisposable?.add(disposable)
            this.disposable = disposable
            this.onStart()
        }
    }

    override fun onError(throwable: Throwable) {
        // 转换为ApiException
        val exception = ApiExceptions.handleException(throwable)
        // Subclasses overriding onApiError replace the ApiErrorHandler call and logging unless
        // they call super.
        onApiError(exception)
        throwable.printStackTrace()
        // 取消掉当前任务
        dispose()
    }

    /**
     * 从调度管理中移除并释放引用
     * */
    fun dispose() {
        // A second call does nothing because the first clears compositeDisposable; with a null one
        // from the start, the upstream is never disposed here.
        compositeDisposable?.let {
            it.remove(disposable!!)
            this.compositeDisposable = null
            this.disposable = null
        }
    }

    /**
     * 订阅时触发
     * */
    open fun onStart() {
    }

    /**
     * 出现异常时触发
     * */
    open fun onApiError(apiException: ApiException) {
        ApiErrorHandler.handleError(apiException, true)
        logError(apiException)
    }

    /**
     * 发布结果时触发
     * */
    abstract fun onResult(vm: VM)

    /**
     * 将异常堆栈写入字符串
     * */
    fun logError(apiException: ApiException?) {
        try {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            apiException?.printStackTrace(printWriter)
            printWriter.flush()
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
