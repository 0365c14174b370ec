package com.ys.ddhj.middleads

import android.os.Looper
import app.dj.repository.DjMainViewModel
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drama SDK through the app: DPHolder starts it, DjMainViewModel finds dramas by id in the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class DPHolderTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun initThenDramasById() {
        DPHolder.instance.initSdk(RuntimeEnvironment.getApplication())
        idle()
        assertTrue(DPSdk.isInitSuccess())

        val found = mutableListOf<DPDrama>()
        var errors = 0
        val viewModel = DjMainViewModel()
        viewModel.loadDrama("csj1005", { errors++ }) { found += it }
        viewModel.loadDrama("1009", { errors++ }) { found += it }
        // not in the catalogue
        viewModel.loadDrama("9999", { errors++ }) { found += it }
        idle()

        assertEquals(listOf(1005L, 1009L), found.map { it.id })
        assertEquals("重生归来当首富", found[0].title)
        assertEquals("逆袭", found[0].type)
        assertEquals(50, found[0].total)
        assertEquals(1, errors)
    }
}
