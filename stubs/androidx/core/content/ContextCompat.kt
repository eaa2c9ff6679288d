// Stand-in for androidx.core.content.ContextCompat: the framework calls it wraps.
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
