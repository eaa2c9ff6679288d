/*
 * Every change reads a fresh copy of the stored list, edits it and writes the whole list back as
 * one JSON string. New ids are the current maximum plus one.
 */
package app.location.city

import com.data.bean.CityInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.timer.model.CityLocation

/**
 * 城市管理（CityManager）：已添加的城市列表，以 JSON 保存在 SpUtils 中，重启后仍在。
 * 列表第一个城市为默认城市，定位城市放在第一个。
 */
object WeatherRenderer {
    private const val KEY = "city_list"

    /**
     * Each read parses the stored text again and returns a new list, so an edit lasts only if it
     * goes through save. A null parse gives an empty list.
     */
    val cities: MutableList<CityInfo>
        get() = Gson().fromJson<ArrayList<CityInfo>>(
            SpUtils.getString(KEY), object : TypeToken<ArrayList<CityInfo>>() {}.type
        ) ?: ArrayList()

    private fun save(list: List<CityInfo>) {
        // The default flag follows position, so whichever city is first after an edit becomes the
        // default.
        list.forEachIndexed { i, city -> city.isDefault = i == 0 }
        SpUtils.putString(KEY, Gson().toJson(list))
    }

    /** 定位城市，没有时为 null */
    fun getCityInfo(): CityInfo? = cities.firstOrNull { it.isLocation }

    fun removeCity(info: CityInfo): Boolean {
        val list = cities
        val removed = list.removeAll { it.cityId == info.cityId }
        save(list)
        return removed
    }

    /** 保存城市（及其天气摘要）；add 为 true 时新城市加到列表末尾 */
    fun render(city: CityInfo, add: Boolean) {
        val list = cities
        val i = list.indexOfFirst { it.cityId == city.cityId }
        // A matching id replaces the stored city whole. An unknown city with add false is neither
        // added nor saved.
        if (i >= 0) {
            list[i] = city
        } else if (add) {
            // The new id is one past the largest: with ids 1 and 3 it gets 4, and with an empty
            // list it gets 1.
            city.cityId = (list.maxOfOrNull { it.cityId } ?: 0) + 1
            list.add(city)
        } else return
        save(list)
    }

    /** 把定位结果存为定位城市：1 已保存，2 与当前定位城市相同，0 没有定位到城市 */
    fun classifyLocation(location: CityLocation): Int {
        if (location.city.isNullOrEmpty()) return 0
        val list = cities
        val old = list.firstOrNull { it.isLocation }
        if (old != null && old.city == location.city && old.district == location.district) return 2
        // An existing location entry is updated in place. Otherwise a new one is inserted at the
        // front, which makes it the default when saved.
        val city = old ?: CityInfo().apply {
            cityId = (list.maxOfOrNull { it.cityId } ?: 0) + 1
            isLocation = true
            list.add(0, this)
        }
        city.province = location.province
        city.city = location.city
        city.district = location.district
        save(list)
        return 1
    }
}
