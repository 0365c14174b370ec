/*
 * Wraps the app's server endpoints in RxJava Observables. Each public method gets LoaderAppService
 * through getService, puts the CommonParams base map in the headers and a RequestParams map in the
 * query or form body, chooses the URL, and applies RxSchedulers' schedulers. Most also flatMap the
 * BaseResponse to its payload through BaseResponseFunc, as their return types show. The methods
 * keep no state between calls, and one shared instance is reached through getInstance.
 */
package app.net.api

import app.ads.sdk.AnalyticsHelper
import app.config.AppInfoData
import app.config.UserData
import app.env.AppConfig
import app.ads.manager.RequestSigner
import app.net.params.CommonParams
import app.net.params.RequestParams
import app.util.RxSchedulers
import base.net.BaseResponseFunc
import base.net.ObjectResponseFunc
import com.alibaba.fastjson.JSONObject
import com.android.base.rxnet.BaseResponse
import com.ys.ddhj.normalbus.network.model.VmConf
import com.ys.ddhj.normalbus.network.model.VmIncome
import com.ys.ddhj.normalbus.network.model.VmIncomeItem
import com.ys.ddhj.normalbus.network.model.VmLock
import com.ys.ddhj.normalbus.network.model.VmMj
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 服务器请求接口
 * */
class AppApi : ApiClient() {

    /**
     * App模块的网络请求
     * */
    @JvmSuppressWildcards
    interface LoaderAppService {
        /**
         * 获得收益信息
         * */
        @GET
        fun getIncome(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>?): Observable<BaseResponse<VmIncome>>

        /**
         * The only call with no query map, so only the common headers go with it.
         */
        @GET
        fun getConfig(@Url url: String, @HeaderMap commonParams: Map<String, Any>): Observable<BaseResponse<VmConf>>

        // 获得客服地址
        @GET
        fun getCustomerService(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>?): Observable<BaseResponse<Any>>

        // 统计dsp
        @GET
        fun reportDsp(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

        // 检查黑名单
        @FormUrlEncoded
        @POST
        fun checkLock(@Url url: String, @HeaderMap commonParams: Map<String, Any>,
                      @FieldMap params: Map<String, @JvmSuppressWildcards Any>
        ): Observable<BaseResponse<VmLock>>

        // 获得启动信息
        @FormUrlEncoded
        @POST
        fun getOpenInfo(@Url url: String, @HeaderMap commonParams: Map<String, Any>,
                        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
        ): Observable<BaseResponse<VmMj>>

        /**
         * The only endpoint with a fixed path, resolved against the base URL of the Retrofit
         * service from getService; it takes a JSON body instead of query or form fields.
         */
        @POST("game/last/time")
        fun updateLastTime(
            @HeaderMap commonParams: Map<String, Any>,
            @Body requestBody: RequestBody): Observable<BaseResponse<Any>>

        /**
         * 获得收益记录
         * */
        @GET
        fun getIncomeRecords(
            @Url url: String,
            @HeaderMap commonParams: Map<String, Any>,
            @QueryMap params: Map<String, Any>?
        ): Observable<BaseResponse<List<VmIncomeItem>>>
    }

    /**
     * This companion and AppApiHolder hand out one object: the companion copies the holder's
     * instance when it is initialised.
     */
    companion object AppApiFactory {
        private val instance: AppApi = AppApiHolder.getInstance()

        fun getInstance(): AppApi {
            return instance
        }
    }

    object AppApiHolder {
        private val instance = AppApi()

        fun getInstance(): AppApi {
            return instance
        }
    }

