package app.location.city

import app.common.util.AqiUtils

// Colours of an air quality level text, and the wind level of a wind speed.
object ValueFormatter {
    fun iconOf(level: String?) = AqiUtils.getLevelIcon(level)

    fun levelOf(level: String?) = AqiUtils.getLevelIcon(level)

    fun levelColor(level: String?) = AqiUtils.getLevelIcon(level)

    // Beaufort level of a wind speed in km/h
    fun windLevelOf(speed: Int) = intArrayOf(1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118).count { speed >= it }
}
