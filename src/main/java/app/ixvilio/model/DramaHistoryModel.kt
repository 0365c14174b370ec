/*
 * Pages through the signed-in user's watch history in the local database, driven by writes to
 * loadState. Each state other than FirstHolder triggers one page query, and ThirdHolder restarts
 * at page zero. Each result sets fragmentKind before it reaches collectors of dataFlow.
 */
package app.ixvilio.model

import app.config.UserData
import app.provider.Holders
import com.ys.ddhj.aext.room.his.DjHisDatabase
import app.viewmodel.BaseViewModel
import ui.pager.FragmentKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class DramaHistoryModel : BaseViewModel() {


    var pageNumber: Int = 1
    val pageSize = 20

    val loadState = MutableStateFlow<Holders>(Holders.FirstHolder)

    /**
     * FirstHolder never loads, and because loadState is a StateFlow, setting the same state twice
     * in a row emits nothing.
     */
    val dataFlow = loadState.filter {
        return@filter it != Holders.FirstHolder
    }.onEach {
        fragmentKind.value = FragmentKind.Default
    }.flatMapLatest {
        flow {
            if (loadState.value == Holders.ThirdHolder) {
                pageNumber = 0
            }

            val page =
                DjHisDatabase.getDatabase().getHisDao().findPage(
                    UserData.getUserIdAsLong(),
                    pageSize,
                    pageNumber * pageSize,
                )
            emit(page)
        }
    }.onEach {
        if (it.isNotEmpty()) {
            pageNumber++
            if (it.size < pageSize) {
                fragmentKind.value = FragmentKind.Success
            } else {
                fragmentKind.value = FragmentKind.Empty
            }
        } else {
            fragmentKind.value = FragmentKind.Success
        }
    }.flowOn(
        Dispatchers.IO,
    ).flowOn(
        Dispatchers.Main,
    )


}
