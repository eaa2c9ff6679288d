/*
 * Gates app entry on privacy consent, then shows a splash animation and opens the main screen.
 * initData first stores the agreement page addresses, either fixed values or values fetched on a
 * main-thread coroutine scope, and then checks consent. Once consent is given, startSplash plays
 * the animation, launches a login request on the same scope and posts a delayed navigation.
 * Refusing closes the screen. onDestroy removes pending callbacks and cancels the scope, so
 * neither the navigation nor the requests outlive the activity.
 */
package com.th.weather.windtrace.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.common.util.AgreementStore
import app.location.city.ChannelUtils
import app.location.city.DeviceUtils
import app.location.city.SpUtils
import app.network.api.AgreementServiceFactory
import app.widget.dialog.privacy.agreement.popup.PrivacyDialog
import com.airbnb.lottie.LottieAnimationView
import com.th.weather.windtrace.R
import com.dalvador.app.TimerApplication
import com.weather.ui.MainActivity
import com.weather.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    val handler = Handler()
    /**
     * The runnable is kept as a field so that onDestroy can remove this same instance from
     * handler.
     */
    val navigateRunnable = Runnable { goToMainActivity() }
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One-shot guard: goToMainActivity clears it on its first run, so any later call returns
     * without starting MainActivity a second time.
     */
    var jumpPending = true
    /**
     * Bound to the main dispatcher; both network launches resume here, and cancelling it in
     * onDestroy stops them.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before the consent check, so the fixed addresses are written first; fetched
        // addresses arrive later, asynchronously.
        initAgreements()
        checkPrivacyAgreement()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacks(navigateRunnable)
        scope.cancel()
    }

    override fun initView() {}

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so it cannot close the splash while the dialog or the delay is
        // pending.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun goToMainActivity() {
        if (!jumpPending) return
        jumpPending = false
        // The broadcast goes out before MainActivity starts, and CLEAR_TOP reuses an existing
        // MainActivity in the task by clearing the screens above it.
        val broadcastIntent = Intent("clearactivity_action")
        TimerApplication.getInstance().sendBroadcast(broadcastIntent)
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    // Shows the splash animation and opens the main screen after a fixed delay
    fun playAnimationAndDelay() {
        requestLoginConfig()
        findViewById<LottieAnimationView>(R.id.iv_ani).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_ani).playAnimation()
        intent.getIntExtra("index", 0)
        // After 5000 ms this runs goToMainActivity, whether or not the login request has finished.
        handler.postDelayed(navigateRunnable, 5000)
    }

    fun checkPrivacyAgreement() {
        // If consent was stored earlier, the dialog is skipped and the splash starts at once.
        if (AgreementStore.isAgreed()) {
            startSplash()
        } else {
            PrivacyDialog.show(this, object : PrivacyDialog.Listener {
                override fun onAgree() {
                    AgreementStore.setAgreed(true)
                    (TimerApplication.getInstance() as TimerApplication).initAnalytics()
                    startSplash()
                }

                override fun onRefuse() {
                    // Refusing finishes the screen without navigating, because nothing has been
                    // scheduled yet.
                    finish()
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    fun startSplash() {
        playAnimationAndDelay()
    }

    fun requestLoginConfig() {
        val hashMap = LinkedHashMap<String, String>()
        hashMap["appSource"] = "fjtq"
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()
        hashMap["reqimei"] = uniqueDeviceId
        // The token entry is added only when a non-empty token is stored; with no token, the map
        // holds just appSource and reqimei.
        if (!SpUtils.getString("login_token").isNullOrEmpty()) {
            hashMap["token"] = SpUtils.getString("login_token")
        }
        scope.launch {
            loginRequest(hashMap)
        }
    }

    /**
     * Declared suspend so that it can run inside scope.launch.
     */
    private suspend fun loginRequest(hashMap: HashMap<String, String>) {
        TokenFetchCoroutine(hashMap)
    }

    // The Baidu channel uses fixed agreement pages; other channels load them from the server
    fun initAgreements() {
        val channelName = ChannelUtils.getChannelName(this)
        if (channelName.contains("baidu")) {
            SpUtils.putString("privacy_agreement", "https://h5.weatherapp.example/protocol-config/fjtq/5f57893d0a83461dbc9fdaedba4e8dbd.html")
            SpUtils.putString("user_agreement", "https://h5.weatherapp.example/protocol-config/fjtq/db941c2581334f7a83ed35eae998df4e.html")
            SpUtils.putString("sdk_list_agreement", "https://h5.weatherapp.example/protocol-config/fjtq/422d7ea39afe448898c771c2d5652ef5.html")
            SpUtils.putString("detailed_list_agreement", "https://h5.weatherapp.example/protocol-config/fjtq/30e43258fc7541edb9b37721a28d9364.html")
            return
        }
        scope.launch {
            // Any exception from creating the service or making the call is swallowed, so
            // previously stored addresses stay as they were.
            try {
                val apiService = AgreementServiceFactory(2).create()
                val resp = apiService.getAgreements()
                val data = resp.data
                // Data is used only with code 200 and a non-null list. Each item's protocolType
                // selects the key: 1 is privacy, 2 is user, 7 is the SDK list and 8 is the
                // detailed list. Null items and other types are ignored.
                if (resp.code == 200 && data != null) {
                    for (item in data) {
                        if (item?.protocolType == 1) SpUtils.putString("privacy_agreement", item.protocolUrl)
                        if (item?.protocolType == 2) SpUtils.putString("user_agreement", item.protocolUrl)
                        if (item?.protocolType == 7) SpUtils.putString("sdk_list_agreement", item.protocolUrl)
                        if (item?.protocolType == 8) SpUtils.putString("detailed_list_agreement", item.protocolUrl)
                    }
                }
            } catch (_: Exception) { }
        }
    }
}
