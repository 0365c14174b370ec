package app.net.api

import android.os.Build
import app.ads.manager.RequestSigner
import app.config.AppInfoData
import app.config.UserData
import app.net.params.CommonParams
import app.net.params.RequestParams
import app.startup2.LocationHelper
import app.util.RxSchedulers
import base.net.BaseResponseFunc
import base.net.ObjectResponseFunc
import com.android.base.rxnet.BaseResponse
import com.ys.ddhj.normalbus.network.model.VmAccessKey
import com.ys.ddhj.normalbus.network.model.VmApprenticeIndex
import com.ys.ddhj.normalbus.network.model.VmIdCardCheck
import com.ys.ddhj.normalbus.network.model.VmPushCardResult
import com.ys.ddhj.normalbus.network.model.VmResultBoolean
import com.ys.ddhj.normalbus.network.model.VmUserInfo
import com.ys.ddhj.normalbus.network.model.VmVersion
import io.reactivex.Observable
import java.util.Random
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class UserRepository : ApiClient() {
    //服务
    private val userService: UserApi
        /**
         * Each access calls getService again instead of caching one proxy.
         */
        private get() = getService(UserApi::class.java)

    /**
     * 微信登录
     */
    fun bindOrLoginByWechat(authCode: String?): Observable<VmAccessKey?> {
        // The "blackBox" value is sent as a fixed placeholder rather than a collected value.
        val url = dataUrl("bp/user/bindOrLoginByWechat")
        val params: Map<String, Any?> = RequestParams.create()
            .withParam("authCode", authCode)
            .withParam("blackBox", "default")
            .params
        // Login and registration send device parameters as headers, while the other calls send
        // base parameters.
        return userService.getAccessKey(url, CommonParams.deviceParams, params)
            .flatMap(BaseResponseFunc<VmAccessKey>())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 注册用户
     */
    fun registerUser(): Observable<VmAccessKey?> {
        // Registration sends no query parameters of its own; any identity comes from the device
        // headers.
        val url = dataUrl("bp/user/register")
        val params: Map<String, Any?> = RequestParams.create()
            .params
        return userService.getAccessKey(url, CommonParams.deviceParams, params)
            .flatMap(BaseResponseFunc<VmAccessKey>())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 获取用户信息
     */
    val userInfo: Observable<VmUserInfo?>
        get() {
            val url = dataUrl("bp/user/info")
            val params: Map<String, Any?> = RequestParams.create()
                .params
            return userService.getUserInfo(
                url,
                CommonParams.baseParams,
                params
            )
                .flatMap(BaseResponseFunc<VmUserInfo>())
                .compose(RxSchedulers.applySchedulers())
        }

    /**
     * 上报地址信息.
     */
    fun uploadLbs(lat: Double, lng: Double): Observable<VmResultBoolean?> {
        // Both branches always assign reqParams, so the null start value is never read at the
        // later params access.
        var reqParams: RequestParams? = null
        val address = LocationHelper.INSTANCE.address
        // Without a resolved address only userId and the coordinates are sent; the province, city
        // and code fields are left out entirely rather than sent empty.
        if (address != null) {
            reqParams = RequestParams.create()
                .withParam("userId", UserData.userId)
                .withParam("latitude", lat)
                .withParam("longitude", lng)
                .withParam("province", address.province)
                .withParam("city", address.city)
                .withParam("cityCode", address.cityCode)
                .withParam("district", address.district)
                .withParam("adcode", address.adcode)
        } else {
            reqParams = RequestParams.create()
                .withParam("userId", UserData.userId)
                .withParam("latitude", lat)
                .withParam("longitude", lng)
        }
        val url = dataUrl("bp/user/uploadLbs/client")
        val params = reqParams.params
        // The uploadLbs response is not passed through BaseResponseFunc, so callers receive the
        // raw VmResultBoolean without envelope unwrapping.
        return userService.uploadLbs(url, CommonParams.baseParams, params)
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 身份证匹配
     */
    fun matchIdCard(idCard: String, realName: String): Observable<VmPushCardResult?> {
        val loadJson = JSONObject()
        // A JSONException here is only printed; the request still goes out with whatever keys were
        // added before the failure.
        try {
            loadJson.put("appId", 1022).put("userId", UserData.userId)
                .put("userName", realName).put("cardNumber", idCard)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            loadJson.toString()
        )
        // This call goes to the web host, while the others use the data or app hosts.
        val url = webUrl("bp-extra-service/cert/match")
        // Unlike the other calls, this one has no scheduler transform, so the caller decides which
        // threads it subscribes and observes on.
        return userService.matchIdCard(url, CommonParams.baseParams, requestBody)
    }

    /**
     * 上传已安装的应用列表
     *
     * @param pkgNames 应用包名
     */
    fun uploadInstalledApps(pkgNames: String): Observable<VmResultBoolean?> {
        val url = dataUrl("bp/user/uploadInstalledApps")
        val map = RequestParams.create()
            .withParam("pkgNames", pkgNames)
            .params
        // The package names go as one string field; any joining of multiple names is left to the
        // caller.
        return userService.uploadInstalledApps(url, CommonParams.baseParams, map)
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 版本更新
     */
    fun checkAppVersion(): Observable<VmVersion?> {
        // rnd is a decimal string from "1" to "20"; the same value is sent as a parameter and fed
        // into the signature below.
        val rnd = (Random().nextInt(20) + 1).toString()
        val url = appUrl("version/updateAn")
        val params = RequestParams.create()
            .withParam("appCurVersion", 103)
            .withParam("rnd", rnd)
            .withParam("sign", RequestSigner.md5Hex(rnd, "103"))
            .withParam("mobile", UserData.mobile)
            .withParam("userId", UserData.userId)
            .withParam("anMobileVersion", Build.VERSION.SDK_INT)
            .withParam("anMobileBrand", Build.MANUFACTURER)
            .withParam("anDownloadChannel", AppInfoData.oldChannel)
        return userService.checkAppVersion(url, CommonParams.baseParams, params.params)
            .flatMap(BaseResponseFunc<VmVersion>())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 查询实名认证状态
     */
    fun checkRealName(): Observable<VmIdCardCheck?> {
        val url = appUrl("real/name")
        val params = RequestParams.create()
            .withParam("product", "ddhj")
            .withParam("os", "android")
            .withParam("ocpcDeviceId", AppInfoData.deviceId)
            .withParam("mac", AppInfoData.mac)
            .withParam("channel", AppInfoData.oldChannel)
            .withParam("version", "1.0.3")
            .withParam("androidId", AppInfoData.androidId)
        return userService.getIdCardCheck(url, CommonParams.baseParams, params.params)
            .flatMap(BaseResponseFunc<VmIdCardCheck>())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 获取徒弟列表
     */
    fun getApprenticeList(pageIndex: Int, pageSize: Int, status: Int): Observable<List<VmApprenticeIndex>?> {
        // pageIndex, pageSize and status are passed through unchecked, so their ranges are
        // whatever the server accepts.
        val url = appUrl("friend/myPrenticeList")
        val params = RequestParams.create()
            .withParam("pageIndex", pageIndex)
            .withParam("pageSize", pageSize)
            .withParam("status", status)
            .params
        return userService.getApprenticeList(url, CommonParams.baseParams, params)
            .flatMap(BaseResponseFunc<List<VmApprenticeIndex>>())
            .compose(RxSchedulers.applySchedulers())
    }

    /**
     * 注销账号
     */
    fun cancelUser(): Observable<BaseResponse<Any?>?> {
        val url = dataUrl("bp/user/cancelUser")
        val params = RequestParams.create()
            .withParam("blackBox", "default")
            .params
        // ObjectResponseFunc keeps the whole BaseResponse, so callers can inspect the envelope
        // instead of only a data payload.
        return userService.cancelUser(url, CommonParams.baseParams, params)
            .flatMap(ObjectResponseFunc<Any>())
            .compose(RxSchedulers.applySchedulers())
    }

    @JvmSuppressWildcards
    interface UserApi {
        //获取token
        @GET
        fun getAccessKey(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @QueryMap params: Map<String, Any?>?
        ): Observable<BaseResponse<VmAccessKey?>?>

        @GET
        fun getUserInfo(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @QueryMap params: Map<String, Any?>?
        ): Observable<BaseResponse<VmUserInfo?>?>

        @FormUrlEncoded
        @POST
        fun uploadLbs(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @FieldMap fields: Map<String, Any?>?
        ): Observable<VmResultBoolean?>

        @FormUrlEncoded
        @POST
        fun uploadInstalledApps(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @FieldMap fields: Map<String, Any?>?
        ): Observable<VmResultBoolean?>

        //查询实名认证状态
        @GET
        fun getIdCardCheck(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @QueryMap params: Map<String, Any?>?
        ): Observable<BaseResponse<VmIdCardCheck?>?>

        @FormUrlEncoded
        @POST
        fun checkAppVersion(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @FieldMap fields: Map<String, Any?>?
        ): Observable<BaseResponse<VmVersion?>?>

        /**
         * 身份证匹配
         */
        @POST
        fun matchIdCard(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any>?,
            @Body extraParam: RequestBody?
        ): Observable<VmPushCardResult?>

        //获取徒弟列表
        @GET
        fun getApprenticeList(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @QueryMap params: Map<String, Any?>?
        ): Observable<BaseResponse<List<VmApprenticeIndex>?>?>

        //注销账号
        @GET
        fun cancelUser(
            @Url url: String?,
            @HeaderMap headers: Map<String, Any?>?,
            @QueryMap params: Map<String, Any?>?
        ): Observable<BaseResponse<Any?>?>
    }

    companion object {
        /**
         * This is resolved the first time the companion is initialised, and it always returns the
         * one repository held by SingletonHolder.
         */
        private val sInstance: UserRepository = SingletonHolder.Companion.sInstance.getInstance()

        fun getInstance(): UserRepository {
            return sInstance
        }
    }

    class SingletonHolder {
        /**
         * The single shared instance is created once here, when SingletonHolder's companion is
         * first touched.
         */
        private val repository = UserRepository()

        fun getInstance(): UserRepository {
            return repository
        }

        companion object {
            val sInstance = SingletonHolder()
        }
    }
}
