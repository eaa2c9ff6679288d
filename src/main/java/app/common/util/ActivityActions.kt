package app.common.util

import android.app.Activity
import android.view.ViewGroup

/** Runs the closure (after an ad, which the ad stand-in leaves out). */
fun Activity.runAction(action: () -> Unit) = action()

/** Fills an ad container: the ad stand-in has nothing to show, so it stays empty. */
fun Activity.loadAd(container: ViewGroup?) {}
