package com.recycler.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Holder of one item view of a list.
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
