/*
 * Binds each Countdown to an item_countdown row, showing its seconds with a fixed suffix and
 * switching the icon, title colour and row background between two styles depending on whether it
 * has finished.
 */
package com.calvatia.ui

import android.graphics.Color
import app.timer.dialog.Countdown
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.weather.windtrace.R

class DayAdapter : BaseQuickAdapter<Countdown, BaseViewHolder>(R.layout.item_countdown) {

    override fun convert(holder: BaseViewHolder, item: Countdown) {
        holder.setText(R.id.tv_title, "${item.seconds}s后")
        // Both branches set all three of icon, text colour and background, so a recycled row that
        // last showed the other state is fully overwritten.
        if (item.isFinished) {
            holder.setImageResource(R.id.iv_icon, R.mipmap.timer_ico_finish)
            holder.setTextColor(R.id.tv_title, Color.parseColor("#ffffff"))
            holder.setBackgroundResource(R.id.ll_root, R.drawable.timer_bg_item2)
        } else {
            holder.setImageResource(R.id.iv_icon, R.mipmap.timer_ico_waiting)
            holder.setTextColor(R.id.tv_title, Color.parseColor("#666666"))
            holder.setBackgroundResource(R.id.ll_root, R.drawable.timer_bg_item)
        }
    }
}
