package com.dorlatix.mviehxas.citymanage

import com.weather.model.MojiForecast
import java.util.concurrent.atomic.AtomicReference

/**
 * Opens the forecast detail screen with the rain list when the rain day count is not zero.
 */
class RainListTask(
    private val sumRainDay: AtomicReference<Int?>,
    private val homeFragment: WeatherHomeFragment,
    private val rainListOf: AtomicReference<out List<MojiForecast>?>
) : Function0<kotlin.Unit> {

    override fun invoke() {
        // A null count is not 0, so it still opens the screen. Both values are read at invoke
        // time.
        if (sumRainDay.get() != 0) {
            WeatherDetailActivity2.start(
                homeFragment.requireActivity(),
                rainListOf.get(), homeFragment.session
            )
        }
    }
}
