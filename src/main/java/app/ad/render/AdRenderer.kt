/*
 * Base for the ad renderers: render first runs bindAd, which binds the views every ad layout
 * shares, then hands off to the subclass's renderContent for type-specific work. bindAd looks up
 * views by fixed ids into the public fields, hides the optional ones, shows badge and image
 * according to the isBadgeVisible and isImageVisible hooks, fills text, image and logo, and
 * registers the root for clicks. Subclasses read those fields, so they hold views only after
 * bindAd has run. The listener from setListener fires on badge clicks; the callback passed to
 * render fires when the single-bitmap load finishes.
 */
package app.ad.render

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.ads.sdk.Callback
import app.glide.ImageLoader
import app.startup2.ImageLoader as BitmapLoader
import app.util.ViewUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.android.base.view.radius.RadiusTextView

/**
 * 所有渲染器的基类：负责绑定基础广告信息
 */
abstract class AdRenderer {
    /**
     * Fields are filled by bindAd on each render and stay null before that, or when the layout
     * lacks the matching id.
     */
    var badgeView: View? = null
    var titleView: TextView? = null
    var descView: TextView? = null
    var imageView: ImageView? = null
    var logoView: ImageView? = null
    var mediaContainer: FrameLayout? = null
    var ctaView: TextView? = null

    /**
     * Invoked through onRootClick when the badge view is clicked.
     */
    private var listener: Callback? = null
    open fun setListener(listener: Callback?) {
        this.listener = listener
    }



//    首先数据绑定（底层View变换），然后渲染（高层View变化）

    //数据绑定，对所有的View的变换会放到这里执行
    open fun render(data: CAdData<*>?, activity: Activity, vRoot: ViewGroup, callback: Callback?) {
        // Must come first: renderContent reads the fields bindAd sets, and any view a subclass
        // shows would otherwise be hidden again by bindAd's hideAll.
        bindAd(data, activity, vRoot,callback)
//        渲染，对具体View的变化会放到这里执行
        renderContent(data, activity, vRoot,callback)
    }



    /**
     * 具体广告类型的渲染，由子类实现
     */
    abstract fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?)

    /**
     * 是否需要显示广告标识（默认显示）
     */
    open fun isBadgeVisible(): Boolean = true

    /**
     * 是否显示图片
     */
    open fun isImageVisible(): Boolean = false



//    ViewHolder的保存是根据约定的id寻找的，也就是说必须有这几个view
    fun bindAd(data: CAdData<*>?, activity: Activity, vRoot: ViewGroup, callback: Callback?) {
        // lookView, lookIcon, gdtMediaView and ttVideoContainer below are declared non-null, so a
        // layout missing any of those ids fails at its lookup.
        badgeView = vRoot.findViewById(R.id.ad_sdk_source_tip_container)
        titleView = vRoot.findViewById(R.id.ad_sdk_source_tip_title)
        descView = vRoot.findViewById(R.id.ad_sdk_source_tip_des)
        imageView = vRoot.findViewById(R.id.ad_sdk_source_tip_img)
        logoView = vRoot.findViewById(R.id.ad_icon)
        val lookView: RadiusTextView = vRoot.findViewById(R.id.look)
        val lookIcon: ImageView = vRoot.findViewById(R.id.iv_look)
        val gdtMediaView: View = vRoot.findViewById(R.id.gdt_mediaView)
        val ttVideoContainer: ViewGroup = vRoot.findViewById(R.id.rl_tt_video)
        ctaView = vRoot.findViewById(R.id.cta_btn)
        mediaContainer = vRoot.findViewById(R.id.ad_fl_media_container)

        //先隐藏所有可选视图
        ViewUtils.hideAll(imageView, gdtMediaView, ttVideoContainer, ctaView, mediaContainer)
        // The hooks run after hideAll, so a subclass returning true from isImageVisible gets the
        // image view shown again.
        if (isBadgeVisible()) {
            ViewUtils.show(badgeView)
        } else {
            ViewUtils.hide(badgeView)
        }
        if (isImageVisible()) {
            ViewUtils.show(imageView)
        } else {
            ViewUtils.hide(imageView)
        }
        // Badge clicks go to the listener, not to the callback passed to render.
        badgeView?.setOnClickListener { v -> onRootClick(v) }

        ViewUtils.setupLook(lookIcon, badgeView, titleView)


        // A null data, or a null field, shows an empty string instead of leaving old text.
        descView?.setText(data?.desc ?:"")
        titleView?.setText(data?.title ?: "")

        if (imageView != null) {
             // With more than three URLs, for example four, the first URL goes through ImageLoader
             // and the callback is never called; with three or fewer, imageUrl is loaded as a
             // bitmap instead.
             val imageUrls = data?.imageUrls
            val size = imageUrls?.size
            val realUrl: String?
            if (imageUrls != null && size != null && size > 3) {
                realUrl = imageUrls[0]
                ImageLoader.with(activity).load(realUrl)
                        .into(imageView!!)

            } else {
                // Only this bitmap path reports completion, invoking the external callback after
                // the bitmap is set.
                realUrl = data?.imageUrl
                BitmapLoader.loadBitmap(activity, realUrl, object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageView!!.setImageBitmap(resource)

                        //执行外部回调
                        callback?.call()
                    }
                })
            }
        }

        //put adlogo image
        if (AdTypeNormalizer.truncateToFourDigits(data?.adType ?: 0) == 1002 && (data?.adLogo != null)){
                // Reached only when the ad type, cut to four digits (100234 becomes 1002), equals
                // 1002 and a logo bitmap exists; every other case hides the logo.
                ViewUtils.show(logoView)
                logoView?.setImageBitmap(data?.adLogo)
        }  else{
            ViewUtils.hide(logoView)
        }
        // The root is the only registered view and the same list is passed for both click-view
        // arguments.
        val clickViews = ArrayList<View>()
        clickViews.add(vRoot)


        data?.registerClickView(activity, vRoot,clickViews,clickViews)
    }

    /**
     * Does nothing while no listener is set.
     */
    private fun onRootClick(v: View) {
        if (listener != null) {
            listener!!.call()
        }
    }
}
