package app.base.state

/** 列表加载状态 */
enum class LoadState {
    /**
     * DjTabFragment stops paging on NoMore and reports load-more as failed on Error.
     */
    Loading, NoMore, Success, Error
}
