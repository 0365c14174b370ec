/*
 * Room entity for the dj_hit_data table; hitKyId left at 0 is assigned a new key on insert.
 */
package app.dj.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dj_hit_data")
data class DjHitData(
    @PrimaryKey(autoGenerate = true)
    var hitKyId: Long = 0,
    var userId: Long = 0,
    var djId: String = "",
    var djNumber: Int = 0
) {
    /**
     * Lists all four columns in log output.
     */
    override fun toString(): String {
        return "DjHitData(hitKyId=$hitKyId, userId=$userId, djId=$djId, djNumber=$djNumber)"
    }
}
