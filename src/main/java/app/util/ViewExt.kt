package app.util

import android.view.View
import android.view.ViewGroup

// View extension helpers over ViewUtils.

val Int.dp: Int get() = ViewUtils.dp(this)

val Int.sp: Int get() = (this * android.content.res.Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

fun Int.toPx(): Int = ViewUtils.dp(this)

fun Int.inflate(parent: ViewGroup?): View = ViewUtils.inflate(this, parent)

fun <T : View> View.find(id: Int): T = findViewById(id)

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun hide(vararg views: View?) = ViewUtils.hide(*views)

fun showAll(vararg views: View?) = ViewUtils.show(*views)

fun hideAll(vararg views: View?) = ViewUtils.hide(*views)

fun visible(vararg views: View?) = ViewUtils.show(*views)

fun invisible(vararg views: View?) = ViewUtils.invisible(*views)

var View.enable: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

fun View.initUiConfig() = setWillNotDraw(false)

fun String.toast() = ToastUtil.show(this)
