package app.network.api

import app.common.util.CookieJarHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the backend's [WeatherApi] (Retrofit over OkHttp, cookies kept by [CookieJarHolder]).
 * The server address is the system property `windtrace.server`. [type] picks the backend;
 * one server answers every call here.
 */
class ServiceFactory(type: Int) {
    /**
     * Every call builds a new Retrofit and a new API proxy. Only the OkHttp client is shared.
     */
    fun create(): WeatherApi = Retrofit.Builder()
        .baseUrl(System.getProperty("windtrace.server", "http://127.0.0.1:8765/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WeatherApi::class.java)

    /**
     * createConfigApi, build and getApi all return the same thing as create().
     */
    fun createConfigApi(): WeatherApi = create()
    fun build(): WeatherApi = create()
    fun getApi(): WeatherApi = create()

    companion object {
        // A single client is built on first use and shared by every factory, so all APIs keep the
        // same cookies.
        private val client by lazy {
            OkHttpClient.Builder()
                .cookieJar(CookieJarHolder.provideCookieJar())
                .build()
        }
    }
}

/**
 * Both are other names for ServiceFactory.
 */
typealias RequestBuilder = ServiceFactory
typealias AgreementServiceFactory = ServiceFactory
