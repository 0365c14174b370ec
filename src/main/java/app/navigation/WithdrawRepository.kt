package app.navigation

import app.api.game.GameApi
import app.net.params.CommonParams
import app.net.params.RequestParams
import app.viewmodel.BaseRepository
import com.ys.ddhj.aext.net.model.CashResult
import com.ys.ddhj.aext.ui.withdraw.data.GetBigRedbag
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawCheck
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawData
import kotlinx.coroutines.flow.Flow

class WithdrawRepository : BaseRepository() {

    /**
     * 提现档位列表
     */
    fun withdrawList(): Flow<WithdrawData> = requestFlow {
        GameApi.getApi().cashList(CommonParams.createBaseParams(), RequestParams.createDefault().getParams())
    }

    /**
     * 提现
     */
    fun mallWithdraw(subType: Int, type: Int, auto: Boolean, desc: String, source: Int): Flow<CashResult> =
        requestFlow {
            GameApi.getApi().getCash(
                CommonParams.createBaseParams(),
                RequestParams.createDefault()
                    .withParam("subType", subType)
                    .withParam("type", type)
                    .withParam("auto", auto)
                    .withParam("desc", desc)
                    .withParam("source", source)
                    .getParams()
            )
        }

    /**
     * 是否有可领取的提现奖励
     */
    fun checkBigRedbag(): Flow<WithdrawCheck> = requestFlow {
        GameApi.getApi().withdrawReward(CommonParams.createBaseParams(), RequestParams.createDefault().getParams())
    }

    /**
     * 领取大红包
     */
    fun getBigRedbag(): Flow<GetBigRedbag> = requestFlow {
        GameApi.getApi().bigRedbagReward(CommonParams.createBaseParams(), RequestParams.createDefault().getParams())
    }
}
