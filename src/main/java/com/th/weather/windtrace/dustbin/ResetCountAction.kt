package com.th.weather.windtrace.dustbin

import com.th.weather.windtrace.dustbin.SpHelper
import app.ui.dialog.exit.AppInfo
import com.th.weather.windtrace.dustbin.DustbinData
import kotlin.jvm.functions.Function0

class ResetCountAction(private val fragment: DustbinFragment) : Function0<Unit> {

    override fun invoke() {
        SpHelper.putInt("dustbinCount", 0)
        DustbinData.clear()
        DustbinFragment.refreshDustbinFrom(fragment)

        AppInfo(fragment.requireActivity()).show()
    }
}
