/*
 * Requests a login token using the given parameters and this device's unique id, and saves it to
 * preferences under "login_token" only on a successful response.
 */
package com.th.weather.windtrace.ui.splash

import com.model.login.LoginData
import com.network.response.ApiResponse
import app.location.city.SpUtils as Preferences
import app.location.city.DeviceUtils as DeviceInfo
import app.network.api.RequestBuilder

suspend fun TokenFetchCoroutine(
    map: Map<String, @JvmSuppressWildcards Any?>
) {
    try {
        val api = RequestBuilder(2).build()
        val returnedApi = api.fetchToken(map, DeviceInfo.getUniqueDeviceId())

        // Unless the code is 200 and data is present, nothing is written to preferences.
        if (returnedApi.code == 200 && returnedApi.data != null) {
            Preferences.put("login_token", (returnedApi.data as LoginData).token)
        }
    } catch (e: Exception) {
        // A failed token request is ignored
        return
    }
}
