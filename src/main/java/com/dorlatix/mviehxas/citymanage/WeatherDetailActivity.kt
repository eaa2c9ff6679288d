/*
 * Shows a detailed weather screen for one city passed in through the launching intent. initData
 * reads the city and calls refreshCityView, which either shows an offline panel or sends a form
 * request through the WeatherRepository view model. The answer comes back through the weatherInfo
 * LiveData observed in initObserver. For moji data that handler fills the header views, passes the
 * forecast list to the daily list and to the cooling and rain summaries (each keeps its own
 * reversed copy), and builds the live index grid from the liveIndex map. Any exception inside the
 * handler, including a missing field forced with !!, ends in the same long toast.
 */
package com.dorlatix.mviehxas.citymanage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.city.AirQualityCalculator
import app.common.util.AqiUtils
import app.location.city.ClickBinder as ClickHelper
import app.location.city.DateUtils
import app.common.util.LunarUtils
import app.common.util.NetworkUtils
import app.location.city.SpUtils as SettingsStore
import app.location.city.StatusBarHelper
import app.location.city.ToastUtils
import app.common.util.runAction as executeAction
import app.common.util.loadAd as screenAdapt
import app.widget.dialog.LiveIndexDialog
import com.dorlatix.mviehxas.citymanage.DailyForecastAdapter
import com.adapter.weather.LiveIndexAdapter
import com.data.bean.CityInfo
import com.data.bean.DailyForecast
import com.weather.model.ForecastEntry
import com.weather.model.HfData
import com.weather.model.MojiData
import com.weather.model.MojiForecast
import com.weather.model.WeatherData
import com.ixrefen.viewmodel.WeatherRepository
import com.weather.ui.base.BaseVmActivity
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_weather_detail.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.common.util.setImageTintRes
import com.ixrefen.main.citymanage.OpenCoolingDaysAction
import com.ixrefen.main.citymanage.OpenRainDaysAction
import com.ixrefen.main.citymanage.SelectDayAction

/**
 * Holds the chosen city and the last moji payload so that click handlers can reach them after the
 * observer has run.
 */
class WeatherDetailActivity : BaseVmActivity<WeatherRepository>() {
    /**
     * Rebuilt as a new list for each non-empty live index group; the grid adapter and its click
     * handler both read it by position.
     */
    private var liveIndexList: MutableList<DailyForecast>? = null
    /**
     * Set once from the "city" intent extra. While it is null, refreshCityView shows nothing and
     * fetches nothing.
     */
    internal var selectedCity: CityInfo? = null
    /**
     * Kept so the live index dialog can show the moji forecast list later.
     */
    private var mojiData: MojiData? = null
    private var weatherInfo: HfData? = null
    /**
     * Backing list for the daily recycler; it is cleared and refilled on each result, so it never
     * holds two payloads at once.
     */
    private val dailyList = mutableListOf<MojiForecast>()
    override fun getLayoutId() = 2131492942

