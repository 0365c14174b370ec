/*
 * Fetches withdraw history through GameApi with the common base parameters, wrapped by
 * BaseRepository.request.
 */
package app.withdraw.history

import app.api.game.GameApi
import app.viewmodel.BaseRepository
import app.net.params.CommonParams

class WithdrawHistoryRepository: BaseRepository() {
    suspend fun loadHistory() = request { GameApi.getApi().newHistory(CommonParams.getBaseParams()) }
}
