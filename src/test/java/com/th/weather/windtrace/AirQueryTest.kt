/*
 * Drives AirQueryActivity against the local server. A city passed in the intent is queried at
 * once, a typed name is queried on tap, and an unknown name ends in a toast. A query left
 * unanswered when the activity is destroyed must write nothing. getAqiDesc is checked at both
 * edges of each AQI band.
 */
package com.th.weather.windtrace

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.location.city.AirQualityCalculator
import com.data.bean.CityInfo
import com.dorlatix.mviehxas.citymanage.AirQueryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 7: the air quality query, and the AQI level bands it shows. */
class AirQueryTest : AppTestBase() {
    @Test
    fun queryKnownAndUnknownCity() {
        val app = RuntimeEnvironment.getApplication()
        // Opened from a city page: the closure passes the page's city, which is queried at once.
        val page = CityInfo().apply { province = "北京"; city = "北京市"; district = "朝阳区" }
        val air = start(AirQueryActivity::class.java, Intent(app, AirQueryActivity::class.java).putExtra("city", page))
        fun shown() = listOf(R.id.tv_city, R.id.tv_today_air_value, R.id.tv_sort_number, R.id.tv_air_level)
            .map { air.findViewById<TextView>(it).text.toString() }
        val level = air.findViewById<TextView>(R.id.tv_air_level)
        // The answer comes asynchronously, so the looper runs until the value view is filled
        // before all four texts are read.
        assert(idleUntil { shown()[1].isNotEmpty() })
        assertEquals(listOf("朝阳区", "58", "112", "良"), shown())
        assertEquals(app.getColor(R.color.aqi_2), level.currentTextColor)

        // The surrounding spaces must be trimmed, since the city view then has to read 广州 exactly.
        air.findViewById<EditText>(R.id.et_query_content).setText(" 广州 ")
        air.findViewById<View>(R.id.tv_query).performClick()
        assert(idleUntil { shown()[0] == "广州" })
        assertEquals(listOf("广州", "48", "78", "优"), shown())
        assertEquals(app.getColor(R.color.aqi_1), level.currentTextColor)

        air.findViewById<EditText>(R.id.et_query_content).setText("火星")
        air.findViewById<View>(R.id.tv_query).performClick()
        assert(idleUntil { toast() != null })
        assertEquals("未查询到该城市空气质量数据", toast())
    }

    @Test
    fun leavingBeforeTheAnswerLeavesThePageUntouched() {
        val air = Robolectric.buildActivity(AirQueryActivity::class.java).setup()
        air.get().findViewById<EditText>(R.id.et_query_content).setText("广州")
        air.get().findViewById<View>(R.id.tv_query).performClick()
        // The activity is destroyed right after the tap. The 1500 ms wait then shows that a late
        // answer is not written into the destroyed page.
        air.pause().stop().destroy()
        val value = air.get().findViewById<TextView>(R.id.tv_today_air_value)
        assertFalse(idleUntil(1500) { value.text.isNotEmpty() })
    }

    @Test
    fun aqiLevelBands() {
        // Each band appears with its lower and upper bound, so an off-by-one at any boundary
        // changes the result, e.g. 50 must still give 优 while 51 gives 良.
        val edges = listOf(0 to "优", 50 to "优", 51 to "良", 100 to "良", 101 to "轻度污染", 150 to "轻度污染",
            151 to "中度污染", 200 to "中度污染", 201 to "重度污染", 300 to "重度污染", 301 to "严重污染", 500 to "严重污染")
        assertEquals(edges, edges.map { it.first to AirQualityCalculator.getAqiDesc(it.first) })
    }
}
