/*
 * Decides how many calls to show() pass before an interstitial ad loads. When no target is set,
 * one is drawn at random from the ladder tier in BusConfData.screenAd that matches the user's
 * registerDay. Each call then adds one to showCount; when it equals the target, an InsertAd is
 * built and loaded, and both counters return to zero so the next call draws a new target. The
 * counters live in the singleton from InstanceHolder, so every caller of getInstance shares them.
 */
package app.ads.manager

import android.app.Activity
import app.config.BusConfData
import app.env.AdSlotIds
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData
import com.ys.ddhj.normalbus.network.model.ScreenAd
import ad.display.InsertAd
import java.util.ArrayList
import java.util.Random

class ScreenAdManager {
    companion object {
        private val instance = InstanceHolder.getInstance()
        fun getInstance(): ScreenAdManager {
            return instance
        }

        private fun onAdLoaded(data: CAdData<*>) {

        }

        private fun onAdError(data: String) {

        }
    }

    private var targetCount: Int = 0
    private var showCount: Long = 0
    private var shouldShow: Boolean = false
    /**
     * Captured once when the singleton is created, so later changes to BusConfData.screenAd do not
     * reach this instance.
     */
    private val screenAd: ScreenAd? = BusConfData.screenAd

    // 从后往前找到注册天数满足的第一档，返回该档的次数区间
    private fun matchLadderCounts(
        registered: Int,
        items: List<ScreenAd.LadderAgeNumDTO>,
    ): List<Int> {
        // Example: tiers with ages 0, 7 and 30 and registered 10 skip 30, match 7 and return that
        // tier's num list; if no age is at most registered, or the matched num is null, the list
        // is empty.
        val eligible: MutableList<Int> = ArrayList()
        for (i in items.indices.reversed()) {
            val item = items[i] ?: continue
            if (registered >= item.age) {
                if (item.num != null) eligible.addAll(item.num)
                break
            }
        }
        return eligible
    }

    /**
     * Example: [3, 6] gives 3 plus nextInt(3), so 3, 4 or 5; [4, 4] gives 4; any other size or max
     * below min gives 0, which makes show() return without setting a target.
     */
    private fun randomTargetCount(range: List<Int>): Int {
        if (range.size != 2) return 0
        val min = range[0]
        val max = range[1]
        if (max == min) return min
        if (max > min) {
            val rand = Random()
            return min + rand.nextInt(max - min)
        }
        return 0
    }

    fun show(
        activity: Activity?,
        type: String = "",
        callback: Callback? = null
    ) {
        if (activity == null || activity.isDestroyed) {
            return
        }
        // The callback fires right away on every call with a live activity, before any decision
        // about showing an ad.
        callback?.onComplete()
        timber.log.Timber.d("开始处理" + (screenAd == null))
        if (screenAd == null) {
            return
        }
        // A target of zero means none is set, so it is drawn again here; each early return leaves
        // it at zero and the next call tries again.
        if (targetCount == 0) {
            val ladderList: List<ScreenAd.LadderAgeNumDTO>? =
                screenAd.ladderAgeNum
            timber.log.Timber.d("【插屏】==随机播放几次1==$ladderList")
            if (ladderList.isNullOrEmpty()) return
            val matchedList = matchLadderCounts(BusConfData.registerDay, ladderList)
            timber.log.Timber.d("【插屏】==随机播放几次2==$matchedList==")
            if (matchedList.isEmpty()) return
            timber.log.Timber.d("【插屏】==随机播放几次3==$matchedList==")
            val randomCount = randomTargetCount(matchedList)
            timber.log.Timber.d("【插屏】==随机播放几次4==$ladderList==$randomCount")
            if (randomCount <= 0) return
            timber.log.Timber.d("【插屏】==随机播放几次5==$ladderList==$randomCount")
            targetCount = randomCount
        }
        timber.log.Timber.d("当前弹窗了几次==$showCount")
        // Example: with target 3, the first two calls only count, and the third makes showCount
        // equal 3 and loads the ad.
        showCount++
        shouldShow = showCount == targetCount.toLong()
        if (shouldShow) {
            timber.log.Timber.d("开始播放")
            val builder =
                InsertAd.create(
                    activity,
                    type,
                    0,
                    AdSlotIds.insertSlot,
                    ViewUtils.px2dp(ViewUtils.getScreenWidth()) - 60,
                    400
                )

            builder.setLoadCallback { data: CAdData<*> ->
                onAdLoaded(data)
            }
            builder.setFailCallback { data: String ->
                onAdError(data)
            }
            builder.loadInsertAd()

            showCount = 0
            targetCount = 0
        }
    }

    interface Callback {
        fun onComplete()
    }

    private class InstanceHolder {
        companion object {
            private val instance = ScreenAdManager()

            fun getInstance(): ScreenAdManager {
                return instance
            }
        }
    }
}
