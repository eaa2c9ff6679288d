/*
 * Tests the 回收站 tab of MainActivity. Each confirmed add shows one more of nine ball icons and one
 * more numbered list row. Clearing asks through an ExitDialog first, and a count of nine stored
 * from earlier use carries over into the page.
 */
package com.th.weather.windtrace

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import app.location.city.SpUtils
import app.ui.dialog.exit.ExitDialog
import com.weather.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 10: the paper-ball dustbin on the 回收站 tab. */
class DustbinTest : AppTestBase() {
    /**
     * Nine icons at most, so a tenth ball only adds a list row, as the last test checks.
     */
    private val balls = listOf(R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9)

    private fun openDustbin() = start(MainActivity::class.java).also { it.findViewById<View>(R.id.tab_dustbin).performClick() }

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun MainActivity.shownBalls() = balls.count { visible(it) }

    private fun MainActivity.list() = findViewById<ViewGroup>(R.id.rv_dustbin)

    private fun MainActivity.addBall() {
        findViewById<View>(R.id.iv_add).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the confirmation posted at the current time, without advancing the clock.
        idleFor(0)
    }

    @Test
    fun addThreeBallsThenClearWithConfirmation() {
        val main = openDustbin()
        val dialogs = ShadowDialog.getShownDialogs().size
        // With no balls, tapping the center opens no dialog, so the count of shown dialogs stays
        // the same.
        main.findViewById<View>(R.id.iv_center).performClick() // empty: nothing to clear
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

        repeat(3) { main.addBall() }
        assertEquals(3, main.shownBalls())
        assertEquals(listOf("纸团1", "纸团2", "纸团3"), texts(main.list()))
        assertTrue(!main.visible(R.id.tv_add_tip))

        main.findViewById<View>(R.id.iv_center).performClick()
        (ShadowDialog.getLatestDialog() as ExitDialog).findViewById<View>(R.id.bt_quit).performClick()
        // After quit an alert confirms the clearing, and the icons, rows and add tip all return to
        // the empty state.
        assertEquals(listOf("纸团已全部清理", "确定"), texts(latestAlert().window!!.decorView))
        assertEquals(0, main.shownBalls())
        assertEquals(0, main.list().childCount)
        assertTrue(main.visible(R.id.tv_add_tip))
    }

    @Test
    fun aTenthBallKeepsNineIcons() {
        // With dustbinCount at 9 the page opens with nine balls. One add then makes ten rows while
        // the icons stay at nine.
        SpUtils.putInt("dustbinCount", 9) // kept from earlier use
        val main = openDustbin()
        main.addBall()
        assertEquals(9, main.shownBalls())
        assertEquals(10, main.list().childCount)
    }
}
