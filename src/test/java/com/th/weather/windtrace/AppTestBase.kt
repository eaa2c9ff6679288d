/*
 * Base for the Robolectric tests. One local HTTP server is started lazily on first use. It is
 * asked for port 0, and the port it actually bound is read back from its address. Before each test
 * the windtrace.server system property points the app at that server. After each test Koin is
 * stopped and the application is unregistered from EventBus, so that the next test's application
 * can set both up again. The helpers run the main looper, start activities, and read the latest
 * dialog, toast and visible texts.
 */
package com.th.weather.windtrace

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.AgreementStore
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer

/** Runs the app under Robolectric with the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        val server by lazy { StubServer.start(0) }
    }

    @Before
    fun pointAtServer() {
        System.setProperty("windtrace.server", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopApp() {
        stopKoin()
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication())
    }

    fun agree() = AgreementStore.setAgreed(true)

    /** Lets the main looper run (posted work and delays) until [done] holds or [timeoutMs] of real time pass. */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        // The deadline is in real time, not looper time. idle() runs only what is due on the
        // paused clock, and the sleep gives background threads such as network replies time to
        // post their results.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return done()
    }

    /**
     * Unlike idleUntil, this advances the looper clock by ms and runs what falls due, without
     * waiting in real time.
     */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, so hidden fragment pages contribute no text.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
