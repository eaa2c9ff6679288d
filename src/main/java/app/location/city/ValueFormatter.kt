package app.location.city

import app.common.util.AqiUtils
import com.th.weather.windtrace.R

// Colours of an air quality level (its text, and a pale background under that text), and the wind level of a wind speed.
object ValueFormatter {
    /**
     * Entry i is the background of entry i of AirQualityCalculator.LEVELS, so both lists must keep
     * the same order.
     */
    private val BACKGROUNDS = listOf(R.color.aqi_1_bg, R.color.aqi_2_bg, R.color.aqi_3_bg, R.color.aqi_4_bg, R.color.aqi_5_bg, R.color.aqi_6_bg)

    /**
     * A null level, or one not in LEVELS, gives index -1, and the lookup throws.
     */
    fun iconOf(level: String?) = BACKGROUNDS[AirQualityCalculator.LEVELS.indexOf(level)]

    fun levelOf(level: String?) = AqiUtils.getLevelIcon(level)

    fun levelColor(level: String?) = AqiUtils.getLevelIcon(level)

    // Beaufort level of a wind speed in km/h
    fun windLevelOf(speed: Int) = intArrayOf(1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118).count { speed >= it }
}
