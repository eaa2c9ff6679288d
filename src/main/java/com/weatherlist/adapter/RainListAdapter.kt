/*
 * Binds MojiForecast rows into item_forecast_day through BaseQuickAdapter's convert. The
 * temperature shows night then day: tempNight 12 and tempDay 20 give "12~20°". A null part prints
 * as "null".
 */
package com.weatherlist.adapter

import app.location.city.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.weather.windtrace.R
import com.weather.model.MojiForecast

// One day per row: date, weekday, weather and temperatures.
open class RainListAdapter : BaseQuickAdapter<MojiForecast, BaseViewHolder>(R.layout.item_forecast_day) {

    override fun convert(holder: BaseViewHolder, item: MojiForecast) {
        holder.setText(R.id.tv_item_date, item.predictDate)
        holder.setText(R.id.tv_item_week, DateUtils.getShortWeekday(item.predictDate))
        holder.setText(R.id.tv_item_condition, item.conditionDay)
        holder.setText(R.id.tv_item_temp, "${item.tempNight}~${item.tempDay}°")
    }
}
