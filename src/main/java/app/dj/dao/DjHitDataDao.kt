/*
 * Room access to dj_hit_data: insert writes one row, and findHit looks one up by userId, djId and
 * djNumber.
 */
package app.dj.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DjHitDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DjHitData)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM dj_hit_data WHERE userId = :userId AND djId = :djId AND djNumber = :djNumber")
    fun findHit(userId: Long, djId: String, djNumber: Int): DjHitData?

}
