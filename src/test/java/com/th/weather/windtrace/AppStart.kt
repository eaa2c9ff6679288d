package com.th.weather.windtrace

import android.content.DialogInterface
import com.th.weather.windtrace.ui.splash.SplashActivity
import com.weather.ui.MainActivity
import org.junit.Test

/**
 * The README's start command, not a test: starts the app as Android would under Robolectric (the stand-in backend
 * on loopback, TimerApplication, the launcher SplashActivity, the privacy dialog agreed, then MainActivity) and
 * prints what each screen shows.
 */
class AppStart : AppTestBase() {
    @Test
    fun start() {
        val splash = start(SplashActivity::class.java)
        println("== SplashActivity: ${texts(splash)}")
        val privacy = latestAlert()
        println("== privacy dialog: ${texts(privacy.window!!.decorView)}")
        // Agrees to the privacy dialog before the splash goes on.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The condition is always false, so this simply idles the full 3000 ms.
        idleUntil(3000) { false }
        // A further 5100 ms passes before the splash's next intent is read.
        idleFor(5100)
        val next = nextStarted(splash)
        println("== Splash opens ${next.component?.className}")
        // MainActivity is started by hand with the intent the splash issued.
        val main = start(MainActivity::class.java, next)
        idleUntil(3000) { false }
        println("== MainActivity: ${texts(main)}")
    }
}
