/*
 * Runs a paged drama search. Setting searchState to any value other than FirstHolder starts a
 * search on the current keyword through the SDK factory, and resultFlow emits the list it returns.
 * flatMapLatest cancels any search still in progress when the state changes again. page is state
 * shared across searches: it is reset to 1 only on ThirdHolder and goes up by one after each
 * non-null success.
 */
package app.dj.search.nav

import app.viewmodel.BaseViewModel
import app.provider.Holders
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class DjSearchModel : BaseViewModel() {
    /**
     * Page number used by the next SDK search; the callback advances it, so it depends on results
     * arriving in order.
     */
    private var page = 1
    private var pageSize = 20
    val keyword = MutableStateFlow("")
    val searchState = MutableStateFlow<Holders>(Holders.FirstHolder)
    val resultFlow: Flow<List<DPDrama>> = searchState
        .filter { it != Holders.FirstHolder }
        .flatMapLatest { state ->
            callbackFlow {
                // Only ThirdHolder restarts paging; other states continue from the current
                // page.
                if (state == Holders.ThirdHolder) {
                    page = 1
                }
                // An empty keyword emits an empty list at once and leaves page unchanged.
                if (keyword.value.isEmpty()) {
                    this.trySend(arrayListOf())
                } else {
                    // If factory() returns null, nothing is sent and the flow stays open with no
                    // result.
                    DPSdk.factory()?.searchDrama(
                        keyword.value, true, page, pageSize,
                        object : IDPWidgetFactory.DramaCallback {
                            // On an error the collector gets an empty list and page does not move.
                            override fun onError(code: Int, msg: String?) {
                                this@callbackFlow.trySend(arrayListOf())
                            }

                            override fun onSuccess(
                                dramaList: MutableList<DPDrama>?,
                                map: MutableMap<String, Any>?
                            ) {
                                // A null list emits nothing and does not advance page.
                                if (dramaList != null) {
                                    page += 1
                                    this@callbackFlow.trySend(dramaList)
                                }
                            }
                        }
                    )
                }
                // Keeps the callbackFlow open so the SDK callback can still send later; it closes
                // only when flatMapLatest cancels it for a new state.
                awaitClose()
            }
        }
        .flowOn(Dispatchers.Default)
        .flowOn(Dispatchers.IO)
}
