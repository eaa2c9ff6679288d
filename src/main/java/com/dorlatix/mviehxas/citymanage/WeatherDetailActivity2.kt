/*
 * Shows one city's rain forecast as a vertical list under a title bar. Callers go through start,
 * which stores the forecast list and city in companion-object fields before launching the
 * activity, and initData then reads those fields. The fields are shared by every instance and
 * outlive it, so they must be set before initData runs.
 */
package com.dorlatix.mviehxas.citymanage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseActivity
import com.data.bean.CityInfo
import com.weather.model.MojiForecast
import com.weatherlist.adapter.RainListAdapter
import app.location.city.SpUtils as PreferenceStore
import app.location.city.StatusBarHelper
import app.common.util.loadAd

class WeatherDetailActivity2 : BaseActivity() {

    /**
     * loadAd gets the content frame again on each onStart, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        val frameLayout = findViewById<FrameLayout>(R.id.fy_content)
        loadAd(frameLayout)
    }

    override fun getLayoutId(): Int = 2131492935


    override fun initView() {}

    override fun initData(bundle: Bundle?) {
        PreferenceStore.put("is_weather", true)
        PreferenceStore.put("isFirst", true)
        StatusBarHelper.applyTopPadding(
            this,
            findViewById<RelativeLayout>(R.id.rl_top)
        )
        StatusBarHelper.setTranslucent(this, false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        if (cityInfo != null) {
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            val textView = findViewById<TextView>(R.id.tv_title)
            val str: String?
            str = if (!cityInfo!!.district.isNullOrEmpty())
                cityInfo!!.district
            else if (!cityInfo!!.city.isNullOrEmpty())
                cityInfo!!.city
            else
                cityInfo!!.province ?: ""

            textView.text = str
        } else {
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
        val rainListAdapter = RainListAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = rainListAdapter
        // rainList is null here when start was given a null list.
        rainListAdapter.setNewData(rainList)
    }

    companion object {
        /**
         * Both fields are static, so a later start call replaces them for any open instance.
         */
        private var cityInfo: CityInfo? = null
        private var rainList: MutableList<MojiForecast>? = null
        fun cacheRainList(list: MutableList<MojiForecast>?) {
            rainList = list
        }

        fun start(
            requireActivity: FragmentActivity,
            rainListOf: List<MojiForecast>?,
            info: CityInfo?
        ) {
            // toMutableList makes a new list, so the caller's list is not shared, though its
            // elements are.
            cacheRainList(rainListOf?.toMutableList())
            // A null info is stored too, which clears the previous city and hides the title.
            info.also { cityInfo = it }
            requireActivity.startActivity(
                Intent(
                    requireActivity,
                    WeatherDetailActivity2::class.java
                )
            )
        }
    }
}
