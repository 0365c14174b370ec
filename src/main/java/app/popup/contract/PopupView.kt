package app.popup.contract

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import app.flags.SwitchState
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig

/**
 * Popup视图接口
 */
interface PopupView {
    
    /**
     * 获取布局资源ID
     */
    @get:LayoutRes
    val layoutId: Int
    
    /**
     * 绑定视图
     * @param view 弹窗视图
     */
    fun bindView(view: View)
    
    /**
     * 获取弹窗配置
     */
    val config: PopConfig
    
    /**
     * 获取颜色资源
     */
    @get:ColorRes
    val colorId: Int
    
    /**
     * 点击关闭
     */
    fun handleClose()
    
    /**
     * 获取触发配置
     */
    val triggerConfig: SwitchState?
    
    /**
     * 是否点击外部可取消
     */
    val isCancelOnTouchOutside: Boolean
}
