/*
 * Decides at startup whether to request the phone, location and storage permissions, and reports
 * the outcome through a BackCall. checkPermissions is the entry point: it reports true when all
 * three are already granted. Otherwise it either requests them through applyPermissions or, when
 * the daily limit applies and today was already handled, reports the phone state. A denied request
 * falls into promptPermissions, which shows a toast and opens the app settings page for the
 * permissions required by the PermNew flags. Once every required permission is granted, it reports
 * the phone state and records today's day of the year.
 */
package app.startup2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import app.ads.policy.AdPolicyHolder
import app.base.permission.PermissionRequester
import app.callback.BackCall
import app.config.LocalSpData
import app.util.TimeHelper
import app.util.ToastUtil
import com.ys.ddhj.normalbus.network.model.VmMj
import app.log.Logger

/**
 * 用来请求相关权限的处理类
 */
object PermissionHelper {
    private var handler: Handler? = null
    var currentVmMj: VmMj? =null

    /**
     * Reads and writes go straight through LocalSpData.delayApplyPermission, so the value persists
     * without any state held here.
     */
    var isAgreed: Boolean
        get() = LocalSpData.delayApplyPermission
        set(isAgreed) {
            LocalSpData.delayApplyPermission = isAgreed
        }


    private fun requestPermissions(
        activity: Activity, backCall: BackCall<Boolean>,
        p: VmMj.PermNew, mRxPermissions: PermissionRequester
    ) {
        promptPermissions(activity,backCall,p,mRxPermissions)
    }

    /**
     * 跳转android设置界面
     */
    private fun openSettings(activity: Activity) {
        openAppSettings(activity,3000)
    }

    /**
     * 打开应用设置页
     *
     * @param activity
     * @param requestCode
     */
    fun openAppSettings(activity: Activity?, requestCode: Int) {
        // Opens the system details page for this package; the result arrives in the activity's
        // onActivityResult under requestCode.
        if (activity == null) return
        val mIntent =
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        mIntent.data = Uri.fromParts(
            "package",
            activity.packageName, null
        )
        activity.startActivityForResult(mIntent, requestCode)
    }

    /**
     * Created lazily with the no-argument constructor, so it binds to the looper of the thread
     * that makes the first call.
     */
    fun getHandler(): Handler {
        if (handler == null) {
            handler = Handler()
        }
        return handler as Handler
    }

    /**
     * 显示提示信息并跳转系统设置权限界面
     *
     * @param permissionTip 权限提示信息
     */
    fun showTipThenOpenSettings(activity: Activity, permissionTip: String?) {
        ToastUtil.show(permissionTip)
        // Settings opens 1000 ms after the toast, using request code 3000.
        getHandler().postDelayed({
            openSettings(
                activity
            )
        }, 1000)
    }

    // 检查启动权限
    @SuppressLint("CheckResult")
    fun checkPermissions(
        activity: Activity?,
        mj: VmMj?,
        callbackContext: BackCall<Boolean>
    ) {
        // A missing permNew is replaced by a default PermNew, whose flags decide whether the daily
        // limit applies.
        var p=mj?.permNew
        if (p==null) p= VmMj.PermNew()
        if (activity == null || activity.isDestroyed) return
        val mPhone: Boolean = p.phone
        val isLocation: Boolean = p.location
        val isStorage: Boolean = p.storage
        // needApply is true unless the config marks all three permissions; only when it is true
        // can the once-per-day rule stop a new request.
        val needApply =!(mPhone && isLocation && isStorage)
        val dayOfYear = TimeHelper.create().dayOfYear
        val mRxPermissions = PermissionRequester(activity)
        var phone: Boolean = mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
        var location: Boolean = mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        var storage: Boolean = mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (phone && location && storage) {
            //已经获取权限
            callbackContext.back(true)
        } else {
            // Requests are made regardless of date when all three flags are set or the ad policy's
            // permissionLimit is 0 or less. Otherwise a request happens only when today's day of
            // year differs from LocalSpData.checkPermission. For example, a stored 41 with today
            // at 41 reports the phone state without asking.
            var isUnlimited=isPermissionUnlimited()
            if (!needApply || isUnlimited) { //无需多次申请 或者 策略值不大于0
                applyPermissions(activity, callbackContext, mRxPermissions,mj)
            } else {
                //今天是否已经申请过权限
                if (dayOfYear != LocalSpData.checkPermission) {
                    //判断权限申请状态
                    applyPermissions(activity, callbackContext, mRxPermissions, mj)
                } else {
                    //今天已申请过，直接回调电话权限状态
                    phone = mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                    callbackContext.back(phone)
                }
            }
        }
    }

