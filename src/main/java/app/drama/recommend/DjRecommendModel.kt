/*
 * Pages through all short dramas and separately loads dramas for a list of ids, both via callbacks
 * of the DPSdk widget factory. Each pipeline starts when its MutableStateFlow trigger changes: a
 * non-first Holders value in loadState starts a paged request, and true in normalLoading starts
 * the id-based load. callbackFlow turns each SDK callback into a flow emission, and flatMapLatest
 * cancels a request still in flight when a newer trigger arrives. Both pipelines share pageState,
 * dramaList and pageNo, and run on Dispatchers.Default.
 */
package app.drama.recommend

import app.provider.Holders
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import app.log.Logger
import app.viewmodel.BaseViewModel
import ui.pager.FragmentKind

class DjRecommendModel : BaseViewModel() {

    init {
        listOf(70L, 80L, 90L)
    }

    /** 当前页 **/
    var pageNo = 1

    /** 每页容量 **/
    var pageSize = 18

    /** 首页全部数据列表 **/
    val dramaList = mutableListOf<DPDrama>()

    /** 搜索ids **/
    private val idsFlowHolder = lazy { MutableStateFlow(mutableListOf<Long>()) }

    /** 加载状态 **/
    private val loadStateFlow = MutableStateFlow<Holders>(Holders.FirstHolder)

    /** ids **/
    val idsFlow get() = idsFlowHolder.value

    /** 加载状态 **/
    val loadState get() = loadStateFlow

    /** 页面状态 **/
    val pageState get() = stateFlow

    /** 按加载状态分页请求全部短剧 */
    val djLoadFlow = loadStateFlow
        .filter {
            // The initial FirstHolder value is dropped, so nothing is requested until a caller
            // sets another state.
            it != Holders.FirstHolder
        }
        .flatMapLatest { state ->
            if (state == Holders.ThirdHolder) pageNo = 1

            // The SDK callback is bridged into a flow here; a ThirdHolder state has already reset
            // pageNo to 1, restarting from the first page.
            callbackFlow {
                pageState.value = FragmentKind.Loading

                DPSdk.factory()
                    ?.requestAllDrama(
                        pageNo,
                        pageSize,
                        object : IDPWidgetFactory.DramaCallback {
                            override fun onError(code: Int, msg: String?) {
                                pageState.value = FragmentKind.Failed
                                Logger.log("loadHomeList onError $code $msg")

                                // On error an empty list is still sent, paired with the triggering
                                // state, so collectors get one result per request.
                                trySend(Pair(ArrayList<DPDrama>(), state))
                            }

                            override fun onSuccess(
                                list: List<DPDrama>?,
                                map: Map<String, Any>?
                            ) {
                                Logger.log("loadHomeList onSuccess $list")

                                pageState.value = FragmentKind.Empty
                                list?.let {
                                    trySend(Pair(it, state))

                                    if (it.isEmpty()) {
                                        pageState.value = FragmentKind.Success
                                        return@let
                                    }
                                    // The page counter advances only after a non-empty page, so
                                    // the next trigger asks for the following page.
                                    pageNo++
                                }
                            }
                        }
                    )

                // Keeps the flow open after the callback fires; it ends only when flatMapLatest
                // switches to a newer state or collection stops.
                awaitClose()
            }
        }
        .onEach {
            if (dramaList.isEmpty()) {
                pageState.value = FragmentKind.Empty
                return@onEach
            }

            // A page shorter than pageSize is treated as the last one: with pageSize 18, a result
            // of 12 items sets Success.
            if (it.first.size < pageSize) {
                pageState.value = FragmentKind.Success
            }
        }
        .flowOn(Dispatchers.Default)

    /** 加载普通数据状态 */
    private val normalLoadingFlow = MutableStateFlow(false)

    /** 加载普通数据状态 */
    val normalLoading get() = normalLoadingFlow

    /** 普通数据集合 */
    val loadNormalDataFlow = normalLoadingFlow
        .filter {
            it
        }
        .onEach {
            pageState.value = FragmentKind.Loading
        }
        .flatMapLatest {
            val tempDatas = mutableListOf<DPDrama>()

            // Dramas already held are sent as a copy without calling the SDK.
            if (dramaList.isNotEmpty()) {
                tempDatas.addAll(dramaList)
                pageState.value = FragmentKind.Empty
                return@flatMapLatest flow { emit(tempDatas) }
            }

            return@flatMapLatest callbackFlow {
                when {
                    // With no ids there is nothing to request, so an empty list is sent.
                    idsFlow.value.isEmpty() -> trySend(tempDatas)

                    else -> {
                        val ids = mutableListOf<Long>()
                        // The ids are copied so later changes to the list inside idsFlow do not
                        // reach this request.
                        ids.addAll(idsFlow.value)

                        DPSdk.factory()
                            .requestDrama(
                                ids,
                                object : IDPWidgetFactory.DramaCallback {
                                    override fun onError(code: Int, msg: String?) {
                                        // On error tempDatas, still empty at this point, is sent
                                        // so the collector is not left waiting.
                                        trySend(tempDatas)
                                    }

                                    override fun onSuccess(
                                        list: List<DPDrama>?,
                                        map: Map<String, Any>?
                                    ) {
                                        list?.let {
                                            tempDatas.addAll(it)

                                            if (it.isNotEmpty()){
                                                // Fetched dramas are kept in dramaList, so the next
                                                // trigger returns them without another request.
                                                dramaList.addAll(it)
                                            }
                                        }
                                        // 按 id 去重后发送
                                        HashSet<Any>().run {
                                            // HashSet.add returns false for an id already seen, so
                                            // filterTo keeps only the first drama per id; ids 5,
                                            // 7, 5 yield dramas 5 and 7.
                                            trySend(tempDatas.filterTo(mutableListOf()) {
                                                add(it.id)
                                            })
                                        }
                                    }
                                }
                            )
                    }
                }

                // Runs when the flow is cancelled, for example by a newer trigger, and sets
                // pageState to Empty.
                awaitClose {
                    pageState.value = FragmentKind.Empty
                }
            }
        }
        .onEach {
            // Resetting to false lets a later write of true emit again, since a StateFlow ignores
            // a value equal to its current one.
            normalLoadingFlow.value = false
        }
        .flowOn(Dispatchers.Default)
}
