package app.common.util

import com.th.weather.windtrace.R

// Colour of an air quality level text (优 … 严重污染).
object AqiUtils {
    private val COLORS = listOf(R.color.aqi_1, R.color.aqi_2, R.color.aqi_3, R.color.aqi_4, R.color.aqi_5, R.color.aqi_6)

    fun getLevelIcon(level: String?) = COLORS[app.location.city.AirQualityCalculator.LEVELS.indexOf(level)]
}
