package com.ys.ddhj

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import app.config.LocalSpData
import app.config.UserData
import app.startup2.LocationHelper
import app.util.storage.StorageUtil
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.AppLaunch.withConfig
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.normalbus.ui.PopTestActivity
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.ui.zhuxiao.ZhuXiaoFragment
import com.ys.ddhj.normalbus.ui.zhuxiao.ZhuxiaoActivity
import com.ys.ddhj.normalbus.weights.MSwitch
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import stubs.wechat.WeChatStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/** The account and app lifecycle jobs (J34-J37, J44, J45, J55, J56), each from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text at its real size: the cancel page's second egg spot shows only once scrolled to
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    private val controllers = mutableListOf<ActivityController<*>>()

    /** The activities end as the process does: their pages drop their requests, no late answer (a 401) reaches the next test. */
    @After
    fun end() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> track(controller: ActivityController<T>) = controller.also { controllers += it }


    @Test
    fun j36_aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() = withConfig({ newerVersion(it, 0) }) {
        val activity = track(AppLaunch.start()).get()
        tapInPopup(activity, "同意")
        AppLaunch.answerPermissions(activity, true)
        waitUntil("the update offer") { idle(200); popupText(activity, "立即更新") }
        tapInPopup(activity, "立即更新")
        assertEquals("正在更新", ShadowToast.getTextOfLatestToast())
        waitUntil("the installer") { idle(100); shadowOf(AppLaunch.app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(AppLaunch.app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(File(StorageUtil.getCacheDir(), "ddhj_104.apk").length() > 64 * 1024)
    }

    @Test
    fun j36_decliningAForcedUpdateExits() = withConfig({ newerVersion(it, 1) }) {
        val activity = track(AppLaunch.start()).get()
        tapInPopup(activity, "同意")
        AppLaunch.answerPermissions(activity, true)
        waitUntil("the forced update") { idle(200); popupText(activity, "退出") }
        tapInPopup(activity, "退出")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j37_theRealNameDialogMasksTheIdRefusesWhatIsMissingOrUnderageAndTheStandInMatches() = withConfig({
        it.getAsJsonObject("realName").addProperty("isShow", true)
    }) {
        val activity = track(AppLaunch.startToLogin()).get()
        waitUntil("the real-name dialog") { idle(200); popup(activity)?.findViewById<EditText>(R.id.ed_name) != null }
        val dialog = popup(activity)!!
        val name = dialog.findViewById<EditText>(R.id.ed_name)
        val id = dialog.findViewById<EditText>(R.id.ed_id)
        val submit = dialog.findViewById<TextView>(R.id.submit)
        // a text field (an ID may end in X) whose digits show as dots
        assertEquals(InputType.TYPE_CLASS_TEXT, id.inputType and InputType.TYPE_MASK_CLASS)
        assertTrue(id.transformationMethod is PasswordTransformationMethod)
        fun submitted(): String? {
            idle(600) // past the click guard
            tap(submit)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请填写姓名", submitted())
        name.setText("张三")
        assertEquals("请填写身份证号码", submitted())
        id.setText("1234")
        assertEquals("证件号码有误，未完成实名认证", submitted())
        id.setText(idCard(LocalDate.now().minusYears(17)))
        assertEquals("未成年用户限制使用～", submitted())
        val number = idCard(LocalDate.of(1990, 3, 7))
        id.setText(number)
        val logged = CopyOnWriteArrayList<String>()
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(log)
        assertEquals("实名认证中请稍等~", submitted())
        waitUntil("the stand-in's match") { idle(100); ShadowToast.getTextOfLatestToast() == "实名认证成功" }
        Timber.uproot(log)
        assertNull(popup(activity))
        // the number is kept out of the log
        assertTrue(logged.isNotEmpty() && logged.none { number in it })
    }

    @Test
    fun j44_j45_aFirstStartUploadsTheLocationAndTheAppsOnceThatDay() {
        val first = track(AppLaunch.startToLogin())
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        waitUntil("both uploads") { LocalSpData.lbsDayOfYear == today && LocalSpData.uploadAppsDayOfYear == today }
        assertEquals(listOf("bp/user/uploadInstalledApps", "bp/user/uploadLbs/client"), uploads().sorted())

        first.pause().stop().destroy()
        val again = track(AppLaunch.start()).get()
        waitUntil("the login page again") { idle(1000); destination(again) == R.id.loginFragment }
        assertEquals(2, uploads().size)
    }

    @Test
    fun j45_aFixThatFailsWithAnotherErrorIsNoFixForTheListeners() {
        track(AppLaunch.startToLogin())
        waitUntil("a good fix") { idle(100); LocationHelper.latitude != 0.0 }
        var reported: Boolean? = null
        LocationHelper.INSTANCE.addListener(object : LocationHelper.LocationFilter {
            override fun shouldRemove(latitude: Double, longitude: Double, failed: Boolean): Boolean {
                reported = failed
                return true
            }
        })
        // the SDK's answer when its server fails (167): no coordinates
        val noFix = BDLocation::class.java.getDeclaredConstructor(Double::class.java, Double::class.java, Int::class.java, Address::class.java)
            .apply { isAccessible = true }.newInstance(Double.MIN_VALUE, Double.MIN_VALUE, 167, null)
        LocationHelper.INSTANCE.LocationListener().onReceiveLocation(noFix)
        assertEquals(true, reported)
    }

    @Test
    fun j35_fromTheMinePageAUserLogsOut() {
        val activity = minePage()
        UserData.photoUrl = "http://img.example/avatar.png" // a WeChat user's photo, as game/userInfo gives it
        tapText(activity.window.decorView, "退出登录")
        tapInPopup(activity, "确定")
        assertEquals("", UserData.accessKey)
        // nor does the next start find the user's photo
        assertEquals("", UserData.mmkv.decodeString("photoUrlUserData", ""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j34_fromTheMinePageAUserCancelsTheAccountAndTheDeviceIsRefusedAfterwards() {
        val activity = minePage()
        val cancel = cancelPage(activity)
        val page = zhuXiao(cancel)
        tap(page.mBinding.labelText)
        assertEquals("请勾选下面选项", ShadowToast.getTextOfLatestToast())
        tap(page.mBinding.buttonRow)
        Thread.sleep(500) // the control takes one tap in 500 ms
        tap(page.mBinding.labelText)
        tapInPopup(cancel, "确定注销")
        waitUntil("the account cancelled") { UserData.accessKey.isEmpty() }
        assertTrue(cancel.isFinishing && activity.isFinishing)

        track(AppLaunch.start())
        waitUntil("the stand-in's refusal") { idle(200); ShadowToast.getTextOfLatestToast() == "该设备的账号已注销，无法登录" }
        assertEquals("", UserData.accessKey)
    }

    @Test
    fun j55_j56_theEasterEggOpensTheHiddenPageAndFromThereTheDebugScreen() {
        val cancel = cancelPage(minePage())
        val page = zhuXiao(cancel)
        repeat(2) { tap(page.mBinding.eggView1) }
        AppLaunch.swipe(page.mBinding.valueText, -1000)
        repeat(2) { tap(page.mBinding.eggView2) }
        waitUntil("the hidden page") { findText(cancel.window.decorView, "弹窗测试") != null }
        tapText(cancel.window.decorView, "弹窗测试")
        val debug = track(Robolectric.buildActivity(PopTestActivity::class.java, started(PopTestActivity::class.java.name)).setup()).get()
        // its row 2: the cancel-account popup, whose confirm opens the cancel-account page in the browser (waited for)
        tapText(debug.window.decorView, "注销账号")
        tapInPopup(debug, "确定注销")
        started(BrowserManorActvity::class.java.name)
    }

    @Test
    fun j56_aSwitchTurnsOffBeforeAnyoneListensToIt() {
        val switch = MSwitch(AppLaunch.app)
        switch.setChecked(false)
        assertFalse(switch.isChecked())
    }

    /** A new user logged in with WeChat, on the mine page. */
    private fun minePage(): MainActivity {
        val activity = track(AppLaunch.startToLogin()).get()
        WeChatStandIn.install(AppLaunch.app)
        tap(activity.findViewById(R.id.checkBox))
        tap(activity.findViewById(R.id.viewLook))
        WeChatStandIn.answer(AppLaunch.app, true)
        AppLaunch.waitForMainPage(activity)
        tapInPopup(activity, "男生")
        tapText(activity.window.decorView, "我的")
        waitUntil("the mine page") { findText(activity.window.decorView, "退出登录") != null }
        return activity
    }

    /** The cancel-account page the mine page's row opens. */
    private fun cancelPage(activity: MainActivity): ZhuxiaoActivity {
        tapText(activity.window.decorView, "注销账号")
        return track(Robolectric.buildActivity(ZhuxiaoActivity::class.java, started(ZhuxiaoActivity::class.java.name)).setup()).get()
    }

    /** The activity started last under [name] (those started before it are passed over). */
    private fun started(name: String): Intent {
        var intent: Intent? = null
        waitUntil(name) {
            idle(100)
            generateSequence { shadowOf(AppLaunch.app).nextStartedActivity }.forEach { if (it.component?.className == name) intent = it }
            intent != null
        }
        return intent!!
    }

    private fun zhuXiao(activity: ZhuxiaoActivity): ZhuXiaoFragment =
        AppLaunch.all(activity.supportFragmentManager).filterIsInstance<ZhuXiaoFragment>().single()

    /** The location and installed-apps uploads the stand-in has had from this app's user. */
    private fun uploads() = AppLaunch.server!!.uploads().filter { it.endsWith(" " + UserData.userId) }.map { it.substringBefore(" ") }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun popupText(activity: MainActivity, text: String) = popup(activity)?.let { findText(it.window!!.decorView, text) } != null

    private fun newerVersion(cfg: com.google.gson.JsonObject, updateFlag: Int) = cfg.getAsJsonObject("version").run {
        addProperty("version", "104")
        addProperty("updateFlag", updateFlag)
    }

    /** An 18-digit ID number of someone born on [birth], with its check digit. */
    private fun idCard(birth: LocalDate): String {
        val body = "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "%03d".format((0..999).random())
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
    }
}
