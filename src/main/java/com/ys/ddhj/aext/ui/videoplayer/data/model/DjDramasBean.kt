/*
 * Describes one page of episodes, with total, pageSize and page alongside the list, which defaults
 * to empty.
 */
package com.ys.ddhj.aext.ui.videoplayer.data.model

import com.android.base.bus.base.BaseVm

data class DjDramasBean(
    private val total: Int = 0,
    private val pageSize: Int = 0,
    private val page: Int = 0,
    private val list: List<Data> = emptyList()
) : BaseVm() {
    /**
     * duration is held as text here, while sequence and updated_at are numbers.
     */
    data class Data(
        private val id: Long = 0,
        private val title: String = "",
        private val duration: String = "",
        private val cover_url: String = "",
        private val sequence: Int = 0,
        private val updated_at: Long = 0,
    ) : BaseVm()
}
