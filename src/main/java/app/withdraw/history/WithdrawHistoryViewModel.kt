/*
 * Holds the withdraw history list as LiveData and the total count as a StateFlow. Both are filled
 * by refresh through the repository.
 */
package app.withdraw.history

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.ys.ddhj.normalbus.network.model.WithdrawHistory
import kotlinx.coroutines.flow.MutableStateFlow

class WithdrawHistoryViewModel : BaseViewModel() {

    val repository = WithdrawHistoryRepository()
    /**
     * Holds null until the first successful refresh.
     */
    private val info: MutableLiveData<List<WithdrawHistory>> by lazy(HistoryLiveDataFactory)
    private val _count: MutableStateFlow<Long> = MutableStateFlow(0)
    
    val historyList get() = info
    val countFlow = _count

    fun refresh() {
        launchRequest {
            // A null result leaves the previous list and count unchanged.
            repository.loadHistory()?.let { data ->
                _count.value = data.count
                info.value = data.list
            }
        }
    }

    object HistoryLiveDataFactory : () -> MutableLiveData<List<WithdrawHistory>> {
        override fun invoke() = MutableLiveData<List<WithdrawHistory>>(null)
    }
}
