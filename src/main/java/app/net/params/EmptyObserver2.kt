/*
 * Discards every event, including errors, so subscribing with it only runs the request and ignores
 * the outcome.
 */
package app.net.params

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 空的观察者类
 * */
class EmptyObserver2<T>: Observer<T> {
    override fun onComplete() {
    }

    override fun onSubscribe(disposable: Disposable) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(throwable: Throwable) {
    }
}
