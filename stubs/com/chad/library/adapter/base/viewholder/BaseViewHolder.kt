// Stand-in for BRVAH 3.x com.chad.library.adapter.base.viewholder.BaseViewHolder: finds views by id and sets them.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    fun <T : View> getViewOrNull(viewId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return (views.get(viewId) ?: itemView.findViewById<View>(viewId)?.also { views.put(viewId, it) }) as T?
    }

    fun <T : View> getView(viewId: Int): T = getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    open fun setText(viewId: Int, value: CharSequence?) = apply { getView<TextView>(viewId).text = value }

    open fun setTextColor(viewId: Int, color: Int) = apply { getView<TextView>(viewId).setTextColor(color) }

    open fun setImageResource(viewId: Int, imageResId: Int) = apply { getView<ImageView>(viewId).setImageResource(imageResId) }

    open fun setBackgroundResource(viewId: Int, backgroundRes: Int) = apply { getView<View>(viewId).setBackgroundResource(backgroundRes) }

    open fun setVisible(viewId: Int, isVisible: Boolean) = apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }

    open fun setGone(viewId: Int, isGone: Boolean) = apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }
}
