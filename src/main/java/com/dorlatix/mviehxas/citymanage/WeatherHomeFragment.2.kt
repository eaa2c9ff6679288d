package com.dorlatix.mviehxas.citymanage

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalvador.app.TimerApplication
import com.model.bean.DailyForecast
import com.model.bean.AirQualityItem
import com.model.bean.DailyForecast2
import com.model.bean.FeedFilter
import com.model.bean.CityInfo
import com.weather.model.AirData
import com.weather.model.MojiData
import com.weather.model.MojiForecast
import com.weather.model.FeedSorter
import com.weather.model.HfData
import com.weather.model.WeatherData
import com.weather.ui.base.BaseVmFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.th.weather.windtrace.R
import com.chart.widget.Weather15DayView
import com.dorlatix.mviehxas.citymanage.WeatherViewModel
import app.notification.NotificationHelper
import app.source.common.WeatherSourceManager
import app.dialog.common.LoadingDialog
import app.dialog.common.WeatherAlertDialog
import app.location.city.DateUtils
import app.location.city.RecyclerTouchHelper
import app.location.city.AirQualityCalculator
import app.location.city.ValueFormatter
import app.location.city.LogUtils
import app.location.city.SpUtils
import app.location.city.CityManager
import java.util.ArrayList

class WeatherHomeFragment : BaseVmFragment<WeatherViewModel>() {
    @JvmField
    var hfData: HfData? = null
    @JvmField
    var currentPosition: Int = 0
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var city: CityInfo? = null
    @JvmField
    var dailyPreview2: MutableList<DailyForecast2>? = null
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
    var liveIndexList: MutableList<DailyForecast>? = null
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

