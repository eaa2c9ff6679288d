// Stand-in for Glide (com.bumptech.glide): with(...).load(model).into(imageView) sets the image at once from a
// resource id, Drawable, Bitmap, File or local Uri/path (remote URLs are not fetched: the view keeps its image).
package com.bumptech.glide

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.File

object Glide {
    @JvmStatic
    fun with(activity: Activity) = RequestManager()

    @JvmStatic
    fun with(fragment: Fragment) = RequestManager()
}

class RequestManager {
    fun load(model: Any?) = RequestBuilder(model)
}

class RequestBuilder(private val model: Any?) {
    fun into(view: ImageView) {
        when (model) {
            is Int -> view.setImageResource(model)
            is Drawable -> view.setImageDrawable(model)
            is Bitmap -> view.setImageBitmap(model)
            is File -> view.setImageURI(Uri.fromFile(model))
            is Uri -> view.setImageURI(model)
            is String -> if (!model.startsWith("http")) view.setImageURI(Uri.parse(model))
        }
    }
}
