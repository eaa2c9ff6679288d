package com.data.bean

/** A life index shown in the grid (name, level text, icon, advice; the picture isn't shown). */
class DailyForecast(
    var name: String?,
    var status: String?,
    var icon: Int,
    image: Int,
    var desc: String?
)

/** One day of the 15-day list and trend. type 1 = hf, 2 = moji. */
class DailyForecast2 {
    var time: String? = null
    var weekDay: String? = null
    var weatherText1: String? = null
    var weatherText2: String? = null
    var tempDay: Int = 0
    var tempNight: Int = 0
    var windLevel: String? = null
    var windDirection: String? = null
    var iconDay: Int = 0
    var iconNight: Int = 0
    var airLevel: String? = null
    var type: Int = 0
}

/** One hour of the 24-hour list. type 1 = hf, 2 = moji. */
class FeedFilter {
    var time: String? = null
    var tem: Double = 0.0
    var weather: String? = null
    var windLevel: String? = null
    var windDirection: String? = null
    var weatherIcon: Int = 0
    var type: Int = 0
}

/** One hour as drawn by the 24-hour curve. */
class HourlyForecast {
    var weather: String? = null
    var icon: Int = 0
    var temperature: Int = 0
    var tempStamp: String? = null
    var windLevel: Int = 0
}

/** One pollutant of the air panel: short name, Chinese name, value and level. */
data class AirQualityItem(val name: String, val desc: String, val value: Int, val level: Int)
