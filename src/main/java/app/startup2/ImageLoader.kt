/*
 * Wrappers around app.glide.ImageLoader that skip the load when the host activity is gone and add
 * Glide disk caching. loadBitmap decodes into a SimpleTarget. loadWithDiskCache and
 * loadFromFragment build Drawable requests and both pass through applyDiskCache. display and
 * displayFragment then add animation, placeholder and error options and load into an ImageView.
 */
package app.startup2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget

object ImageLoader {

    fun loadBitmap(activity: Activity, url: String?, target: SimpleTarget<Bitmap>) {
        // Activity.isDestroyed exists only above JELLY_BEAN, so older versions fall back to
        // isFinishing.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (activity.isDestroyed) {
                return
            }
        } else {
            if (activity.isFinishing) {
                return
            }
        }
        app.glide.ImageLoader.with(activity)
            .asBitmap()
            .load(url)
            .into(target)
    }

    fun applyDiskCache(request:RequestBuilder<Drawable>):RequestBuilder<Drawable> {
        // DiskCacheStrategy.ALL keeps both the original data and the transformed resource on disk.
        return request.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    }
    fun loadWithDiskCache(activity: Activity?, url: String?): RequestBuilder<Drawable>? {
        if (null == activity) {
            return null
        }
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (activity.isDestroyed) {
                return null
            }
        } else {
            if (activity.isFinishing) {
                return null
            }
        }
        return applyDiskCache(app.glide.ImageLoader.with(activity).load(url))

    }

    fun loadFromFragment(fragment: Fragment?, url: String?): RequestBuilder<Drawable> {
        // Throws NullPointerException on a null fragment; displayFragment checks for null before
        // calling this.
        return applyDiskCache(app.glide.ImageLoader.with(fragment!!).load(url))
    }

    fun display(
        activity: Activity?,
        url: String?,
        v: ImageView?,
        enableAnimate: Boolean,
        placeHolder: Int,
        error_img: Int
    ) {
        // Returns when activity is null (the safe call yields null, which is not false) or already
        // destroyed.
        if (activity?.isDestroyed != false) {
            return
        }
        // loadWithDiskCache returns null when the activity is gone, so nothing is loaded.
        val loadRequest = loadWithDiskCache(activity, url) ?: return
        val options = if (enableAnimate) {
            RequestOptions()
        } else {
            RequestOptions().dontAnimate()
        }.placeholder(placeHolder).error(error_img)

        // Throws NullPointerException if the view is null.
        loadRequest.apply(options).into(v!!)
    }

    fun displayFragment(
        fragment: Fragment?,
        url: String?,
        v: ImageView?,
        enableAnimate: Boolean
    ) {
        if (null == fragment || fragment.isDetached) {
            return
        }
        val activity = fragment.activity
        if (null == activity) {
            return
        }
        var loadRequest = loadFromFragment(fragment, url)
        // By default Glide's animation is kept; dontAnimate removes it when the caller disables
        // animation.
        if (!enableAnimate) {
            loadRequest = loadRequest.apply(RequestOptions().dontAnimate())
        }
        loadRequest.into(v!!)
    }
}
