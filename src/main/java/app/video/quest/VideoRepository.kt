/*
 * Wraps two game API calls as flows built by requestFlow, each sending the shared base headers: a
 * paged resource query and a video list query with no parameters.
 */
package app.video.quest

import app.api.game.GameApi
import app.viewmodel.BaseRepository
import app.net.params.CommonParams
import app.net.params.RequestParams
import com.ys.ddhj.aext.net.model.GameResource

class VideoRepository : BaseRepository() {

    /**
     * 分页获取游戏资源，每页10条
     */
    fun fetchQuestRes( page: Int) = requestFlow<GameResource> {
        GameApi.getApi().gameResList(
            headers = CommonParams.getBaseParams(),
            param = RequestParams.create()
                .withParam("page",  page)
                .withParam("size", 10)
                .getParams()
        )
    }

    fun fetchVideo() = requestFlow<List<String>> {
        GameApi.getApi().customVideos(
            headers = CommonParams.getBaseParams(),
            param = RequestParams.create().getParams()
        )
    }
}
