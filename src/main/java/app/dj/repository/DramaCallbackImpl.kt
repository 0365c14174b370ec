/*
 * Receives the SDK's drama lookup and passes on success only when exactly one drama comes back
 * with the requested id. SDK errors and any other result go to the error callback.
 */
package app.dj.repository

import app.dj.repository.DjMainViewModel.LogTag.tagOf
import app.log.Logger
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory

class DramaCallbackImpl constructor( private val error:() -> Unit, private val viewModel: DjMainViewModel,
     private val targetId:Long, private val callBack:(result :DPDrama)->Unit):IDPWidgetFactory.DramaCallback {
    override fun onError(code: Int, msg: String?) {
        error()
    }

    override fun onSuccess(list: MutableList<DPDrama>?, map: MutableMap<String, *>?) {
        Logger.log(viewModel.tagOf(), "搜索的结果")
        // A null list triggers neither callback.
        if (list != null){
            if (list.size == 1 && list[0].id == targetId){
                callBack(list[0])
            }else{
                error()
            }
        }
    }
}
