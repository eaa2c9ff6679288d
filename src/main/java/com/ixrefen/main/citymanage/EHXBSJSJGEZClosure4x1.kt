package com.ixrefen.main.citymanage

import app.location.city.FlagStore
import com.weather.model.MojiForecast
import java.util.concurrent.atomic.AtomicReference

class EHXBSJSJGEZClosure4x1(val sumDay: AtomicReference<Int?>, val activity: WeatherDetailActivity, val rainListOf: AtomicReference<List<MojiForecast>?>) : () -> Unit {
    override fun invoke() {
        FlagStore.set("isFirst", true)
        FlagStore.set("isFirst1", true)
        if (sumDay.get() != 0) {
            WeatherDetailActivity2.start(activity, rainListOf.get(), activity.selectedCity)
        }
    }
}
