/*
 * Covers the settings page that MainActivity opens. Each row starts its page or shows its
 * agreement in a dialog that loads the URL stored for it. The update check compares the server's
 * version with the app's V1.0.0, and revoking the agreement finishes both activities after three
 * seconds. The about page must show the version name, and VersionUtils.isNewer is checked on its
 * own.
 */
package com.th.weather.windtrace

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.dramenia.ui.UsageAnimActivity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.common.util.AgreementStore
import app.location.city.SpUtils
import app.location.city.VersionUtils
import com.app.main.ui.AgreementsActivity
import com.dramenia.ui.AboutActivity
import com.dramenia.ui.FeedbackActivity
import com.weather.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

class SettingsTest : AppTestBase() {
    /**
     * Depth-first search that returns the first view matching the predicate, this view included.
     */
    private fun View.find(predicate: (View) -> Boolean): View? = if (predicate(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(predicate) } }

    private fun AgreementsActivity.click(row: String) {
        window.decorView.find { it is TextView && it.text.toString() == row }!!.performClick()
    }

    /** MainActivity's settings tab, and the page it opens. */
    private fun openSettings(): Pair<MainActivity, AgreementsActivity> {
        agree()
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.tab_settings).performClick()
        val intent = nextStarted(main)
        assertEquals(AgreementsActivity::class.java.name, intent.component!!.className)
        return main to start(AgreementsActivity::class.java, intent)
    }

    /**
     * True only when the latest dialog is still showing and one of its visible texts equals the
     * given text.
     */
    private fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.let { it.isShowing && text in texts(it.window!!.decorView) } == true

    @Test
    fun rowsOpenTheirPages() {
        val settings = openSettings().second
        settings.click("关于我们")
        assertEquals(AboutActivity::class.java.name, nextStarted(settings).component!!.className)
        settings.click("意见反馈")
        assertEquals(FeedbackActivity::class.java.name, nextStarted(settings).component!!.className)
        settings.click("使用说明")
        val usage = start(UsageAnimActivity::class.java, nextStarted(settings))
        val anim = usage.findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        // More than one frame, and running, shows that the usage animation is playing.
        assertTrue(anim.numberOfFrames > 1 && anim.isRunning)
        val base = "http://127.0.0.1:${server.address.port}/protocol/"
        // Each row's URL is stored under its key just before the tap, with the index appended so
        // each dialog must load its own URL, e.g. the third row loads the base followed by 2.
        listOf("用户协议" to "user_agreement", "隐私协议" to "privacy_agreement", "第三方SDK列表" to "sdk_list_agreement",
            "收集个人信息明示清单" to "detailed_list_agreement").forEachIndexed { i, (row, key) ->
            SpUtils.putString(key, base + i)
            settings.click(row)
            assertTrue(row, dialogShows(row))
            val web = ShadowDialog.getLatestDialog().window!!.decorView.find { it is WebView } as WebView
            assertEquals(base + i, shadowOf(web).lastLoadedUrl)
        }
        // The agreement is cleared first, so the wait below can only succeed through the positive
        // button.
        AgreementStore.setAgreed(false)
        settings.click("同意协议")
        latestAlert().getButton(BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil(2000) { AgreementStore.isAgreed() })
    }

    @Test
    fun updateCheckComparesWithTheServerVersion() {
        val settings = openSettings().second
        try {
            // Against the app's 1.0.0, the server's 1.0.1 must show the new-version dialog and
            // 1.0.0 the up-to-date toast. The finally block resets the server's version for later
            // tests.
            StubServer.latestVersion = "1.0.1"
            settings.click("检查更新")
            assertTrue(idleUntil { dialogShows("发现新版本 V1.0.1") })
            StubServer.latestVersion = "1.0.0"
            settings.click("检查更新")
            assertTrue(idleUntil { toast() == "您已是最新版本" })
        } finally {
            StubServer.latestVersion = null
        }
    }

    @Test
    fun revokeExitsTheAppThreeSecondsLater() {
        val (main, settings) = openSettings()
        settings.click("撤销协议")
        latestAlert().getButton(BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil(2000) { toast() == "已撤销协议，3s后将自动退出应用" })
        // At 2900 ms of looper time nothing has finished. 200 ms more pass the 3 s mark, and both
        // activities must then be finishing.
        idleFor(2900)
        assertFalse(settings.isFinishing)
        idleFor(200)
        assertTrue(settings.isFinishing && main.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionName() {
        val about = start(AboutActivity::class.java)
        assertEquals(listOf("返回", "关于我们", about.getString(R.string.app_name), "V1.0.0"), texts(about))
        about.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun versionComparison() {
        // Parts compare as numbers, not text: 1.0.10 is newer than 1.0.9. A missing part counts as
        // older, so 1.2.1 is newer than 1.2, but 1.2 is not newer than 1.2.0.
        assertTrue(VersionUtils.isNewer("1.0.9", "1.0.10"))
        assertFalse(VersionUtils.isNewer("1.0.10", "1.0.9"))
        assertFalse(VersionUtils.isNewer("1.2.0", "1.2.0"))
        assertTrue(VersionUtils.isNewer("1.2", "1.2.1"))
        assertFalse(VersionUtils.isNewer("1.2.0", "1.2"))
        assertFalse(VersionUtils.isNewer("2.0", "1.9.9"))
    }
}
