// Stand-in for androidx.multidex.MultiDex: nothing to install on the JVM host (all classes are on one class path).
package androidx.multidex

import android.content.Context

object MultiDex {
    @JvmStatic
    fun install(context: Context?) {}
}
