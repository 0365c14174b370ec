package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static Scheduler getIoScheduler() {
        // A new Scheduler wraps the shared pool on every call; all IO work shares
        // BackgroundExecutor's bounded queue.
        return Schedulers.from(BackgroundExecutor.executor);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Upstream work runs on the background pool and results are delivered on the main thread.
        return observable -> observable.subscribeOn(getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
    }
}
