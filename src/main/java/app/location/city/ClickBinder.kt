/*
 * Lets callers attach a click handler that takes no arguments; the clicked view is dropped.
 */
package app.location.city

import android.view.View

object ClickBinder {
    fun interface OnClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: OnClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
