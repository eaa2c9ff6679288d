/*
 * Turns raw weather readings into display texts, level indexes, colours and icons. Most readings
 * go through band, so each list of thresholds gives the upper limit of each level.
 */
package app.location.city

import app.common.util.AqiUtils
import com.weather.model.WeatherData
import common.util.helper.WeatherIconUtils
import java.util.Calendar

// Level texts, weather icons and small readings of the weather values.
object AirQualityCalculator {
    val LEVELS = listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
    private val ADVICE = listOf(
        "空气很好，可以外出活动", "空气尚可，敏感人群减少外出", "易感人群减少户外活动",
        "减少长时间户外活动", "避免户外活动", "停留室内，关闭门窗"
    )

    /**
     * Counts the limits that the value strictly exceeds, from 0 up to limits.size. With
     * 50,100,150,200,300, a value of 120 gives 2, exactly 50 gives 0 and anything above 300 gives
     * 5.
     */
    private fun band(value: Int, vararg limits: Int) = limits.count { value > it }

    /**
     * The band index is also the position in LEVELS, so 120 yields 轻度污染.
     */
    fun getAqiDesc(aqi: Int) = LEVELS[band(aqi, 50, 100, 150, 200, 300)]

    /**
     * Returns the advice sentence for the AQI, using the same bands as getAqiDesc.
     */
    fun levelColor(aqi: Int) = ADVICE[band(aqi, 50, 100, 150, 200, 300)]

    /**
     * Goes through the level text, so the colour order in AqiUtils has to follow LEVELS.
     */
    fun getLevelColor(aqi: Int) = AqiUtils.getLevelIcon(getAqiDesc(aqi))

    /**
     * Each pollutant returns a band index from 0 to 5: a PM2.5 of 80 exceeds 35 and 75, giving 2.
     */
    fun levelPm25(v: Int) = band(v, 35, 75, 115, 150, 250)
    fun levelPm10(v: Int) = band(v, 50, 150, 250, 350, 420)
    fun levelSo2(v: Int) = band(v, 50, 150, 475, 800, 1600)
    fun levelNo2(v: Int) = band(v, 40, 80, 180, 280, 565)
    fun levelO3(v: Int) = band(v, 160, 200, 300, 400, 800)
    fun levelCo(v: Int) = band(v, 2, 4, 14, 24, 36)

    fun getIconRes(conditionId: Int) = WeatherIconUtils.iconFor(conditionId)

    // 和风 (AccuWeather) icon numbers to the moji icon numbers
    fun hfIconOf(icon: Int) = WeatherIconUtils.iconFor(
        when (icon) {
            in 6..8, in 35..38 -> 1
            11 -> 18
            in 12..14, 18, 39, 40 -> 3
            in 15..17, 41, 42 -> 4
            in 19..23, 43, 44 -> 14
            in 24..29 -> 6
            else -> 0
        }
    )

    fun getMoonPhaseName(phase: String) = mapOf(
        "New" to "新月", "WaxingCrescent" to "蛾眉月", "FirstQuarter" to "上弦月", "WaxingGibbous" to "盈凸月",
        "Full" to "满月", "WaningGibbous" to "亏凸月", "LastQuarter" to "下弦月", "WaningCrescent" to "残月"
    )[phase] ?: phase

    fun humidityText(h: Int) = if (h < 40) "干燥" else if (h <= 70) "舒适" else "潮湿"

    /**
     * Four limits give five bands, one for each text: a UV index of 5 exceeds 2 and 4, giving 中等.
     */
    fun uviText(uvi: Int) = listOf("最弱", "弱", "中等", "强", "很强")[band(uvi, 2, 4, 6, 9)]

    fun uviLevel(uvi: Int) = listOf("无需防护", "适当防护", "涂抹防晒霜", "减少外出", "避免外出")[band(uvi, 2, 4, 6, 9)]

    fun pressureLevel(p: Double) = if (p < 1000) "低压" else if (p <= 1020) "正常" else "高压"

    fun windLevelText(level: Int) = listOf("无风", "微风", "和风", "强风", "大风")[band(level, 0, 2, 4, 6)]

    fun windDirectionText(dir: String) = mapOf(
        "N" to "北风", "NE" to "东北风", "E" to "东风", "SE" to "东南风",
        "S" to "南风", "SW" to "西南风", "W" to "西风", "NW" to "西北风"
    )[dir] ?: dir

    /**
     * Compares times of day in minutes and ignores the date. The range includes sunrise and
     * excludes sunset, so exactly at sunset it counts as night.
     */
    fun isDaytime(sunRise: String?, sunSet: String?, now: String?, format: String): Boolean {
        fun minutes(s: String?) = Calendar.getInstance().run {
            time = DateUtils.parseDate(s, format)
            get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
        }
        return minutes(now) in minutes(sunRise) until minutes(sunSet)
    }

    // The default city's weather for the notification: nothing reads it back, so nothing is kept.
    fun setSdInfo(data: WeatherData, name: String?, isLocation: Boolean) {}
}
