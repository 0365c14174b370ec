/*
 * Builds a paged list of drama rows for a home screen from two state-driven flows. listFlow pages
 * through the DPSdk widget factory by category, while secondaryListFlow requests one group of
 * preset ids per page. Setting a state to SecondHolder loads the next page, ThirdHolder restarts
 * paging, and FirstHolder is filtered out, so it acts as idle. Both paths turn each DPDrama into
 * DjData with a hot number from hotNumMap, then mix in ad rows every rowSpan * 2 items. The
 * emitted rows are tracked in cachedRows so ad spacing carries across pages, and loadState is
 * written both by the flows and by the SDK callbacks.
 */
package app.dj.repository

import app.base.state.LoadState
import app.viewmodel.BaseViewModel
import app.model.DjListItem
import app.localdata.DramaConverter
import app.log.Logger
import app.provider.Holders
import app.config.BusConfData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import kotlin.random.Random

class DjHomeModel : BaseViewModel() {
    /**
     * One-based page number for category requests; it is reset to 1 on ThirdHolder and advanced
     * only when DramaResponseCallback.onSuccess gets non-null data.
     */
    var pageNum = 1
    val pageSize = 18
    /**
     * Ad spacing is rowSpan * 2 drama rows, so with the default 2 an ad row comes before every
     * fourth drama after the first four.
     */
    val rowSpan: MutableStateFlow<Int> = MutableStateFlow(2)
    val loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Loading)
    val primaryState: MutableStateFlow<Holders> = MutableStateFlow(Holders.FirstHolder)

    /**
     * Index into idGroups of the next group to request; once it reaches idGroups' size,
     * loadNextPage switches to the category path.
     */
    var pageIndex = 0
    val secondaryState: MutableStateFlow<Holders> = MutableStateFlow(Holders.FirstHolder)
    val category = MutableStateFlow<String?>(null)

    /**
     * Holds every row emitted since the last buildRows; insertAdRows reads it to count the drama
     * rows that follow the last ad.
     */
    private val cachedRows = MutableStateFlow<List<DjListItem>>(mutableListOf())

    val hotNumMap = MutableStateFlow<Map<String, Int>>(mapOf())

    val hotNumFallback = MutableStateFlow(0)

    val idGroups: MutableStateFlow<List<List<Long>>> by lazy { MutableStateFlow(mutableListOf()) }
    val randomIds: MutableStateFlow<List<Long>> by lazy { MutableStateFlow(mutableListOf()) }

    /**
     * Ids already shown, used by listFlow to drop duplicates; CsjIdSearchCallback replaces its
     * contents when category is non-null.
     */
    val djDataList = mutableListOf<DjData>()

    /**
     * Because a StateFlow ignores a value equal to its current one, a new request starts only when
     * primaryState changes, for example after onError resets it to FirstHolder. flatMapLatest
     * cancels the previous request flow whenever a new state arrives.
     */
    val listFlow: Flow<List<DjListItem>> = primaryState.filterNot {
        it == Holders.FirstHolder
    }.onEach {
        loadState.value = LoadState.Loading
    }.flatMapLatest {
        if (it == Holders.ThirdHolder) {
            // The reset happens before getFlowCsj is built, so that request reads page 1.
            pageNum = 1
        }
        getFlowCsj()
    }.onEach {
        // The empty list that onError sends keeps its Error state; otherwise a page shorter than
        // pageSize is taken as the last one.
        if (loadState.value == LoadState.Error) {
            return@onEach
        }
        // With pageSize 18, a page of 18 dramas gives Success and a page of 10 gives NoMore.
        if (it.size < pageSize) {
            loadState.value = LoadState.NoMore
        } else {
            loadState.value = LoadState.Success
        }
    }.map { dramas ->
        // Keep only dramas that are not already in djDataList
        val list = mutableListOf<DjData>()
        dramas.forEach { drama ->
            if (djDataList.find { it.id == drama.id.toString() } == null) {
                val hotMap = hotNumMap.value
                val djData = DramaConverter.toDjData(drama)
                // Uses the mapped count as text when the id is present, otherwise the shared
                // fallback count.
                djData.hotNum =
                    if (hotMap.containsKey(djData.id)) hotMap[djData.id].toString() else hotNumFallback.value.toString()
                list.add(djData)
            }
        }
        list
    }.map {
        insertAdRows(it)
    }.flowOn(Dispatchers.IO)

    val secondaryListFlow: Flow<List<DjListItem>> = secondaryState.filterNot {
        it == Holders.FirstHolder
    }.onEach {
        loadState.value = LoadState.Loading
    }.flatMapLatest {
        if (it == Holders.ThirdHolder) {
            pageIndex = 0
        }
        randomRecommendFlow()
    }.map {
        // Reads the current secondaryState at mapping time: a refresh rebuilds the rows from
        // scratch, while a next page appends to the cached ones.
        if (secondaryState.value == Holders.ThirdHolder) {
            buildRows(it)
        } else {
            insertAdRows(it)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Read once when the model is created, so later changes to the config do not affect this
     * instance.
     */
    private val adEnabled: Boolean = BusConfData.showImgAd

    // Appends rows (type 4 = drama, type 5 = ad) and keeps the ad spacing
    // continuous with the rows already cached.
    private fun insertAdRows(list: List<DjData>): MutableList<DjListItem> {
        val rows = mutableListOf<DjListItem>()
        val cached = cachedRows.value
        val indexOfLast = cached.indexOfLast { item -> item.type == 5 }
        // Counts the rows after the last ad, or all cached rows when there is none. For example,
        // cached types [4,4,5,4,4] give indexOfLast 2 and a count of 2, so with rowSpan 2,
        // remaining is 2.
        val cachedRowCount = cached.size - 1 - indexOfLast
        val remaining = rowSpan.value * 2 - cachedRowCount
        for (index in list.indices) {
            // Continuing that example with five new items, dataIndex runs from 2 to 6. It hits 4
            // at the third item, which gets an ad before it, leaving two old and two new dramas
            // between ads.
            val dataIndex = index + cachedRowCount
            // dataIndex counts on from the rows already placed since the last ad, so the gap
            // stays rowSpan * 2 across pages; with nothing cached, dataIndex 0 is below remaining
            // and adds no ad before the first item.
            if (dataIndex % (rowSpan.value * 2) == 0 && dataIndex >= remaining) {
                Logger.log("refresh p0.size ${list.size} rows $rowSpan.value")
                if (adEnabled) {
                    rows.add(DjListItem(type = 5))
                }
            }
            val item = list[index]
            rows.add(DjListItem(type = 4, djData = item))
        }
        // Appends rather than replaces, so cachedRows grows with each page until buildRows resets
        // it.
        cachedRows.value = cached.plus(rows)
        return rows
    }

    // Builds the rows from scratch, replacing the cached rows.
    private fun buildRows(list: List<DjData>): MutableList<DjListItem> {
        val rows = mutableListOf<DjListItem>()
        for (index in list.indices) {
            // Index 0 is skipped, so with rowSpan 2 the ads come before indices 4, 8 and 12.
            if (index % (rowSpan.value * 2) == 0 && index != 0) {
                Logger.log("refresh p0.size ${list.size} rows ${rowSpan.value}")
                if (adEnabled) {
                    rows.add(DjListItem(type = 5))
                }
            }
            val item = list[index]
            rows.add(DjListItem(type = 4, djData = item))
        }
        cachedRows.value = rows
        return rows
    }

    /**
     * Remaining id groups come first; only after all of them are used does paging move to the
     * category requests.
     */
    fun loadNextPage() {
        if (idGroups.value.size > pageIndex) {
            secondaryState.value = Holders.SecondHolder
        } else {
            primaryState.value = Holders.SecondHolder
        }
    }

    /**
     * Restarts the id-group paging from group 0 and causes the rows to be rebuilt rather than
     * appended.
     */
    fun refreshList() {
        secondaryState.value = Holders.ThirdHolder
    }

    private fun randomRecommendFlow(): Flow<List<DjData>> {
        val rows = mutableListOf<DjData>()
        val curList = mutableListOf<Long>()
        val randomList = randomIds.value
        // pageIndex advances here, when flatMapLatest builds the flow, before the request has
        // answered.
        if (idGroups.value.size > pageIndex) {
            val ids = idGroups.value[pageIndex]
            curList.addAll(ids)
            pageIndex++
        }
        // Inserts one random id that is not on the page yet at position 1, or at the end of a
        // shorter list (an empty one when no id groups remain).
        val others = randomList - curList.toSet()
        if (category.value?.contains("推荐") == true && others.isNotEmpty()) {
            val randomId = others[Random.nextInt(0, others.size)]
            // For example, [a,b,c] becomes [a,r,b,c], [a] becomes [a,r] and [] becomes [r].
            curList.add(minOf(1, curList.size), randomId)
            Logger.log(tag, "刷新随机id==$curList==\n$randomId")
        }
        return CsjIdSearchFlow(curList, rows)
    }

    private fun getFlowCsj() = callbackFlow<List<DPDrama>> {
        val dpWidgetFactory = DPSdk.factory()
        // A category containing "推荐" requests from the whole catalogue; any other category is
        // passed to the category request as it is.
        if (category.value?.contains("推荐") == true) {
            dpWidgetFactory?.requestAllDrama(
                pageNum,
                pageSize, DramaResponseCallback(this)
            )
        } else {
            dpWidgetFactory?.requestDramaByCategory(
                category.value,
                pageNum,
                pageSize,
                DramaResponseCallback(this)
            )
        }
        // Keeps the channel open so the callback can send into it later; it closes only when the
        // collector cancels it, which happens when flatMapLatest receives the next state.
        awaitClose { }
    }

    inner class DramaResponseCallback(private val producer: ProducerScope<List<DPDrama>>) :
        IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String?) {
            loadState.value = LoadState.Error
            // Going back to FirstHolder makes the next SecondHolder a real change, so loadNextPage
            // can retry the request.
            primaryState.value = Holders.FirstHolder
            Logger.log(tag, "loadHomeList onError $code $msg")
            // Sends an empty list so the collector still runs; listFlow leaves the Error state as it
            // is.
            producer.trySend(arrayListOf())
        }

        override fun onSuccess(data: List<DPDrama>?, extra: Map<String, Any>?) {
            Logger.log(tag, "aaaa onSuccess ${data?.size}")

            // Set before sending, but the onEach in listFlow later replaces it based on the page
            // size.
            loadState.value = LoadState.Success
            if (data != null) {
                producer.trySend(data)
                if (data.isEmpty()) {
                    loadState.value = LoadState.NoMore
                }
                // Advancing only on non-null data means an error or a null answer leaves the same
                // page to be requested again.
                pageNum++
            }
        }
    }

    private fun CsjIdSearchFlow(
        tempsIds: List<Long>,
        tempDatas: MutableList<DjData>
    ) = callbackFlow<List<DjData>> {
        Logger.log(tag, "csj按id搜索==$tempsIds")
        val dpWidgetFactory = DPSdk.factory()
        dpWidgetFactory.requestDrama(
            tempsIds,
            CsjIdSearchCallback(this, tempDatas, tempsIds)
        )
        awaitClose { }
    }

    inner class CsjIdSearchCallback(
        private val producer: ProducerScope<List<DjData>>,
        private val tempDatas: MutableList<DjData>,
        private val tempsIds: List<Long>
    ) : IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String?) {
            // On error, reports it and sends what has been collected so far, which keeps the
            // downstream chain running.
            loadState.value = LoadState.Error
            producer.trySend(tempDatas)
        }

        override fun onSuccess(data: List<DPDrama>?, extra: Map<String, Any>?) {
            Logger.log(tag, "djDataLoadFlow onSuccess $data")
            data?.let {
                // Walking tempsIds keeps the results in the requested order, including the
                // inserted random id, and skips ids the SDK did not return.
                tempsIds.forEach {
                    val matched = data.find { drama ->
                        drama.id == it
                    } ?: return@forEach
                    val hotMap = hotNumMap.value
                    val djData = DramaConverter.toDjData(matched)
                    djData.hotNum =
                        if (hotMap.containsKey(djData.id)) hotMap[djData.id].toString() else hotNumFallback.value.toString()
                    tempDatas.add(djData)
                }
                // Replaces djDataList with just this id page, so listFlow's duplicate check
                // compares against the latest group only.
                if (category.value != null) {
                    djDataList.clear()
                    djDataList.addAll(tempDatas.toList())
                }
                loadState.value = LoadState.Success
                producer.trySend(tempDatas)
            }
        }

    }

    /**
     * Each new category other than null and the string "null" triggers refreshList, but only while
     * something collects this flow.
     */
    val categoryManageFlow: Flow<String> = category.filterNot {
        it == "null"
    }.filterNotNull().onEach {
        Logger.log(tag, "categoryManageFlow $it")
        refreshList()
    }

}
