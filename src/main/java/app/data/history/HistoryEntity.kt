package app.data.history

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData

/**
 * History record stored in the dj_his_data table.
 */
@Entity(tableName = "dj_his_data")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true) var keyId: Long = 0L,
    var hisId: String = "",
    @Embedded var djData: DjData = DjData(),
    var hisTime: Long = 0L,
    var userId: Long = 0L,
    @Ignore var showTime: Boolean = false
)
