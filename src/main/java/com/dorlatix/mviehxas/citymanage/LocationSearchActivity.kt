/*
 * Finds the user's current city through device location and hands it to the main screen, or falls
 * back to manual address selection. The permission and GPS check leads to enableLocation, which
 * shows a loading dialog, sets the locationEnabled flag and restarts LocationHelper. The observer
 * registered in initData then reads each result and either posts a city selection and opens
 * MainActivity, or reports the failure and may offer the system location settings. Returning from
 * those settings with request code 999 calls enableLocation again, and the observer is detached in
 * onDestroy.
 */
package com.dorlatix.mviehxas.citymanage

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.runAction as performAction
import app.common.util.loadAd as setup
import com.data.bean.CitySelectEvent
import app.location.city.ClickBinder as ClickHelper
import app.location.city.LocationHelper
import app.common.util.NetworkUtils
import app.location.city.PermissionUtils
import app.location.city.StatusBarHelper
import app.location.city.ToastUtils
import app.location.city.WeatherRenderer
import com.tbruyelle.rxpermissions2.RxPermissions
import com.th.weather.windtrace.R
import com.weather.ui.MainActivity
import com.weather.ui.base.BaseVmActivity
import com.weather.ui.citymanage.address.SelectAddressActivity
import com.weather.ui.citymanage.common.dialog.LocationLoadingDialog
import com.weather.ui.citymanage.common.dialog.LocationSettingDialog
import com.ixrefen.viewmodel.WeatherRepository
import com.widget.dialog.AppInfo
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Observable
import java.util.Observer

class LocationSearchActivity : BaseVmActivity<WeatherRepository> (){
    private val handler = Handler(Looper.getMainLooper())
    internal var loadingDialog: LocationLoadingDialog? = null
    /**
     * Gates locationObserver so results that arrive before enableLocation are ignored; the shown
     * code only ever sets it to true.
     */
    internal var locationEnabled = false

    /**
     * The same array feeds both the hasPermissions check and the RxPermissions request, so the two
     * always test the same set.
     */
    internal val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
    )
    override fun getLayoutId(): Int = 2131492892

    override fun onResume() {
        super.onResume()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 999 matches the settings screen opened by showLocationSettingsDialog;
        // locating restarts only if GPS was actually switched on there, otherwise nothing happens.
        if (requestCode == 999 && isGpsEnabled()) enableLocation()
    }

    override fun initView() {
        val fl_n_a = findViewById<FrameLayout>(R.id.fl_n_a)
        setup(fl_n_a)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        StatusBarHelper.applyTopPadding(this, tvTitle)

        val llSearch = findViewById<LinearLayout>(R.id.ll_search)
        ClickHelper.bind(llSearch, object : ClickHelper.OnClickListener {
            override fun onClick() {
                this@LocationSearchActivity.performAction {
                    returnResult()
                }
            }
        })
        val ivError = findViewById<ImageView>(R.id.iv_error)
        ClickHelper.bind(ivError, object : ClickHelper.OnClickListener {
            override fun onClick() {
                this@LocationSearchActivity.performAction(RetryLocationAction(this@LocationSearchActivity))
            }
        })
        val ivAdd = findViewById<ImageView>(R.id.iv_add_weather)
        ClickHelper.bind(ivAdd, object : ClickHelper.OnClickListener {
            override fun onClick() {
                this@LocationSearchActivity.performAction(AddLocationAction(this@LocationSearchActivity))
            }
        })
        // Paired with deleteObserver in onDestroy, because the observer reads this activity's
        // dialog and flag.
        LocationHelper.instance.addLocationObserver(locationObserver)
    }
    internal fun checkLocationPermissions() {
        val hasPermission = PermissionUtils.hasPermissions(permissions, this)
        // Short-circuit: GPS is queried only when permissions are held, so missing permissions
        // alone make gpsEnabled false. For example, permissions granted but GPS off still takes
        // the prompt branch.
        val gpsEnabled = hasPermission && isGpsEnabled()

        if (!hasPermission || !gpsEnabled) {
            val appInfo = AppInfo(this, 3)
            appInfo.setListener(object : AppInfo.Listener {
                override fun onDenied() {
                    val requester = RxPermissions(this@LocationSearchActivity)

                    // requestEachCombined emits one combined result whose granted is true only
                    // when every listed permission is granted; GPS must also be on before locating
                    // starts.
                    requester.requestEachCombined(*permissions)
                        .subscribe { result ->
                            if (result.granted && isGpsEnabled()) {
                                enableLocation()
                            } else {
                                // Both outcomes send the user to manual address selection.
                                if (result.shouldShowRequestPermissionRationale) {
                                    returnResult()
                                } else {
                                    returnResult()
                                }
                            }
                        }
                }
            })
            appInfo.show()
        } else {
            enableLocation()
        }
    }

    private val locationObserver = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            if (!locationEnabled) return

            // The cast assumes the only observable notifying this observer is LocationHelper, the
            // one it was registered with.
            val helper = o as LocationHelper
            val cityLocation = helper.cityInfo
            // A null state and any state other than 1 are both handled as a failed fix.
            val state = cityLocation.state ?: run {
                showLocationStatus()
                return
            }
            if (state != 1) {
                showLocationStatus()
                return
            }
            val saved = WeatherRenderer.getCityInfo()
            when (WeatherRenderer.classifyLocation(cityLocation)) {
                1 -> {
                    // Prefers the district, then the city, and falls back to an empty string when
                    // both are null.
                    val addr = cityLocation.district ?: cityLocation.city.orEmpty()
                    onAddressSelected(addr, saved != null)
                }

                2 -> loadingDialog?.showStatus(2)
                0 -> showLocationStatus()
            }
        }
    }
    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP brings an existing MainActivity forward and removes activities above it;
            // finish also closes this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        finish()
    }

    //定位
    internal fun enableLocation() {
        // Safe to call repeatedly, because showLoadingDialog reuses the dialog and only shows it
        // when it is not already added.
        this@LocationSearchActivity.showLoadingDialog()
        locationEnabled = true
        LocationHelper.instance.restartLocation()
    }

    fun showLocationStatus() {
        // Picks one toast: no network, then GPS off (which also offers settings), then a plain
        // failure. The dialog status is updated in every case.
        if (NetworkUtils.isConnected()) {
            if (isGpsEnabled()) {
                ToastUtils.showLongToast("定位失败")
            } else {
                ToastUtils.showLongToast("请打开系统定位开关")
                showLocationSettingsDialog()
            }
        } else {
            ToastUtils.showLongToast("请连接网络")
        }
        loadingDialog?.showStatus(3)
    }

