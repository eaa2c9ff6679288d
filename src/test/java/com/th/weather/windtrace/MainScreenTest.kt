/*
 * Checks MainActivity's navigation. Each tab shows only its own page's marker text, and the
 * settings tab starts AgreementsActivity. Back opens an ExitDialog in which cancel keeps the
 * activity and quit finishes it. A destroyed activity must also leave ActivityStackManager's
 * stack.
 */
package com.th.weather.windtrace

import android.view.View
import app.location.city.ActivityStackManager
import app.ui.dialog.exit.ExitDialog
import com.app.main.ui.AgreementsActivity
import com.weather.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Job 3: MainActivity hosts the pages, the tabs switch them, settings opens the agreements page, back asks first. */
class MainScreenTest : AppTestBase() {
    @Test
    fun tabsSwitchPagesAndBackAsksBeforeQuitting() {
        val main = start(MainActivity::class.java)
        fun click(id: Int) = main.findViewById<View>(id).performClick()
        assertTrue(texts(main).contains("点击左上角添加城市吧～"))
        // each tab shows its own page and hides the others
        val pages = mapOf(R.id.tab_cloud to "积雨云", R.id.tab_dustbin to "回收站是空的，点右上角丢入纸团",
            R.id.tab_call to "模拟来电", R.id.tab_weather to "点击左上角添加城市吧～")
        pages.forEach { (tab, text) ->
            click(tab)
            val shown = texts(main)
            assertTrue("$text after tab", shown.contains(text))
            // Filtering all the markers by what is shown proves that the other three pages are
            // hidden, since texts skips invisible views.
            assertEquals(listOf(text), pages.values.filter { shown.contains(it) })
        }
        click(R.id.tab_settings)
        assertEquals(AgreementsActivity::class.java.name, nextStarted(main).component?.className)

        // Each back press builds a new ExitDialog, so the second one is fetched again as the
        // latest dialog.
        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.bt_cancle).performClick()
        assertFalse(exit.isShowing || main.isFinishing)
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as ExitDialog).findViewById<View>(R.id.bt_quit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aDestroyedScreenLeavesTheActivityStack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val stack = ActivityStackManager.getInstance().activityStack
        assertTrue(stack.contains(controller.get()))
        controller.pause().stop().destroy()
        assertFalse(stack.contains(controller.get()))
    }
}
