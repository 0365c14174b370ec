package base.net;

import com.android.base.rxnet.BaseResponse;
import com.android.base.rxnet.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** 成功时取出 result，失败时发出 ApiException(code, message) */
public class BaseResponseFunc<T> implements Function<BaseResponse<T>, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(BaseResponse<T> response) {
        // Used with flatMap. Only code 0 yields the result; any other code ends the stream with
        // the server's code and message.
        if (response.isSuccess()) {
            // RxJava 2 rejects a null item, so a success here must carry a result.
            return Observable.just(response.getResult());
        }
        return Observable.error(new ApiException(response.getCode(), response.getMessage()));
    }
}
