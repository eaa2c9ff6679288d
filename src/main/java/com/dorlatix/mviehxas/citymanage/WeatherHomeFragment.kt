package com.dorlatix.mviehxas.citymanage

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.data.model.AirQualityItem
import com.data.model.CitySelectEvent
import com.data.model.CityInfo
import com.data.model.DailyForecast
import com.data.model.DailyForecast2
import com.data.model.FeedFilter
import com.weather.model.AirData
import com.weather.model.FeedSorter
import com.weather.model.HfData
import com.weather.model.MojiData
import com.weather.ui.base.BaseVmFragment
import com.recycler.holder.ItemViewHolder
import com.weather.WeatherRepository
import com.forecast.current.CurrentWeather

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus

import uikit.menu.core.showMenu

import uikit.dialog.core.LoadingDialog

class WeatherHomeFragment : BaseVmFragment<WeatherRepository>() {

    companion object

    internal var mojiData: MojiData? = null
    var pageIndex: Int = 0
    var loadingDialog: LoadingDialog? = null
    internal var feedFilter: FeedFilter? = null
    var dailyForecasts: MutableList<DailyForecast>? = null
    var adapter: AirData? = null
    var dailyForecasts2: MutableList<DailyForecast>? = null
    var dailyPreview: MutableList<DailyForecast2>? = null
    var hfData: HfData? = null
    var hasLoaded: Boolean = false
    var scrollThreshold: Float = 0f
    internal var hfAirQuality: FeedSorter? = null
    var adapter2: CurrentWeather? = null
    internal var airQualityItems: MutableList<AirQualityItem>? = null
    var alertsShown: Boolean = false
    var empty: Boolean = false

    internal var cityName: String = ""
    internal var subtitle: String = ""
    internal var district: String = ""

    // True while the page is scrolled within the threshold from the top
    var firstLoad = true

    init {
        Handler(Looper.getMainLooper())
        ArrayList<Any>()
    }

    val cityList = ArrayList<CityInfo>()

    var viewCache3: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Posts a scroll event whenever the scroll position crosses the threshold.
     */
    fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= scrollThreshold) {
            if (!firstLoad) {
                EventBus.getDefault().post(CitySelectEvent(1, "scrollUp"))
                firstLoad = true
            }
        } else if (firstLoad) {
            EventBus.getDefault().post(CitySelectEvent(1, "scrollDown"))
            firstLoad = false
        }
    }

    fun onRefreshClick(v: View?) {
        showWeatherState(true)
    }

    fun onItemClick(holder: ItemViewHolder?, position: Int, item: DailyForecast?) {
        val activity: FragmentActivity = requireActivity()
        showMenu(activity, EHXBSJSJGKAClosure17(this))
    }
}
