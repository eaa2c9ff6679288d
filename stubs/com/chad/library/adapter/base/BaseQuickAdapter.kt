// Stand-in for BRVAH 3.x com.chad.library.adapter.base.BaseQuickAdapter: a RecyclerView adapter over a list `data`,
// one item layout, convert(holder, item) to fill a row, item and child-view click listeners.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private var gridSpanSizeLookup: GridSpanSizeLookup? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    protected abstract fun convert(holder: VH, item: T)

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = getDefItemViewType(position)

    protected open fun getDefItemViewType(position: Int): Int = 0

    open fun getItem(position: Int): T = data[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = onCreateDefViewHolder(parent, viewType)
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        for (id in childClickViewIds) holder.getViewOrNull<View>(id)?.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, v, position)
        }
        return holder
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH = createBaseViewHolder(parent, layoutResId)

    protected fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Makes the VH type named by the subclass (as BRVAH does, by reflection), else a plain BaseViewHolder. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseQuickAdapter::class.java || generic is ParameterizedType && generic.rawType == BaseMultiItemQuickAdapter::class.java) {
                val vh = (generic as ParameterizedType).actualTypeArguments[1] as? Class<*>
                // Only a constructor taking just a View is tried, and its failures propagate;
                // BRVAH also builds holders declared as inner classes and falls back to
                // BaseViewHolder when it cannot make one.
                if (vh != null && vh != BaseViewHolder::class.java) return vh.getDeclaredConstructor(View::class.java).also { it.isAccessible = true }.newInstance(view) as VH
                break
            }
            type = type.superclass
        }
        return BaseViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, getItem(position))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager
        // Any span lookup already on the manager is replaced; with no GridSpanSizeLookup each item
        // takes one span, whereas BRVAH then defers to that earlier lookup.
        if (manager is GridLayoutManager) manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                gridSpanSizeLookup?.getSpanSize(manager, getItemViewType(position), position) ?: 1
        }
    }

    open fun setNewData(list: Collection<T>?) {
        if (list === data) return
        data = (list as? MutableList<T>) ?: list?.toMutableList() ?: arrayListOf()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setGridSpanSizeLookup(spanSizeLookup: GridSpanSizeLookup?) {
        gridSpanSizeLookup = spanSizeLookup
    }
}
