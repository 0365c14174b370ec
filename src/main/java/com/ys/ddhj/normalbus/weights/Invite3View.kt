/*
 * A RelativeLayout that places three rank cards in a row, filling each from an apprentice list or
 * from a list of fallback amounts. populate removes the old children, inflates three cards sized
 * from the width recorded in onSizeChanged, and binds each one by its index. onMeasure and
 * onLayout replace RelativeLayout placement with a simple left-to-right row. Card size comes from
 * containerWidth, which is 0 until the first size change, so populate should run after layout to
 * get sized cards.
 */
package com.ys.ddhj.normalbus.weights

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.sdk.Callback
import app.glide.ImageLoader
import app.util.dp
import app.util.find
import app.util.inflate
import app.util.invisible
import app.util.show
import app.util.toast
import com.android.base.view.RadiusImageView
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.network.model.VmApprenticeIndex

class Invite3View  @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
 {


     /**
      * Applied, in dp, before the first card only.
      */
     private var leftMargin:Int  = 0
     // 控件宽度，用于计算每一条的宽度

     private var containerWidth:Int  = 0
     // 每一条的间距
     private val itemSpacing = 34
     // 每一条的高宽比
     private val itemRatio = 1.3176471f


    private fun getMaxWidth ():Int {
        // 第一条的宽度 * 3 + 两个间距
        if (childCount > 0) {
            val child = getChildAt(0)
            // Assumes every card has the first card's measured width, plus the two gaps onLayout
            // puts between them.
            return child.measuredWidth * 3 + 2 * itemSpacing.dp
        }

        return 0
    }

    private fun getTotalHeight ():Int {
        // 总高度取第一条的高度
        return if (childCount > 0) getChildAt(0).measuredHeight else 0
    }

    /**
     * rank is zero-based and is shown as rank + 1. A rank with no entry in list falls back to the
     * fallbackAmounts amount, or to a placeholder when fallbackAmounts is null or too short.
     */
    fun bindItem(view: View, rank:Int, list: MutableList<VmApprenticeIndex>, fallbackAmounts:MutableList<Int>?, click: Callback?){
        // 绑定数据
        val ivMoneyTag = view.find<ImageView>(R.id.iv_money_tag)

        val tvRank = view.find<TextView>(R.id.tv_rank)
        val ivAvatar = view.find<RadiusImageView>(R.id.iv_avatar)
        val tvMoney = view.find<TextView>(R.id.tv_money)
        val fakeClick = view.find<View>(R.id.v_fake_click)
        // Rank 0 shows 第1位.
        tvRank.text = "第${rank + 1}位"
        var apprenticeModel: VmApprenticeIndex? =  null
        // The bounds check lets a short or empty list fall through to the placeholder branch below
        // instead of throwing.
        if (rank < list.size){
            apprenticeModel = list[rank]
        }
        apprenticeModel?.apply {
            val money = fakerPrenticeMoney
            ivMoneyTag.setImageResource(R.mipmap.ic_money_tag)
            ivAvatar.layoutParams.width = 41.dp
            ivAvatar.layoutParams.height = 41.dp
            ivAvatar.requestLayout()
            // Removes every occurrence of .00, so 12.00 becomes 12元 while 12.50 stays 12.50元.
            val moneyString = "${money.replace(".00", "")}元"
            tvMoney.textSize = 23f
            tvMoney.setPadding(0, 5.dp,0, 0)
            tvMoney.text = moneyString
            tvMoney.setTextColor(Color.parseColor("#FF0000"))
            // Hiding the overlay lets taps reach the card's own listener, which toasts the
            // contributed amount.
            fakeClick.invisible()
            ImageLoader.with(this@Invite3View).load(prenticeImg)
                .error(com.ys.ddhj.R.mipmap.ic_launcher).into(ivAvatar)

            view.setOnClickListener {
                "好友累计为您贡献${money}元，好友继续看视频，您躺着收钱~".toast()
            }
        } ?: run {
            // With fallbackAmounts [5, 10], rank 1 shows 10元 and rank 2 gets the placeholder.
            val moneyString = if (fallbackAmounts != null && rank <  fallbackAmounts.size ){
                 "${fallbackAmounts[rank]}元"
            }else {
              "最低？元"
            }
            ivMoneyTag.setImageResource(R.mipmap.ic_default_rank_money_tag)
            ivAvatar.layoutParams.width = 41.dp
            ivAvatar.layoutParams.height = 41.dp
            ivAvatar.requestLayout()
            tvMoney.textSize = 15f
            tvMoney.text = moneyString
            fakeClick.show()
        }


        // Set in both branches, but it only receives taps while the overlay is visible, that is,
        // for ranks without an entry.
        fakeClick.setOnClickListener { click?.call() }
    }



     @SuppressLint("InflateParams")
    public fun populate(configs: MutableList<VmApprenticeIndex>?, moneyList: MutableList<Int>?, click: Callback?) {
        // 复制一份数据
        val apprentices = mutableListOf<VmApprenticeIndex>()
        // Copying gives bindItem a list of its own. A null configs leaves it empty, so all three
        // cards show fallbacks.
        configs?.let {
            apprentices.addAll(it)
        }


        // 先移除所有子 View
        if (childCount > 0) {
            removeAllViews()
        }

        // 添加内容
        for (index in 0..2) {
            // 添加对应的 child

            val childView = R.layout.item_mine_rank.inflate(null)

            // 指定宽度 和 高度
            childView.layoutParams = ViewGroup.LayoutParams((containerWidth - 2 * itemSpacing.dp) / 3,
                    ((containerWidth - 2 * itemSpacing.dp) / 3 * itemRatio).toInt())
            // Size comes from the params just assigned. With containerWidth 1080 and
            // itemSpacing.dp 102, a card is (1080 - 204) / 3 = 292 wide and (292 *
            // 1.3176471).toInt() = 384 tall.
            addView(childView)
            // 绑定数据 带上响应
            bindItem(childView, index, apprentices, moneyList, click)
        }

        postInvalidate()
    }
     /**
      * Ignores the given bounds and RelativeLayout rules, placing cards at top 0. Each left
      * advances by the measured width plus the gap: with 292px cards and 102px gaps the lefts are
      * 0, 394 and 788.
      */
     override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 依次横向摆放每个 child

        var left:Int  = 0
        for (index in 0 until childCount) {
            val childView = getChildAt(index)

            // 获取到 child 的高度
            val h = childView.measuredHeight
            var w = childView.measuredWidth
            // 这里摆放，开始默认从 0 开始
            if (index == 0) {
                // 第一个 child 加上左边距
                left += leftMargin.dp
            }

            // 指定他的位置
            childView.layout(left, 0, left + w, h)
            left += w + itemSpacing.dp
        }
    }

     override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量所有的 child
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // RelativeLayout's own result stands unless a dimension is AT_MOST. In that case the
        // branches below override it from the first child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (modeWidth == MeasureSpec.AT_MOST && modeHeight == MeasureSpec.AT_MOST) {
            // 宽高都自适应时，按 child 计算宽高
            setMeasuredDimension(getMaxWidth(), getTotalHeight())
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMaxWidth(), sizeHeight)
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            setMeasuredDimension(sizeWidth, getTotalHeight())
        }
    }

     /**
      * Only records the width. Cards that already exist keep their size until populate runs again.
      */
     override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 记录控件宽度，用于计算每一条的宽度
        containerWidth= w




    }





}
