/*
 * Mutable holders for a location result and a geocoding result; every field starts null.
 */
package com.timer.model

/** 定位结果：state 1 成功，0 失败 */
class CityLocation(
    var state: Int? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var code: String? = null
)

class GeoResult(var cid: String? = null)
