/*
 * Builds a NativeAdHelper dialog on the fragment's activity, sets AddDialogListener as its
 * callback, then shows it.
 */
package com.th.weather.windtrace.dustbin

import com.th.weather.windtrace.dustbin.NativeAdHelper

class AddDustbinDialogAction(private val fragment: DustbinFragment) : Function0<Unit> {
    override fun invoke() {
        val dialog = NativeAdHelper(fragment.requireActivity())
        dialog.setCallback(AddDialogListener(fragment))
        dialog.show()
    }
}
