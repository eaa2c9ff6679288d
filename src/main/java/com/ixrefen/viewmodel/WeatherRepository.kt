/*
 * Fetches weather data on the IO dispatcher through the wrapped repository and publishes the
 * outcome into one LiveData, either the returned data or an exception, so observers must check the
 * value's type.
 */
package com.ixrefen.viewmodel

import androidx.lifecycle.MutableLiveData
import com.network.result.ApiResult
import com.forecast.common.viewmodel.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherRepository(private val weatherRepository: app.weather.data.WeatherRepository) : BaseViewModel() {
    /**
     * Typed as Any because it carries either successful data or a Throwable.
     */
    val weatherInfo = MutableLiveData<Any>()

    init {
        // A second LiveData instance is created but never kept.
        MutableLiveData<Any>()
    }

    fun getWeatherInfo(headers: Map<String, Any>, map: Map<String, Any>) = launch {
        val apiResult = withContext(Dispatchers.IO) {
            weatherRepository.getWeatherInfo(headers, map)
        }
        when (apiResult) {
            is ApiResult.Success<*> -> {
                // A success with null data is reported as an IOException, so the success branch
                // never publishes null.
                if (apiResult.data == null) {
                    weatherInfo.value = IOException("Failed to get data")
                } else {
                    weatherInfo.value = apiResult.data
                }
            }
            is ApiResult.Error -> {
                weatherInfo.value = apiResult.exception
            }
        }
    }
}
