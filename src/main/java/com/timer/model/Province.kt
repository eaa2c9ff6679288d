/*
 * Nests provinces, cities and areas as nullable lists; every field is mutable and starts null.
 */
package com.timer.model

/** 省/市/区数据（assets/pca_202008_ft_v1.json） */
class Province(var name: String? = null, var cityList: List<City>? = null) {
    class City(var name: String? = null, var code: String? = null, var areaList: List<Area>? = null)
    class Area(var name: String? = null)
}
