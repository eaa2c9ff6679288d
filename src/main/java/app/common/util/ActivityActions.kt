package app.common.util

import android.app.Activity
import android.view.ViewGroup

/** Runs the closure (the original showed an ad first; the ad stand-in shows nothing). */
fun Activity.runAction(action: () -> Unit) = action()

/** Fills an ad container: the ad stand-in has nothing to show, so it stays empty. */
fun Activity.loadAd(container: ViewGroup?) {}
