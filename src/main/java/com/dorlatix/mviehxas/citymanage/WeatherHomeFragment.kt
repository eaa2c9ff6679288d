/*
 * Shows one city's weather page. It asks the view model for weather by province, city and
 * district, then fills the page from whichever provider answered, "hf" or "moji". The call order
 * is create (sets the city fields), then initExtras (binds views, clicks and the scroll
 * threshold), then initView and showWeatherState (check the network and request), then the
 * weatherInfo observer, which passes each result to onWeatherDataLoaded. That handler turns
 * provider records into the DailyForecast2, FeedFilter and DailyForecast lists kept as fields, and
 * the list, tab and chart methods read those fields later. Views are looked up through
 * findCachedViewById, whose cache clearViewCache empties.
 */
package com.dorlatix.mviehxas.citymanage

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dalvador.app.TimerApplication
import com.data.bean.AirQualityItem
import com.data.bean.CitySelectEvent
import com.data.bean.CityInfo
import com.data.bean.DailyForecast
import com.data.bean.DailyForecast2
import com.data.bean.FeedFilter
import com.data.bean.HourlyForecast
import com.weather.model.AirData
import com.weather.model.FeedSorter
import com.weather.model.ForecastEntry
import com.weather.model.ForecastItem
import com.weather.model.HfData
import com.weather.model.MojiData
import com.weather.model.MojiForecast
import com.weather.model.WeatherData
import com.weather.ui.base.BaseVmFragment
import com.recycler.holder.ItemViewHolder
import com.ixrefen.viewmodel.WeatherRepository
import com.adapter.weather.CurrentWeather
import com.adapter.weather.HourlyAdapter
import com.adapter.weather.LiveIndexAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.th.weather.windtrace.R
import com.widget.custom.ObservableNestedScrollView
import com.widget.custom.Weather15DayView
import com.ixrefen.ui.citymanage.widget.AirQualityView
import com.weatherui.pages.citymanage.widget.SunMoonView
import com.weatherui.pages.citymanage.widget.SunMoonView as MoonSunView
import app.notification.NotificationHelper
import app.source.common.WeatherSourceManager
import app.widget.dialog.LoadingDialog
import app.dialog.common.WeatherAlertDialog
import app.location.city.DateUtils
import app.location.city.DensityUtils
import app.location.city.RecyclerTouchHelper
import app.location.city.AirQualityCalculator
import app.location.city.ValueFormatter
import app.location.city.LogUtils
import app.location.city.SpUtils
import app.location.city.SpUtils as SpHelper
import app.location.city.WeatherRenderer
import app.location.city.WeatherRenderer as CityManager
import app.location.city.ScreenUtils
import app.location.city.StatusBarHelper
import app.location.city.ToastUtils
import app.location.city.ClickBinder
import app.common.util.NetworkUtils
import app.common.util.LunarUtils as LunarCalendar
import app.common.util.loadAd as loadIntoContainer
import app.common.util.runAction
import app.common.util.runAction as openPage
import app.common.util.setTextColorRes as applyColorRes
import app.common.util.setBackgroundColorRes
import app.common.util.setImageTintRes
import app.common.util.setTextColorRes
import common.util.helper.WeatherIconUtils
import shared.web.util.browser.WebPageLauncher
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.fragment_weather_home.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * One instance serves one city page. The event and click handlers cast parentFragment to
 * ForecastContainerFragment without a check, so the page must be hosted by that fragment.
 */
class WeatherHomeFragment : BaseVmFragment<WeatherRepository>() {
    @JvmField
    var hfData: HfData? = null
    @JvmField
    var currentPosition: Int = 0
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var city: CityInfo? = null
    @JvmField
    var dailyPreview: MutableList<DailyForecast2>? = null
    @JvmField
    var mojiAqi: AirData? = null
    @JvmField
    var dailyForecasts: MutableList<DailyForecast2>? = null
    @JvmField
    var hourlyForecasts: MutableList<FeedFilter>? = null
    @JvmField
    var hfAirQuality: FeedSorter? = null
    @JvmField
    var isPrepared: Boolean = false
    @JvmField
    var density: Float = 0f
    @JvmField
    var mojiData: MojiData? = null
    @JvmField
    var isLoading: Boolean = false
    @JvmField
    var alertsShown: Boolean = false
    @JvmField
    var cityName: String = ""
    @JvmField
    var subtitle: String = ""
    @JvmField
    var district: String = ""
    @JvmField
    val airQualityItems = ArrayList<AirQualityItem>()
    /**
     * Set by create. No other method shown here reads it.
     */
    var pageIndex: Int = 0
    internal var feedFilter: FeedFilter? = null
    var hasLoaded: Boolean = false
    var dayListAdapter: CurrentWeather? = null
    var empty: Boolean = false

    // True while the page is scrolled within the threshold from the top
    var firstLoad = true

    /**
     * Grid of life-index cards. Each provider branch assigns a new list. addTodayItem and
     * showLiveIndex append through ?. and so do nothing while it is null.
     */
    var liveIndexList: MutableList<DailyForecast>? = null // 天气数据列表
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    var userVisible = false
    internal var summaryText = ""
    var province: String = ""

