package com.dorlatix.mviehxas.citymanage

import android.annotation.SuppressLint
import android.view.View
import app.common.util.loadIntoContainer
import app.common.util.runAction
import app.location.city.DateUtils
import app.location.city.DensityUtils
import app.location.city.SpUtils
import app.widget.dialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.bean.CitySelectEvent
import com.data.bean.CityInfo
import com.data.bean.DailyForecast
import com.data.bean.DailyForecast2
import com.data.bean.FeedFilter
import com.weather.model.AirData
import com.weather.model.ForecastItem
import com.weather.model.HfData
import com.weather.ui.base.BaseVmFragment
import com.weather.WeatherRepository
import com.adapter.forecastlist.CurrentWeather
import java.util.Date
import kotlinx.android.synthetic.main.fragment_weather_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeatherHomeFragment : BaseVmFragment<WeatherRepository>() {

    internal var hfData: HfData? = null

    internal var pageIndex = 0
    var loadingDialog: LoadingDialog? = null

    var cityInfo: CityInfo? = null

    var airData: AirData? = null

    var fifteenDayAdapter: CurrentWeather? = null // 15天天气adapter

    var hasLoaded = false

    var isFirstLoad = true

    var dailyForecasts: List<DailyForecast2>? = null
    internal var hourlyForecasts: List<FeedFilter>? = null
    var dailyForecasts2: MutableList<DailyForecast>? = null // 天气数据列表

    var userVisible = false

    var cityName = ""
    internal var subtitle = ""
    internal var summaryText = ""

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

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
        when (s.login) {
            "visibility_visible", "visibility_gone" -> {
                hideViews()
            }
            "up" -> {
                val parent = parentFragment as ForecastContainerFragment
                if (s.code == cityInfo!!.cityId) {
                    parent.resetHeader()
                    nestedScrollView.post {
                        nestedScrollView.smoothScrollTo(0, 0)
                    }
                }
            }
            "top" -> {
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
        requireActivity().runAction(EHXBSJSJGKAClosure4(this, position))
    }

    // Scrolls the page back to the top and resets the parent header
    fun onBackTopClick(view: View) {
        (parentFragment as ForecastContainerFragment).updateHeaderOffset(
            DensityUtils.dp2px(170.0f), 0
        )
        nestedScrollView.fullScroll(View.FOCUS_UP)
        (parentFragment as ForecastContainerFragment).showTopBar(false)
    }

    override fun onPause() {
        super.onPause()
        loadingDialog?.apply {
            if (isShowing) dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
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
        if (hasLoaded) return else hasLoaded = true
        repository.weatherInfo.observe(this) { onWeatherLoaded(it) }
    }

    /**
     * 显示15天天气列表
     * Displays a 15-day weather forecast list.
     */
    @SuppressLint("SetTextI18n")
    fun showFifteenDayList() {
        requireActivity().runAction(FifteenDayClickListener)
        this.tv_15day_list_title.text = "收起15天天气"
        fifteenDayAdapter!!.ゼぽゑツ(this.dailyForecasts)
        this.iv_15day_up.visibility = View.VISIBLE
        this.iv_15day_down.visibility = View.GONE
    }

    override fun initView() {
        showWeatherState(true)

    }


    /**
     * 添加今日天气
     *
     * @param forecastDaily 天气预报项
     */
    fun addTodayItem(forecastDaily: ForecastItem, tempUnit: Int) {
        val dateTime =
            DateUtils.parseDate(forecastDaily.localDateTime, "yyyy-MM-dd'T'HH:mm:ssXXX")
        val dateStr = DateUtils.formatDate(dateTime, "yyyy-MM-dd")
        // Compare with today's date
        if (DateUtils.formatDate(Date(), "yyyy-MM-dd") != dateStr) return
        dailyForecasts2?.add(
            DailyForecast(
                forecastDaily.name,
                forecastDaily.category,
                tempUnit,
                tempUnit,
                forecastDaily.text
            )
        )
    }

}
