/*
 * Binds each ItemEntity to the item_app_dropdown row by setting its title, and hides the
 * item_dropdown_lines view on every row except the first.
 */
package com.th.weather.windtrace.dustbin

import android.content.Context
import app.ui.dialog.exit.ItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weather.R

class ItemAdapter(mcontext: Context) :
    BaseQuickAdapter<ItemEntity, BaseViewHolder>(R.layout.item_app_dropdown) {

    override fun convert(holder: BaseViewHolder, item: ItemEntity) {
        holder.setText(R.id.item_dropdown_title, item.getTitle())
        // The position is checked on every bind, so a recycled holder that moves to or away from
        // position 0 gets its visibility reset.
        if (holder.adapterPosition == 0) {
            holder.setGone(R.id.item_dropdown_lines, false)
        } else {
            holder.setGone(R.id.item_dropdown_lines, true)
        }
    }

}
