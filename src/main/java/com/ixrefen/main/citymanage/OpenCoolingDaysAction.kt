/*
 * Sets the isFirst and isFirst1 flags, then opens WeatherDetailActivity2 with the held forecast
 * list and the selected city. The atomic references are read only at tap time, so values set after
 * construction still apply.
 */
package com.ixrefen.main.citymanage

import app.location.city.SpUtils as FlagStore
import com.dorlatix.mviehxas.citymanage.WeatherDetailActivity
import com.dorlatix.mviehxas.citymanage.WeatherDetailActivity2
import com.weather.model.MojiForecast
import java.util.concurrent.atomic.AtomicReference

class OpenCoolingDaysAction(val sumDay: AtomicReference<Int?>, val activity: WeatherDetailActivity, val rainListOf: AtomicReference<out List<MojiForecast>?>) : () -> Unit {
    override fun invoke() {
        FlagStore.set("isFirst", true)
        FlagStore.set("isFirst1", true)
        // Only an exact 0 skips the page; a null count is not 0, so it still opens.
        if (sumDay.get() != 0) {
            WeatherDetailActivity2.start(activity, rainListOf.get(), activity.selectedCity)
        }
    }
}
