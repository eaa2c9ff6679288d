/*
 * Zeroes the stored dustbinCount, clears DustbinData and refreshes the fragment, then shows an
 * AppInfo dialog; the refresh follows both resets so the view reads the cleared state.
 */
package com.th.weather.windtrace.dustbin

import app.location.city.SpUtils as SpHelper
import app.ui.dialog.exit.AppInfo
import com.th.weather.windtrace.dustbin.DustbinData

class ResetCountAction(private val fragment: DustbinFragment) : Function0<Unit> {

    override fun invoke() {
        SpHelper.putInt("dustbinCount", 0)
        DustbinData.clear()
        fragment.refreshDustbinView()

        AppInfo(fragment.requireActivity()).show()
    }
}
