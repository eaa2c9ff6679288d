/*
 * Binds FeedFilter hours to row views, formatting the time, temperature and wind as display
 * strings.
 */
package com.adapter.weather

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.bean.FeedFilter
import com.th.weather.windtrace.R
import common.util.helper.WeatherIconUtils

// One hour of the 24-hour list: time, icon, temperature and wind.
class HourlyAdapter : BaseQuickAdapter<FeedFilter, BaseViewHolder>(R.layout.item_weather_hour) {
    override fun convert(holder: BaseViewHolder, item: FeedFilter) {
        holder.setText(R.id.tv_hour_time, item.time + "时")
        holder.setImageResource(R.id.iv_hour_icon, WeatherIconUtils.iconOf(item.weatherIcon, item.type))
        // toInt truncates toward zero: 23.7 shows 23° and -0.5 shows 0°.
        holder.setText(R.id.tv_hour_temp, "${item.tem.toInt()}°")
        // A null direction shows nothing, leaving only the level and 级.
        holder.setText(R.id.tv_hour_wind, "${item.windDirection ?: ""}${item.windLevel}级")
    }
}