    /**
     * 检查锁包
     * */
    fun checkPackages(packages: String?): Observable<VmLock> {
        var service = getService(LoaderAppService::class.java)

        // Header and query maps overlap, so appId, pkgId and oaid are sent in both.
        var params = CommonParams.createBaseParams()
        var requestParams = RequestParams.createDefault()
        // appId repeats the default with the same value, so the map keeps one entry; pkgNames is
        // left out when packages is null.
        requestParams.withParam("appId", 1022).withParam("pkgNames", packages)

        // Uses AppConfig.serviceUrl rather than appApiUrl; reportCustomerService does the same.
        var url = AppConfig.serviceUrl + "sf/config/check"
        // BaseResponseFunc turns each BaseResponse<VmLock> into a VmLock, as the return type
        // shows.
        return service.checkLock(url, params, requestParams.getParams())
            .flatMap(BaseResponseFunc())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 获得配置信息
     * */
    fun getConfig(): Observable<VmConf> {
        var service = getService(LoaderAppService::class.java)
        var params = CommonParams.createBaseParams()

        var url = appUrl("app/common")
        return service.getConfig(url, params)
                .flatMap(BaseResponseFunc())
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 获得收益信息
     * */
    fun getIncome(): Observable<VmIncome> {
        var service = getService(LoaderAppService::class.java)

        var params = CommonParams.createBaseParams()
        var ps = RequestParams.createDefault()


        var url = appUrl("earningsPage/pageDetail")
        return service.getIncome(url, params, ps.getParams())
                .flatMap(BaseResponseFunc())
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 获得收益记录
     * */
    fun getIncomeRecords(index: Int, size: Int) : Observable<List<VmIncomeItem>> {
        var service = getService(LoaderAppService::class.java)
        var url = appUrl("earningsPage/contributeRecordList")
        var params = CommonParams.createBaseParams()
        // Example: index 2 and size 20 send pageIndex=2 and pageSize=20 next to the three
        // defaults; the values pass through unchanged.
        var ps = RequestParams.createDefault()
            .withParam("pageIndex", index)
            .withParam("pageSize", size)

        return service.getIncomeRecords(url, params, ps.getParams())
            .flatMap(BaseResponseFunc())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 更新最新时间
     * 带签名
     * */
    fun updateLastTime(time: Long): Observable<BaseResponse<Any>> {
        // The body carries both the time and its signature from RequestSigner, so the server
        // receives exactly the value that was signed.
        var sign = RequestSigner.signWithLong(time)
        var json = JSONObject()
        try {
            json.put("sign", sign)
            json.put("time", time)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The fastjson object serializes to a body like {"sign":...,"time":...}, sent as
        // application/json.
        var requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())

        var service = getService(LoaderAppService::class.java)

        var params = CommonParams.createBaseParams()

        // ObjectResponseFunc keeps the BaseResponse<Any> type, so callers get the response
        // envelope rather than an unwrapped payload.
        return service.updateLastTime(params, requestBody)
                .flatMap(ObjectResponseFunc())
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 上报dsp
     * */
    fun reportDsp(dsp: String?, product: String?): Observable<BaseResponse<Any>> {
        var service = getService(LoaderAppService::class.java)

        var url = appUrl("report")

        var params = CommonParams.createBaseParams()
        var ps = RequestParams.createDefault()
            .withParam("dsp", dsp)
            .withParam("product", product)
            .withParam("os", "android")
            .withParam("ocpcDeviceId", AppInfoData.deviceId)
            .withParam("sourceProduct", "ddhj")

        // No response function here: the raw BaseResponse is returned, so any handling of the
        // envelope is left to the caller.
        return service.reportDsp(url, params, ps.getParams())
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 上报did和dtype
     * */
    fun reportCustomerService(did: String?, dtype: Int, subDType: Int): Observable<BaseResponse<Any>> {
        // userId and did are omitted when null, while dtype, an Int, is always sent.
        var ps = RequestParams.createDefault()
                .withParam("product", "ddhj")
                .withParam("os", "android")
                .withParam("userId", UserData.userId)
                .withParam("did", did)
                .withParam("dtype", dtype)

        // subDType is sent only when dtype equals AnalyticsHelper.typeFour; for other types the
        // argument is ignored.
        if(dtype == AnalyticsHelper.typeFour) {
            ps.withParam("subDType", subDType)
        }

        var service = getService(LoaderAppService::class.java)

        var url = AppConfig.serviceUrl + "sf/rk/cs"
        var params = CommonParams.createBaseParams()

        return service.getCustomerService(url, params, ps.getParams())
                .flatMap(ObjectResponseFunc())
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 获得一些必要的开始选项
     * */
    fun getOpenInfo(): Observable<VmMj> {
        var service = getService(LoaderAppService::class.java)

        var url = appUrl("app/open")
        var params = CommonParams.createBaseParams()
        // Adds appVersion; pkgId repeats the default with the same value and so stays one entry.
        var ps = RequestParams.createDefault()
            .withParam("appVersion", "1.0.3")
            .withParam("pkgId", 740)

        return service.getOpenInfo(url, params, ps.getParams())
                .flatMap(BaseResponseFunc())
                .compose(RxSchedulers.applySchedulers())
    }
}
