package com.dorlatix.mviehxas.citymanage

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.weatherdata.entity.AirQualityItem
import com.weatherdata.entity.CityInfo
import com.weatherdata.entity.DailyForecast
import com.th.weather.windtrace.R
import com.weather.WeatherRepository
import com.weather.model.AirData
import com.weather.model.FeedSorter
import com.weather.model.ForecastEntry
import com.weather.model.MojiForecast
import com.weather.ui.base.BaseVmFragment
import com.ixrefen.ui.citymanage.widget.AirQualityView
import com.ixrefen.ui.citymanage.widget.MoonSunView
import app.location.city.AirQualityCalculator
import app.location.city.WeatherRenderer

class WeatherHomeFragment : BaseVmFragment<WeatherRepository>() {

    var hfAirQuality: FeedSorter? = null
    val airQualityItems = arrayListOf<AirQualityItem>()
    var cityName = ""
    var city: CityInfo? = null
    var dailyForecasts2: MutableList<DailyForecast>? = null

    // ── 空气质量 ───────────────────────────────────────────────

    fun fillAirQuality(airBean: AirData?) {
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
        val viewMoon = getCachedView(R.id.view_moon) as MoonSunView
        viewMoon.setMoonSun(forecastBean)
    }

    fun setSunriseTime(sunTime: String) {
        val tvSunTime = getCachedView(R.id.tv_sunrise_time) as TextView
        tvSunTime.text = sunTime
    }

    fun setZodiac(zodiac: String, zodiacDes: String) {
        val tvZwx = getCachedView(R.id.tv_zwx) as TextView
        tvZwx.text = zodiac
        val tvZwxDes = getCachedView(R.id.tv_zwx_detail) as TextView
        tvZwxDes.text = zodiacDes
    }

    fun setWindLevel(windLevel: String, windracte: String) {
        val tvFl = getCachedView(R.id.tv_fl) as TextView
        tvFl.text = windLevel
        val tvFlDetail = getCachedView(R.id.tv_fl_detail) as TextView
        tvFlDetail.text = windracte
    }

    fun updateWeatherInfo(
        type: Int, iconId: Int,
        weatherRange: String?, weatherStatus: String,
        airQuality: Int, tem: String
    ) {
        city?.type = type
        city?.iconId = iconId
        city?.weatherRange = weatherRange
        city?.weatherStatus = weatherStatus
        city?.airQuality = airQuality
        city?.tem = tem
        city?.let { WeatherRenderer.render(it, false) }
    }

    fun setCityWeatherText(text: String) {
        val tvCityWftxt = getCachedView(R.id.tv_city_weather_text) as TextView
        tvCityWftxt.text = text
    }

    fun setTomorrowTemperature(text: String?) {
        val tvtomorrowTem = getCachedView(R.id.tv_tomorrow_tem) as TextView
        tvtomorrowTem.text = text
    }

    fun hideViews() {
        (getCachedView(R.id.magic_indicator) as TabLayout).visibility = View.GONE
        (getCachedView(R.id.view_pager) as ViewPager).visibility = View.GONE
        (getCachedView(R.id.rl_zx) as RelativeLayout).visibility = View.GONE
    }

    fun addForecast(it: ForecastEntry, tmx: Int, tmn: Int) {
        dailyForecasts2?.add(
            DailyForecast(
                it.name, it.status,
                tmx, tmn, it.desc
            )
        )
    }
}
