package com.network.response

/** The server's envelope: code 200 means success, [data] holds the answer. */
data class ApiResponse<T>(val code: Int = 0, val message: String? = null, val data: T)
