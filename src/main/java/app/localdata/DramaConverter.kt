/*
 * Maps between the app's DjData and the SDK's DPDrama field by field, covering id, title, cover,
 * status, total, type and description. Neither direction keeps the episode position, which is
 * always set to 1.
 */
package app.localdata

import android.text.TextUtils
import com.bytedance.sdk.dp.DPDrama
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData

object DramaConverter {

    fun toDpDrama(d: DjData): DPDrama {
        val temp = DPDrama()
        // Only an all-digit id is parsed, so "42" becomes 42, while "" or "a1" becomes 0.
        temp.id = if (d.id.isNotEmpty() && TextUtils.isDigitsOnly(d.id)) d.id.toLong() else 0
        temp.title = d.name
        temp.coverImage = d.cover
        temp.index = 1 //默认第一集
        temp.status = d.state
        temp.total = d.total
        temp.type = d.type
        temp.desc = d.intro
        return temp
    }
    fun toDjData(d: DPDrama): DjData {
        val temp = DjData()
        temp.id = d.id.toString()
        temp.name = d.title
        temp.cover = d.coverImage
        temp.current = 1
        temp.state = d.status
        temp.total = d.total
        temp.type = d.type
        temp.intro = d.desc
        return temp
    }
}
