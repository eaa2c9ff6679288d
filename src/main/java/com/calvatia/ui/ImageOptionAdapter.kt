/*
 * Binds each TimerInfo to an option row with an image and a selection overlay.
 */
package com.calvatia.ui

import app.timer.dialog.TimerInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.weather.windtrace.R

// 图片选项适配器
class ImageOptionAdapter : BaseQuickAdapter<TimerInfo, BaseViewHolder>(R.layout.layout_option_image_item) {
    public override fun convert(holder: BaseViewHolder, item: TimerInfo) {
        // The item's total is used as a drawable resource id.
        holder.setImageResource(R.id.iv_option, item.total)
        // isPaused marks the selected option; both branches set visibility because rows are
        // reused.
        if (item.isPaused) {
            holder.setVisible(R.id.view_selected, true)
        } else {
            holder.setVisible(R.id.view_selected, false)
        }
    }
}
