/*
 * Wraps the friend endpoints for carousel data, master info and master binding as Observables.
 * Each method builds a header map from CommonParams and a query map from RequestParams, calls
 * FriendService from ServiceProvider, unwraps the BaseResponse payload with BaseResponseFunc and
 * applies RxSchedulers' schedulers. Paths are fixed in the annotations, so they resolve against
 * the service's base URL rather than one chosen from AppConfig.
 */
package app.net.api

import app.config.UserData
import app.net.params.CommonParams
import app.net.params.RequestParams
import app.util.RxSchedulers
import base.net.BaseResponseFunc
import base.net.ServiceProvider
import com.android.base.rxnet.BaseResponse
import com.ys.ddhj.normalbus.network.model.VmBindMaster
import com.ys.ddhj.normalbus.network.model.VmCarousel
import com.ys.ddhj.normalbus.network.model.VmMasterInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * 网络请求
 * */
class FriendApi : ApiClient() {

    // 好友相关接口
    @JvmSuppressWildcards
    interface FriendService {
        @GET("earningsPage/carouselData")
        fun getCarousel(@HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>?): Observable<BaseResponse<List<VmCarousel>>>

        // 获得师傅信息
        @GET("friend/submitBound")
        fun submitBound(@HeaderMap commonParams: Map<String, @JvmSuppressWildcards Any>, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<VmMasterInfo>>

        // 绑定师傅
        @GET("friend/boundFriend")
        fun boundFriend(@HeaderMap commonParams: Map<String, @JvmSuppressWildcards Any>, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<VmBindMaster>>
    }

    /**
     * The companion reads FriendApiHolder's instance when it is initialised, so both getInstance
     * methods return that one object.
     */
    companion object FriendApiFactory {
        private val instance: FriendApi = FriendApiHolder.getInstance()

        fun getInstance(): FriendApi {
            return instance
        }
    }

    object FriendApiHolder {
        private val friendApi = FriendApi()

        fun getInstance(): FriendApi {
            return friendApi
        }
    }

    /**
     * 获得轮播图数据
     * */
    fun getCarousel(): Observable<List<VmCarousel>> {
        var params = CommonParams.createBaseParams()
        var ps = RequestParams.createDefault()
        return ServiceProvider.instance().getApiService(FriendService::class.java).getCarousel(params, ps.getParams())
            .flatMap(BaseResponseFunc())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 提交绑定信息
     * */
    fun getMasterInfo(masterId: String?): Observable<VmMasterInfo> {
        var params = CommonParams.createBaseParams()
        // A null masterId is dropped by withParam, so the request then carries only the defaults.
        var ps = RequestParams.createDefault().withParam("masterId", masterId)
        var service = ServiceProvider.instance().getApiService(FriendService::class.java)
        return service.submitBound(params, ps.getParams())
                .flatMap(BaseResponseFunc())
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 绑定导师
     * */
    fun bindMaster(masterId: String?): Observable<VmBindMaster> {
        // The header map gets an extra blackBox entry on top of the base entries, unlike the other
        // two calls.
        var params = CommonParams.createBlackBoxParams()
        var ps = RequestParams.createDefault()
        // The same masterId goes out as both masterId and code; if it is null neither key is sent.
        ps.withParam("masterId", masterId)
        ps.withParam("code", masterId)
        ps.withParam("userId", UserData.userId)

        var service = ServiceProvider.instance().getApiService(FriendService::class.java)
        return service.boundFriend(params, ps.getParams())
            .flatMap(BaseResponseFunc())
            .compose(RxSchedulers.applySchedulers())
    }
}
