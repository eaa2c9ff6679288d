package com.dorlatix.mviehxas.citymanage

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.applyColorRes
import app.common.util.setBackgroundColorRes
import app.common.util.setImageTintRes
import app.common.util.setTextColorRes
import com.weatherdata.bean.CityInfo
import com.weatherdata.bean.DailyForecast
import com.weather.model.MojiForecast
import com.weatherui.pages.citymanage.widget.SunMoonView
import com.th.weather.windtrace.R
import com.weatherview.chart.Weather15DayView
import com.weather.ui.base.BaseVmFragment
import com.weather.WeatherRepository
import com.currentweather.model.CurrentWeather

class WeatherHomeFragment : BaseVmFragment<WeatherRepository>() {


    var city: CityInfo? = null
    var density = 0f
    var alertsShown = false
    var cityName: String = ""

    override fun getLayoutId(): Int = 2131492927

    override fun clearViewCache() {
        viewCache3.clear()
    }

    // Looks a view up in the fragment's root once and caches it by id.
    fun findCachedViewById(id: Int): View? {
        val map = viewCache3
        var cached = map[id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id) ?: return null
            map[id] = cached
        }
        return cached
    }

    companion object {
        fun create(pageIndex: Int, city: CityInfo?): WeatherHomeFragment {
            return WeatherHomeFragment().apply {
                setPageIndex(this, pageIndex)
                setSession(this, city)
                setTitle(this, city?.province ?: "")
                setSubtitle(this, city?.city ?: "")
                setSource(this, city?.district ?: "")


            }
        }
    }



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

    fun setTemperature(temperature: String) {
        (findCachedViewById(R.id.tv_today_tem) as TextView).text = temperature
        (findCachedViewById(R.id.tv_now_temperature) as TextView).text = temperature
    }



    var empty = false

    fun setTodayNowWeather(weather: String) {
        (findCachedViewById(R.id.tv_today_weather) as TextView).text = weather
        (findCachedViewById(R.id.tv_now_weather) as TextView).text = weather
    }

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

    fun setSdInfo(sd: String, sdType: String) {
        (findCachedViewById(R.id.tv_sd) as TextView).text = sd
        (findCachedViewById(R.id.tv_sd_detail) as TextView).text = sdType
    }

    fun setCityAirQuality(
        aqi: String,
        aqiBg: Int,
        aqiText: Int,
        aqiTitle: String,
        aqiDetail: String
    ) {
        (findCachedViewById(R.id.tv_city_weather_air) as TextView).text = aqi
        (findCachedViewById(R.id.tv_city_weather_air) as TextView).setBackgroundColorRes(aqiBg)
        (findCachedViewById(R.id.tv_city_weather_air) as TextView).setTextColorRes(aqiBg)
        (findCachedViewById(R.id.tv_air_quality) as TextView).text = aqi
        (findCachedViewById(R.id.rl_air_quality) as RelativeLayout).setBackgroundColorRes(aqiBg)
        (findCachedViewById(R.id.tv_air_quality) as TextView).setTextColorRes(aqiText)
        (findCachedViewById(R.id.tv_air_quality_detail) as TextView).text = aqiTitle
        (findCachedViewById(R.id.tv_air_quality_detail) as TextView).setTextColorRes(aqiText)
        (findCachedViewById(R.id.tv_air_quality_tip) as TextView).text = aqiDetail
    }

    fun setTomorrowAir(airText: String, airIconRes: Int) {
        (findCachedViewById(R.id.tv_tomorrow_air) as TextView).text = airText
        (findCachedViewById(R.id.tv_tomorrow_air) as TextView).applyColorRes(airIconRes)
    }

    var dailyForecasts2: List<DailyForecast>? = null

    var adapter2: CurrentWeather? = null



    var firstLoad = true
    lateinit var viewCache3: MutableMap<Int, View>
}
