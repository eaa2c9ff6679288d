/*
 * Raises the stored dustbinCount by one and refreshes the fragment's view, capped at 1000.
 */
package com.th.weather.windtrace.dustbin

import app.location.city.SpUtils as SpHelper
import app.location.city.ToastUtils

class IncrementCountAction(
    private val fragment: DustbinFragment
) : Function0<Unit> {

    override fun invoke() {
        // At 999 this writes 1000; at 1000 the toast shows instead.
        if (SpHelper.getInt("dustbinCount", 0) < 1000) {
            SpHelper.putInt("dustbinCount", SpHelper.getInt("dustbinCount", 0) + 1)
            fragment.refreshDustbinView()
        } else {
            ToastUtils.showShortToast("最多支持丢入1000个纸团")
        }
    }
}
