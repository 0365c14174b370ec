/*
 * Splits a flat list of NumSetData into fixed-size pages shown in a ViewPager with one tab each,
 * and passes the item the user picks to a caller's block. show slides the panel in, then fill
 * rebuilds the groups list that the adapter and the tab labels read, and jumps to the page holding
 * the playing item. Picking an item or tapping the root fades the panel out.
 */
package com.ys.ddhj.aext.weights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import animkit.listener.SimpleAnimationListener
import app.util2.ClickUtils.singleClick
import app.ui.binding.TabPagerBinding
import app.reward.popup.NumSetAdapter
import app.reward.core.feature.model.NumSetData
import com.google.android.material.tabs.TabLayoutMediator
import app.log.Logger

class DjSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private val binding = TabPagerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pages of items, given to the adapter at construction; fill clears and refills this same list
     * instead of assigning a new one.
     */
    private val groups = mutableListOf<MutableList<NumSetData>>()

    /**
     * Set only by fill, so an adapter click before the first fill throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (NumSetData) -> Unit

    val adapter = NumSetAdapter(groups)


    init {

        setupViews(context, attrs)

    }

    fun isShowing(): Boolean {
        return binding.root.visibility == VISIBLE
    }


    /**
     * Visibility turns GONE only when the fade ends, so isShowing still returns true while the
     * panel is fading out.
     */
    fun hideWithAnimation() {
        val animation = AnimationUtils.loadAnimation(context, com.ys.ddhj.R.anim.fade_out_right)
        binding.root.startAnimation(animation)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                binding.root.visibility = GONE
            }
        })
    }

    fun setupViews(context: Context, attrs: AttributeSet?) {
        adapter.clickListener = {
            clickListener(it)
            this@DjSelectView.hideWithAnimation()
        }

        binding.viewPager.adapter = adapter

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = true

        // 每个标签显示该组第一个和最后一个编号
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(com.ys.ddhj.R.layout.item_tab_custom)
            // A page holding indices 11 through 20 gets the label 11-20; first() and last() need
            // non-empty pages, which fill keeps.
            tab.customView?.findViewById<TextView>(com.ys.ddhj.R.id.nameText)?.text =
                "${groups[position].first().index}-${groups[position].last().index}"
        }.attach()

        binding.root.singleClick(bounce = false) {
            hideWithAnimation()
        }
    }


    /**
     * With 25 items and count 10, pages close after positions 9 and 19 and the five leftovers form
     * a third page, giving sizes 10, 10 and 5; a count of 0 makes the modulo throw.
     */
    fun fill(list: MutableList<NumSetData>, count: Int, block: ((NumSetData) -> Unit)) {
        clickListener = block
        groups.clear()
        // 每 count 个分为一组
        var page = mutableListOf<NumSetData>()
        list.forEachIndexed { idx, item ->
            page.add(item)
            if ((idx + 1) % count == 0) {
                groups.add(page)
                page = mutableListOf()
            }
        }
        if (page.isNotEmpty()) {
            groups.add(page)
        }
        adapter.notifyDataSetChanged()
        // Stays -1 when no item is playing; otherwise the first page with a playing item wins.
        var index = -1
        for (i in groups.indices) {
            val hasIsPlaying = groups[i].any { it.isPlaying }
            if (hasIsPlaying) {
                index = i
                break
            }
        }
        Logger.log("播放的位置:$index")
        binding.viewPager.postDelayed({
            binding.viewPager.setCurrentItem(index, false)
        }, 200)
    }


    fun getMBind(): TabPagerBinding {
        return binding
    }

    fun getList(): List<List<NumSetData>> {
        return groups
    }


    fun setDjTitle(title: String) {
        binding.textView.text = title
    }

    fun show(total: MutableList<NumSetData>, count: Int, block: ((NumSetData) -> Unit)) {
        showWithAnimation()
        fill(total, count, block)
    }

    fun showWithAnimation() {
        if (binding.root.visibility == View.GONE) {
            binding.root.visibility = VISIBLE
            val animation = AnimationUtils.loadAnimation(context, com.ys.ddhj.R.anim.fade_in_right)
            binding.root.startAnimation(animation)
        }
    }

    /**
     * Sets isPlaying only on items whose index equals number and clears it on every other item;
     * index stays 0 when nothing matches, and with several matches the last one's page wins. The
     * old current page is refreshed too, so its cleared flag shows before the jump.
     */
    fun updatePlaying(number: Int) {
        var index = 0
        groups.forEachIndexed { i, list ->
            list.forEach { item ->
                if (item.index == number) {
                    Logger.log("更新number=$number")
                    item.isPlaying = true
                    index = i
                } else {
                    item.isPlaying = false
                }

            }
        }
        adapter.notifyItemChanged(index)
        if (index != binding.viewPager.currentItem) {
            adapter.notifyItemChanged(binding.viewPager.currentItem)
            binding.viewPager.setCurrentItem(index, false)
        }


    }

}
