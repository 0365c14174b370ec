/*
 * Nests a list of series entries, and each entry carries its own category list. Every list
 * defaults to empty and every scalar to zero or empty text, so each nested level can be built with
 * no arguments.
 */
package com.ys.ddhj.aext.ui.videoplayer.data.model

import com.android.base.bus.base.BaseVm

data class DjApiListBean(
    private val list: List<Data> = emptyList()
)  : BaseVm() {
    /**
     * Snake-case names such as cover_url and is_over stand as written, and renaming them changes
     * the text the generated toString prints.
     */
    data class Data(
        private val id: Long = 0,
        private val title: String = "",
        private val introduction: String = "",
        private val cover_url: String = "",
        private val is_over: Int = 0,
        private val total: Int = 0,
        private val status: Int = 0,
        private val categories: List<Categories> = emptyList(),
        private val updated_at: Long = 0
    ) : BaseVm() {
        data class Categories(
            private val id: Long = 0,
            private val name: String = "",
        ) : BaseVm()
    }
}
