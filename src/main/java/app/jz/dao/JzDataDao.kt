/*
 * Room DAO that reads every row of jz_dj_data as JzData.
 */
package app.jz.dao

import androidx.room.Dao
import androidx.room.Query
import com.ys.ddhj.aext.room.jz.JzData

@Dao
interface JzDataDao {
    @Query("SELECT * FROM jz_dj_data")
    fun queryAll(): List<JzData>?
}
