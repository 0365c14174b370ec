package app.nav.action

import android.app.Activity

/**
 * 跳转动作
 * */
abstract class NavAction {

    /**
     * 打开
     * */
    abstract fun open(activity: Activity)
}
