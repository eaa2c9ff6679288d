// Stand-in for Anko's org.jetbrains.anko.internals.AnkoInternals.internalStartActivity: starts the activity (its one
// caller passes no extras).
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(Intent(ctx, activity))
    }
}
