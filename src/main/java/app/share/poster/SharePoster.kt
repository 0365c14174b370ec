/*
 * Builds a share poster showing the user's avatar, invite code, nickname and a QR code of a share
 * link, then sends the rendered image to the app chosen by the channel string. setup() must be
 * called first: it inflates and fills the layout, then starts an asynchronous request for the link
 * URL. The request's success callback encodes the QR into the already-inflated binding, renders
 * the whole view to a bitmap, writes it to a cache file and dispatches it through an explicit
 * ACTION_SEND intent. The companion's helpers build the content URI and intent and can also be
 * called on their own with any activity and file.
 */
package app.share.poster

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.FileProvider

import com.android.base.application.BaseApp
import com.ys.ddhj.R
import com.ys.ddhj.utils.AppFileProvider

import app.util.ToastUtil
import app.util.ViewUtils
import app.ui.binding.AvatarInfoBinding
import app.startup2.ParamUrlBuilder
import app.net.api.ConfApi
import app.net.params.BaseObserver
import app.config.UserData
import app.ads.sdk.AnalyticsHelper
import app.glide.ImageLoader
import app.util.storage.StorageUtil
import com.android.base.rxnet.exception.ApiException
import app.base.core.qrcode.encode.QrCodeEncoder

import app.log.Logger

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * 生成个人头像的二维码的图片海报，提供分享功能的封装类
 */
@SuppressLint("StaticFieldLeak")
class SharePoster private constructor() {

    /**
     * Stays null when setup receives a null or destroyed activity, and in that case no request is
     * started.
     */
    private var mActivity: Activity? = null

    /** 分享渠道 */
    private var channel: String? = null
    /**
     * Assigned in bindData. The network callback and renderBitmap both read it, so it has to be
     * inflated before the request is started, which setup's call order ensures.
     */
    private lateinit var bind: AvatarInfoBinding

    /** 初始化操作，配置该对象 */
    @Suppress("unused")
    fun setup(activity: Activity?, channel: String?): SharePoster {
        if (null == activity || activity.isDestroyed) {
            return this
        }
        mActivity = WeakReference(activity).get()
        this.channel = channel

        // Must run before loadShareLink, because onResult writes the QR bitmap into bind.
        bindData()

        loadShareLink()
        return this
    }

    private fun bindData() {
        bind = AvatarInfoBinding.inflate(LayoutInflater.from(mActivity), null, false)
        bind.firstText.text = "我的邀请码：${UserData.userId}"
        ImageLoader.with(mActivity!!)
            .load(UserData.photoUrl)
            .override(ViewUtils.dp2px(50), ViewUtils.dp2px(50))
            .placeholder(R.mipmap.ic_launcher)
            .into(bind.radiusImage)
        // Any name of 5 or more characters is cut to its first 5 characters plus "..", so
        // "abcdefg" becomes "abcde..". A name of exactly 5 characters, "abcde", still becomes
        // "abcde..".
        var nickName = UserData.getNickNameOrUserId()
        if (nickName.length >= 5) {
            nickName = nickName.substring(0, 5) + ".."
        }
        bind.secondText.text = nickName
    }

