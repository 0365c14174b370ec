/*
 * Fetches the new-user reward through the game API, sending the common base parameters plus
 * freshly created request parameters; the trailing !! throws when apiCall yields null.
 */
package app.dj.repository

import app.api.game.GameApi
import app.viewmodel.BaseRepository
import app.net.params.CommonParams
import app.net.params.RequestParams
import com.ys.ddhj.aext.net.model.UserReward

class DjHomeRepository : BaseRepository() {
    suspend fun newUserReward(): UserReward {
        return apiCall {
            GameApi.getApi()
                .newcomerRedEnvelope(
                    CommonParams.baseParams,
                    RequestParams.create().params
                )
        }!!
    }
}