    private fun isPermissionUnlimited():Boolean{
        return AdPolicyHolder.instance.getPolicy()
            .permissionLimit <= 0
    }

    // 进入朦胧期，提示并跳转设置界面
    fun promptPermissions(
        activity: Activity, callbackContext: BackCall<Boolean>,
        p: VmMj.PermNew, mRxPermissions: PermissionRequester
    ) {
        var phone: Boolean = mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
        val location = mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val storage = mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionTip = StringBuilder("点击权限并打开")
        // The tip lists only the permissions that are both required by p and not yet granted, in
        // the order phone, storage, location.
        if (p.phone && !phone) {
            permissionTip.append(" \"电话\" ")
        }
        if (p.storage && !storage) {
            permissionTip.append(" \"存储\" ")
        }
        if (p.location && !location) {
            permissionTip.append(" \"位置\" ")
        }
        permissionTip.append("权限")
        // Any required permission that is missing opens settings, and this path does not call
        // callbackContext. Only when every required permission is granted is the phone state
        // reported and today stored; that stored day is what checkPermissions compares against.
        when {
            p.phone && !phone -> {
                showTipThenOpenSettings(activity, permissionTip.toString())
            }
            p.location && !location -> {
                showTipThenOpenSettings(activity, permissionTip.toString())
            }
            p.storage && !storage -> {
                showTipThenOpenSettings(activity, permissionTip.toString())
            }
            else -> {
                phone = mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                callbackContext.back(phone)
                val dayOfYear = TimeHelper.create().dayOfYear
                LocalSpData.checkPermission = dayOfYear
            }
        }
    }

    /**
     * 申请权限
     */
    @SuppressLint("CheckResult")
    fun applyPermissions(
        activity: Activity,
        callbackContext: BackCall<Boolean>,
        mRxPermissions: PermissionRequester,
        mj: VmMj?
    ) {
        Logger.debug("申请权限==$mj")
        // Without permNew all flags default to false, so promptPermissions later finds nothing
        // required and goes straight to reporting the phone state.
        var newPerm=mj?.permNew
        if (newPerm==null) newPerm= VmMj.PermNew(false, false, false)
        // Unless goOcpcConfig is true, all three permissions are requested together and any
        // denial leads to the settings prompt. Otherwise only the set chosen by applyPermission is
        // requested.
        if (mj?.goOcpcConfig != true) {  //一次性申请权限，被拒绝则进入朦胧期
            mRxPermissions
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { isGranted: Boolean ->
                    onPermissionResult(callbackContext, mRxPermissions, activity, newPerm, isGranted)
                }
        } else { //分权限申请
            // A missing applyPermission becomes a default ApplyPermission, so the branch taken
            // below then depends on its default flags.
            val ap = mj.applyPermission?: VmMj.ApplyPermission()

            //申请结果被拒绝时进入朦胧期去设置界面申请
            val onRequestResult: (result: Boolean) -> Unit = { result: Boolean ->
                Logger.debug("申请权限结果排列组合==$result")
                if (result) {
                    val phone = mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                    callbackContext.back(phone)
                } else { //设置进入朦胧期
                    requestPermissions(activity, callbackContext, newPerm, mRxPermissions)
                }
            }
            when {
                ap.phone && ap.location && ap.storage -> {
                    mRxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                ap.phone && ap.location -> {
                    mRxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                ap.phone && ap.storage -> {
                    mRxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                ap.location && ap.storage -> {
                    mRxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                ap.phone -> {
                    mRxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                ap.location -> {
                    mRxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                ap.storage -> {
                    mRxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { result ->
                            onRequestResult(result)
                        }
                }
                else->callbackContext.back(false)
            }
        }
    }

    private fun onPermissionResult(callbackContext: BackCall<Boolean>, mRxPermissions: PermissionRequester, activity: Activity, newPerm: VmMj.PermNew, isGranted: Boolean) {
        // A true result still reports the phone permission alone; a false result goes to the
        // settings prompt with the permNew flags.
        if (isGranted) {
            val phone = mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
            callbackContext.back(phone)
        } else {
            promptPermissions(activity, callbackContext, newPerm, mRxPermissions)
        }
    }

}
