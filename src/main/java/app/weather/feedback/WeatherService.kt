/*
 * Fetches weather data and submits feedback through a WeatherApi from ServiceFactory(2), mapping
 * each ApiResponse to ApiResult.Success when its code is 200 and to ApiResult.Error wrapping an
 * IOException otherwise, with feedback and getWeatherInfo running those calls inside safeApiCall.
 */
package app.weather.feedback

import android.util.Log
import app.location.city.ToastUtils
import app.common.utils.safeApiCall
import app.network.api.ServiceFactory
import app.network.api.WeatherApi
import com.network.response.ApiResponse
import com.network.result.ApiResult
import com.network.bean.FeedbackRequest
import com.weather.model.WeatherData
import java.io.IOException

class WeatherService {

    suspend fun getWeather(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherData> {
        // A new service is created on every call; nothing is cached between requests.
        val service: WeatherApi = ServiceFactory(2).create()
        val response: ApiResponse<WeatherData> = service.getWeather(headers, map)
        Log.e("天气数据", "获取数据" + response.code)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            // Only the weather path shows a toast on failure, before the error is returned.
            ToastUtils.showLongToast(response.message)
            ApiResult.Error(IOException("Failed to get weather" + response.message))
        }
    }

    suspend fun requestFeedback(bean: FeedbackRequest): ApiResult<String?> {
        val service: WeatherApi = ServiceFactory(2).create()
        val response: ApiResponse<String?> = service.requestFeedback(bean)
        return if (response.code == 200) {
            // Success can carry a null body, since the data type is nullable.
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException("Failed to get feedback" + response.message))
        }
    }

    /**
     * Delegates to requestFeedback inside safeApiCall.
     */
    suspend fun feedback(bean: FeedbackRequest): ApiResult<String?> = safeApiCall {
        requestFeedback(bean)
    }

    suspend fun getWeatherInfo(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherData> = safeApiCall {
        getWeather(headers, map)
    }

}
