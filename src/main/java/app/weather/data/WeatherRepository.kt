/*
 * Forwards weather requests to the WeatherService given at construction and returns its ApiResult
 * as is.
 */
package app.weather.data

import app.weather.feedback.WeatherService
import com.network.result.ApiResult as WeatherResult
import com.weather.model.WeatherData

class WeatherRepository(weatherWGRemoteDataSource: WeatherService) {

    private val remoteDataSource: WeatherService = weatherWGRemoteDataSource

    /**
     * Both maps must be non-null; a null one throws before any remote call is made.
     */
    suspend fun getWeatherInfo(location: Map<String, Any>?, queries: Map<String, Any>?): WeatherResult<WeatherData> {
        val result = remoteDataSource.getWeatherInfo(
            location!!,
            queries!!
        )
        if (result is WeatherResult.Success) {
        }
        return result
    }

}
