package app.data.history

import android.os.Looper
import app.config.UserData
import app.main.viewmodel.MainViewModel
import com.ys.ddhj.aext.room.his.DjHisDatabase
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Watch history through MainViewModel.addHData and the app's Room database: one row per user and drama. */
@RunWith(RobolectricTestRunner::class)
class HistoryDaoTest {
    private val io = Executors.newSingleThreadExecutor()
    // Room refuses the main thread, as the app's own reads run on Dispatchers.IO
    private fun <T> read(block: HistoryDao.() -> T): T = io.submit<T> { DjHisDatabase.getDatabase().getHisDao().block() }.get()

    private fun play(user: String, drama: String, episode: Int, time: Long) {
        UserData.userId = user
        MainViewModel().addHData(HistoryEntity(hisId = drama, hisTime = time, userId = user.toLong(),
            djData = DjData().apply { id = drama; name = "剧$drama"; current = episode; total = 30 }), 100)
        val deadline = System.currentTimeMillis() + 10_000
        while (read { findAllByUser(user.toLong()) }.none { it.hisId == drama && it.hisTime == time }) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "play not saved" }
            Thread.sleep(10)
        }
    }

    @Test
    fun sameUserAndDramaKeepsOneRowWithTheNewerPlay() {
        play("7", "100", 1, 1_000)
        play("8", "100", 2, 1_500)
        play("7", "100", 5, 2_000)
        play("7", "200", 1, 3_000)

        val mine = read { findLatest(7, 100) }
        assertEquals(listOf("200", "100"), mine.map { it.hisId })
        assertEquals(5, mine[1].djData.current)
        assertEquals("剧100", mine[1].djData.name)
        val other = read { findAllByUser(8) }
        assertEquals(listOf(2), other.map { it.djData.current })
    }
}
