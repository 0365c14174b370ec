package app.data.history

import androidx.room.Room
import com.ys.ddhj.aext.room.his.DjHisDatabase
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch history through the real Room database: one row per user and drama, the newer play wins. */
@RunWith(RobolectricTestRunner::class)
class HistoryDaoTest {
    private lateinit var db: DjHisDatabase

    @Before
    fun open() {
        // the app's file name and builder options (DjHisDatabase.buildDatabase), with the test's context
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), DjHisDatabase::class.java, "dj_his_database")
            .fallbackToDestructiveMigration()
            .addCallback(DjHisDatabase.Companion.CreateCallback())
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    // the app's save of a play (MainViewModel.addHData): look up the user's row of the drama, update it or add one
    private fun save(h: HistoryEntity) {
        val dao = db.getHisDao()
        val his = dao.findByHisId(h.userId, h.hisId)
        if (his == null) {
            dao.insert(h)
        } else {
            his.djData.current = h.djData.current
            his.hisTime = h.hisTime
            dao.insert(his)
        }
    }

    private fun play(user: Long, drama: String, episode: Int, time: Long) = HistoryEntity(
        hisId = drama, hisTime = time, userId = user,
        djData = DjData().apply { id = drama; name = "剧$drama"; current = episode; total = 30 }
    )

    @Test
    fun sameUserAndDramaKeepsOneRowWithTheNewerPlay() {
        save(play(7, "100", 1, 1_000))
        save(play(8, "100", 2, 1_500))
        save(play(7, "100", 5, 2_000))
        save(play(7, "200", 1, 3_000))

        val mine = db.getHisDao().findLatest(7, 100)
        assertEquals(listOf("200", "100"), mine.map { it.hisId })
        assertEquals(5, mine[1].djData.current)
        assertEquals(2_000L, mine[1].hisTime)
        assertEquals("剧100", mine[1].djData.name)

        val other = db.getHisDao().findAllByUser(8)
        assertEquals(1, other.size)
        assertEquals(2, other[0].djData.current)
        assertEquals(listOf("100"), db.getHisDao().findPage(7, 1, 1).map { it.hisId })
    }
}
