package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import com.ys.ddhj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every binding of app/ui/binding finds all its views in its layout, inflated in the app theme. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /** Binding class to the layout its caller inflates; 0 = the binding's own inflate(). */
    private val layouts = listOf(
        ActionBarListBinding::class.java to 0,
        AnimationCardBinding::class.java to R.layout.animation_card,
        AvatarInfoBinding::class.java to 0,
        CheckListBinding::class.java to 0,
        DanmakuBinding::class.java to 0,
        DetailItemBinding::class.java to 0,
        DualTextBinding::class.java to R.layout.pop_text_desc_layout,
        DualTextBinding2::class.java to R.layout.pop_cancellation_account,
        FireAnimBinding::class.java to R.layout.pop_double_reward,
        FireAnimBinding2::class.java to R.layout.pop_quest_reward,
        FireAnimBinding3::class.java to R.layout.pop_share_reward,
        FlipCardBinding::class.java to R.layout.pop_flip_card,
        FrameContainerBinding::class.java to 0,
        GroupTextBinding::class.java to 0,
        ImageFrameBinding::class.java to 0,
        ImageListBinding::class.java to 0,
        ImageQuadTextBinding::class.java to R.layout.item_drama,
        ImageSpaceTextBinding::class.java to R.layout.pop_unlock,
        ImageSpaceTextBinding2::class.java to 0,
        ImageTextBinding::class.java to 0,
        ImageTextCardBinding::class.java to R.layout.pop_box_reward,
        ImageTextGridBinding::class.java to 0,
        ImageTextRowBinding::class.java to R.layout.pop_error,
        ImageTextsBinding::class.java to 0,
        InfoPanelBinding::class.java to R.layout.pop_light_button,
        InputLabelBinding::class.java to R.layout.bind_invite_code_layout,
        InviteBinding::class.java to 0,
        ItemCardBinding::class.java to R.layout.pop_user_reward,
        LabelValueBinding::class.java to R.layout.bind_master,
        ListScreenBinding::class.java to 0,
        LoadingOverlayBinding::class.java to 0,
        LunPanBinding::class.java to 0,
        MultiViewCardBinding::class.java to 0,
        NativeAdBinding::class.java to R.layout.view_native_ad,
        NestedContainerBinding::class.java to 0,
        PagerTabBinding::class.java to 0,
        ProgressTextBinding::class.java to 0,
        RadiusAvatarBinding::class.java to R.layout.dialog_bind_master,
        RecordListBinding::class.java to 0,
        RecyclerLayoutBinding::class.java to 0,
        RecyclerRefreshBinding::class.java to 0,
        RefreshListBinding::class.java to 0,
        RewardPageBinding::class.java to 0,
        RewardPanelBinding::class.java to 0,
        ScrollImageBinding::class.java to 0,
        ScrollTextBinding::class.java to R.layout.pop_share_play_layout,
        ScrollTextBinding2::class.java to R.layout.dialog_scroll_text_right,
        SearchBinding::class.java to 0,
        SettingsBinding::class.java to 0,
        SettingsScrollBinding::class.java to 0,
        SingleImageBinding::class.java to 0,
        SingleTextBinding::class.java to 0,
        SingleTextBinding2::class.java to R.layout.item_text,
        SingleTextBinding3::class.java to 0,
        SpaceImageBinding::class.java to 0,
        SpacedImagesBinding::class.java to 0,
        StatsBinding::class.java to R.layout.pop_warmprompt,
        StatusTextBinding::class.java to R.layout.pop_play_finish,
        SummaryTextBinding::class.java to 0,
        TabPagerBinding::class.java to 0,
        TabbedPagerBinding::class.java to 0,
        TextCheckBoxBinding::class.java to 0,
        TextGridBinding::class.java to R.layout.pop_choice,
        TextLinearBinding::class.java to 0,
        TextPairBinding::class.java to 0,
        TextPairBinding2::class.java to 0,
        ThreeTextBinding::class.java to R.layout.pop_layout_text_right_activity,
        TitleListBinding::class.java to 0,
        TripleTextBinding::class.java to R.layout.pop_triple_layout,
        TwoTextBinding::class.java to R.layout.fragment_notify,
        TwoTextBinding2::class.java to R.layout.pop_layout_two_text_right_activity,
        TwoTextButtonsBinding::class.java to R.layout.pop_network_error_dialog,
        VideoPlayerBinding::class.java to 0,
        ViewPagerBinding::class.java to 0
    )

    @Test
    fun everyBindingBindsItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val failures = layouts.mapNotNull { (cls, layout) ->
            try {
                if (layout == 0) {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false)
                } else {
                    val view = inflater.inflate(layout, parent, false)
                    val binding = cls.getMethod("bind", View::class.java).invoke(null, view) as ViewBinding
                    assertSame(view, binding.root)
                }
                null
            } catch (e: Throwable) {
                "${cls.simpleName}: ${(e as? InvocationTargetException)?.targetException ?: e}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** The layouts and strings the code names by number (pinned in public.xml) inflate and resolve. */
    @Test
    fun numberedLayoutsAndStringsResolve() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val pins = Regex("""<public type="(layout|string)" name="((?:str_|pop_|fragment_|item_|view_|toast_|multi_)\w+)" id="0x(\w+)"""")
            .findAll(java.io.File("src/main/res/values/public.xml").readText()).map { it.groupValues }.toList()
        val failures = pins.mapNotNull { (_, type, name, hex) ->
            val id = hex.toLong(16).toInt()
            try {
                if (type == "layout") LayoutInflater.from(context).inflate(id, FrameLayout(context), false)
                else check(context.getString(id).isNotEmpty())
                null
            } catch (e: Throwable) {
                "$name: $e"
            }
        }
        assertEquals(true, pins.size > 40)
        assertEquals("", failures.joinToString("\n"))
    }
}
