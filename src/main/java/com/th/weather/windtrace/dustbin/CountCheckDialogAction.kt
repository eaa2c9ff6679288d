package com.th.weather.windtrace.dustbin

import com.th.weather.windtrace.dustbin.SpHelper
import app.ui.dialog.exit.ExitDialog
import kotlin.jvm.functions.Function0

class CountCheckDialogAction(private val fragment: DustbinFragment) : Function0<Unit> {
    override fun invoke() {
        if (SpHelper.getInt("dustbinCount", 0) > 0) {
            val dialog = ExitDialog(fragment.requireActivity())
            dialog.setCallback(DialogConfirmListener(fragment))
            dialog.show()
        }
    }

}
