/*
 * Collects the view model's lottery-enabled flow into a LotteryEnabledSink, which ignores every
 * value.
 */
package com.ys.ddhj

class LotteryEnabledCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.lotteryEnabled().collect(LotteryEnabledSink())
    }
}
