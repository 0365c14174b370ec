package com.ys.ddhj.middleads

import android.os.Looper
import app.dj.repository.DjMainViewModel
import com.bytedance.sdk.dp.DPDrama
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drama SDK through the app: DPHolder starts it, DjMainViewModel asks for a drama by its id, plain or "csj"-prefixed. */
@RunWith(RobolectricTestRunner::class)
class DPHolderTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun initThenDramasById() {
        DPHolder.instance.initSdk(RuntimeEnvironment.getApplication())
        // The looper is idled so the SDK finishes starting before any drama is asked for.
        idle()

        val found = mutableListOf<DPDrama>()
        var errors = 0
        val viewModel = DjMainViewModel()
        viewModel.loadDrama("csj1005", { errors++ }) { found += it }
        viewModel.loadDrama("1009", { errors++ }) { found += it }
        // no such drama
        viewModel.loadDrama("9999", { errors++ }) { found += it }
        idle()

        // "csj1005" is found as id 1005, so the prefix is not part of the id; results arrive in
        // the order they were asked for.
        assertEquals(listOf(1005L, 1009L), found.map { it.id })
        assertEquals(1, errors)
    }
}