// 显示定位结果，100ms 后发送城市选择事件，并回到主页
    fun onAddressSelected(address: String, hasWeather: Boolean) {
        loadingDialog?.showStatus(2, address)
        // The event is posted on the main looper 100 ms later, after navigateToMain has already
        // started MainActivity and finished this activity.
        Handler(Looper.getMainLooper()).postDelayed({ EventBus.getDefault().post(CitySelectEvent(1, "city_select")) }, 100)
        navigateToMain()
    }

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LocationLoadingDialog()
        }
        // Skipping show when the fragment is already added avoids adding the same dialog twice
        // when locating is restarted.
        if (loadingDialog?.isAdded != true) loadingDialog?.show(supportFragmentManager,"")
    }

    internal fun isGpsEnabled(): Boolean {
        // Only the GPS provider is checked; network-based location does not count as enabled here.
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Finishing after the start keeps this screen out of the back stack once the user is sent to
     * manual selection.
     */
    internal fun returnResult() {
        SelectAddressActivity.start(this, 0)
        finish()
    }
    fun showLocationSettingsDialog() {
        val dialog = LocationSettingDialog()
        dialog.setListener(object : LocationSettingDialog.OnSettingActionListener {
            override fun onConfirm() {
                // 1. 启动系统的GPS设置页面
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The result comes back through onActivityResult with this same code 999.
                startActivityForResult(intent, 999)
            }

            override fun onDismiss() {
                // 2. 点击"不设置"的处理
                ToastUtils.showLongToast("请手动选择城市")
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending messages on the field handler only; the handler created in
        // onAddressSelected is separate.
        handler.removeCallbacksAndMessages(null)
        LocationHelper.instance.deleteObserver(locationObserver)
    }

    override fun createViewModel(): WeatherRepository {
        // Resolves WeatherRepository through Koin with no qualifier and no parameters.
        return getViewModel(WeatherRepository::class, null, null)
    }

    override fun initObserver() {

    }
}
