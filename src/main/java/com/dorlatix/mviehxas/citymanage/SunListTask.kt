package com.dorlatix.mviehxas.citymanage

import com.weather.model.MojiForecast
import java.util.concurrent.atomic.AtomicReference

/**
 * Opens the forecast detail screen with the sun list when the day count is not zero.
 */
class SunListTask(
    private val sumDay: AtomicReference<Int?>,
    private val homeFragment: WeatherHomeFragment,
    private val sunListOf: AtomicReference<out List<MojiForecast>?>
) : Function0<kotlin.Unit> {

    override fun invoke() {
        // A null count is not 0, so it still opens the screen. Both values are read at invoke
        // time.
        if (sumDay.get() != 0) {

            WeatherDetailActivity2.start(
                homeFragment.requireActivity(),
                sunListOf.get(),
                homeFragment.session
            )
        }
    }
}
