package com.dorlatix.mviehxas.citymanage

import android.text.TextUtils
import ui.dialog.core.ForecastDetailDialog

class EHXBSJSJGKAClosure4(
        private val fragment: WeatherHomeFragment,
        private val position: Int
) : () -> Unit {
    override fun invoke() {
        val dialog = ForecastDetailDialog(
                fragment.requireActivity(),
                if (!TextUtils.isEmpty(fragment.errorMessage)) {
                    fragment.errorMessage
                } else if (!TextUtils.isEmpty(fragment.subtitle)) {
                    fragment.subtitle
                } else {
                    fragment.title
                },
                fragment.tags?.get(position),
                fragment.loader?.forecastsDaily?.dailyForecasts,
                fragment.navigator?.forecast
        )
        dialog.show()
    }
}
