/*
 * Fetches a configuration URL string from the server through ConfService. getConfUrl sends the
 * common header map and default query params to the relative path conf/url, unwraps the
 * BaseResponse to its String payload and applies RxSchedulers' schedulers; callers share one
 * instance via getInstance.
 */
package app.net.api

import app.net.params.CommonParams
import app.net.params.RequestParams
import app.util.RxSchedulers
import base.net.BaseResponseFunc
import base.net.ServiceProvider
import com.android.base.rxnet.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 配置接口
 * */
class ConfApi : ApiClient() {
    /**
     * 数据服务接口
     * */
    @JvmSuppressWildcards
    interface ConfService {
        // 获得url绑定
        @GET
        fun fetchConfUrl(@Url path: String, @HeaderMap params: Map<String, Any>, @QueryMap queryMap: Map<String, Any>?): Observable<BaseResponse<String>>
    }

    /**
     * The companion copies the instance from ConfApiHolder, so both getInstance methods return the
     * same object.
     */
    companion object ConfApiFactory {
        private val instance: ConfApi = ConfApiHolder.getInstance()

        fun getInstance(): ConfApi {
            return instance
        }
    }

    object ConfApiHolder {
        private val confApi = ConfApi()

        fun getInstance(): ConfApi {
            return confApi
        }
    }

    /**
     * 获得url
     * */
    fun getConfUrl() : Observable<String> {
        // A relative @Url is resolved by Retrofit against the base URL of the Retrofit instance
        // behind ServiceProvider.
        var url = "conf/url"
        var params = CommonParams.createBaseParams()
        var ps = RequestParams.createDefault()
        var confService = ServiceProvider.instance().getApiService(ConfService::class.java)
        return confService.fetchConfUrl(url, params, ps.getParams())
            .flatMap(BaseResponseFunc())
            .compose(RxSchedulers.applySchedulers())
    }
}
