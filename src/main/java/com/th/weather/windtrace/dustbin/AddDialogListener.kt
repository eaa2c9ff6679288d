/*
 * When the NativeAdHelper dialog confirms, this passes an IncrementCountAction for the fragment to
 * the activity's runForAdd helper.
 */
package com.th.weather.windtrace.dustbin

import app.common.util.runAction as runForAdd
import com.th.weather.windtrace.dustbin.NativeAdHelper

class AddDialogListener(private val fragment: DustbinFragment) : NativeAdHelper.Callback {
    override fun onConfirm() {
        val incrAction = IncrementCountAction(fragment)
        fragment.requireActivity().runForAdd(incrAction)
    }
}
