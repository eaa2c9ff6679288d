/*
 * Binds DailyForecast2 items to day rows; only the day icon is used.
 */
package com.adapter.weather

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.bean.DailyForecast2
import com.th.weather.windtrace.R
import common.util.helper.WeatherIconUtils

// One day of the 15-day list: weekday, icon, weather and night/day temperatures.
class CurrentWeather : BaseQuickAdapter<DailyForecast2, BaseViewHolder>(R.layout.item_weather_day) {
    override fun convert(holder: BaseViewHolder, item: DailyForecast2) {
        holder.setText(R.id.tv_day_week, item.weekDay)
        // Passes the source type along with the icon number to pick the drawable.
        holder.setImageResource(R.id.iv_day_icon, WeatherIconUtils.iconOf(item.iconDay, item.type))
        holder.setText(R.id.tv_day_weather, item.weatherText1)
        // The night temperature comes first: night 12 and day 20 read "12°/20°".
        holder.setText(R.id.tv_day_temp, "${item.tempNight}°/${item.tempDay}°")
    }
}
