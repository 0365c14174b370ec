package app.popup.contract

/**
 * 弹窗关闭监听器
 */
interface DismissListener {
    
    /**
     * 弹窗关闭
     */
    fun onDismiss()
}