    override fun createViewModel(): WeatherRepository = getViewModel()

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        // Null results are ignored. An Exception result only shows a toast; a WeatherData result
        // fills the screen.
        viewModel.weatherInfo.observe(this) { result ->
            if (result == null) return@observe
            try {
                if (result is Exception) {
                    ToastUtils.showLongToast("服务异常，请稍后重试")
                } else if (result is WeatherData) {
                    val weatherProvider = result.weatherProvider
                    // Only the moji provider branch fills the screen; any other provider value
                    // leaves the views as they were.
                    if (weatherProvider != "hf" && weatherProvider == "moji") {
                        if (result.mojiData == null) return@observe
                        mojiData = result.mojiData
                        // The entry at index 1 of forecast drives the header, so the list needs at
                        // least two entries, or the resulting exception reaches the catch block.
                        tv_condition.text = result.mojiData?.forecast!![1].conditionDay
                        iv_now_weather.setImageResource(
                            AirQualityCalculator.getIconRes(result.mojiData?.forecast!![1].conditionIdDay!!.toInt())
                        )
                        // Orders the night and day values so the lower one comes first, e.g.
                        // tempNight "12" and tempDay "20" give "12~20°", and so do 20 and 12.
                        tv_temp.text =
                            "${minOf(result.mojiData?.forecast!![1].tempNight!!.toInt(), result.mojiData?.forecast!![1].tempDay!!.toInt())}~${maxOf(result.mojiData?.forecast!![1].tempNight!!.toInt(), result.mojiData?.forecast!![1].tempDay!!.toInt())}°"
                        tv_wind_level.text = result.mojiData!!.condition!!.windLevel + "级"
                        tv_wind_dir.text = result.mojiData!!.condition!!.windDir.toString()
                        tv_humidity.text = result.mojiData!!.condition!!.humidity + "%"
                        // Parses the full timestamp and keeps only hour and minute for display.
                        tv_sunrise_time.text = DateUtils.formatDate(
                            DateUtils.parseDate(result.mojiData?.condition?.sunRise, "yyyy-MM-dd HH:mm:ss"), "HH:mm"
                        )
                        tv_sunset_time.text = DateUtils.formatDate(
                            DateUtils.parseDate(result.mojiData?.condition?.sunSet, "yyyy-MM-dd HH:mm:ss"), "HH:mm"
                        )
                        val moonphase = result.mojiData?.forecast!![1].moonphase
                        tv_pressure.text = moonphase?.let { AirQualityCalculator.getMoonPhaseName(it) }

                        // Status of the live index with code 21, if present
                        var uvStatus: CharSequence = ""
                        if (result.mojiData?.liveIndex != null) {
                            if (result.mojiData?.liveIndex!!.isNotEmpty()) {
                                // Scans every group of the liveIndex map; when more than one item
                                // has code 21, the last one seen wins.
                                for ((key, value) in result.mojiData?.liveIndex!!) {
                                    if (value.isNotEmpty()) {
                                        for (item in value) {
                                            if (item.code == 21) {
                                                uvStatus = item.status!!
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (uvStatus.isNullOrEmpty()) {
                            result.mojiData?.condition!!.uvi + "级"
                        }
                        tv_uvi.text = result.mojiData?.forecast!![1].tempNight + "°"

                        // The three helpers each copy the forecast list before reversing it, so
                        // none of them changes the list held in mojiData.
                        setupDailyRecycler(result.mojiData?.forecast!! as MutableList<MojiForecast>)
                        updateSummaryTemps(result.mojiData?.forecast!! as MutableList<MojiForecast>)
                        updateRainSummary(result.mojiData?.forecast!! as MutableList<MojiForecast>)
                        updateDateTimeText(result.mojiData!!.condition!!.updatetime)

                        // aqi.value is parsed as an Int here and again for the description and
                        // icon; a missing or non-numeric value throws and ends in the toast.
                        val aqi = result.mojiData?.aqi!!.value!!.toInt()
                        val aqiDesc = AirQualityCalculator.getAqiDesc(result.mojiData?.aqi!!.value!!.toInt())
                        updateAirQuality(
                            aqi,
                            aqiDesc,
                            AqiUtils.getLevelIcon(AirQualityCalculator.getAqiDesc(result.mojiData?.aqi!!.value!!.toInt()))
                        )

                        if (result.mojiData?.liveIndex != null) {
                            if (result.mojiData?.liveIndex!!.isNotEmpty()) {
                                for ((key, value) in result.mojiData?.liveIndex!!) {
                                    if (value.isNotEmpty()) {
                                        // A fresh list is made for each non-empty group and the
                                        // grid is rebuilt after that group, so the grid shows the
                                        // entries of the last non-empty group in map order.
                                        liveIndexList = ArrayList()
                                        for (item in value) {
                                            // Only the listed codes add a tile; items with any
                                            // other code are skipped. Codes 18 and 32 get fixed
                                            // Chinese titles, while the rest take the item's own
                                            // name through addLiveIndex.
                                            when (item.code) {
                                                5 -> addLiveIndex(item, 2131558415, 2131558564)
                                                12 -> addLiveIndex(item, 2131558403, 2131558502)
                                                14 -> addLiveIndex(item, 2131558416, 2131558565)
                                                18 -> liveIndexList?.add(
                                                    DailyForecast("污染指数", item.status, 2131558418, 2131558573, item.desc)
                                                )
                                                20 -> addLiveIndex(item, 2131558404, 2131558505)
                                                21 -> addLiveIndex(item, 2131558417, 2131558566)
                                                26 -> addLiveIndex(item, 2131558413, 2131558538)
                                                32 -> liveIndexList?.add(
                                                    DailyForecast("过敏指数", item.status, 2131558401, 2131558482, item.desc)
                                                )
                                            }
                                        }
                                        setupLiveIndexList()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showLongToast("服务异常，请稍后重试")
            }
        }
    }

    /**
     * Stores two boolean flags before loading, then shows the city and binds the retry and back
     * buttons.
     */
    override fun initData(savedInstanceState: Bundle?) {
        SettingsStore.put("is_weather", true)
        SettingsStore.put("isFirst", true)
        selectedCity = intent.getSerializableExtra("city") as CityInfo?
        StatusBarHelper.applyTopPadding(this, rl_title)
        refreshCityView()
        // Retry runs the same path as the first load, so it also rechecks connectivity.
        ClickHelper.bind(tv_try_again, object : ClickHelper.OnClickListener {
            override fun onClick() {
                refreshCityView()
            }
        })
        ClickHelper.bind(ibn_back, object : ClickHelper.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        screenAdapt(fl_a)
    }

    override fun initView() {}

    private fun setupLiveIndexList() {
        // A vertical grid with four columns; eight entries fill two rows.
        rcv_live_index.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        val liveIndexAdapter = LiveIndexAdapter()
        rcv_live_index.adapter = liveIndexAdapter
        liveIndexAdapter.setNewData(liveIndexList)
        // The tile position indexes liveIndexList, which matches the order the adapter was given
        // in setNewData.
        liveIndexAdapter.setOnItemClickListener { _, _, position ->
            val title = tv_title.text.toString()
            val item = liveIndexList?.get(position)
            val dailyForecasts = weatherInfo?.forecastsDaily?.dailyForecasts
            LiveIndexDialog(this, title, item, dailyForecasts, mojiData?.forecast).show()
        }
    }

    /**
     * Sends the city as form fields province, city and area, using an empty string for any missing
     * part. selectedCity!! holds because the only caller runs this inside selectedCity?.let.
     */
    private fun fetchWeather() {
        val headers = mutableMapOf<String, Any>()
        headers["Content-Type"] = "application/x-www-form-urlencoded"

        val body = mutableMapOf<String, Any>()
        body.put("province", selectedCity!!.province ?: "")
        body.put("city", selectedCity!!.city ?: "")
        body.put("area", selectedCity!!.district ?: "")

        viewModel.getWeatherInfo(headers, body)
    }

    @SuppressLint("SetTextI18n")
    private fun updateAirQuality(aqi: Int, pm25: String?, iconRes: Int) {
        tv_contaminate.text = pm25 + aqi
        val bgRes = iv_contaminate
        bgRes.setImageTintRes(iconRes)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDateTimeText(localtime: String?, format: String = "yyyy-MM-dd HH:mm:ss") {
        val date = DateUtils.parseDate(localtime, format)
        val l = DateUtils.toDateParts(date)
        val calc = LunarUtils.lunarOf(l[0], l[1], l[2])
        val lunarMonth = calc[0]
        val lunarDay = calc[1]
        tv_month.text = "${l[0]}年${l[1]}月"
        tv_day_date.text = "${l[1]}月${l[2]}日"
        tv_lunarDay.text = lunarMonth + lunarDay
        tv_update_time.text = "${l[1]}月${l[2]}日 ${DateUtils.getShortWeekday(localtime)}"
    }

    /**
     * Offline hides the content and shows the failure panel. Online, the title falls back from
     * district to city to province, e.g. an empty district with city X shows X.
     */
    internal fun refreshCityView() {
        if (NetworkUtils.isConnected()) {
            selectedCity?.let {
                val cityDisplay = when {
                    !it.district.isNullOrEmpty() -> it.district
                    !it.city.isNullOrEmpty() -> it.city
                    else -> it.province ?: ""
                }
                tv_title.text = cityDisplay
                sl_suc.visibility = View.VISIBLE
                rl_network_fail.visibility = View.GONE
                fetchWeather()
            }
        } else {
            sl_suc.visibility = View.GONE
            rl_network_fail.visibility = View.VISIBLE
            ToastUtils.showLongToast(
                ("网络不可用")
            )
        }
    }

    /**
     * Copies name, status and description from the entry and adds the two numeric arguments
     * unchanged; nothing is added while liveIndexList is null.
     */
    private fun addLiveIndex(itemdata: ForecastEntry, iconid: Int, imageSize: Int) {
        liveIndexList?.add(DailyForecast(itemdata.name, itemdata.status, iconid, imageSize, itemdata.desc))
    }

    /**
     * Reverses the copy and marks its first element selected, so an empty forecast throws at index
     * 0. Tapping a row passes the adapter, position and this activity to SelectDayAction.
     */
    private fun setupDailyRecycler(dailyWeather: MutableList<MojiForecast>) {
        dailyList.clear()
        dailyList.addAll(dailyWeather)
        dailyList.reverse()
        dailyList[0].isSelected = true
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = DailyForecastAdapter()
        recyclerView.adapter = adapter
        adapter.setNewData(dailyList)
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            executeAction(SelectDayAction(quickAdapter, position, this))
        }
    }

    private fun updateRainSummary(dailyWeather: MutableList<MojiForecast>) {
        // Count rainy days
        val sortedDays = ArrayList<MojiForecast>()
        // The count and list are held in AtomicReference objects so OpenRainDaysAction receives
        // the same holders the loop filled.
        val rainList = AtomicReference<MutableList<MojiForecast>?>(ArrayList())
        sortedDays.addAll(dailyWeather)
        sortedDays.reverse()
        val rainDays = AtomicReference<Int?>(0)

        for (day in sortedDays) {
            val conditionDay = day.conditionDay!!
            // A day counts as rainy when its day condition text contains the character for rain; a
            // null conditionDay throws. For ten days with three matches, the labels read "3天有雨"
            // and "3".
            if (conditionDay.contains("雨")) {
                rainList.get()!!.add(day)
                rainDays.set(rainDays.get()!! + 1)
            }
        }

        tv_sumday_rain.text = "${rainDays.get()}天有雨"
        tv_sumday_rain_2.text = rainDays.get().toString()

        ClickHelper.bind(tv_sumday_rain, object : ClickHelper.OnClickListener {
            override fun onClick() {
                val activity = this@WeatherDetailActivity
                activity.executeAction(OpenRainDaysAction(rainDays, activity, rainList))
            }
        })

        // The line chart is shown only for eight or more days; a shorter list hides it.
        if (sortedDays.size < 8) {
            linechartrainview.visibility = View.GONE
        } else {
            linechartrainview.visibility = View.VISIBLE
            linechartrainview.setData(sortedDays)
        }
    }

    private fun updateSummaryTemps(dailyWeather: MutableList<MojiForecast>) {
        // Count days whose day temperature drops by at least 3 degrees and find the coldest day
        val sortedDays = ArrayList<MojiForecast>()
        sortedDays.addAll(dailyWeather)
        sortedDays.reverse()
        val hotDays = AtomicReference<MutableList<MojiForecast>?>(ArrayList())
        val count = AtomicReference<Int?>(0)
        var lowTempDateSummary = ""
        var lastDay: MojiForecast? = null
        var minTemp = 0
        // Walks the list in its original order; the reversed copy is used only for the chart.
        for (day in dailyWeather) {
            if (lastDay == null) {
                minTemp = minOf(day.tempDay!!.toInt(), day.tempNight!!.toInt())
                lowTempDateSummary = DateUtils.formatDate(DateUtils.parseDate(day.predictDate, "yyyy-MM-dd"), "MM月dd日")
            } else {
                // A day counts as a cooling day when its day temperature is at least 3 below the
                // previous entry's, e.g. 20 then 16 counts, 20 then 18 does not.
                if (lastDay.tempDay!!.toInt() - day.tempDay!!.toInt() >= 3) {
                    hotDays.get()!!.add(day)
                    count.set(count.get()!! + 1)
                }
                // Tracks the lower of day and night per entry and replaces it only when strictly
                // lower, so ties keep the earlier date. For example, 10 from the first entry is
                // replaced by a later 8.
                if (minTemp - minOf(day.tempDay!!.toInt(), day.tempNight!!.toInt()) > 0) {
                    minTemp = minOf(day.tempDay!!.toInt(), day.tempNight!!.toInt())
                    lowTempDateSummary = DateUtils.formatDate(DateUtils.parseDate(day.predictDate, "yyyy-MM-dd"), "MM月dd日")
                }
            }
            lastDay = day
        }

        tv_sumday.text = "${count.get()}天降温"
        tv_sumday_2.text = count.get().toString()
        // Reports the date of the lowest value found, in MM月dd日 form.
        tv_min_time.text = "最低温将于${lowTempDateSummary}前后出现"
        ClickHelper.bind(tv_sumday, object : ClickHelper.OnClickListener {
            override fun onClick() {
                val activity = this@WeatherDetailActivity
                activity.executeAction(OpenCoolingDaysAction(count, activity, hotDays))
            }
        })
        if (sortedDays.size < 8) {
            linechartview.visibility = View.GONE
        } else {
            linechartview.visibility = View.VISIBLE
            linechartview.setData(sortedDays)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun bindTodayWeather(todayWeather: MojiForecast) {
        tv_temp.text =
            "${minOf(todayWeather.tempNight!!.toInt(), todayWeather.tempDay!!.toInt())}~${maxOf(todayWeather.tempNight!!.toInt(), todayWeather.tempDay!!.toInt())}°"
        updateDateTimeText(todayWeather.predictDate, "yyyy-MM-dd")
        tv_condition.text = todayWeather.conditionDay
        iv_now_weather.setImageResource(AirQualityCalculator.getIconRes(todayWeather.conditionIdDay!!.toInt()))
        tv_wind_level.text = "${todayWeather.windLevelDay}级"
        tv_wind_dir.text = todayWeather.windDirDay
        tv_humidity.text = "${todayWeather.humidity}%"
        tv_sunrise_time.text =
            DateUtils.formatDate(DateUtils.parseDate(todayWeather.sunrise, "yyyy-MM-dd HH:mm:ss"), "HH:mm")
        tv_sunset_time.text =
            DateUtils.formatDate(DateUtils.parseDate(todayWeather.sunset, "yyyy-MM-dd HH:mm:ss"), "HH:mm")
        tv_uvi.text = "${todayWeather.tempNight}°"
        val moonphase = todayWeather.moonphase
        tv_pressure.text = moonphase?.let { AirQualityCalculator.getMoonPhaseName(it) }
    }
}
