package com.dorlatix.mviehxas.citymanage

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.weather.windtrace.R
import com.weather.model.MojiForecast
import com.weatherlist.adapter.RainListAdapter

// The day picker of the detail page: the selected day is drawn in the theme colour.
class DailyForecastAdapter : RainListAdapter() {

    override fun convert(holder: BaseViewHolder, item: MojiForecast) {
        super.convert(holder, item)
        holder.setTextColor(R.id.tv_item_week, Color.parseColor(if (item.isSelected) "#3A7BD5" else "#666666"))
    }
}
