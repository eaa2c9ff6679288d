/*
 * Coroutine body that asks the server for a city's air quality and writes the answer into
 * AirQueryActivity's panel. It is launched in the activity's MainScope, so after the request
 * returns it touches views directly on the main thread.
 */
package com.dorlatix.mviehxas.citymanage

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.th.weather.windtrace.R
import com.weather.model.WeatherData
import common.net.client.ApiClient
import app.location.city.AirQualityCalculator
import common.util.helper.ColorHelper
import app.location.city.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Queries air quality for the city and fills the air panel.
 */
class AirQueryCoroutine(
    private val headers: MutableMap<String, Any>,
    private val params: MutableMap<String, Any?>,
    private val activity: AirQueryActivity,
    private val trim: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val resp = ApiClient(2).getApi().getAirQuality(headers, params)
            // A non-200 code or missing data brings the no-data toast. Data that isn't a
            // WeatherData is ignored without any message.
            if (resp.code == 200 && resp.data != null) {
                if (resp.data is WeatherData) {
                    activity.findViewById<LinearLayout>(R.id.ly_city_aq).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_city).text = trim
                    // The level text and its colour both come from the same AQI value, parsed from
                    // text to Int. A non-numeric value throws and ends in the no-data toast.
                    activity.setAirLevel(
                        AirQualityCalculator.getAqiDesc(resp.data.mojiData?.aqi?.value!!.toInt()),
                        ColorHelper.getColor(AirQualityCalculator.getLevelColor(resp.data.mojiData?.aqi?.value!!.toInt()))
                    )
                    activity.findViewById<TextView>(R.id.tv_sort_number).text = resp.data.mojiData?.aqi?.rank
                    activity.findViewById<TextView>(R.id.tv_today_air_value).text = resp.data.mojiData?.aqi?.value!!
                }
            } else {
                ToastUtils.showShortToast("未查询到该城市空气质量数据")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so closing the page ends the coroutine instead of showing
            // a toast.
            throw e
        } catch (e: Exception) {
            // A failed request or an answer without an AQI value is told as no data.
            ToastUtils.showShortToast("未查询到该城市空气质量数据")
        }
    }
}
