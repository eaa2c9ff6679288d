/*
 * One eagerly created shared instance holds the province list that callers set; it starts as null,
 * and nothing here loads or saves it.
 */
package app.data.cache

import com.timer.model.Province

/** 内存中的省市区数据 */
class CityCache private constructor() {
    private var cities: List<Province>? = null

    fun getCities() = cities

    fun setCities(cities: List<Province>?) {
        this.cities = cities
    }

    companion object {
        private val instance = CityCache()
        fun getInstance() = instance
    }
}
