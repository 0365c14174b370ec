package base.net;

import com.android.base.rxnet.BaseResponse;
import com.android.base.rxnet.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** 成功时保留整个 BaseResponse，失败时发出 ApiException(code, message) */
public class ObjectResponseFunc<T> implements Function<BaseResponse<T>, ObservableSource<BaseResponse<T>>> {
    @Override
    public ObservableSource<BaseResponse<T>> apply(BaseResponse<T> response) {
        // Keeps the whole envelope, so code and message are still readable on success and an empty
        // result does not break the stream.
        if (response.isSuccess()) {
            return Observable.just(response);
        }
        return Observable.error(new ApiException(response.getCode(), response.getMessage()));
    }
}
