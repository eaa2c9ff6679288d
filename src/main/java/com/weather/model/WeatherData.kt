/*
 * Models the server's weather answer as data classes in two shapes, picked by weatherProvider. The
 * hf tree wraps numbers and text in small classes (Value, Text, Metric, Range), so readings sit
 * one or two levels deep. The moji tree keeps most fields as plain strings. Every constructor
 * parameter has a default, so each class can be built with no arguments. MojiForecast is the only
 * class with mutable state: its isSelected flag.
 */
package com.weather.model

/** The weather answer of the server: [weatherProvider] "hf" fills [hfData], "moji" fills [mojiData]. */
data class WeatherData(
    val weatherProvider: String? = null,
    val hfData: HfData? = null,
    val mojiData: MojiData? = null
)

/** "hf" format (temperatures in °F, dates ISO 8601 with offset). */
data class HfData(
    val airquality: FeedSorter? = null,
    val currentconditions: List<Current>? = null,
    val forecastsDaily: Daily? = null,
    val forecastsHourly: List<Hour>? = null,
    val alerts: List<Alert>? = null,
    val indices: List<ForecastItem>? = null
) {
    /**
     * Wraps one number, 0.0 when not given; a reading is read as, for example, temperature?.value.
     */
    data class Value(val value: Double = 0.0)
    data class Text(val text: String? = null)
    /**
     * Used by Current.temperature, so a reading is temperature?.metric?.value, for example 21.5
     * from Metric(Value(21.5)).
     */
    data class Metric(val metric: Value? = null)
    /**
     * One observation; when not given, weatherIcon is 0 and isDayTime is true.
     */
    data class Current(
        val localObservationDateTime: String? = null, val weatherText: String? = null,
        val weatherIcon: Int = 0, val isDayTime: Boolean = true, val temperature: Metric? = null
    )
    data class Daily(val headline: Text? = null, val dailyForecasts: List<Day>? = null)
    /**
     * One day: its low/high range, day and night parts, sun times and air-and-pollen values.
     */
    data class Day(
        val date: String? = null, val temperature: Range? = null, val day: Part? = null,
        val night: Part? = null, val sun: Sun? = null, val airAndPollen: List<Air>? = null
    )
    /**
     * A day's low and high, read as temperature?.minimum?.value and temperature?.maximum?.value.
     */
    data class Range(val minimum: Value? = null, val maximum: Value? = null)
    /**
     * Half of a day: icon number, phrase and wind.
     */
    data class Part(val icon: Int = 0, val iconPhrase: String? = null, val wind: Wind? = null)
    data class Wind(val speed: Value? = null, val direction: Direction? = null)
    data class Direction(val localized: String? = null)
    data class Sun(val rise: String? = null, val set: String? = null)
    data class Air(val value: Int = 0)
    /**
     * One hour: time, temperature, phrase, wind and icon number.
     */
    data class Hour(
        val dateTime: String? = null, val temperature: Value? = null, val iconPhrase: String? = null,
        val wind: Wind? = null, val weatherIcon: Int = 0
    )
    data class Alert(val area: List<Text>? = null)
}

/** "hf" air quality: the AQI. */
data class FeedSorter(val index: Int = 0)

/** "hf" life index (id decides the icon). */
data class ForecastItem(
    val id: Int = 0, val name: String? = null, val category: String? = null,
    val text: String? = null, val localDateTime: String? = null
)

/** "moji" format (°C, dates "yyyy-MM-dd HH:mm:ss"); forecast[0] is yesterday, [1] today. */
data class MojiData(
    val condition: Condition? = null,
    val forecast: List<MojiForecast>? = null,
    val aqi: AirData? = null,
    val aqiForecast: List<AqiDay>? = null,
    val hourly: List<Hourly>? = null,
    val alert: List<Alert>? = null,
    val liveIndex: Map<String, List<ForecastEntry>>? = null
) {
    /**
     * Current moji conditions, all text, so numbers such as temp or humidity must be parsed by
     * whoever reads them.
     */
    data class Condition(
        val condition: String? = null, val icon: String? = null, val temp: String? = null,
        val humidity: String? = null, val uvi: String? = null, val pressure: String? = null,
        val windDir: String? = null, val windLevel: String? = null, val sunRise: String? = null,
        val sunSet: String? = null, val updatetime: String? = null, val tips: String? = null
    )
    data class AqiDay(val value: Int = 0)
    /**
     * One moji hour, with separate day and night icon codes.
     */
    data class Hourly(
        val hour: String? = null, val temp: String? = null, val condition: String? = null,
        val windlevel: String? = null, val windDir: String? = null, val updatetime: String? = null,
        val iconDay: String? = null, val iconNight: String? = null
    )
    data class Alert(val name: String? = null, val content: String? = null)
}

/** "moji" day. */
data class MojiForecast(
    val predictDate: String? = null, val conditionDay: String? = null, val conditionNight: String? = null,
    val conditionIdDay: String? = null, val conditionIdNight: String? = null,
    val tempDay: String? = null, val tempNight: String? = null,
    val windLevelDay: String? = null, val windDirDay: String? = null, val humidity: String? = null,
    val sunrise: String? = null, val sunset: String? = null, val moonphase: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and a
     * copy starts with it false.
     */
    var isSelected: Boolean = false
}

/** "moji" life index (code decides the icon). */
data class ForecastEntry(val code: Int = 0, val name: String? = null, val status: String? = null, val desc: String? = null)

/** "moji" air quality: AQI value, national rank and pollutant concentrations. */
data class AirData(
    val value: String? = null, val rank: String? = null, val pm25C: String? = null,
    val pm10C: String? = null, val so2C: String? = null, val no2C: String? = null,
    val o3C: String? = null, val coC: String? = null
)
