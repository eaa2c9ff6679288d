// Stand-in for Glide (com.bumptech.glide): with(...).load(resId).into(imageView) sets the image resource at once.
package com.bumptech.glide

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment

object Glide {
    @JvmStatic
    fun with(activity: Activity) = RequestManager()

    @JvmStatic
    fun with(fragment: Fragment) = RequestManager()
}

class RequestManager {
    fun load(resId: Int) = RequestBuilder(resId)
}

class RequestBuilder(private val resId: Int) {
    fun into(view: ImageView) = view.setImageResource(resId)
}