    companion object {

        /**
         * Central result handler. It dismisses any loading dialog, ignores null, shows the
         * service-error screen for an Exception, and otherwise fills the page from the hf or moji
         * part of a WeatherData. Any exception thrown while filling lands in the catch below,
         * which shows the same error screen. Examples are an absent forecast index, a !! on null,
         * or a number that will not parse. It is declared as an extension in the companion, so it
         * runs with the fragment as receiver.
         */
        @JvmStatic
        fun WeatherHomeFragment.onWeatherDataLoaded(data: Any?) {

            try {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
                // A null value returns after the dialog is dismissed, without touching the views,
                // so the current content stays on screen.
                if (data == null) {
                    return
                }
                // Failures arrive as an Exception value rather than being thrown. This branch
                // hides the refresh layout, sets the error background, image and text, and shows
                // the retry button.
                if (data is Exception) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.ll_net_error).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.ll_net_error)
                        .setBackgroundResource(2131558595)
                    requireView().findViewById<ImageView>(R.id.iv_error)
                        .setImageResource(2131558603)
                    requireView().findViewById<TextView>(R.id.tv_net_error)
                        .text = "服务异常，请稍后重试"
                    requireView().findViewById<TextView>(R.id.tv_try_again).visibility =
                        View.VISIBLE
                } else if (data is WeatherData) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.ll_net_error).visibility =
                        View.GONE
                    // Only the default city updates the notification and calls setSdInfo. The name
                    // passed falls back from district to city to province: an empty district with
                    // city "X" gives "X", and empty district and city give the province.
                    if (city != null && city!!.isDefault()) {
                        NotificationHelper.showNotification(
                            TimerApplication.getInstance() as Application
                        )
                        AirQualityCalculator.setSdInfo(
                            data, if (!TextUtils.isEmpty(
                                    city!!.getDistrict()
                                )
                            ) city!!.getDistrict() else if (!TextUtils.isEmpty(
                                    city!!.getCity()
                                )
                            ) city!!.getCity() else city!!.getProvince(), city!!.isLocation()
                        )
                    }


                    // weatherProvider picks the branch. A value other than "hf" or "moji" fills
                    // nothing but still sets alertsShown at the end.
                    if (data?.weatherProvider == "hf") {
                        WeatherSourceManager.getInstance().setSource(0)
                        LogUtils.log("HF天气数据空气质量" + data.hfData?.airquality?.toString())

                        // This return runs after the source is set to 0 but before alertsShown is
                        // set. The next request therefore still skips the loading dialog.
                        if (data.hfData == null) return

                        hfData = data.hfData
                        hfAirQuality = data.hfData?.airquality

                        // 和风数据的温度为华氏度，换算成摄氏度显示
                        if (data.hfData?.currentconditions != null && data.hfData?.currentconditions!!.isNotEmpty()) {
                            // Type 1 marks hf data. Temperatures are converted with (F − 32) / 1.8
                            // and truncated toward zero. A 50°F minimum and an 86°F maximum give
                            // "10°～30°", and 31°F gives 0 rather than −1.
                            updateWeatherInfo(
                                1,
                                data.hfData?.currentconditions?.get(0)!!.weatherIcon,
                                "" + ((data.hfData?.forecastsDaily!!.dailyForecasts!![0].temperature!!.minimum!!.value - 32.0) / 1.8).toInt() + "°～" + ((data.hfData?.forecastsDaily!!.dailyForecasts!![0].temperature!!.maximum!!.value - 32.0) / 1.8).toInt() + '°',
                                data.hfData?.currentconditions?.get(0)!!.weatherText,
                                data.hfData?.forecastsDaily!!.dailyForecasts!![0].airAndPollen!![0].value,
                                ""
                            )
                        }

                        // Both header AQI labels show together or hide together. All the level
                        // lookups read the index, with null replaced by 0.
                        if (hfAirQuality != null) {
                            requireView().findViewById<TextView>(R.id.tv_city_weather_air)
                                .visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_contaminate).visibility =
                                View.VISIBLE
                            setCityAirQuality(
                                hfAirQuality?.index.toString(),
                                ValueFormatter.iconOf(AirQualityCalculator.levelText(hfAirQuality?.index ?: 0)),
                                ValueFormatter.levelOf(AirQualityCalculator.levelText(hfAirQuality?.index ?: 0)),
                                AirQualityCalculator.levelText(hfAirQuality?.index ?: 0),
                                AirQualityCalculator.levelColor(hfAirQuality?.index ?: 0)
                            )
                            setContaminate(
                                hfAirQuality?.index ?: 0,
                                AirQualityCalculator.levelText(hfAirQuality?.index ?: 0),
                                ValueFormatter.levelColor(
                                    AirQualityCalculator.levelText(
                                        hfAirQuality?.index ?: 0
                                    )
                                )
                            )
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_city_weather_air)
                                .visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_contaminate).visibility =
                                View.GONE
                        }

                        // The headline prefers the first area text of the first alert and also
                        // puts that text on the alert label. With no alert, or an alert without
                        // area text, it falls back to the daily headline and hides the label.
                        if (data.hfData?.alerts != null && data.hfData?.alerts!!.isNotEmpty()) {
                            if (data.hfData?.alerts!![0]
                                    .area != null && data.hfData?.alerts!![0].area!!.isNotEmpty()
                            ) {
                                showHeadline(data.hfData?.alerts!![0].area!![0].text)
                                requireView().findViewById<TextView>(R.id.tv_weather_alert).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_weather_alert).text =
                                    data.hfData?.alerts!![0].area!![0].text
                            } else {
                                showHeadline(data.hfData?.forecastsDaily?.headline?.text)
                                requireView().findViewById<TextView>(R.id.tv_weather_alert).visibility =
                                    View.GONE
                            }
                        } else {
                            showHeadline(data.hfData?.forecastsDaily?.headline?.text)
                            requireView().findViewById<TextView>(R.id.tv_weather_alert).visibility =
                                View.GONE
                        }

                        // Each hourly row keeps only the hour ("HH") of its timestamp, a Celsius
                        // Double, a wind level computed from the integer part of the speed, and
                        // the localized direction. Type 1 marks the hf source.
                        if (data.hfData?.forecastsHourly != null && data.hfData?.forecastsHourly!!.isNotEmpty()) {

                            hourlyForecasts = ArrayList()
                            for (bean in data.hfData?.forecastsHourly!!) {
                                val hour = FeedFilter()
                                hour.time =
                                    DateUtils.formatDate(
                                        DateUtils.parseDate(
                                            bean.dateTime, "yyyy-MM-dd'T'HH:mm:ssXXX"
                                        ), "HH"
                                    )
                                hour.tem =
                                    (bean.temperature?.value!! - 32.0) / 1.8
                                hour.weather = bean.iconPhrase
                                hour.windLevel =
                                    ValueFormatter.windLevelOf(
                                        bean.wind?.speed?.value!!.toInt()
                                    ).toString()
                                hour.windDirection = bean.wind?.direction?.localized
                                hour.weatherIcon =
                                    bean.weatherIcon
                                hour.type = 1
                                hourlyForecasts!!.add(hour)
                            }
                            showHourlyForecast()
                        }


                        // Index 0 is used as today and index 1 as tomorrow. The tomorrow calls
                        // need at least two daily entries, or they throw into the catch.
                        if (data.hfData?.forecastsDaily?.dailyForecasts != null && data.hfData?.forecastsDaily?.dailyForecasts!!.isNotEmpty()) {

                            showSunriseTime(
                                DateUtils.formatDate(
                                    DateUtils.parseDate(
                                        data.hfData?.forecastsDaily?.dailyForecasts!![0].sun?.rise,
                                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                                    ), "HH:mm"
                                )
                            )
                            showSunsetTime(
                                DateUtils.formatDate(
                                    DateUtils.parseDate(
                                        data.hfData?.forecastsDaily?.dailyForecasts!![0].sun?.set,
                                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                                    ), "HH:mm"
                                )
                            )

                            setTodayWeather(data.hfData?.forecastsDaily?.dailyForecasts!![0].day?.iconPhrase)

                            setTomorrowWeather(data.hfData?.forecastsDaily?.dailyForecasts!![1].day?.iconPhrase)
                            setTodayNowWeatherIcon(
                                AirQualityCalculator.hfIconOf(
                                    data.hfData?.forecastsDaily?.dailyForecasts!![0].day?.icon!!
                                )
                            )
                            setTomorrowWeatherIcon(
                                AirQualityCalculator.hfIconOf(
                                    data.hfData?.forecastsDaily?.dailyForecasts!![1].day?.icon!!
                                )
                            )
                            // Today's text reads "min~max°" while tomorrow's reads "min°/max°".
                            // For example, 59°F and 77°F give "15~25°" for today and "15°/25°" for
                            // tomorrow.
                            setTemperature(
                                "" + ((data.hfData?.forecastsDaily?.dailyForecasts!![0].temperature?.minimum?.value!! - 32.0) / 1.8).toInt() + '~' + ((data.hfData?.forecastsDaily?.dailyForecasts!![0].temperature?.maximum?.value!! - 32.0) / 1.8).toInt()
                                        + '°'
                            )
                            setTomorrowTemperature(
                                "" + ((data.hfData?.forecastsDaily?.dailyForecasts!![1].temperature?.minimum?.value!! - 32.0) / 1.8).toInt() + "°/" + ((data.hfData?.forecastsDaily?.dailyForecasts!![1].temperature?.maximum?.value!! - 32.0) / 1.8).toInt() + '°'
                            )

                            // The daily list and the chart are built only inside this check. A
                            // result without an air value for today leaves the previous
                            // dailyForecasts, preview and chart in place.
                            if (data.hfData?.forecastsDaily?.dailyForecasts!![0]
                                    .airAndPollen != null && data.hfData?.forecastsDaily?.dailyForecasts!![0].airAndPollen!!.isNotEmpty()
                            ) {
                                showTodayAir(
                                    AirQualityCalculator.levelText(
                                        data.hfData?.forecastsDaily?.dailyForecasts!![0].airAndPollen!![0].value
                                    ),
                                    ValueFormatter.levelOf(
                                        AirQualityCalculator.levelText(
                                            data.hfData?.forecastsDaily?.dailyForecasts!![0].airAndPollen!![0].value
                                        )
                                    )
                                )
                                setTomorrowAir(
                                    AirQualityCalculator.levelText(
                                        data.hfData?.forecastsDaily?.dailyForecasts!![1].airAndPollen!![0].value
                                    ),
                                    ValueFormatter.levelOf(
                                        AirQualityCalculator.levelText(
                                            data.hfData?.forecastsDaily?.dailyForecasts!![1].airAndPollen!![0].value
                                        )
                                    )
                                )

                                // The titles are set to the 10-day wording before the list is
                                // built. The moji branch sets the 15-day wording instead.
                                dailyForecasts = ArrayList()
                                requireView().findViewById<AppCompatTextView>(R.id.tv_15day_title)
                                    .text = "10日预报"
                                requireView().findViewById<TextView>(R.id.tv_15day_list_title).text =
                                    "查看10天天气"

                                // Each DailyForecast2 gets day and night text, Celsius highs and
                                // lows truncated to Int, the day wind level and direction, both
                                // icons and an AQI level text.
                                for (bean in data.hfData?.forecastsDaily?.dailyForecasts!!) {
                                    val forecast = DailyForecast2()
                                    forecast.time = bean.date
                                    forecast.weekDay = DateUtils.getShortWeekday(bean.date)
                                    forecast.weatherText1 = bean.day?.iconPhrase
                                    forecast.weatherText2 = bean.night?.iconPhrase
                                    forecast.tempDay =
                                        ((bean.temperature?.maximum?.value!! - 32.0) / 1.8).toInt()
                                    forecast.tempNight =
                                        ((bean.temperature?.minimum?.value!! - 32.0) / 1.8).toInt()
                                    forecast.windLevel =
                                        ValueFormatter.windLevelOf(
                                            bean.day?.wind?.speed?.value!!.toInt()
                                        ).toString()
                                    forecast.windDirection =
                                        bean.day?.wind?.direction?.localized
                                    forecast.iconDay = bean.day?.icon!!
                                    forecast.iconNight = bean.night?.icon!!
                                    forecast.airLevel =
                                        AirQualityCalculator.levelText(
                                            bean.airAndPollen!![0].value
                                        )
                                    forecast.type = 1
                                    dailyForecasts!!.add(forecast)
                                }
                                dailyPreview = ArrayList()

                                // 只取前 6 天
                                for (forecast in dailyForecasts!!) {

                                    // With 15 entries the preview holds entries 0 to 5. With fewer
                                    // than six, it holds all of them.
                                    if (dailyPreview!!.size < 6) {
                                        dailyPreview!!.add(forecast)
                                    }
                                }
                                // The chart always gets the full list, not the preview, and the
                                // same two fixed colors on every result.
                                requireView().findViewById<Weather15DayView>(R.id.weather15DayView)
                                    .setList(
                                        dailyForecasts
                                    )

                                requireView().findViewById<Weather15DayView>(R.id.weather15DayView)
                                    .setColors(
                                        Color.parseColor("#FF6060"), Color.parseColor("#52BAFF")
                                    )

                                // The chart and rv15Day are linked through RecyclerTouchHelper
                                // only after both have their content.
                                RecyclerTouchHelper.bindNestedScrollTouch(
                                    requireView().findViewById<Weather15DayView>(R.id.weather15DayView),
                                    this.requireView().findViewById<RecyclerView>(R.id.rv15Day)

                                )

                                // Each result puts the page back on the chart tab. show15DayList
                                // then resets the list adapter to the six-day preview and the
                                // collapsed title, even if the user had expanded it.
                                selectTrendTab()

                                show15DayList()
                            }


                        }


                        // The current temperature is already metric, so unlike the daily values it
                        // needs no conversion. The publish time uses the "MM月dd日 HH:mm" pattern
                        // plus a fixed suffix.
                        if (data.hfData?.currentconditions != null && data.hfData?.currentconditions!!.isNotEmpty()) {
                            showCityTemperature(data.hfData?.currentconditions?.get(0)!!.temperature?.metric?.value?.toInt().toString() + '°')
                            setCityWeatherText(data.hfData?.currentconditions?.get(0)!!.weatherText)
                            showCityMessageTime(
                                "" + DateUtils.formatDate(
                                    DateUtils.parseDate(
                                        data.hfData?.currentconditions?.get(0)!!.localObservationDateTime,
                                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                                    ), "MM月dd日 HH:mm"
                                ) + "发布"
                            )

                            val isDay = data.hfData?.currentconditions?.get(0)!!.isDayTime
                            val icon = data.hfData?.currentconditions?.get(0)!!.weatherIcon
                        }


                        // The grid keeps only the listed index ids, each tied to one icon
                        // resource. addTodayItem further drops entries not dated today. The grid
                        // is rebuilt once, after the loop.
                        if (data.hfData?.indices != null && data.hfData?.indices!!.isNotEmpty()) {
                            liveIndexList = ArrayList()
                            for (bean in data.hfData?.indices!!) {
                                when (bean.id) {
                                    -2 -> addTodayItem(bean, 2131558518)
                                    11 -> addTodayItem(bean, 2131558552)
                                    12 -> addTodayItem(bean, 2131558555)
                                    13 -> addTodayItem(bean, 2131558510)
                                    23 -> addTodayItem(bean, 2131558483)
                                    25 -> addTodayItem(bean, 2131558403)
                                    29 -> addTodayItem(bean, 2131558413)
                                    40 -> addTodayItem(bean, 2131558551)
                                }
                            }
                            initLiveIndex()
                        }
                    } else if (data?.weatherProvider == "moji") {
                        LogUtils.log("MJ天气数据空气质量" + data.mojiData?.aqi?.toString())
                        // This return runs before source 1 is set and before alertsShown is set,
                        // so a moji result without data changes neither.
                        if (data.mojiData == null) return
                        WeatherSourceManager.getInstance().setSource(1)
                        mojiData = data.mojiData
                        mojiAqi = data.mojiData?.aqi
                        // Only the location city stores its data, as JSON under "mojiData". city!!
                        // throws on a page without a city, and the catch then shows the error
                        // screen.
                        if (city!!.isLocation()) {
                            SpUtils.put("mojiData", Gson().toJson(mojiData))
                        }

                        // The second saved city's display name (district, then city, then
                        // province) is compared with this page's. When they match, the same JSON
                        // is also stored under "secondMojiData". With fewer than two saved cities,
                        // nothing extra is stored.
                        if (CityManager.getCityList().size >= 2) {
                            val secondCityDistrict =
                                if (!TextUtils.isEmpty(CityManager
                                        .getCityList()[1].getDistrict())
                                ) CityManager
                                    .getCityList()[1].getDistrict() else if (!TextUtils.isEmpty(
                                        CityManager
                                            .getCityList()[1].getCity()
                                    )
                                ) CityManager.getCityList()[1].getCity() else CityManager
                                    .getCityList()[1].getProvince() ?: ""
                            val currentCityDistrict = if (!TextUtils.isEmpty(city!!.getDistrict())) city!!.getDistrict() else if (!TextUtils.isEmpty(
                                    city!!.getCity()
                                )
                            ) city!!.getCity() else city!!.getProvince() ?: ""
                            if (secondCityDistrict == currentCityDistrict) {
                                SpUtils.put("secondMojiData", Gson().toJson(mojiData))
                            }
                        }

                        if (data.mojiData?.forecast != null && data.mojiData?.forecast!!.isNotEmpty()) {
                            // Type 2 marks moji data. This branch treats forecast index 1 as today
                            // and index 2 as tomorrow. Min and max are taken across the day and
                            // night values, so night 18 with day 26 gives "18~26°" whichever field
                            // is higher. The AQI falls back to 0 when aqiForecast has no index 1.
                            updateWeatherInfo(
                                2,
                                data.mojiData?.condition?.icon!!.toInt(),
                                "" + Math.min(
                                    data.mojiData?.forecast!![1].tempNight!!.toInt(),
                                    data.mojiData?.forecast!![1].tempDay!!.toInt()
                                ) + '~' + Math.max(
                                    data.mojiData?.forecast!![1].tempNight!!.toInt(),
                                    data.mojiData?.forecast!![1].tempDay!!.toInt()
                                ) + '°',
                                data.mojiData?.condition?.condition,
                                data.mojiData?.aqiForecast?.getOrNull(1)?.value ?: 0,
                                data.mojiData?.condition?.temp
                            )
                            showSunMoon(data.mojiData?.forecast!![1])
                            setSunMoonInfo(data.mojiData?.forecast!![1])
                            // setSource receives the full forecast list, including the entry
                            // before today, to count cooling days and rain days.
                            setSource(data.mojiData!!.forecast as MutableList<MojiForecast>)
                            showUpdateTime(data.mojiData!!.condition!!.updatetime)
                            setTodayWeather(data.mojiData?.forecast!![1].conditionDay)
                            setTomorrowWeather(data.mojiData?.forecast!![2].conditionDay)
                            setTodayNowWeatherIcon(
                                AirQualityCalculator.levelOf(
                                    Integer.parseInt(
                                        data.mojiData?.forecast!![1].conditionIdDay!!
                                    )
                                )
                            )
                            setTomorrowWeatherIcon(
                                AirQualityCalculator.levelOf(
                                    Integer.parseInt(
                                        data.mojiData?.forecast!![2].conditionIdDay!!
                                    )
                                )
                            )

                            setTemperature(
                                "" + Math.min(
                                    data.mojiData?.forecast!![1].tempNight!!.toInt(),
                                    data.mojiData?.forecast!![1].tempDay!!.toInt()
                                ) + '~' + Math.max(
                                    data.mojiData?.forecast!![1].tempNight!!.toInt(),
                                    data.mojiData?.forecast!![1].tempDay!!.toInt()
                                ) + '°'
                            )
                            setTomorrowTemperature(
                                "" + Math.min(
                                    data.mojiData?.forecast!![2].tempNight!!.toInt(),
                                    data.mojiData?.forecast!![2].tempDay!!.toInt()
                                ) + "°/" + Math.max(
                                    data.mojiData?.forecast!![2].tempNight!!.toInt(),
                                    data.mojiData?.forecast!![2].tempDay!!.toInt()
                                ) + '°'
                            )

                            // Both air labels need at least five AQI forecasts, even though only
                            // indices 1 and 2 are read. With fewer, both labels hide.
                            if (data.mojiData?.aqiForecast != null && data.mojiData?.aqiForecast!!.size >= 5) {
                                showTodayAir(
                                    AirQualityCalculator.levelText(
                                        data.mojiData?.aqiForecast!![1].value
                                    ),
                                    ValueFormatter.levelOf(
                                        AirQualityCalculator.levelText(
                                            data.mojiData?.aqiForecast!![1].value
                                        )
                                    )
                                )
                                setTomorrowAir(
                                    AirQualityCalculator.levelText(
                                        data.mojiData?.aqiForecast!![2].value
                                    ),
                                    ValueFormatter.levelOf(
                                        AirQualityCalculator.levelText(
                                            data.mojiData?.aqiForecast!![2].value
                                        )
                                    )
                                )
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_today_air).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.tv_tomorrow_air).visibility =
                                    View.GONE
                            }

                            // Uses the 15-day titles. The rest mirrors the hf list build: a full
                            // list for the chart, a six-entry preview, and then a reset to the
                            // trend tab and the collapsed list.
                            dailyForecasts = ArrayList()
                            requireView().findViewById<AppCompatTextView>(R.id.tv_15day_title)
                                .text = "15日预报"
                            requireView().findViewById<TextView>(R.id.tv_15day_list_title).text =
                                "查看15天天气"
                            // Empty moji strings become 0 for temperatures and icons. Wind level
                            // and direction are copied as text, and this branch sets no air level.
                            for (bean in data.mojiData?.forecast!!) {
                                val forecast = DailyForecast2()
                                forecast.time = bean.predictDate
                                forecast.weekDay = DateUtils.getShortWeekday(bean.predictDate)
                                forecast.weatherText1 = bean.conditionDay
                                forecast.weatherText2 = bean.conditionNight
                                forecast.tempDay =
                                    if (TextUtils.isEmpty(bean.tempDay)) 0 else bean.tempDay!!.toInt()
                                forecast.tempNight =
                                    if (TextUtils.isEmpty(bean.tempNight)) 0 else bean.tempNight!!.toInt()
                                forecast.windLevel = bean.windLevelDay
                                forecast.windDirection = bean.windDirDay
                                forecast.iconDay =
                                    if (TextUtils.isEmpty(bean.conditionIdDay)) 0 else bean.conditionIdDay!!.toInt()
                                forecast.iconNight =
                                    if (TextUtils.isEmpty(bean.conditionIdNight)) 0 else bean.conditionIdNight!!.toInt()
                                forecast.type = 2
                                dailyForecasts!!.add(forecast)
                            }
                            dailyPreview = ArrayList()

                            // 只取前 6 天
                            for (forecast in dailyForecasts!!) {
                                if (dailyPreview!!.size < 6) {
                                    dailyPreview!!.add(forecast)
                                }
                            }
                            requireView().findViewById<Weather15DayView>(R.id.weather15DayView)
                                .setList(
                                    dailyForecasts
                                )

                            requireView().findViewById<Weather15DayView>(R.id.weather15DayView)
                                .setColors(
                                    Color.parseColor("#FF6060"), Color.parseColor("#52BAFF")
                                )

                            RecyclerTouchHelper.bindNestedScrollTouch(
                                requireView().findViewById<Weather15DayView>(R.id.weather15DayView),
                                this.requireView().findViewById<RecyclerView>(R.id.rv15Day)

                            )

                            selectTrendTab()

                            show15DayList()
                        }

                        // The AQI text is parsed as an Int for each lookup. A value that is not an
                        // integer throws into the catch and shows the error screen instead of the
                        // page.
                        if (mojiAqi != null && !TextUtils.isEmpty(mojiAqi?.value)) {
                            requireView().findViewById<TextView>(R.id.tv_city_weather_air)
                                .visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_contaminate).visibility =
                                View.VISIBLE
                            setCityAirQuality(
                                mojiAqi?.value!!,
                                ValueFormatter.iconOf(
                                    AirQualityCalculator.levelText(
                                        Integer.parseInt(mojiAqi!!.value!!)
                                    )
                                ),
                                ValueFormatter.levelOf(
                                    AirQualityCalculator.levelText(
                                        Integer.parseInt(mojiAqi!!.value!!)
                                    )
                                ),
                                AirQualityCalculator.levelText(Integer.parseInt(mojiAqi!!.value!!)),
                                AirQualityCalculator.levelColor(Integer.parseInt(mojiAqi!!.value!!))
                            )
                            setContaminate(
                                Integer.parseInt(mojiAqi!!.value!!),
                                AirQualityCalculator.levelText(Integer.parseInt(mojiAqi!!.value!!)),
                                ValueFormatter.levelColor(
                                    AirQualityCalculator.levelText(
                                        Integer.parseInt(mojiAqi!!.value!!)
                                    )
                                )
                            )
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_city_weather_air).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_contaminate).visibility =
                                View.GONE
                        }

                        // An alert replaces the headline with its content, labels it with the
                        // alert name plus a suffix, and opens WeatherAlertDialog with the
                        // district, city or province name. Without an alert, the headline shows
                        // the condition tips and the label hides.
                        if (data.mojiData?.alert != null && data.mojiData?.alert!!.isNotEmpty()) {
                            showHeadline(data.mojiData?.alert!![0].content)
                            requireView().findViewById<TextView>(R.id.tv_weather_alert).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_weather_alert).text =
                                data.mojiData?.alert!![0].name + "预警"

                            val activity: FragmentActivity = requireActivity()
                            WeatherAlertDialog(
                                activity,
                                if (!TextUtils.isEmpty(city?.getDistrict())) city?.getDistrict() else if (!TextUtils.isEmpty(
                                        city?.getCity()
                                    )
                                ) city?.getCity() else city?.getProvince() ?: "",
                                data.mojiData?.alert!![0].content
                            ).show()
                        } else {
                            showHeadline(mojiData?.condition?.tips)
                            requireView().findViewById<TextView>(R.id.tv_weather_alert).visibility =
                                View.GONE
                        }

                        // Each detail card is filled only when its source string is non-empty.
                        // Humidity gets a "%" suffix and pressure gets " hpa", and the
                        // descriptions come from AirQualityCalculator.
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.humidity)) {
                            setSdInfo(
                                data.mojiData?.condition?.humidity + "%",
                                AirQualityCalculator.humidityText(Integer.parseInt(data.mojiData?.condition?.humidity!!))
                            )
                        }
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.uvi)) {
                            setZodiac(
                                AirQualityCalculator.uviText(Integer.parseInt(data.mojiData?.condition?.uvi!!)),
                                AirQualityCalculator.uviLevel(Integer.parseInt(data.mojiData?.condition?.uvi!!))
                            )
                        }
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.pressure)) {
                            showAirQuality(
                                data.mojiData?.condition?.pressure + " hpa",
                                AirQualityCalculator.pressureLevel(data.mojiData?.condition?.pressure!!.toDouble())
                            )
                        }

                        if (!TextUtils.isEmpty(data.mojiData?.condition?.windDir) && !TextUtils.isEmpty(
                                data.mojiData?.condition?.windLevel
                            )
                        ) {
                            // The wind text joins direction, level and a unit character, so
                            // direction "D" and level "3" give "D3级". Both parts must be
                            // non-empty.
                            setWindLevel(
                                data.mojiData?.condition?.windDir + data.mojiData?.condition?.windLevel + '级',
                                AirQualityCalculator.windLevelText(
                                    Integer.parseInt(
                                        data.mojiData?.condition?.windLevel!!
                                    )
                                )
                            )
                        }
                        // For each hour, the icon is the day id if the hour's update time falls
                        // between today's sunrise and sunset, and the night id otherwise. An empty
                        // id gives 0.
                        if (data.mojiData?.hourly != null && data.mojiData?.hourly!!.isNotEmpty()) {

                            hourlyForecasts = ArrayList()
                            for (bean in data.mojiData?.hourly!!) {
                                val hour = FeedFilter()
                                hour.time =
                                    bean.hour
                                hour.tem =
                                    if (TextUtils.isEmpty(
                                            bean.temp
                                        )
                                    ) 0.0 else java.lang.Double.parseDouble(
                                        bean.temp!!
                                    )
                                hour.weather = bean.condition
                                hour.windLevel = bean.windlevel
                                hour.windDirection =
                                    AirQualityCalculator.windDirectionText(bean.windDir!!)
                                hour.weatherIcon =
                                    if (AirQualityCalculator.isDaytime(
                                            data.mojiData?.condition!!.sunRise,
                                            data.mojiData?.condition!!.sunSet,
                                            bean.updatetime,
                                            "yyyy-MM-dd HH:mm:ss"
                                        )
                                    ) if (TextUtils.isEmpty(bean.iconDay)) 0 else bean.iconDay!!.toInt() else if (TextUtils.isEmpty(
                                            bean.iconNight
                                        )
                                    ) 0 else bean.iconNight!!.toInt()
                                hour.type = 2
                                hourlyForecasts!!.add(hour)
                            }
                            showHourlyForecast()
                        }
                        // Sunrise and sunset use the "yyyy-MM-dd HH:mm:ss" input pattern here,
                        // while the hf branch uses the ISO offset pattern. Both are shown as
                        // "HH:mm".
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.sunRise)) {
                            showSunriseTime(
                                DateUtils.formatDate(
                                    DateUtils.parseDate(
                                        data.mojiData?.condition!!.sunRise,
                                        "yyyy-MM-dd HH:mm:ss"
                                    ), "HH:mm"
                                )
                            )
                        }
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.sunSet)) {
                            showSunsetTime(
                                DateUtils.formatDate(
                                    DateUtils.parseDate(
                                        data.mojiData?.condition!!.sunSet,
                                        "yyyy-MM-dd HH:mm:ss"
                                    ), "HH:mm"
                                )
                            )
                        }

                        // The current temperature and condition are set every time. Only the
                        // publish time waits for a non-empty updatetime.
                        showCityTemperature(data.mojiData?.condition?.temp + "°")
                        setCityWeatherText(data.mojiData?.condition?.condition)
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.updatetime)) {
                            showCityMessageTime(
                                "" + DateUtils.formatDate(
                                    DateUtils.parseDate(
                                        data.mojiData?.condition?.updatetime,
                                        "yyyy-MM-dd HH:mm:ss"
                                    ), "MM月dd日 HH:mm"
                                ) + "发布"
                            )
                        }

                        if (!TextUtils.isEmpty(mojiData?.condition?.icon)) {
                            val isDay = AirQualityCalculator.isDaytime(
                                data.mojiData?.condition!!.sunRise,
                                data.mojiData?.condition!!.sunSet,
                                data.mojiData?.condition!!.updatetime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                            val icon = Integer.parseInt(mojiData?.condition?.icon!!)
                        }
                        // Each non-empty group in liveIndex starts a new list and rebuilds the
                        // grid, so after the loop the grid shows the last non-empty group's cards.
                        // Code 28 writes straight to the tv_dy card. Codes 18 and 32 use fixed
                        // titles instead of the entry's name.
                        if (data.mojiData?.liveIndex != null && data.mojiData?.liveIndex!!.isNotEmpty()) {
                            for ((key, value1) in data.mojiData?.liveIndex!!) {
                                if (value1.isNotEmpty()) {
                                    liveIndexList = ArrayList()
                                    for (bean in value1) {
                                        when (bean.code) {
                                            5 -> showLiveIndex(
                                                bean,
                                                2131558415,
                                                2131558564
                                            )

                                            12 ->
                                                showLiveIndex(
                                                    bean,
                                                    2131558403,
                                                    2131558502
                                                )

                                            14 ->
                                                showLiveIndex(
                                                    bean,
                                                    2131558416,
                                                    2131558565
                                                )

                                            18 -> liveIndexList?.add(
                                                DailyForecast(
                                                    "污染指数",
                                                    bean.status,
                                                    2131558418,
                                                    2131558573,
                                                    bean.desc
                                                )
                                            )

                                            20 -> showLiveIndex(
                                                bean,
                                                2131558404,
                                                2131558505
                                            )

                                            21 -> showLiveIndex(
                                                bean,
                                                2131558417,
                                                2131558566
                                            )

                                            26 -> showLiveIndex(
                                                bean,
                                                2131558413,
                                                2131558538
                                            )

                                            28 -> {
                                                requireView().findViewById<TextView>(R.id.tv_dy).text =
                                                    bean.status
                                                requireView().findViewById<TextView>(R.id.tv_dy_detail).text =
                                                    bean.desc
                                            }

                                            32 -> liveIndexList?.add(
                                                DailyForecast(
                                                    "过敏指数",
                                                    bean.status,
                                                    2131558401,
                                                    2131558482,
                                                    bean.desc
                                                )
                                            )
                                        }
                                    }
                                    initLiveIndex()
                                }
                            }
                        }

                        // The pollutant panel is filled last, from the same AQI record used for
                        // the header badge.
                        fillAirQuality(data.mojiData!!.aqi)

                    }

                    // Marks that a result has been shown, so later requests with the dialog flag
                    // set will show the loading dialog.
                    alertsShown = true
                }
            } catch (e: java.lang.Exception) {
                // Unlike the Exception branch, this path keeps whatever error background and image
                // are set. It only changes visibility, the error text and the retry button.
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.ll_net_error).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_net_error).text = "服务异常，请稍后重试"
                requireView().findViewById<TextView>(R.id.tv_try_again).visibility =
                    View.VISIBLE
            }
        }

        /**
         * Builds a page for one city. province, subtitle and district fall back to empty strings
         * when the city or a part of it is null. requestWeather sends them as province, city and
         * area.
         */
        fun create(pageIndex: Int, city: CityInfo?): WeatherHomeFragment {
            return WeatherHomeFragment().apply {
                this.pageIndex = pageIndex
                this.city = city
                province = city?.province ?: ""
                subtitle = city?.city ?: ""
                district = city?.district ?: ""


            }
        }
    }

    init {
        Handler(Looper.getMainLooper())
        ArrayList<Any>()
    }

    val cityList = ArrayList<CityInfo>()

    // The page's city, as the click targets read it
    val session: CityInfo? get() = city

    /**
     * Id-to-view cache filled by findCachedViewById and emptied by clearViewCache. Its entries
     * belong to the view hierarchy they were found in.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Posts a scroll event whenever the scroll position crosses the threshold.
     */
    fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // firstLoad records which side of the threshold was last reported, so each crossing posts
        // exactly one event. With a 2400 px screen the threshold is 800: scrolling from 0 to 900
        // posts "scrollDown" once, and going back to 700 posts "scrollUp" once.
        if (scrollY <= density) {
            if (!firstLoad) {
                EventBus.getDefault().post(CitySelectEvent(1, "scrollUp"))
                firstLoad = true
            }
        } else if (firstLoad) {
            EventBus.getDefault().post(CitySelectEvent(1, "scrollDown"))
            firstLoad = false
        }
    }

    /**
     * Path of the retry button. Passing true lets requestWeather show the loading dialog once a
     * result has been shown.
     */
    fun onRefreshClick(v: View?) {
        showWeatherState(true)
    }

    /**
     * The holder, position and item are ignored. ItemDetailAction receives only the fragment.
     */
    fun onItemClick(holder: ItemViewHolder?, position: Int, item: DailyForecast?) {
        val activity: FragmentActivity = requireActivity()
        activity.runAction(ItemDetailAction(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    /**
     * Undoes the EventBus registration made in initExtras when the view goes away. The check
     * avoids unregistering twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 处理滚动逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(s: CitySelectEvent) {
        // s.login carries the command. The two visibility commands both hide the tab pager. "up"
        // acts only on the page whose city id equals s.code: it resets the parent header and posts
        // a smooth scroll to the top. "top" acts only while the top bar is visible.
        when (s.login) {
            "visibility_visible", "visibility_gone" -> {
                hideViews()
            }
            "up" -> {
                val parent = parentFragment as ForecastContainerFragment
                if (s.code == city!!.cityId) {
                    parent.resetHeader()
                    nestedScrollView.post {
                        nestedScrollView.smoothScrollTo(0, 0)
                    }
                }
            }
            "top" -> {
                // The 170 dp offset and the three steps here match onBackTopClick. A change to one
                // should be made to both.
                if (rl_info_top_bar.visibility == View.VISIBLE) {
                    (parentFragment as ForecastContainerFragment).updateHeaderOffset(
                        DensityUtils.dp2px(
                            170.0f
                        ), 0
                    )
                    nestedScrollView.fullScroll(View.FOCUS_UP)
                    (parentFragment as ForecastContainerFragment).showTopBar(
                        false
                    )

                }
            }
        }
    }

    // Click on an item of the 15-day list
    fun onForecastItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped grid position is passed on, so ShowLiveIndexAction gets an index into the
        // adapter's current data.
        requireActivity().runAction(ShowLiveIndexAction(this, position))
    }

    // Scrolls the page back to the top and resets the parent header
    fun onBackTopClick(view: View) {
        (parentFragment as ForecastContainerFragment).updateHeaderOffset(
            DensityUtils.dp2px(170.0f), 0
        )
        nestedScrollView.fullScroll(View.FOCUS_UP)
        (parentFragment as ForecastContainerFragment).showTopBar(false)
    }

    /**
     * Only a showing dialog is dismissed. The field keeps the instance.
     */
    override fun onPause() {
        super.onPause()
        loadingDialog?.apply {
            if (isShowing) dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // initExtras sets "is_weather" to true. The first resume after that clears it and loads
        // into fy_weather, and later resumes skip the load until initExtras runs again.
        if (SpUtils.getBoolean("is_weather")) {
            SpUtils.put(
                "is_weather",
                false
            )
            requireActivity().loadIntoContainer(fy_weather)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        val repository = viewModel
        // hasLoaded makes the observer register once per fragment instance, even if initObserver
        // is called again.
        if (hasLoaded) return else hasLoaded = true
        repository.weatherInfo.observe(this) { onWeatherDataLoaded(it) }
    }

    /**
     * 显示15天天气列表
     * Displays a 15-day weather forecast list.
     */
    @SuppressLint("SetTextI18n")
    fun showFifteenDayList() {
        // Expanded state. The adapter gets the full dailyForecasts, the title switches to the
        // collapse wording, and the up arrow replaces the down arrow. show15DayList reverses each
        // of these steps.
        requireActivity().runAction(FifteenDayClickListener)
        this.tv_15day_list_title.text = if (hfData != null) "收起10天天气" else "收起15天天气"
        dayListAdapter!!.setNewData(this.dailyForecasts)
        this.iv_15day_up.visibility = View.VISIBLE
        this.iv_15day_down.visibility = View.GONE
    }

    override fun initView() {
        // The first request passes true, but no dialog appears because alertsShown is still false.
        showWeatherState(true)

    }


    /**
     * 添加今日天气
     *
     * @param forecastDaily 天气预报项
     */
    fun addTodayItem(forecastDaily: ForecastItem, tempUnit: Int) {
        // An entry is kept only when its local date, formatted as yyyy-MM-dd, equals the device's
        // current date, so an entry dated tomorrow is dropped. tempUnit is passed as both resource
        // arguments of DailyForecast.
        val dateTime =
            DateUtils.parseDate(forecastDaily.localDateTime, "yyyy-MM-dd'T'HH:mm:ssXXX")
        val dateStr = DateUtils.formatDate(dateTime, "yyyy-MM-dd")
        // Compare with today's date
        if (DateUtils.formatDate(Date(), "yyyy-MM-dd") != dateStr) return
        liveIndexList?.add(
            DailyForecast(
                forecastDaily.name,
                forecastDaily.category,
                tempUnit,
                tempUnit,
                forecastDaily.text
            )
        )
    }

    // ── 空气质量 ───────────────────────────────────────────────

    fun fillAirQuality(airBean: AirData?) {
        // Each pollutant string becomes a Double, which is 0.0 when the string is empty or airBean
        // is null. The value is then truncated to Int for its row and level lookup, so "35.7"
        // gives 35. All six rows are always added in the same order.
        airQualityItems.clear()

        val pm25: Double = if (TextUtils.isEmpty(airBean?.pm25C)) 0.0
        else airBean?.pm25C!!.toDouble()
        val pm25Level = AirQualityCalculator.levelPm25(pm25.toInt())
        airQualityItems.add(AirQualityItem("PM2.5", "细颗粒物", pm25.toInt(), pm25Level))

        val pm10: Double = if (TextUtils.isEmpty(airBean?.pm10C)) 0.0
        else airBean?.pm10C!!.toDouble()
        val pm10Level = AirQualityCalculator.levelPm10(pm10.toInt())
        airQualityItems.add(AirQualityItem("PM10", "粗颗粒物", pm10.toInt(), pm10Level))

        val so2: Double = if (TextUtils.isEmpty(airBean?.so2C)) 0.0
        else airBean?.so2C!!.toDouble()
        val so2Level = AirQualityCalculator.levelSo2(so2.toInt())
        airQualityItems.add(AirQualityItem("SO2", "二氧化硫", so2.toInt(), so2Level))

        val no2: Double = if (TextUtils.isEmpty(airBean?.no2C)) 0.0
        else airBean?.no2C!!.toDouble()
        val no2Level = AirQualityCalculator.levelNo2(no2.toInt())
        airQualityItems.add(AirQualityItem("NO2", "二氧化氮", no2.toInt(), no2Level))

        val o3: Double = if (TextUtils.isEmpty(airBean?.o3C)) 0.0
        else airBean?.o3C!!.toDouble()
        val o3Level = AirQualityCalculator.levelO3(o3.toInt())
        airQualityItems.add(AirQualityItem("O3", "臭氧", o3.toInt(), o3Level))

        val co: Double = if (TextUtils.isEmpty(airBean?.coC)) 0.0
        else airBean?.coC!!.toDouble()
        val coLevel = AirQualityCalculator.levelCo(co.toInt())
        airQualityItems.add(AirQualityItem("CO", "一氧化碳", co.toInt(), coLevel))

        val todayAriView = getCachedView(R.id.todayAriView) as AirQualityView
        todayAriView.setData(airQualityItems)
    }

    // ── 日月信息 ───────────────────────────────────────────────

    fun showSunMoon(forecastBean: MojiForecast) {
        // Passes the forecast day to view_moon. setSunMoonInfo passes the same kind of entry to
        // view_sun.
        val viewMoon = getCachedView(R.id.view_moon) as MoonSunView
        viewMoon.setMoonSun(forecastBean)
    }

    fun showSunriseTime(sunTime: String) {
        val tvSunTime = getCachedView(R.id.tv_sunrise_time) as TextView
        tvSunTime.text = sunTime
    }

    /**
     * Fills the UV card: the first argument is the UV text and the second its level description.
     */
    fun setZodiac(zodiac: String, zodiacDes: String) {
        val tvZwx = getCachedView(R.id.tv_zwx) as TextView
        tvZwx.text = zodiac
        val tvZwxDes = getCachedView(R.id.tv_zwx_detail) as TextView
        tvZwxDes.text = zodiacDes
    }

    /**
     * Fills the wind card: the first argument is the direction-and-level text and the second the
     * description from windLevelText.
     */
    fun setWindLevel(windLevel: String, windracte: String) {
        val tvFl = getCachedView(R.id.tv_fl) as TextView
        tvFl.text = windLevel
        val tvFlDetail = getCachedView(R.id.tv_fl_detail) as TextView
        tvFlDetail.text = windracte
    }

    /**
     * Writes the page summary into the shared CityInfo and re-renders it with WeatherRenderer.
     * With no city, nothing is written or rendered.
     */
    fun updateWeatherInfo(
        type: Int, iconId: Int,
        weatherRange: String?, weatherStatus: String?,
        airQuality: Int, tem: String?
    ) {
        city?.type = type
        city?.iconId = iconId
        city?.weatherRange = weatherRange
        city?.weatherStatus = weatherStatus
        city?.airQuality = airQuality
        city?.tem = tem
        city?.let { WeatherRenderer.render(it, false) }
    }

    fun setCityWeatherText(text: String?) {
        val tvCityWftxt = getCachedView(R.id.tv_city_weather_text) as TextView
        tvCityWftxt.text = text
    }

    fun setTomorrowTemperature(text: String?) {
        val tvtomorrowTem = getCachedView(R.id.tv_tomorrow_tem) as TextView
        tvtomorrowTem.text = text
    }

    /**
     * Hides the tab strip, the pager and the rl_zx block. initExtras and both visibility events
     * call it.
     */
    fun hideViews() {
        (getCachedView(R.id.magic_indicator) as TabLayout).visibility = View.GONE
        (getCachedView(R.id.view_pager) as ViewPager).visibility = View.GONE
        (getCachedView(R.id.rl_zx) as RelativeLayout).visibility = View.GONE
    }

    /**
     * Appends a card with the entry's own name and status and the two given resources. It does
     * nothing while liveIndexList is null.
     */
    fun showLiveIndex(it: ForecastEntry, tmx: Int, tmn: Int) {
        liveIndexList?.add(
            DailyForecast(
                it.name, it.status,
                tmx, tmn, it.desc
            )
        )
    }

    /**
     * Walks the list in its given order and compares each day's tempDay with the previous day's. A
     * drop of at least 3, such as 28 followed by 24, counts as a cooling day and goes to
     * rainyDays. Days whose day condition contains 雨 go to sunnyDays. The counts are written to
     * the two labels, and each block's click opens its task with the matching count holder and day
     * list.
     */
    fun setSource(list: MutableList<MojiForecast>) {
        val copiedList: MutableList<MojiForecast> = ArrayList()
        copiedList.addAll(list)
        copiedList.reverse()
        val rainyDays = AtomicReference<MutableList<MojiForecast>?>(ArrayList())
        val sunnyDays = AtomicReference<MutableList<MojiForecast>?>(ArrayList())
        val rainLowerVo = AtomicReference<Int?>(0)
        val rainUpperVo = AtomicReference<Int?>(0)
        var pre: MojiForecast? = null
        for (forecastVo in list) {
            if (pre != null) {
                // Both tempDay values must parse as Int. An empty value throws here, and the
                // caller's catch shows the error screen.
                val todayMaxTemp = pre.tempDay!!.toInt()
                val nextDayTemp = forecastVo.tempDay!!.toInt()
                // a day at least 3 degrees colder than the day before counts as a cooling day
                if (todayMaxTemp - nextDayTemp >= 3) {
                    rainyDays.get()!!.add(forecastVo)
                    rainLowerVo.set(rainLowerVo.get()!! + 1)
                }
            }
            if (forecastVo.conditionDay!!.contains("雨")) {
                sunnyDays.get()!!.add(forecastVo)
                rainUpperVo.set(rainUpperVo.get()!! + 1)
            }
            pre = forecastVo
        }
        tv_temp_jiang.text = "${rainLowerVo.get()}天降温"
        tv_rain_jiang.text = "${rainUpperVo.get()}天有雨"
        // The listeners are rebound on every moji result, and each captures that result's holders
        // and lists.
        ClickBinder.bind(rl_jwqs, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPage(SunListTask(rainLowerVo, this@WeatherHomeFragment, rainyDays))
            }
        })
        ClickBinder.bind(rl_jsqs, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPage(RainListTask(rainUpperVo, this@WeatherHomeFragment, sunnyDays))
            }
        })
    }

    /**
     * An empty time hides both labels. Otherwise the parsed date is split into parts. Parts 1 and
     * 2 give the "M月D日" prefix, and the lunar label joins the first two strings from lunarOf.
     */
    fun showUpdateTime(time: String?) {
        if (time.isNullOrEmpty()) {
            tv_lunarDay.visibility = View.GONE
            tv_update_time.visibility = View.GONE
        } else {
            tv_lunarDay.visibility = View.VISIBLE
            tv_update_time.visibility = View.VISIBLE
            val date = DateUtils.toDateParts(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss"))
            val lunar = LunarCalendar.lunarOf(date[0], date[1], date[2])
            if (tv_lunarDay == null) {
                return
            }
            tv_lunarDay.text = lunar[0] + lunar[1]
            tv_update_time.text = "${date[1]}月${date[2]}日 " + DateUtils.getTimeText(time)
        }
    }

    /**
     * Sets today's air text and colors it with the resource chosen from its level.
     */
    fun showTodayAir(air: String, color: Int) {
        tv_today_air.text = air
        tv_today_air.applyColorRes(color)
    }

    override fun createViewModel(): WeatherRepository {
        return getViewModel()
    }

    fun showCityTemperature(temp: String) {
        tv_city_weather_tem.text = temp
    }

    fun showCityMessageTime(time: String) {
        tv_city_weather_message_time.text = time
    }

    /**
     * Fills the pressure card: the first argument is the value with its unit and the second the
     * level text.
     */
    fun showAirQuality(airQuality: String, quality: String) {
        tv_qy.text = airQuality
        tv_qy_detail.text = quality
    }

    /**
     * Three states. Offline, it shows the network error with retry and a long toast. Online
     * without a city, it shows the add-city prompt with retry hidden. Online with a city, it shows
     * the content and requests, passing isSuccess on as the dialog flag.
     */
    fun showWeatherState(isSuccess: Boolean?) {
        if (NetworkUtils.isConnected()) {
            if (city == null) {
                refreshLayout.visibility = View.GONE
                ll_net_error.visibility = View.VISIBLE
                ll_net_error.setBackgroundResource(2131558596)
                iv_error.setImageResource(2131558602)
                tv_net_error.text = "点击左上角添加城市吧～"
                tv_try_again.visibility = View.GONE
            } else {
                refreshLayout.visibility = View.VISIBLE
                ll_net_error.visibility = View.GONE
                tv_try_again.visibility = View.VISIBLE

                requestWeather(isSuccess)
            }

        } else {
            refreshLayout.visibility = View.GONE
            ll_net_error.visibility = View.VISIBLE
            ll_net_error.setBackgroundResource(2131558595)
            iv_error.setImageResource(2131558603)
            tv_net_error.text = "当前网络不可用 试试看刷新页面"
            tv_try_again.visibility = View.VISIBLE
            ToastUtils.showLongToast("网络不可用")
        }
    }

    /**
     * Fills the horizontal list with the raw rows, then converts the same rows for the 24-hour
     * chart. The temperature is truncated to Int (23.8 gives 23), the icon is mapped by
     * WeatherIconUtils and windLevel is parsed from its text.
     */
    private fun showHourlyForecast() {
        val adapter: BaseQuickAdapter<FeedFilter, BaseViewHolder> = HourlyAdapter()

        rv_home_24h.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
        rv_home_24h.setAdapter(adapter)
        adapter.setNewData(hourlyForecasts)


        var hourlyForecast: HourlyForecast?

        val limitedForecasts: MutableList<HourlyForecast> = ArrayList()


        for (forecast in hourlyForecasts!!) {

            hourlyForecast = HourlyForecast()
            hourlyForecast.weather = forecast.weather

            hourlyForecast.icon = WeatherIconUtils.iconFor(forecast.weatherIcon)


            hourlyForecast.temperature = forecast.tem.toInt()
            hourlyForecast.tempStamp = forecast.time
            hourlyForecast.windLevel = forecast.windLevel!!.toInt()

            limitedForecasts.add(hourlyForecast)


        }
        // The chart is attached to its scroll container before its items are set.
        indexHorizontalScrollView.setToday24HourView(today24Hour)

        today24Hour.setHourItems(limitedForecasts)

    }

    /**
     * Collapsed state. The adapter shows the six-day preview and the title returns to the view
     * wording. Every result calls this, which undoes any expansion.
     */
    fun show15DayList() {
        requireActivity().openPage(ForecastListTask)

        tv_15day_list_title.text = if (hfData != null) "查看10天天气" else "查看15天天气"

        dayListAdapter!!.setNewData(dailyPreview)

        iv_15day_up.visibility = View.GONE
        iv_15day_down.visibility = View.VISIBLE

    }

    private fun showSunsetTime(sunData: String) {
        tv_sunset_time.text = sunData
    }

    private fun showHeadline(data0: String?) {
        tv_headline.setText(data0)
    }

    /**
     * Sets the "is_weather" flag read by onResume, registers for CitySelectEvent, pads the top
     * bar, computes the scroll threshold and binds every click. All views come from
     * findCachedViewById, so the fragment's view must already exist.
     */
    override fun initExtras() {
        SpHelper.put("is_weather", true)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StatusBarHelper.applyTopPadding(activity!!, findCachedViewById(R.id.rl_info_top_bar) as Toolbar)
        // A third of the screen height: 2400 px gives 800.
        this.density = ScreenUtils.getScreenHeight(requireActivity()) / 3f
        val nestedScrollView = findCachedViewById(R.id.nestedScrollView) as ObservableNestedScrollView


        nestedScrollView.setOnScrollChangeListener { view, i, i2, i3, i4 ->
            onScrollChange(
                view,
                i,
                i2,
                i3,
                i4
            )
        }
        // The adapter has to exist before any result arrives, because show15DayList and
        // showFifteenDayList use it with !!.
        dayListAdapter = CurrentWeather()
        (findCachedViewById(R.id.rv15Day) as RecyclerView).layoutManager = LinearLayoutManager(
            requireActivity(), RecyclerView.VERTICAL, false
        )
        (findCachedViewById(R.id.rv15Day) as RecyclerView).adapter = dayListAdapter
        ClickBinder.bind(findCachedViewById(R.id.tv_future_detail) as TextView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().runAction(FutureDetailAction(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.cl_home_top) as ConstraintLayout, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().runAction(TopDetailAction(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.hr_air) as LinearLayout, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().runAction(AirDetailAction(this@WeatherHomeFragment))
            }
        })
        (findCachedViewById(R.id.weather15DayView) as Weather15DayView).setOnWeatherItemClickListener { item, position, main ->
            showItemMenu(
                this,
                item,
                position,
                main
            )
        }
        ClickBinder.bind(findCachedViewById(R.id.rl_air_quality_all) as RelativeLayout, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().runAction(OpenAirQueryAction(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.tv_trend) as AppCompatTextView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().runAction(SelectTrendTabAction(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.tv_list) as AppCompatTextView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().runAction(SelectListTabAction(this@WeatherHomeFragment))
            }
        })

        // The title's text decides which of the two list actions runs
        ClickBinder.bind(findCachedViewById(R.id.tv_15day_list_title) as TextView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                // A title starting with 查看 is the collapsed wording set by show15DayList, so a
                // click expands the list. The expanded wording makes the click collapse it.
                if ((findCachedViewById(R.id.tv_15day_list_title) as TextView).text.startsWith("查看")) {
                    showFifteenDayList()
                } else {
                    show15DayList()
                }
            }
        })

        ClickBinder.bind(findCachedViewById(R.id.iv_15day_down) as ImageView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                showFifteenDayList()
            }
        })

        ClickBinder.bind(findCachedViewById(R.id.iv_15day_up) as ImageView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                show15DayList()
            }
        })

        val refreshLayout = findCachedViewById(R.id.refreshLayout) as SmartRefreshLayout
        // Load-more does nothing. Pull-to-refresh passes the layout to RefreshWeatherAction, which
        // gets the chance to finish it.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {}

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requireActivity().runAction(RefreshWeatherAction(this@WeatherHomeFragment, refreshLayout))
            }
        })
        (findCachedViewById(R.id.tv_try_again) as TextView).setOnClickListener {
            onRefreshClick(it)
        }
        // The tab pager starts hidden when the view is set up.
        hideViews()
        (findCachedViewById(R.id.iv_info_back) as ImageView).setOnClickListener { onTopButtonClick(this, it) }
        (findCachedViewById(R.id.tv_beian) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The underline flag set above marks this label as a link. A click opens a fixed web page
        // with a fixed title.
        ClickBinder.bind(findCachedViewById(R.id.tv_beian) as TextView, object : ClickBinder.OnClickListener {
            override fun onClick() {
                WebPageLauncher.open(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
            }
        })
    }

    /**
     * Creates a new four-column adapter on each call and gives it the current liveIndexList. A
     * later reassignment of that field reaches the grid only when this runs again.
     */
    fun initLiveIndex() {
        (findCachedViewById(R.id.rcv_live_index) as RecyclerView).layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        val liveIndexAdapter = LiveIndexAdapter()
        (findCachedViewById(R.id.rcv_live_index) as RecyclerView).adapter = liveIndexAdapter
        liveIndexAdapter.setNewData(liveIndexList)
        liveIndexAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onForecastItemClick(baseQuickAdapter, view, position)
        }
    }

    /**
     * Sends province, city and area as form fields with a form content type. The result comes back
     * through the weatherInfo observer, not as a return value. showDialog must not be null.
     */
    fun requestWeather(showDialog: Boolean?) {
        if (showDialog!! && alertsShown) {
            loadingDialog = LoadingDialog(requireActivity())
            loadingDialog!!.show()
        }
        val headers: MutableMap<String, Any> = LinkedHashMap()
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["province"] = province
        params["city"] = subtitle
        params["area"] = district
        viewModel.getWeatherInfo(headers, params)
    }

    fun setTomorrowWeather(desc: String?) {
        (findCachedViewById(R.id.tv_tomorrow_weather) as TextView).text = desc
    }


    override fun getLayoutId(): Int = 2131492927

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up in the fragment's root once and caches it by id.
    fun getCachedView(id: Int) = findCachedViewById(id)

    /**
     * Returns the cached view for the id, or finds it under the fragment's root and caches it.
     * With no root or no match it returns null and caches nothing, so a later call tries again.
     * Callers cast the result, so a null becomes a cast exception.
     */
    fun findCachedViewById(id: Int): View? {
        val map = viewCache
        var cached = map[id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id) ?: return null
            map[id] = cached
        }
        return cached
    }


    /**
     * Highlights the trend tab, shows the chart, and hides the list and its more-row.
     * selectListTab does the reverse.
     */
    fun selectTrendTab() {
        (findCachedViewById(R.id.tv_trend) as AppCompatTextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findCachedViewById(R.id.tv_trend) as AppCompatTextView).setBackgroundResource(2131230921)
        (findCachedViewById(R.id.tv_list) as AppCompatTextView).setTextColor(Color.parseColor("#999999"))
        (findCachedViewById(R.id.tv_list) as AppCompatTextView).setBackgroundResource(0)
        (findCachedViewById(R.id.weather15DayView) as Weather15DayView).visibility = View.VISIBLE
        (findCachedViewById(R.id.rv15Day) as RecyclerView).visibility = View.GONE
        (findCachedViewById(R.id.ll_home_15day_more) as LinearLayout).visibility = View.GONE
    }

    fun selectListTab() {
        (findCachedViewById(R.id.tv_trend) as AppCompatTextView).setTextColor(Color.parseColor("#999999"))
        (findCachedViewById(R.id.tv_trend) as AppCompatTextView).setBackgroundResource(0)
        (findCachedViewById(R.id.tv_list) as AppCompatTextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findCachedViewById(R.id.tv_list) as AppCompatTextView).setBackgroundResource(2131230921)
        (findCachedViewById(R.id.weather15DayView) as Weather15DayView).visibility = View.GONE
        (findCachedViewById(R.id.rv15Day) as RecyclerView).visibility = View.VISIBLE
        (findCachedViewById(R.id.ll_home_15day_more) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * The same text goes to both the today card and the now label.
     */
    fun setTemperature(temperature: String) {
        (findCachedViewById(R.id.tv_today_tem) as TextView).text = temperature
        (findCachedViewById(R.id.tv_now_temperature) as TextView).text = temperature
    }



    /**
     * The same text goes to both the today card and the now label, like setTemperature.
     */
    fun setTodayWeather(weather: String?) {
        (findCachedViewById(R.id.tv_today_weather) as TextView).text = weather
        (findCachedViewById(R.id.tv_now_weather) as TextView).text = weather
    }

    /**
     * The same icon resource goes to both the today and the now image.
     */
    fun setTodayNowWeatherIcon(iconRes: Int) {
        (findCachedViewById(R.id.iv_today_weather) as ImageView).setImageResource(iconRes)
        (findCachedViewById(R.id.iv_now_weather) as ImageView).setImageResource(iconRes)
    }

    fun setTomorrowWeatherIcon(iconRes: Int) {
        (findCachedViewById(R.id.iv_tomorrow_weather) as ImageView).setImageResource(iconRes)
    }



    fun setSunMoonInfo(moonSun: MojiForecast?) {
        (findCachedViewById(R.id.view_sun) as SunMoonView).setMoonSun(moonSun)
    }

    @SuppressLint("SetTextI18n")
    fun setContaminate(aqiLevel: Int, aqiText: String, tintRes: Int) {
        (findCachedViewById(R.id.tv_contaminate) as TextView).text = aqiText + aqiLevel
        (findCachedViewById(R.id.iv_contaminate) as ImageView).setImageTintRes(tintRes)
    }

    /**
     * Fills the humidity card: the first argument is the value with "%" and the second the
     * description from humidityText.
     */
    fun setSdInfo(sd: String, sdType: String) {
        (findCachedViewById(R.id.tv_sd) as TextView).text = sd
        (findCachedViewById(R.id.tv_sd_detail) as TextView).text = sdType
    }

    /**
     * The header badge and the air card share text and colors. aqiBg is a color resource used as
     * background and aqiText as text color. aqiTitle fills the detail line and aqiDetail the tip.
     */
    fun setCityAirQuality(
        aqi: String,
        aqiBg: Int,
        aqiText: Int,
        aqiTitle: String,
        aqiDetail: String
    ) {
        (findCachedViewById(R.id.tv_city_weather_air) as TextView).text = aqi
        (findCachedViewById(R.id.tv_city_weather_air) as TextView).setBackgroundColorRes(aqiBg)
        (findCachedViewById(R.id.tv_city_weather_air) as TextView).setTextColorRes(aqiText)
        (findCachedViewById(R.id.tv_air_quality) as TextView).text = aqi
        (findCachedViewById(R.id.rl_air_quality) as RelativeLayout).setBackgroundColorRes(aqiBg)
        (findCachedViewById(R.id.tv_air_quality) as TextView).setTextColorRes(aqiText)
        (findCachedViewById(R.id.tv_air_quality_detail) as TextView).text = aqiTitle
        (findCachedViewById(R.id.tv_air_quality_detail) as TextView).setTextColorRes(aqiText)
        (findCachedViewById(R.id.tv_air_quality_tip) as TextView).text = aqiDetail
    }

    /**
     * Sets tomorrow's air text and colors it with the given resource, like showTodayAir.
     */
    fun setTomorrowAir(airText: String, airIconRes: Int) {
        (findCachedViewById(R.id.tv_tomorrow_air) as TextView).text = airText
        (findCachedViewById(R.id.tv_tomorrow_air) as TextView).applyColorRes(airIconRes)
    }

}

// The page's names for the AQI calculator's and the city list's lookups
private fun AirQualityCalculator.levelText(aqi: Int) = getAqiDesc(aqi)

/**
 * Maps a moji condition id to an icon resource through getIconRes. The moji branch uses it for
 * today's and tomorrow's icons.
 */
private fun AirQualityCalculator.levelOf(conditionId: Int) = getIconRes(conditionId)

/**
 * Exposes the renderer's cities list. Its second entry decides whether moji data is also stored as
 * "secondMojiData".
 */
private fun WeatherRenderer.getCityList() = cities

// The 15-day view's item click and the top bar's back button
private fun showItemMenu(fragment: WeatherHomeFragment, item: DailyForecast2, position: Int, main: View) =
    fragment.onItemClick(null, position, null)

/**
 * The top bar's back button reaches onBackTopClick through this function, which initExtras binds.
 */
private fun onTopButtonClick(fragment: WeatherHomeFragment, view: View) = fragment.onBackTopClick(view)
