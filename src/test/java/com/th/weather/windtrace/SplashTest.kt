/*
 * Starts the app under Robolectric and checks its start-up path: the application class, a
 * repository resolved from the global Koin context, the launcher activity, and the agreement
 * dialog of the splash screen. launch() asks the package manager for the launcher intent and
 * starts whichever class it names, so the checks follow the manifest. The dialog test runs three
 * launches in order (refuse, agree, relaunch), because the last one depends on the agreement
 * stored by the second.
 */
package com.th.weather.windtrace

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.app.Activity
import app.common.util.AgreementStore
import app.location.city.SpUtils
import com.dalvador.app.TimerApplication
import com.ixrefen.viewmodel.WeatherRepository
import com.th.weather.windtrace.ui.splash.SplashActivity
import com.weather.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class SplashTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens what the launcher opens: the manifest's MAIN/LAUNCHER activity. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(): Activity {
        // getLaunchIntentForPackage returns null when no activity is declared MAIN/LAUNCHER, and
        // the !! then fails the test here.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    @Test
    fun applicationStartsToTheLauncher() {
        assertTrue(app is TimerApplication)
        // GlobalContext.get() throws if Koin was never started, and get() throws if no
        // WeatherRepository is defined, so this line checks the application's Koin setup.
        assertNotNull(GlobalContext.get().get<WeatherRepository>())
        assertTrue(launch() is SplashActivity)
    }

    @Test
    fun privacyDialogOnFirstLaunchOnly() {
        // refuse: the splash closes, nothing is stored
        var splash = launch()
        assertTrue(texts(latestAlert().window!!.decorView).contains("用户协议和隐私政策"))
        latestAlert().getButton(BUTTON_NEGATIVE).performClick()
        assertTrue(idleUntil(2000) { splash.isFinishing })
        assertFalse(AgreementStore.isAgreed())
        // Six seconds is longer than the delay bracketed below, so the refused splash is shown
        // never to go on to another screen.
        idleFor(6000)
        assertNull(nextStarted(splash))

        // agree: stored, links and token fetched, the main screen after the delay
        splash = launch()
        val dialog = latestAlert()
        assertTrue(dialog.isShowing)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil(2000) { AgreementStore.isAgreed() })
        val base = "http://127.0.0.1:${server.address.port}/"
        assertTrue(idleUntil { SpUtils.getString("login_token").isNotEmpty() && SpUtils.getString("sdk_list_agreement").isNotEmpty() })
        assertEquals(base + "protocol/2", SpUtils.getString("user_agreement"))
        assertEquals(base + "protocol/1", SpUtils.getString("privacy_agreement"))
        // 4900 ms with no new activity, then 200 ms more with MainActivity started, bracket the
        // splash delay at about five seconds of idling.
        idleFor(4900)
        assertNull(nextStarted(splash))
        idleFor(200)
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)

        // next launch: no dialog, straight on to the main screen
        val shown = ShadowDialog.getShownDialogs().size
        splash = launch()
        idleFor(5100)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
    }
}