    /** 获取分享链接URL */
    private fun loadShareLink() {
        // The whole render-and-share chain runs inside onResult, so the poster is only produced
        // after the link arrives.
        ConfApi.getInstance().getConfUrl()
            .subscribe(object : BaseObserver<String>(null) {
                override fun onResult(url: String) {
                    // The env, OS, package id and user id parameters are appended to the
                    // configured URL before it is encoded.
                    val builder = ParamUrlBuilder.getOrCreate(url)
                    builder.addEnv()
                    builder.addOs()
                    builder.addPkgId()
                    builder.addUserId()
                    val shareUrl = builder.url
                    Logger.debug("分享链接==${shareUrl}")
                    // The QR is encoded as a qrSize by qrSize square, 90dp converted to pixels.
                    val bitmap = QrCodeEncoder.encode(shareUrl, qrSize, qrSize)
                    if (null == bitmap) {
                        ToastUtil.show("处理失败，请重试！")
                        return
                    }
                    bind.thirdImage.setImageBitmap(bitmap)
                    shareCapture()
                }

                // On failure only a toast is shown, and no poster is rendered or shared.
                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)
                    ToastUtil.show("获取分享链接失败，请稍后再试！")
                }
            })
    }

    /** 执行分享图片操作（分享到微信、QQ、等等其他） */
    private fun shareCapture() {
        // The activity can be destroyed while the request is in flight, so it is checked again
        // here.
        if (!isActivityAlive()) {
            return
        }

        val bitmap: Bitmap? = renderBitmap()
        val file: File? = saveBitmap(bitmap)
        file?.let { shareFile(it) }
    }

    private fun saveBitmap(bitmap: Bitmap?): File? {
        val file = saveToCache(bitmap)
        if (file.exists()) {
            Logger.debug("微信分享图 路径=" + file.absolutePath)
            return file
        }
        return null
    }

    /** 渲染图片 */
    private fun renderBitmap(): Bitmap {
        // EXACTLY specs force the layout to the full screen size. On a 1080x2340 screen the
        // ARGB_8888 bitmap takes 1080*2340*4 = 10,108,800 bytes before compression.
        val specW = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
        val specH: Int = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
        bind.root.measure(specW, specH)
        // layout() must follow measure() so that child views get positions before draw().
        bind.root.layout(0, 0, bind.root.measuredWidth, bind.root.measuredHeight)

        val bitmapS = Bitmap.createBitmap(
            bind.root.measuredWidth,
            bind.root.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bitmapS)
        bind.root.draw(c)
        return bitmapS
    }

    /** 分享文件 */
    private fun shareFile(file: File) {
        // The event is reported before the channel is matched, so it is sent even when no branch
        // below runs.
        val shareChannel = AnalyticsHelper.sendInviteEvent
        val shareContent = AnalyticsHelper.typeFive
        AnalyticsHelper.reportEvent(shareChannel, shareContent)
        // "qzone" and "qq" take the same path. A null or unrecognised channel sends nothing.
        // "moment" passes an empty text.
        when (channel) {
            "qzone" -> shareToQq(mActivity, file)
            "qq" -> shareToQq(mActivity, file)
            "wechat" -> shareToWechat(mActivity, file)
            "moment" -> shareToMoment(mActivity, "", file)
        }

    }

    /** activity 是否非空且存活 */
    private fun isActivityAlive(): Boolean {
        return null != mActivity && !mActivity!!.isDestroyed
    }

    /**
     * These sizes are read once, when the companion is first initialised, and reused for every
     * poster.
     */
    companion object {
        /** 屏幕的宽px */
        private val screenWidth = ViewUtils.getScreenWidth()

        /** 屏幕的高px */
        private val screenHeight = ViewUtils.getScreenHeight()

        /** 二维码的大小 */
        private val qrSize = ViewUtils.dp2px(90)

        // 提供createInstance方法构造新对象
        fun createInstance(): SharePoster {
            return SharePoster()
        }

        fun getQqComponent(): ComponentName {
            return ComponentName(
                "com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"
            )
        }

        fun getWechatComponent(): ComponentName {
            return ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"
            )
        }

        fun getMomentComponent(): ComponentName {
            return ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"
            )
        }

        /**
         * Deletes the whole cache subfolder first, so only the newest poster file remains. The
         * millisecond timestamp in the name keeps consecutive files distinct. The bitmap is
         * written as JPEG at quality 30. When bitmap is null, nothing is written into the file.
         */
        @SuppressLint("SdCardPath")
        private fun saveToCache(bitmap: Bitmap?): File {
            // 删除历史分享的图片文件
            val dirPath = StorageUtil.getCacheDir().toString() + File.separator + "sharePicsss"
            val dir = File(dirPath)
            dir.deleteRecursively()
            if (!dir.exists()) {
                dir.mkdir()
            }
            val name = "${dirPath}${File.separator}${System.currentTimeMillis()}_share.png"
            val file = File(name)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, fos)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                // close() errors are swallowed so that the file is still returned.
                runCatching { fos?.close() }
            }
            return file
        }

        /** 分享到朋友圈 */
        fun shareToMoment(activity: Activity?, text: String?, imageFile: File?) {
            // Unlike the other senders, a null file returns here quietly instead of failing on !!.
            if (null == activity || null == imageFile) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_SEND)
                // The text is added as an extra under the key "Kdescription".
                intent.putExtra("Kdescription", text)
                val imgUri: Uri?
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    imgUri = FileProvider.getUriForFile(
                        BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name,
                        imageFile
                    )
                } else {
                    imgUri = Uri.fromFile(imageFile)
                }
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, imgUri)
                intent.component = getMomentComponent()
                // The explicit component is set on the inner intent and the chooser wraps it. Only
                // ActivityNotFoundException is caught.
                activity.startActivity(Intent.createChooser(intent, "分享"))
            } catch (e: android.content.ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtil.show("未安装微信")
            }
        }

        /** 分享给QQ好友 */
        fun shareToQq(activity: Activity?, imgFile: File?) {
            shareImageWithComponent(activity, imgFile, getQqComponent())
        }

        /** 分享给微信好友 */
        fun shareToWechat(activity: Activity?, imgFile: File?) {
            // Sends the image to the component from getWechatComponent.
            shareImageWithComponent(activity, imgFile, getWechatComponent())
        }

        /** 以任意文件类型分享到指定平台 */
        fun shareFileWithComponent(
            activity: Activity?,
            imageFile: File?,
            component: ComponentName
        ) {
            // Only the activity is null-checked. A null file fails at the !! on API 24 and above.
            if (null == activity) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_SEND)
                val uri: Uri?
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    uri = FileProvider.getUriForFile(
                        BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name,
                        imageFile!!
                    )
                } else {
                    uri = Uri.fromFile(imageFile)
                }
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.component = component
                activity.startActivity(Intent.createChooser(intent, "分享"))
            } catch (e: android.content.ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtil.show("未安装微信")
            }

        }

        /**
         * 分享图片到指定平台
         * @param activity 上下文
         * @param imageFile 图片文件
         * @param component 分享平台组建
         */
        fun shareImageWithComponent(activity: Activity?, imageFile: File?, component: ComponentName?) {
            // The component may be null, and in that case the intent's component is left unset.
            if (null == activity) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_SEND)
                val imgUri: Uri?
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    imgUri = FileProvider.getUriForFile(
                        BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name,
                        imageFile!!
                    )
                } else {
                    imgUri = Uri.fromFile(imageFile)
                }
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, imgUri)
                intent.component = component
                activity.startActivity(Intent.createChooser(intent, "分享"))
            } catch (e: android.content.ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtil.show("未安装微信")
            }

        }

        /** 递归删除文件或文件夹 */
        private fun File.deleteRecursively() {
            // Children are deleted depth-first, because File.delete() on a directory only succeeds
            // once the directory is empty.
            if (this.exists()) {
                // If listFiles returns null, the function returns before deleting this directory
                // itself.
                val files = this.listFiles() ?: return
                val size = files.size
                for (i in 0 until size) {
                    if (files[i].isDirectory) {
                        val file = files[i]
                        file.deleteRecursively()
                    } else {
                        files[i].delete()
                    }
                }
            }
            // Reached for both files and directories. It also runs when the path does not exist.
            this.delete()
        }

    }

}
