package com.data.bean

/** EventBus message: [code] is a city id (or a flag), [login] names what happened. */
data class CitySelectEvent(val code: Int, val login: String)
