/*
 * An image that works as a toggle, swapping between open and close drawables read from styled
 * attributes. A tap flips the state through setChecked, which shows the matching drawable, stores
 * the state and reports it to checkCall. init reads the attributes first and then sets the state
 * to true directly, so no callback fires for the initial state.
 */
package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.util2.ClickUtils.onClick
import app.ui.binding.SingleImageBinding
import com.ys.ddhj.R

class MSwitch@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs,  defStyleAttr) {
    val mBind = SingleImageBinding.inflate(LayoutInflater.from(context),this, true)


    var openRes = 0
    var closeRes = 0
    var switchCloseRes:Drawable? = null
    var switchOpenRes:Drawable? = null
    private var checked = false // 当前开关的状态


    fun initSwitch(context: Context, attrs: AttributeSet?) {
        // 1.得到自定义属性的  即  attr.xml  里面的属性
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MSwitch
        )

        // 2. 解析自定义属性的  需要 getxxx
        switchCloseRes = typedArray.getDrawable(R.styleable.MSwitch_switch_close)
        switchOpenRes = typedArray.getDrawable(R.styleable.MSwitch_switch_open)

        // 3. 设置点击事件来切换开关的状态
        mBind.image.onClick {
            // Reads the stored state at tap time, so each tap inverts whatever setChecked last
            // recorded.
            setChecked(!isChecked())
        }

        // 默认显示打开状态的图片
        if (switchCloseRes != null) {
            mBind.image.setImageDrawable(switchOpenRes)
        }
    }

    /**
     * 获取当前开关的状态
     */
    fun isChecked():Boolean {
        return checked
    }

    /**
     * 设置当前开关的状态
     * @param checked
     */
    fun setChecked(checked:Boolean) {

        // A null drawable for the requested state leaves the previous image on screen.
        if (checked) {
            if (switchOpenRes != null) {

                bind(switchOpenRes)
            }

        } else {
            if (switchCloseRes != null) {
                bind(switchCloseRes)
            }
        }
        // The state is updated even if the matching drawable is missing. Before
        // setOnCheckedChangeListener there is no callback to tell.
        this.checked = checked
        // 回传切换结果
        checkCall?.invoke(checked)
    }

    private fun bind(drawable: Drawable?) {
        mBind.image.setImageDrawable(drawable)
    }

    /**
     * 开关切换的回调
     */
     var checkCall: ((Boolean) -> Unit)? = null
    init {
        initSwitch(context,attrs)
        openRes = R.mipmap.iv_open
        closeRes = R.mipmap.iv_close
        // Assigned after initSwitch, so the first tap calls setChecked(false) and shows the close
        // drawable.
        checked = true
    }
    fun setOnCheckedChangeListener(onCheckedChangeListener: (Boolean) -> Unit) {
        // Replaces any earlier listener; only one is kept.
        checkCall = onCheckedChangeListener
    }
}
