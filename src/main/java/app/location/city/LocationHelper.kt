/*
 * Wraps an AMap location client in a lazily created singleton that takes single high-accuracy
 * fixes and reports them to java.util.Observer instances. The constructor configures the client,
 * restartLocation starts a fix, and onLocation fills the shared cityInfo, marks the object changed
 * and notifies observers. notifyObservers passes no argument, so observers read instance.cityInfo
 * themselves. The companion's main-looper handler lets other code post message 1 to report
 * failure, or message 2 to set the city name from a GeoResult's cid through CityDataLoader.
 */
package app.location.city

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.dalvador.app.TimerApplication
import com.timer.model.CityLocation
import com.timer.model.GeoResult
import java.util.Observable
import java.util.Observer

/**
 * 定位工具类
 */
class LocationHelper private constructor() : Observable() {
    //定位功能
    lateinit var mLocationClient: AMapLocationClient
    lateinit var mLocationOption: AMapLocationClientOption

    /**
     * One mutable object shared with all observers. Each update overwrites only some fields, so
     * values such as province or district from an earlier fix stay until they are replaced.
     */
    val cityInfo = CityLocation()

    //定位监听
    val locationListener = AMapLocationListener { location -> onLocation(location) }

    init {
        // Runs once, because the singleton is built only through instanceHolder. The client is
        // created with the application context.
        initLocation()
    }

    /**
     * 初始化定位参数
     */
    fun initLocation() {
        mLocationClient = AMapLocationClient(TimerApplication.instance)
        mLocationClient!!.setLocationListener(locationListener)

        mLocationOption = AMapLocationClientOption()
        // 设置定位模式为高精度模式
        mLocationOption!!.setLocationMode(AMapLocationMode.Hight_Accuracy)
        // 获取一次定位结果
        mLocationOption!!.setOnceLocation(true)
        // 单次定位时取最新结果
        mLocationOption!!.setOnceLocationLatest(true)
        // 获取地址描述数据
        mLocationOption!!.setNeedAddress(true)
        // Timeout in milliseconds, so 10000 means 10 seconds.
        mLocationOption!!.setHttpTimeOut(10000)

        // 设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
    }

    fun restartLocation() {
        // 启动定位
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            // Stopping first makes each call begin a fresh request.
            mLocationClient!!.startLocation()
        }
    }

    private fun onLocation(location: AMapLocation?) {
        if (location != null) {
            // In AMap, error code 0 means the fix succeeded.
            if (location.errorCode == 0) {
                Log.e(
                    "LocationUtils",
                    "province:" + location!!.getProvince() + "=city:" + location!!.getCity() + "=district" + location!!.getDistrict()
                )
                //判断是否定位到城市
                if (!TextUtils.isEmpty(location!!.getAdCode())) {
                    // For Hong Kong or Macau, province and district are left as they were, and a
                    // fixed code is stored instead of the adCode.
                    if (location!!.getCity().contains("香港")) {
                        cityInfo.state = 1
                        cityInfo.city = location!!.getCity()
                        cityInfo.code = "810000"
                    } else if (location!!.getCity().contains("澳门")) {
                        cityInfo.state = 1
                        cityInfo.city = location!!.getCity()
                        cityInfo.code = "820000"
                    } else {
                        cityInfo.state = 1
                        cityInfo.province = location!!.getProvince()
                        cityInfo.city = location!!.getCity()
                        cityInfo.district = location!!.getDistrict()
                        cityInfo.code = location!!.getAdCode()
                    }
                    // Observable ignores notifyObservers unless setChanged was called first.
                    setChanged()
                    //通知观察者，定位成功
                    notifyObservers()
                } else {
                    val errStr = location!!.getErrorInfo()
                    Log.e("LocationUtils", "失败$errStr")
                    cityInfo.state = 0
                    setChanged()
                    //通知观察者定位失败
                    notifyObservers()
                }
            } else {
                //定位失败
                Log.e(
                    "LocationUtils", "location Error, ErrCode:"
                            + location!!.getErrorCode() + ", errInfo:"
                            + location!!.getErrorInfo()
                )
                cityInfo.state = 0
                setChanged()
                notifyObservers()
            }
        }
        // 定位结束后停止
        if (mLocationClient != null) {
            // The client is stopped after every callback, including a null location.
            mLocationClient!!.stopLocation()
        }
    }

    fun addLocationObserver(observer: Observer) {
        addObserver(observer)
    }

    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is built, even if several threads ask for it
         * at once.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationHelper() }

        val handler: Handler

        init {
            // 主线程消息处理：1 定位失败，2 根据城市编码更新城市
            handler = Handler(Looper.getMainLooper()) { message -> handleMessage(message) }
        }

        val instance: LocationHelper
            get() = instanceHolder.value

        /**
         * Returns true for every message, so unknown what values also count as handled.
         */
        private fun handleMessage(message: Message): Boolean {
            when (message.what) {
                1 -> {
                    instance.cityInfo.state = 0
                    instance.setChanged()
                    instance.notifyObservers()
                }

                2 -> {
                    // obj must be a GeoResult, or the cast throws ClassCastException.
                    val geoResult = message.obj as GeoResult
                    val cityName = CityDataLoader.getCityNameByCode(geoResult.cid)
                    Log.e("LocationUtils==", cityName)
                    // State is set to 1 even when the code is not found and cityName is empty.
                    instance.cityInfo.state = 1

                    // Only the city is replaced; code, province and district keep their earlier
                    // values.
                    instance.cityInfo.city = cityName
                    instance.setChanged()
                    instance.notifyObservers()
                }

                else -> {}
            }
            return true
        }
    }
}