    companion object {

        @JvmStatic
        fun WeatherHomeFragment.onWeatherDataLoaded(data: Any?) {

            try {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
                if (data == null) {
                    return
                }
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


                    if (data?.weatherProvider == "hf") {
                        WeatherSourceManager.getInstance().setSource(0)
                        LogUtils.log("HF天气数据空气质量" + data.hfData?.airquality?.toString())

                        if (data.hfData == null) return

                        hfData = data.hfData
                        hfAirQuality = data.hfData?.airquality

                        // 和风数据的温度为华氏度，换算成摄氏度显示
                        if (data.hfData?.currentconditions != null && data.hfData?.currentconditions!!.isNotEmpty()) {
                            updateWeatherInfo(
                                1,
                                data.hfData?.currentconditions?.get(0)!!.weatherIcon,
                                "" + ((data.hfData?.forecastsDaily!!.dailyForecasts!![0].temperature!!.minimum!!.value - 32.0) / 1.8).toInt() + "°～" + ((data.hfData?.forecastsDaily!!.dailyForecasts!![0].temperature!!.maximum!!.value - 32.0) / 1.8).toInt() + '°',
                                data.hfData?.currentconditions?.get(0)!!.weatherText,
                                data.hfData?.forecastsDaily!!.dailyForecasts!![0].airAndPollen!![0].value,
                                ""
                            )
                        }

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

                        if (data.hfData?.forecastsHourly != null && data.hfData?.forecastsHourly!!.isNotEmpty()) {

                            hourlyForecasts = ArrayList()
                            for (bean in data.hfData?.forecastsHourly!!) {
                                val hour = FeedFilter()
                                hour.time =
                                    DateUtils.dateToStr(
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


                        if (data.hfData?.forecastsDaily?.dailyForecasts != null && data.hfData?.forecastsDaily?.dailyForecasts!!.isNotEmpty()) {

                            showSunriseTime(
                                DateUtils.dateToStr(
                                    DateUtils.parseDate(
                                        data.hfData?.forecastsDaily?.dailyForecasts!![0].sun?.rise,
                                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                                    ), "HH:mm"
                                )
                            )
                            showSunsetTime(
                                DateUtils.dateToStr(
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
                            setTemperature(
                                "" + ((data.hfData?.forecastsDaily?.dailyForecasts!![0].temperature?.minimum?.value!! - 32.0) / 1.8).toInt() + '~' + ((data.hfData?.forecastsDaily?.dailyForecasts!![0].temperature?.maximum?.value!! - 32.0) / 1.8).toInt()
                                        + '°'
                            )
                            setTomorrowTemperature(
                                "" + ((data.hfData?.forecastsDaily?.dailyForecasts!![1].temperature?.minimum?.value!! - 32.0) / 1.8).toInt() + "°/" + ((data.hfData?.forecastsDaily?.dailyForecasts!![1].temperature?.maximum?.value!! - 32.0) / 1.8).toInt() + '°'
                            )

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

                                dailyForecasts = ArrayList()
                                requireView().findViewById<AppCompatTextView>(R.id.tv_15day_title)
                                    .text = "10日预报"
                                requireView().findViewById<TextView>(R.id.tv_15day_list_title).text =
                                    "查看10天天气"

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
                                dailyPreview2 = ArrayList()

                                // 只取前 6 天
                                for (forecast in dailyForecasts!!) {

                                    if (dailyPreview2!!.size < 6) {
                                        dailyPreview2!!.add(forecast)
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


                        }


                        if (data.hfData?.currentconditions != null && data.hfData?.currentconditions!!.isNotEmpty()) {
                            showCityTemperature(data.hfData?.currentconditions?.get(0)!!.temperature?.metric?.value?.toInt().toString() + '°')
                            setCityWeatherText(data.hfData?.currentconditions?.get(0)!!.weatherText)
                            showCityMessageTime(
                                "" + DateUtils.dateToStr(
                                    DateUtils.parseDate(
                                        data.hfData?.currentconditions?.get(0)!!.localObservationDateTime,
                                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                                    ), "MM月dd日 HH:mm"
                                ) + "发布"
                            )

                            val isDay = data.hfData?.currentconditions?.get(0)!!.isDayTime
                            val icon = data.hfData?.currentconditions?.get(0)!!.weatherIcon
                        }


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
                        if (data.mojiData == null) return
                        WeatherSourceManager.getInstance().setSource(1)
                        mojiData = data.mojiData
                        mojiAqi = data.mojiData?.aqi
                        if (city!!.isLocation()) {
                            SpUtils.put("mojiData", Gson().toJson(mojiData))
                        }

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
                                data.mojiData?.aqiForecast!![1].value,
                                data.mojiData?.condition?.temp
                            )
                            showTodayForecast(data.mojiData?.forecast!![1])
                            setSunMoonInfo(data.mojiData?.forecast!![1])
                            showSunMoon(data.mojiData!!.forecast as MutableList<MojiForecast>)
                            showLunarAndUpdateTime(data.mojiData!!.condition!!.updatetime)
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

                            dailyForecasts = ArrayList()
                            requireView().findViewById<AppCompatTextView>(R.id.tv_15day_title)
                                .text = "15日预报"
                            requireView().findViewById<TextView>(R.id.tv_15day_list_title).text =
                                "查看15天天气"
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
                            dailyPreview2 = ArrayList()

                            // 只取前 6 天
                            for (forecast in dailyForecasts!!) {
                                if (dailyPreview2!!.size < 6) {
                                    dailyPreview2!!.add(forecast)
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

                        if (!TextUtils.isEmpty(data.mojiData?.condition?.humidity)) {
                            setHumidity(
                                data.mojiData?.condition?.humidity + "%",
                                AirQualityCalculator.humidityText(Integer.parseInt(data.mojiData?.condition?.humidity!!))
                            )
                        }
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.uvi)) {
                            setUvi(
                                AirQualityCalculator.uviText(Integer.parseInt(data.mojiData?.condition?.uvi!!)),
                                AirQualityCalculator.uviLevel(Integer.parseInt(data.mojiData?.condition?.uvi!!))
                            )
                        }
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.pressure)) {
                            setPressure(
                                data.mojiData?.condition?.pressure + " hpa",
                                AirQualityCalculator.pressureLevel(data.mojiData?.condition?.pressure!!.toDouble())
                            )
                        }

                        if (!TextUtils.isEmpty(data.mojiData?.condition?.windDir) && !TextUtils.isEmpty(
                                data.mojiData?.condition?.windLevel
                            )
                        ) {
                            setWindLevel(
                                data.mojiData?.condition?.windDir + data.mojiData?.condition?.windLevel + '级',
                                AirQualityCalculator.windLevelText(
                                    Integer.parseInt(
                                        data.mojiData?.condition?.windLevel!!
                                    )
                                )
                            )
                        }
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
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.sunRise)) {
                            showSunriseTime(
                                DateUtils.dateToStr(
                                    DateUtils.parseDate(
                                        data.mojiData?.condition!!.sunRise,
                                        "yyyy-MM-dd HH:mm:ss"
                                    ), "HH:mm"
                                )
                            )
                        }
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.sunSet)) {
                            showSunsetTime(
                                DateUtils.dateToStr(
                                    DateUtils.parseDate(
                                        data.mojiData?.condition!!.sunSet,
                                        "yyyy-MM-dd HH:mm:ss"
                                    ), "HH:mm"
                                )
                            )
                        }

                        showCityTemperature(data.mojiData?.condition?.temp + "°")
                        setCityWeatherText(data.mojiData?.condition?.condition)
                        if (!TextUtils.isEmpty(data.mojiData?.condition?.updatetime)) {
                            showCityMessageTime(
                                "" + DateUtils.dateToStr(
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

                        showAirQuality(data.mojiData!!.aqi)

                    }

                    alertsShown = true
                }
            } catch (e: java.lang.Exception) {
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

    }
}
