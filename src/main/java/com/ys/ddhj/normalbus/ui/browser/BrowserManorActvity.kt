package com.ys.ddhj.normalbus.ui.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.startup2.AgreementUrls
import app.startup2.UrlSchemaHandler
import app.util.ViewUtils
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.base.BaseActivity
import com.ys.ddhj.normalbus.weights.ActionBarView

/** 网页页面（协议、客服、提现等 H5），ne:// 链接交给 UrlSchemaHandler */
class BrowserManorActvity : BaseActivity() {
    private lateinit var webView: WebView

    override fun getLayoutId(): Int = R.layout.activity_browser

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val actionBar = findViewById<ActionBarView>(R.id.browser_action_bar)
        actionBar.setActionClickListener { onBackPressed() }
        // H5 pages that draw their own header close through ne://btn-close instead.
        if (!intent.getBooleanExtra(KEY_SHOW_TITLE, true)) ViewUtils.hide(actionBar)
        webView = findViewById(R.id.browser_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                UrlSchemaHandler.handleSchema(this@BrowserManorActvity, url, true)
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                actionBar.setTitle(title ?: "")
            }
        }
        // Agreement and privacy pages load from the bundled copies.
        webView.loadUrl(AgreementUrls.resolveUrl(intent.getStringExtra(KEY_URL)))
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_SHOW_TITLE = "showTitle"

        @JvmStatic
        fun start(activity: Activity, url: String?) {
            start(activity, url, true, 0)
        }

        /** type: the caller's page kind; every kind shows the same page. */
        @JvmStatic
        fun start(activity: Activity, url: String?, showTitle: Boolean, type: Int) {
            activity.startActivity(
                Intent(activity, BrowserManorActvity::class.java)
                    .putExtra(KEY_URL, url)
                    .putExtra(KEY_SHOW_TITLE, showTitle)
            )
        }

        @JvmStatic
        fun open(activity: Activity, url: String?, showTitle: Boolean) {
            start(activity, url, showTitle, 0)
        }
    }
}
