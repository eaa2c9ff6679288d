/*
 * Opens the live index dialog for the tapped index, passing a place name and both sources'
 * forecasts, either of which may be null.
 */
package com.dorlatix.mviehxas.citymanage

import android.text.TextUtils
import app.widget.dialog.LiveIndexDialog as ForecastDetailDialog

class ShowLiveIndexAction(
        private val fragment: WeatherHomeFragment,
        private val position: Int
) : () -> Unit {
    override fun invoke() {
        // The place name is the district if non-empty, else the subtitle, else the province. For
        // example, an empty district with subtitle "X" gives "X". The index is null when the list
        // is null.
        val dialog = ForecastDetailDialog(
                fragment.requireActivity(),
                if (!TextUtils.isEmpty(fragment.district)) {
                    fragment.district
                } else if (!TextUtils.isEmpty(fragment.subtitle)) {
                    fragment.subtitle
                } else {
                    fragment.province
                },
                fragment.liveIndexList?.get(position),
                fragment.hfData?.forecastsDaily?.dailyForecasts,
                fragment.mojiData?.forecast
        )
        dialog.show()
    }
}
