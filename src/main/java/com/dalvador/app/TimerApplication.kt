/*
 * Runs a countdown timer inside the application object and starts up the app's process. Timer
 * events arrive over EventBus on the main thread. TimerStart copies the timer fields and schedules
 * message 100 on timerHandler, which counts down once a second and posts TimerTick, then at zero
 * posts TimerEnd and opens IncomingCallActivity. TimerIdle, TimerFinished and TimerPaused save
 * their state and clear the handler, which stops the count. When the process goes to the
 * background mid-countdown, the timer service is started. onCreate must run before anything else,
 * since it sets CONTEXT and registers for events.
 */
package com.dalvador.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.multidex.MultiDex
import com.app.di.AppModules
import com.calvatia.ui.IncomingCallActivity
import app.location.city.ActivityStackManager
import app.location.city.ChannelUtils
import app.location.city.SpUtils as PreferenceStore
import com.plugin.host.core.sdk.api.AppPlugins
import com.pluginconfig.setup.options.AppPluginConfig
import app.common.util.AgreementStore
import com.startup.init.AppInitializer
import com.tencent.mmkv.MMKV
import com.timer.core.state.ForegroundSignal
import com.timer.core.state.TimerEvents.TimerEnd
import com.timer.core.state.TimerEvents.TimerFinished
import com.timer.core.state.TimerEvents.TimerIdle
import com.timer.core.state.TimerEvents.TimerPause
import com.timer.core.state.TimerEvents.TimerPaused
import com.timer.core.state.TimerEvents.TimerStart
import com.timer.core.state.TimerEvents.TimerTick
import app.timer.dialog.TimerStore
import app.timer.dialog.startTimerService
import com.timerservice.control.ServiceTerminator
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates
import me.jessyan.autosize.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * Receives EventBus timer events, process start/stop events from ProcessLifecycleOwner, and
 * activity callbacks; the activity callbacks are registered only inside initAnalytics.
 */
class TimerApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException, because
         * Delegates.notNull has no initial value.
         */
        var CONTEXT: Context by Delegates.notNull()
        @get:JvmName("instance")
        val instance get() = CONTEXT as TimerApplication
        fun getInstance() = instance
    }

    /**
     * Bound to the main looper, so ticks run on the same thread as the MAIN-mode subscribers that
     * write these fields, and no locking is needed.
     */
    val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 100) {
                // Dropping any other pending 100 first means that if TimerStart was posted twice,
                // only one once-a-second chain survives.
                removeMessages(100)
                // Decrements before checking. Starting from 3: it ticks at 2 and 1, ends at 0,
                // then on the next run reaches -1 and returns without rescheduling, which stops
                // the loop.
                remainingSeconds--
                if (remainingSeconds < 0) return
                if (remainingSeconds > 0) {
                    val timerTick = TimerTick(
                        remainingSeconds = remainingSeconds,
                        people = people,
                        number = number,
                        voiceEnabled = voiceEnabled,
                        vibrationEnabled = vibrationEnabled,
                        style = style
                    )
                    EventBus.getDefault().post(timerTick)
                    // Saving each tick lets onAppBackgrounded see a TimerTick and hand the
                    // countdown to the service.
                    TimerStore.saveState(timerTick)
                } else if (remainingSeconds == 0) {
                    // The ended flag and the TimerEnd state are stored before posting. Subscribers
                    // run synchronously when posting on the main thread, so any that read
                    // TimerStore already find the end recorded.
                    TimerStore.isEnded = true
                    val timerEnd = TimerEnd(
                        remainingSeconds = remainingSeconds,
                        people = people,
                        number = number,
                        voiceEnabled = voiceEnabled,
                        vibrationEnabled = vibrationEnabled,
                        style = style
                    )
                    TimerStore.saveState(timerEnd)
                    EventBus.getDefault().post(timerEnd)
                    // Sends the same signal as onAppForegrounded when the countdown ends.
                    EventBus.getDefault().post(ForegroundSignal)
                    val intent = Intent(
                        this@TimerApplication,
                        IncomingCallActivity::class.java
                    )
                    // Required because the activity is started from the application context, not
                    // from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The extras carry the timer's current settings under the keys "people",
                    // "number", "voice", "vibration" and "style".
                    intent.putExtra("people", people)
                    intent.putExtra("number", number)
                    intent.putExtra("voice", voiceEnabled)
                    intent.putExtra("vibration", vibrationEnabled)
                    intent.putExtra("style", style)
                    startActivity(intent)
                }
                // Also runs after the zero case, so one more run happens to take the count to -1
                // and end the chain.
                sendEmptyMessageDelayed(100, 1000)
            }
        }
    }

    /**
     * Together with the fields below, this copies the last TimerStart and is used to build every
     * tick, end event and intent. Pausing does not change it, so another TimerStart is needed to
     * continue.
     */
    private var remainingSeconds = 0
    private val appPackage = "com.th.weather.windtrace"
    private var people: String = ""
    private var number: String = ""
    private var voiceEnabled = false
    private var vibrationEnabled = false
    private var style = 1


    @RequiresApi(Build.VERSION_CODES.O)
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        LogUtils.e("application onAppBackgrounded")
        if (TimerStore.loadState() is TimerTick)
            startTimerService()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        LogUtils.e("application onAppForegrounded")
        // Fires when any activity of the process becomes visible again.
        EventBus.getDefault().post(ForegroundSignal)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Its return value is ignored, so the stack below is only filled by the checks in this
        // method.
        trackActivity(activity)
        Log.d("NameAAA", activity.javaClass.name.toString())
        // Activities whose class name contains one of these package prefixes are pushed onto
        // ActivityStackManager while they are resumed. They are finished from it when destroyed in
        // onActivityDestroyed, which uses the same list.
        if (activity.javaClass.name.contains("com.qq.e") || activity.javaClass.name.contains("com.bytedance.sdk.openadsdk") || activity.javaClass.name.contains(
                "com.kwad.sdk"
            ) || activity.javaClass.name.contains("com.baidu.mobads") || activity.javaClass.name.contains("com.sigmob.sdk") || activity.javaClass.name.contains(
                "com.anythink.expressad.reward.player"
            )
        ) {
            ActivityStackManager.getInstance().pushActivity(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.javaClass.name.contains("com.qq.e") || activity.javaClass.name.contains("com.bytedance.sdk.openadsdk") || activity.javaClass.name.contains(
                "com.kwad.sdk"
            ) || activity.javaClass.name.contains("com.baidu.mobads") || activity.javaClass.name.contains("com.sigmob.sdk") || activity.javaClass.name.contains(
                "com.anythink.expressad.reward.player"
            )
        ) {
            ActivityStackManager.getInstance().finishActivity(activity)
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installs secondary dex files before onCreate, so classes in them can load.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that instance and getInstance work for everything called later.
        CONTEXT = applicationContext
        MMKV.initialize(this)
        // Runs before the process check below, so every process of the app receives timer events.
        EventBus.getDefault().register(this@TimerApplication)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this)
            // Secondary processes get their own WebView data directory suffix, since processes may
            // not share one.
            if (packageName != processName) WebView.setDataDirectorySuffix(processName!!)
        }
        // Only the process whose name equals appPackage runs the rest of this setup (Koin,
        // plugins, channel, analytics, lifecycle observer).
        if (!TextUtils.equals(appPackage, getProcessName(this))) return
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@TimerApplication)
            modules(AppModules.getModules())
        }
        AppPlugins.install(AppPluginConfig())
        initChannel()
        // Analytics and the activity callbacks start only after the user has agreed. Otherwise
        // initAnalytics must be called later for them to run.
        if (AgreementStore.isAgreed()) {
            initAnalytics()
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onTerminate() {
        EventBus.getDefault().unregister(this@TimerApplication)
        timerHandler.removeCallbacksAndMessages(null) // Clean up
        // Timer messages are cleared before the timer service is stopped.
        ServiceTerminator.terminate(this)
        super.onTerminate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerIdle) {
        LogUtils.e("application timer Idle")
        TimerStore.saveState(state)
        // Removes every pending message 100, which ends the once-a-second chain without changing
        // remainingSeconds.
        timerHandler.removeCallbacksAndMessages(null) // Clean up
    }

    fun getProcessName(context: Context): String? {
        // Before API 28, the name is read from /proc/self/cmdline and trimmed. Any exception, such
        // as an empty file giving a null line, returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        return try {
            val file = File("/proc/self/cmdline")
            val processName = BufferedReader(FileReader(file)).use { it.readLine() }
            var endIndex = processName.length - 1
            var startIndex = 0
            var startFound = false

            // Skip whitespace characters at both ends of the string
            while (startIndex <= endIndex) {
                val currentChar = if (!startFound) {
                    processName[startIndex]
                } else {
                    processName[endIndex]
                }

                if (currentChar <= ' ') {
                    if (!startFound) startIndex++
                    else endIndex--
                } else {
                    if (!startFound) startFound = true
                    else break
                }
            }

            // A line made only of such characters leaves startIndex past endIndex, giving an empty
            // string.
            processName.subSequence(startIndex, endIndex + 1).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun trackActivity(activity: Activity) {
        // Checks whether the activity belongs to an ad SDK; the result is not used
        if (activity.javaClass.name.contains("com.kwad.sdk") || activity.javaClass.name.contains("com.qq.e") || activity.javaClass.name.contains("com.bytedance.sdk") || activity.javaClass.name.contains("com.baidu.mobads") || activity.javaClass.name.contains("com.sigmob.sdk") || activity.javaClass.name.contains("com.anythink.expressad.reward.player")) {
        }
    }

    fun initAnalytics() {
        // preInit is followed by init with the same key and channel name, and with an empty push
        // secret.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannelName(this))
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            ChannelUtils.getChannelName(this),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        // Registered only here, so the ad-activity stack handling in onActivityResumed and
        // onActivityDestroyed runs only after agreement.
        registerActivityLifecycleCallbacks(this)
        AppInitializer.init(this)
    }

    fun initChannel() {
        val channelName = ChannelUtils.getChannelName(this)
        // Stores the channel under "cpt_chl" on every start, replacing the earlier value.
        PreferenceStore.put("cpt_chl", channelName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerStart) {
        LogUtils.e("application timer Start")
        remainingSeconds = state.remainingSeconds
        people = state.people
        number = state.number
        voiceEnabled = state.voiceEnabled
        vibrationEnabled = state.vibrationEnabled
        style = state.style
        // Starts the chain one second after the start event. The first tick shows the starting
        // value minus one.
        timerHandler.sendEmptyMessageDelayed(100, 1000) // Start the ticking process
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerFinished) {
        LogUtils.e("application timer Finished")
        TimerStore.saveState(state)
        timerHandler.removeCallbacksAndMessages(null) // Clean up
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TimerPause) {
        LogUtils.e("application timer Pause")
        // A pause is turned into a TimerPaused carrying the same fields, and the handler below
        // both saves and stops.
        EventBus.getDefault().post(
            TimerPaused(
                remainingSeconds = event.remainingSeconds,
                people = event.people,
                number = event.number,
                voiceEnabled = event.voiceEnabled,
                vibrationEnabled = event.vibrationEnabled,
                style = event.style
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerPaused) {
        LogUtils.e("application timer Paused")
        // Saving TimerPaused rather than TimerTick keeps onAppBackgrounded from starting the
        // service for a paused timer.
        TimerStore.saveState(state)
        timerHandler.removeCallbacksAndMessages(null) // Clean up
    }
}
