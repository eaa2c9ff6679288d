package common.util.helper

import app.location.city.AirQualityCalculator
import com.th.weather.windtrace.R

// Weather icon of a moji condition code (hf codes go through AirQualityCalculator.hfIconOf).
object WeatherIconUtils {
    fun iconFor(code: Int): Int = when (code) {
        0 -> R.mipmap.ic_w_sunny
        1 -> R.mipmap.ic_w_cloudy
        2 -> R.mipmap.ic_w_overcast
        in 13..17, in 26..28 -> R.mipmap.ic_w_snow
        18, 20, in 29..32 -> R.mipmap.ic_w_fog
        else -> R.mipmap.ic_w_rain
    }

    // type 1 = hf, 2 = moji
    fun iconOf(code: Int, type: Int) = if (type == 1) AirQualityCalculator.hfIconOf(code) else iconFor(code)
}
