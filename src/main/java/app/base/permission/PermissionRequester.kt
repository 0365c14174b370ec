package app.base.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/** 运行时权限请求：request 在全部授予时发出 true */
class PermissionRequester(private val activity: Activity) {

    fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Emits one value, then completes; true only if every permission is granted.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { isGranted(it) }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        // Nullable var because the callback below refers to the launcher before it is assigned.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The cast throws unless activity is a ComponentActivity. Each call gets its own registry
        // key, so overlapping requests keep separate callbacks.
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "PermissionRequester#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Unregisters after the single result so the key does not stay registered.
            launcher?.unregister()
            emitter.onNext(permissions.all { p -> isGranted(p) })
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }

    companion object {
        private val nextKey = AtomicInteger()
    }
}
