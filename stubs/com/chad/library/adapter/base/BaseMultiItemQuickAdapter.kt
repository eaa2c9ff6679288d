// Stand-in for BRVAH 3.x com.chad.library.adapter.base.BaseMultiItemQuickAdapter: one layout per item type
// (addItemType), the type read from each item's MultiItemEntity.itemType.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T>?) :
    BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH = createBaseViewHolder(parent, layouts.get(viewType))
}
