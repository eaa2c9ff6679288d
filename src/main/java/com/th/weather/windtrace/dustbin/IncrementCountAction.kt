package com.th.weather.windtrace.dustbin

import com.th.weather.windtrace.dustbin.SpHelper
import app.location.city.ToastUtils
import kotlin.jvm.functions.Function0

class IncrementCountAction(
    private val fragment: DustbinFragment
) : Function0<Unit> {

    override fun invoke() {
        if (SpHelper.getInt("dustbinCount", 0) < 1000) {
            SpHelper.putInt("dustbinCount", SpHelper.getInt("dustbinCount", 0) + 1)
            DustbinFragment.refreshDustbinFrom(fragment)
        } else {
            ToastUtils.showShortToast("最多支持丢入1000个纸团")
        }
    }
}
