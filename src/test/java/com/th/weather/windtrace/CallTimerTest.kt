/*
 * Runs the 来电 tab of MainActivity through a whole call timer. The test picks a 10-second delay,
 * enters caller and number through input dialogs, chooses a style in StyleSelectActivity and
 * starts the timer. Each second the state saved in TimerStore is checked, and after the last tick
 * IncomingCallActivity must be started with the chosen settings as extras. Further tests check
 * that blank input is refused, and that every timer state reads back from TimerStore unchanged.
 */
package com.th.weather.windtrace

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.timer.dialog.TimerStore
import com.calvatia.ui.IncomingCallActivity
import com.calvatia.ui.StyleSelectActivity
import com.calvatia.ui.TimerService
import com.timer.core.state.TimerEvents.TimerEnd
import com.timer.core.state.TimerEvents.TimerFinished
import com.timer.core.state.TimerEvents.TimerIdle
import com.timer.core.state.TimerEvents.TimerPause
import com.timer.core.state.TimerEvents.TimerPaused
import com.timer.core.state.TimerEvents.TimerStart
import com.timer.core.state.TimerEvents.TimerTick
import com.weather.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 9: the fake incoming-call timer, from the 来电 tab to the call screen. */
class CallTimerTest : AppTestBase() {
    /**
     * Shadow of the application, used to read activities and services started from it rather than
     * from one activity.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun MainActivity.view(id: Int): View = findViewById(id)

    /** Taps [field], types [text] into the input dialog and confirms; returns the dialog. */
    private fun MainActivity.enter(field: Int, text: String): Dialog {
        view(field).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name).setText(text)
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        return dialog
    }

    private fun MainActivity.text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun startTicksEachSecondThenTheCallComesWithTheChosenSettings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.view(R.id.tab_call).performClick()
        (main.view(R.id.rcv_time_item) as ViewGroup).getChildAt(1).performClick() // "10s后"
        main.enter(R.id.rl_select_people, "张三")
        main.enter(R.id.rl_select_number, "13800138000")
        main.view(R.id.rl_select_style).performClick()
        val styleRequest = nextStarted(main)
        // The style page is built by hand from the captured intent. Its result is then handed to
        // main with receiveResult, because Robolectric does not route results between activities
        // by itself.
        val style = Robolectric.buildActivity(StyleSelectActivity::class.java, styleRequest).setup()
        (style.get().findViewById<ViewGroup>(R.id.rv_style)).getChildAt(1).performClick()
        val result = shadowOf(style.get())
        // Choosing row 1 finishes the page with result code 103, and main then shows 来电样式2. Row 1
        // therefore maps to style 2 in the states checked below.
        assertEquals(103, result.resultCode)
        assertTrue(style.get().isFinishing)
        style.pause().stop().destroy()
        shadowOf(main).receiveResult(styleRequest, result.resultCode, result.resultIntent)
        assertEquals("来电样式2", main.text(R.id.tv_style))
        // Toggles cb_ring. The expected states and extras carry voice true and vibration false.
        main.view(R.id.cb_ring).performClick()

        main.view(R.id.tv_ml_click).performClick()
        // With a 10 s delay the first second leaves 9, so the loop checks 9 down to 1. No activity
        // may start during any of these ticks.
        for (left in 9 downTo 1) {
            idleFor(1000)
            assertEquals(TimerTick(left, "张三", "13800138000", true, false, 2), TimerStore.loadState())
            assertNull(app.peekNextStartedActivity())
            if (left == 5) {
                // At 5 seconds left the activity goes to the background, which must start
                // TimerService. The service is then created by hand and must post a foreground
                // notification that has a small icon.
                controller.pause().stop() // to the background while it ticks
                val started = app.nextStartedService
                assertEquals(TimerService::class.java.name, started.component?.className)
                val service = Robolectric.buildService(TimerService::class.java, started).create().startCommand(0, 1)
                assertNotNull(shadowOf(service.get()).lastForegroundNotification.smallIcon) // the system refuses it without
                service.destroy()
            }
        }
        // The tenth second ends the count and starts IncomingCallActivity from the application.
        idleFor(1000)
        val call = app.nextStartedActivity
        assertEquals(IncomingCallActivity::class.java.name, call.component?.className)
        val extras = call.extras!!
        // Compared as a map, so the extras must hold exactly these five keys and values, in any
        // order.
        assertEquals(mapOf("people" to "张三", "number" to "13800138000", "voice" to true, "vibration" to false, "style" to 2),
            extras.keySet().associateWith { extras.get(it) })
        val screen = start(IncomingCallActivity::class.java, call)
        assertTrue(texts(screen).containsAll(listOf("张三", "13800138000")))
        screen.findViewById<View>(R.id.tv_hangup).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyCallerOrNumberIsRefusedAndChangesNothing() {
        val main = start(MainActivity::class.java)
        main.view(R.id.tab_call).performClick()
        main.enter(R.id.rl_select_people, "张三")
        // The refused dialog stays open and the field keeps the earlier 张三.
        val people = main.enter(R.id.rl_select_people, " ") // the space is stripped: nothing left
        assertEquals("请输入来电人!", toast())
        assertTrue(people.isShowing)
        assertEquals("张三", main.text(R.id.rl_select_people))
        val number = main.enter(R.id.rl_select_number, "")
        assertEquals("请输入来电号码!", toast())
        assertTrue(number.isShowing)
        assertEquals("", main.text(R.id.rl_select_number))
    }

    @Test
    fun everyTimerStateSurvivesTheStoreWithItsTypeAndFields() {
        // Before any save, loadState gives TimerIdle.
        assertTrue(TimerStore.loadState() is TimerIdle) // nothing saved yet
        // The five states with fields are each built from the same arguments, so equality after
        // the round trip covers every field. TimerFinished and TimerIdle have no fields and are
        // checked only by type.
        listOf(::TimerStart, ::TimerTick, ::TimerPause, ::TimerPaused, ::TimerEnd).forEach {
            val state = it(7, "李四", "10086", false, true, 3)
            TimerStore.saveState(state)
            assertEquals(state, TimerStore.loadState())
        }
        TimerStore.saveState(TimerFinished)
        assertTrue(TimerStore.loadState() is TimerFinished)
        TimerStore.saveState(TimerIdle)
        assertTrue(TimerStore.loadState() is TimerIdle)
    }
}
