package com.dorlatix.mviehxas.citymanage

import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adapter.weatherlist.CurrentWeather
import com.adapter.weatherlist.LiveIndexAdapter
import com.model.entity.AirQualityItem
import com.model.entity.DailyForecast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.th.weather.windtrace.R
import com.weather.WeatherRepository
import com.weather.ui.base.BaseVmFragment
import com.widget.custom.ObservableNestedScrollView
import com.widget.custom.Weather15DayView

import org.greenrobot.eventbus.EventBus

import shared.dialog.util.LoadingDialog
import shared.helper.util.TaskRunner
import shared.util.util.ClickBinder
import app.location.city.ScreenUtils
import shared.util.util.SpHelper
import shared.util.util.StatusBarHelper
import shared.web.util.browser.WebPageLauncher

import java.util.ArrayList
import java.util.LinkedHashMap

// Weather home screen: sets up its views, lists and listeners and requests weather data.
class WeatherHomeFragment : BaseVmFragment<WeatherRepository>() {

    var pageIndex: Int = 0
    var loadingDialog: LoadingDialog? = null
    var density: Float = 0f
    var adapter2: CurrentWeather? = null
    var dailyForecasts2: List<DailyForecast>? = null
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var alertsShown = false
    val airQualityItems = ArrayList<AirQualityItem>()

    override fun initExtras() {
        SpHelper.put("is_weather", true)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StatusBarHelper.setup(activity!!, findCachedViewById(R.id.rl_info_top_bar) as Toolbar)
        this.density = ScreenUtils.getScreenHeight(requireActivity()) / 3f
        val nestedScrollView = findCachedViewById(R.id.nestedScrollView) as ObservableNestedScrollView


        nestedScrollView.setOnScrollChangeListener { view, i, i2, i3, i4 ->
            onScrollChange(
                this,
                view,
                i,
                i2,
                i3,
                i4
            )
        }
        adapter2 = CurrentWeather()
        (findCachedViewById(R.id.rv15Day) as RecyclerView).layoutManager = LinearLayoutManager(
            requireActivity(), RecyclerView.VERTICAL, false
        )
        (findCachedViewById(R.id.rv15Day) as RecyclerView).adapter = adapter2
        ClickBinder.bind(findCachedViewById(R.id.tv_future_detail) as TextView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure13x1(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.cl_home_top) as ConstraintLayout, object : ClickBinder.OnClickAction {
            override fun onClick() {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure3x1(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.hr_air) as LinearLayout, object : ClickBinder.OnClickAction {
            override fun onClick() {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure2x1(this@WeatherHomeFragment))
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
        ClickBinder.bind(findCachedViewById(R.id.rl_air_quality_all) as RelativeLayout, object : ClickBinder.OnClickAction {
            override fun onClick() {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure12x1(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.tv_trend) as AppCompatTextView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure11x1(this@WeatherHomeFragment))
            }
        })
        ClickBinder.bind(findCachedViewById(R.id.tv_list) as AppCompatTextView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure14x1(this@WeatherHomeFragment))
            }
        })

        // The title's text decides which of the two list actions runs
        ClickBinder.bind(findCachedViewById(R.id.tv_15day_list_title) as TextView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                if ((findCachedViewById(R.id.tv_15day_list_title) as TextView).text == "查看15天天气") {
                    showFifteenDayList()
                } else {
                    show15DayList()
                }
            }
        })

        ClickBinder.bind(findCachedViewById(R.id.iv_15day_down) as ImageView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                showFifteenDayList()
            }
        })

        ClickBinder.bind(findCachedViewById(R.id.iv_15day_up) as ImageView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                show15DayList()
            }
        })

        val refreshLayout = findCachedViewById(R.id.refreshLayout) as SmartRefreshLayout
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {}

            override fun onRefresh(refreshLayout: RefreshLayout) {
                TaskRunner.run(requireActivity(), EHXBSJSJGKAClosure16x1(this@WeatherHomeFragment, refreshLayout))
            }
        })
        (findCachedViewById(R.id.tv_try_again) as TextView).setOnClickListener {
            onRefreshClick(this, it)
        }
        hideViews()
        (findCachedViewById(R.id.iv_info_back) as ImageView).setOnClickListener { onTopButtonClick(this, it) }
        (findCachedViewById(R.id.tv_beian) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ClickBinder.bind(findCachedViewById(R.id.tv_beian) as TextView, object : ClickBinder.OnClickAction {
            override fun onClick() {
                WebPageLauncher.open(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
            }
        })
    }

    fun initLiveIndex() {
        (findCachedViewById(R.id.rcv_live_index) as RecyclerView).layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        val liveIndexAdapter = LiveIndexAdapter()
        (findCachedViewById(R.id.rcv_live_index) as RecyclerView).adapter = liveIndexAdapter
        liveIndexAdapter.setNewData(dailyForecasts2)
        liveIndexAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onItemClick(this, baseQuickAdapter, view, position)
        }
    }

    fun requestWeather(showDialog: Boolean?) {
        if (showDialog!! && alertsShown) {
            loadingDialog = LoadingDialog(requireActivity())
            loadingDialog!!.show()
        }
        val headers: MutableMap<String, Any> = LinkedHashMap()
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["province"] = province
        params["city"] = city
        params["area"] = district
        viewModel.fetchWeather(headers, params)
    }

    fun setTomorrowWeather(desc: String?) {
        (findCachedViewById(R.id.tv_tomorrow_weather) as TextView).text = desc
    }

}
