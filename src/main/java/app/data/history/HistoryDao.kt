package app.data.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 历史记录表的 DAO。
 * 所有查询都按 userId 过滤。
 */
@Dao
interface HistoryDao {

    /** 插入一条历史，主键冲突时替换旧记录 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HistoryEntity)

    /** 查某 userId 下全量历史，按 hisTime 倒序 */
    @Query("SELECT * FROM dj_his_data WHERE userId = :userId ORDER BY hisTime DESC")
    fun findAllByUser(userId: Long): List<HistoryEntity>

    /** 同上但做分页 */
    @Query("SELECT * FROM dj_his_data WHERE userId = :userId ORDER BY hisTime DESC LIMIT :pageSize OFFSET :offset")
    fun findPage(userId: Long, pageSize: Int, offset: Int): List<HistoryEntity>

    /** 只取最近 limit 条 */
    @Query("SELECT * FROM dj_his_data WHERE userId = :userId ORDER BY hisTime DESC LIMIT :limit")
    fun findLatest(userId: Long, limit: Int): List<HistoryEntity>

    /** 查某条视频在当前账号下的历史；返回 null 表示没有记录 */
    @Query("SELECT * FROM dj_his_data WHERE userId = :userId AND hisId = :hisId")
    fun findByHisId(userId: Long, hisId: String): HistoryEntity?
}
