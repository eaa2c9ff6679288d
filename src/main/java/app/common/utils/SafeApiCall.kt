package app.common.utils

import com.network.result.ApiResult

/** Runs [call], turning a thrown exception (no network, bad answer) into [ApiResult.Error]. */
suspend fun <T> safeApiCall(call: suspend () -> ApiResult<T>): ApiResult<T> = try {
    call()
} catch (e: Exception) {
    ApiResult.Error(e)
}
