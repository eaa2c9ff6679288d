/*
 * Declares the backend's Retrofit endpoints as suspend functions built from their annotations. A
 * non-2xx reply throws instead of returning an ApiResponse.
 */
package app.network.api

import com.data.model.ConfigData
import com.data.model.ConfigRequest
import com.model.login.LoginData
import com.network.bean.FeedbackRequest
import com.network.response.ApiResponse
import com.weather.model.WeatherData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** A link to one of the app's agreements (1 privacy, 2 user, 7 SDK list, 8 personal-info list). */
data class AgreementItem(val protocolType: Int = 0, val protocolUrl: String? = null)

/** The app's backend. Weather and air quality take form fields (province, city, area / city). */
@JvmSuppressWildcards
interface WeatherApi {
    /**
     * Form encoding sends each map entry as a form field, and the header map adds its entries as
     * request headers.
     */
    @FormUrlEncoded
    @POST("weather")
    suspend fun getWeather(@HeaderMap headers: Map<String, Any>, @FieldMap map: Map<String, Any>): ApiResponse<WeatherData>

    /**
     * Retrofit rejects a null value in a field map, so keys without a value must be left out.
     */
    @FormUrlEncoded
    @POST("air")
    suspend fun getAirQuality(@HeaderMap headers: Map<String, Any>, @FieldMap params: Map<String, Any?>): ApiResponse<WeatherData>

    /**
     * The request object becomes the body, serialised by the Retrofit instance's converter.
     */
    @POST("feedback")
    suspend fun requestFeedback(@Body bean: FeedbackRequest): ApiResponse<String?>

    @POST("config")
    suspend fun getConfig(@Body bean: ConfigRequest): ApiResponse<ConfigData?>

    @GET("agreements")
    suspend fun getAgreements(): ApiResponse<List<AgreementItem?>?>

    /**
     * The device id is sent as its own form field next to the map.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun fetchToken(@FieldMap map: Map<String, Any?>, @Field("deviceId") deviceId: String): ApiResponse<LoginData?>
}
