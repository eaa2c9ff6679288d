/*
 * Shows an ExitDialog wired to DialogConfirmListener, but only when the stored dustbinCount is
 * above zero; a missing key reads as 0, so no dialog appears.
 */
package com.th.weather.windtrace.dustbin

import app.location.city.SpUtils as SpHelper
import app.ui.dialog.exit.ExitDialog

class CountCheckDialogAction(private val fragment: DustbinFragment) : Function0<Unit> {
    override fun invoke() {
        if (SpHelper.getInt("dustbinCount", 0) > 0) {
            val dialog = ExitDialog(fragment.requireActivity())
            dialog.setCallback(DialogConfirmListener(fragment))
            dialog.show()
        }
    }

}
