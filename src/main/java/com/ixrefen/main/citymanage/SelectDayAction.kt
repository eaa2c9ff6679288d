/*
 * Marks the tapped day as the only selected forecast, shows that day's weather on the detail page
 * and redraws the day list. Every adapter item must be a MojiForecast, or the casts throw.
 */
package com.ixrefen.main.citymanage

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorlatix.mviehxas.citymanage.WeatherDetailActivity
import com.th.weather.windtrace.R
import com.weather.model.MojiForecast

class SelectDayAction(val adapter: BaseQuickAdapter<*, *>, val position: Int, val activity: WeatherDetailActivity) : () -> Unit {
    override fun invoke() {
        // Only the tapped day stays selected
        for (forecast in adapter.data) {
            (forecast as MojiForecast).isSelected = false
        }
        val data = adapter.data[position] as MojiForecast
        data.isSelected = true

        val forecast = adapter.getItem(position) as MojiForecast
        activity.bindTodayWeather(forecast)
        // The pollution row shows only for the first day. INVISIBLE keeps its space, so the layout
        // doesn't shift between days.
        if (position == 0) {
            activity.findViewById<LinearLayout>(R.id.ll_contaminate).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_contaminate).visibility = View.INVISIBLE
        }
        // A full refresh lets DailyForecastAdapter recolour every day, since two items changed
        // selection.
        adapter.notifyDataSetChanged()

    }
}
