/*
 * Feeds a banner carousel whose items are drawable resource ids. Each holder inflates one layout,
 * and onBindView hands off to bindImage, which sets the item as the ImageView's image; position
 * and size are ignored. The base constructor receives null instead of a list.
 */
package com.dorlatix.mviehxas.citymanage.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter protected constructor() :
    BannerAdapter<Int, BannerImageAdapter.BannerViewHolder>(null) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        bindImage(holder, data, position, size)
    }

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BannerViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(
            2131492897, parent, false
        )
        return BannerViewHolder(view)
    }

    fun bindImage(
        holder: BannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        holder.imageView.setImageResource(data)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder, so binding never searches the view tree.
         */
        val imageView: ImageView = view.findViewById(2131296548)
    }
}
