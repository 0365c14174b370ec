package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Each round value logs and hands off to handleDrawResult; collectLatest cancels an unfinished
 * handler when a newer round arrives.
 */
class LotteryRoundCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.lotteryRound().collectLatest { value ->
            Timber.d("转盘轮数: $value")
            activity.handleDrawResult(value)
        }
    }
}
