package com.dorlatix.mviehxas.citymanage

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adapter.weather.DailyAdapter
import com.adapter.weather.HourlyAdapter
import com.weather.ui.base.BaseVmFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.bean.AirQualityItem
import com.data.bean.CityInfo
import com.data.bean.DailyForecast
import com.data.bean.DailyForecast2
import com.data.bean.FeedFilter
import com.data.bean.HourlyForecast
import com.weather.model.MojiForecast
import com.dorlatix.mviehxas.citymanage.WeatherViewModel
import common.ext.helper.openPage
import common.util.helper.ClickUtils
import app.location.city.DateUtils
import common.util.helper.LunarCalendar
import common.util.helper.NetworkUtils
import app.location.city.ToastUtils
import common.util.helper.WeatherIconUtils
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Weather home screen: the 24-hour and 15-day forecast views,
 * the city header texts, the air-quality and error states.
 */
class WeatherHomeFragment : BaseVmFragment<WeatherViewModel>() {

    private var dailyPreview: MutableList<DailyForecast2>? = null
    private var hourlyForecasts //24小时预览
            : MutableList<FeedFilter>? = null
    private var adapter: DailyAdapter? = null
    private val airQualityItems = arrayListOf<AirQualityItem>()
    var cityName = ""
    var city: CityInfo? = null
    private var pageIndex = 0
    private var hasLoaded = false
    private var dailyForecasts2 : List<DailyForecast>? = null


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
        ClickUtils.bind(rl_jwqs, object : ClickUtils.OnClickAction {
            override fun onClick() {
                requireActivity().openPage(SunListTask(rainLowerVo, this@WeatherHomeFragment, rainyDays))
            }
        })
        ClickUtils.bind(rl_jsqs, object : ClickUtils.OnClickAction {
            override fun onClick() {
                requireActivity().openPage(RainListTask(rainUpperVo, this@WeatherHomeFragment, sunnyDays))
            }
        })
    }

    fun showUpdateTime(time: String?) {
        if (time.isNullOrEmpty()) {
            tv_lunarDay.visibility = View.GONE
            tv_update_time.visibility = View.GONE
        } else {
            tv_lunarDay.visibility = View.VISIBLE
            tv_update_time.visibility = View.VISIBLE
            val date = DateUtils.getYearMonthDay(DateUtils.stringToDate(time, "yyyy-MM-dd HH:mm:ss"))
            val lunar = LunarCalendar.solarToLunar(date[0], date[1], date[2])
            if (tv_lunarDay == null) {
                return
            }
            tv_lunarDay.text = lunar[0] + lunar[1]
            tv_update_time.text = "${date[1]}月${date[2]}日 " + DateUtils.getTimeText(time)
        }
    }

    fun showTodayAir(air: String, color: Int) {
        tv_today_air.text = air
        tv_today_air.textColor = color
    }

    override fun createViewModel(): WeatherViewModel {
        return getViewModel()
    }

    fun showCityTemperature(temp: String) {
        tv_city_weather_tem.text = temp
    }

    fun showCityMessageTime(time: String) {
        tv_city_weather_message_time.text = time
    }

    fun showAirQuality(airQuality: String, quality: String) {
        tv_qy.text = airQuality
        tv_qy_detail.text = quality
    }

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

                loadCityWeather(isSuccess)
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
        indexHorizontalScrollView.setToday24HourView(today24Hour)

        today24Hour.setHourItems(limitedForecasts)

    }

    fun show15DayList() {
        requireActivity().openPage(ForecastListTask)

        tv_15day_list_title.text = "查看15天天气"

        adapter!!.setNewData(dailyPreview)

        iv_15day_up.visibility = View.GONE
        iv_15day_down.visibility = View.VISIBLE

    }

    private fun showSunsetTime(sunData: String) {
        tv_sunset_time.text = sunData
    }

    private fun showHeadline(data0: String) {
        tv_headline.setText(data0)
    }
}
