package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ManageDataCollector(private val activity: MainActivity) {
    suspend fun collect() {
        // Calls activity.initAll only when the page state emits 0; every other state is ignored.
        activity.viewModel.pageState().collectLatest {
            if (it == 0) {
                Timber.d("首次进入页面加载数据==")
                activity.initAll()
            }
        }
    }
}
