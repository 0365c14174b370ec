package app.popup.contract

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes

/**
 * Popup动画接口
 */
interface PopupAnimator {
    
    /**
     * 创建弹窗视图
     * @param inflater 布局加载器
     * @param container 容器
     * @param popupView 弹窗内容
     * @return 弹窗视图
     */
    fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        popupView: PopupView?
    ): View
    
    /**
     * 入场动画
     * @param context 上下文
     * @param animRes 动画资源
     */
    fun animateIn(context: Context?, @AnimRes animRes: Int, clip: Boolean)
    
    /**
     * 退场动画
     * @param context 上下文
     * @param animRes 动画资源
     * @param listener 消失监听器
     */
    fun animateOut(
        context: Context?,
        @AnimRes animRes: Int,
        clip: Boolean,
        listener: DismissListener
    )
}
