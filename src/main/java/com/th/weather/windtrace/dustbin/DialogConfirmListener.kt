/*
 * On the ExitDialog's quit callback, this passes a ResetCountAction for the fragment to the
 * activity's runForReset helper.
 */
package com.th.weather.windtrace.dustbin

import app.common.util.runAction as runForReset
import app.ui.dialog.exit.ExitDialog

class DialogConfirmListener(
    private val fragment: DustbinFragment
) : ExitDialog.Callback {

    override fun onQuit() {
        fragment.requireActivity().runForReset(ResetCountAction(fragment))
    }
}
