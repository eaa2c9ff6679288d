/*
 * Binds life indexes to grid cells from three of the item's fields. The advice text is not shown
 * here; LiveIndexDialog shows it.
 */
package com.adapter.weather

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.bean.DailyForecast
import com.th.weather.windtrace.R

// One life index of the grid: icon, level and name.
class LiveIndexAdapter : BaseQuickAdapter<DailyForecast, BaseViewHolder>(R.layout.item_live_index) {
    override fun convert(holder: BaseViewHolder, item: DailyForecast) {
        // icon must be a drawable resource id.
        holder.setImageResource(R.id.iv_index_icon, item.icon)
        holder.setText(R.id.tv_index_status, item.status)
        holder.setText(R.id.tv_index_name, item.name)
    }
}
