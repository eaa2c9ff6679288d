/*
 * Binds CloudItem rows to a RecyclerView with one layout per view type: type 1 rows fill an image,
 * a title and a description, while type 2 rows only pass their FrameLayout to loadAd on the
 * activity given at construction.
 */
package com.weather.ui.cloud

import android.app.Activity
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.common.util.loadAd
import app.data.model.cloud.CloudItem

class CloudAdapter(activity: Activity, list: MutableList<CloudItem>) : BaseMultiItemQuickAdapter<CloudItem, BaseViewHolder>(list) {

    var hostActivity: Activity? = null

    init {
        addItemType(2, 2131492949)
        addItemType(1, 2131492953)
        addChildClickViewIds(2131296554)
        hostActivity = activity
    }

    override fun convert(holder: BaseViewHolder, item: CloudItem) {
        when(holder.itemViewType){
        1 ->{
            holder.setImageResource(2131296555, item.image)
            holder.setText(2131296979, item.title)
            holder.setText(2131296978, item.des)
            }
        2 ->{
            val container = holder.getView<FrameLayout>(2131296472)
            // If hostActivity is null, let never runs and the container is left untouched.
            hostActivity?.let { ads -> ads.loadAd(container)  }
        }
        }
    }


}
