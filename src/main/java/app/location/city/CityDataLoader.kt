/*
 * Loads a province and city list from a bundled JSON asset with Gson, keeps it in CityCache, and
 * finds city names by code. readAssetText supplies the raw text, loadCities parses it only when
 * the cache is empty, and getCityNameByCode searches the parsed list.
 */
package app.location.city

import android.text.TextUtils
import app.data.cache.CityCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvador.app.TimerApplication
import com.timer.model.Province
import java.io.BufferedReader
import java.io.InputStreamReader

internal object CityDataLoader {
    /**
     * 读取asset目录下文件。（读pca code data）
     * @return content
     */
    fun readAssetText(fileName: String?): String {
        // Lines are appended without separators, so line breaks are lost; this is harmless for
        // JSON, where whitespace between tokens does not matter.
        val result = StringBuilder()
        try {
            val assetManager = TimerApplication.instance.assets
            BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            ).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    result.append(line)
                }
            }
        } catch (e: Exception) {
            // If the asset is missing or cannot be read, the text read so far is returned, which
            // may be an empty string.
            e.printStackTrace()
        }
        return result.toString()
    }

    /**
     * Only the second level, each province's cityList, is searched. The loop does not stop on a
     * match, so the last match wins. Returns "" when nothing matches or no list can be loaded.
     */
    fun getCityNameByCode(code: String?): String {
        val cities = loadCities()
        var cityName = ""
        if (cities != null && cities.size > 0) {
            for (city in cities) {
                if (city.cityList != null) {
                    if (city.cityList!!.size > 0) {
                        for (city1 in city.cityList!!) {
                            if (TextUtils.equals(code, city1.code)) {
                                cityName = city1.name!!
                            }
                        }
                    }
                }
            }
        }
        return cityName
    }

    /**
     * 加载城市列表
     */
    fun loadCities(): List<Province>? {
        // An empty cached list is treated like no cache, so the asset is read and parsed again.
        var cities: List<Province>? = CityCache.getInstance().getCities()
        if (cities == null || cities.size == 0) {
            // Reset so that a failed parse returns null instead of the empty cached list.
            cities = null
            try {
                // TypeToken keeps the generic List<Province> type, which Gson needs to build
                // Province elements.
                val typeOfT = object : TypeToken<List<Province>>() {}.type
                val cityData = readAssetText("pca_202008_ft_v1.json")
                cities = Gson().fromJson(cityData, typeOfT)
                CityCache.getInstance().setCities(cities)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cities
    }
}
