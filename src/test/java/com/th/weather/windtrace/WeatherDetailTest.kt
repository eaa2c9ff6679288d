/*
 * Checks the city weather detail screen and its day lists against the test data for 北京 朝阳区, and
 * two wind-level mappings. Dates are worked out from today, since the data rows start at
 * yesterday: day(0) is yesterday, day(1) today, day(15) fourteen days ahead. One test reaches the
 * detail screen from MainActivity's future-detail button; the other starts it directly with the
 * city in the "city" extra. Each opened detail screen is waited on until its day list has rows.
 */
package com.th.weather.windtrace

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.location.city.AirQualityCalculator
import app.location.city.ValueFormatter
import app.location.city.WeatherRenderer
import com.data.bean.CityInfo
import com.dorlatix.mviehxas.citymanage.WeatherDetailActivity
import com.dorlatix.mviehxas.citymanage.WeatherDetailActivity2
import com.weather.ui.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Jobs 5 and 6: the weather detail of a city (moji data of 北京 朝阳区) and its cooling / rain day lists. */
class WeatherDetailTest : AppTestBase() {
    /**
     * A getter, so each use builds a new CityInfo and no test sees another's changes.
     */
    private val beijing get() = CityInfo().apply { province = "北京"; city = "北京市"; district = "朝阳区" }

    /** Date of the data file's row [i] (row 0 = yesterday). */
    private fun day(i: Int): LocalDate = LocalDate.now().plusDays(i - 1L)

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The first text (the date) of each row of a day list. */
    private fun dates(list: View) = (list as ViewGroup).let { g -> (0 until g.childCount).map { texts(g.getChildAt(it))[0] } }

    /**
     * The assertions run only once recyclerView has at least one row.
     */
    private fun openDetail(intent: Intent) = start(WeatherDetailActivity::class.java, intent).also { d ->
        idleUntil { d.findViewById<ViewGroup>(R.id.recyclerView).childCount > 0 }
    }

    @Test
    fun detailFromHomePagePicksDaysAndOpensLifeIndex() {
        WeatherRenderer.render(beijing, true)
        val main = start(MainActivity::class.java)
        idleFor(100)
        main.findViewById<View>(R.id.tv_future_detail).performClick()
        val detail = openDetail(nextStarted(main))
        val today = day(1)
        assertEquals("朝阳区", text(detail, R.id.tv_title))
        val days = detail.findViewById<ViewGroup>(R.id.recyclerView)
        // The list runs newest first: child 0 is row 15 and the last child is row 0 (yesterday),
        // 16 rows in all.
        assertEquals((15 downTo 0).map { day(it).toString() }, dates(days))
        assertEquals("${today.monthValue}月${today.dayOfMonth}日", text(detail, R.id.tv_day_date))
        assertEquals(listOf("-5~5°", "多云", "良58"),
            listOf(text(detail, R.id.tv_temp), text(detail, R.id.tv_condition), text(detail, R.id.tv_contaminate)))

        // With that order child 2 is row 13 (0→15, 1→14, 2→13), hence day(13) below.
        days.getChildAt(2).performClick()
        val picked = day(13)
        assertEquals("${picked.monthValue}月${picked.dayOfMonth}日", text(detail, R.id.tv_day_date))
        assertEquals(listOf("-7~2°", "晴", "3级", "29%"), listOf(R.id.tv_temp, R.id.tv_condition, R.id.tv_wind_level,
            R.id.tv_humidity).map { text(detail, it) })
        // INVISIBLE rather than GONE, so the block keeps its place in the layout for this day.
        assertEquals(View.INVISIBLE, detail.findViewById<View>(R.id.ll_contaminate).visibility)

        detail.findViewById<ViewGroup>(R.id.rcv_live_index).getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assert(dialog.isShowing)
        assertEquals(listOf("朝阳区 化妆指数\n保湿\n空气较干燥，请选用保湿型霜类化妆品"), texts(dialog.window!!.decorView))
    }

    @Test
    fun coolingAndRainDaysOpenTheirLists() {
        val detail = openDetail(Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity::class.java)
            .putExtra("city", beijing))
        // Each triple holds the clickable count, its label and the data rows it lists: cooling on
        // rows 2 and 6, rain on row 11; these lists run in date order, unlike the detail list.
        for ((id, label, rows) in listOf(Triple(R.id.tv_sumday, "2天降温", listOf(2, 6)), Triple(R.id.tv_sumday_rain, "1天有雨", listOf(11)))) {
            assertEquals(label, text(detail, id))
            detail.findViewById<View>(id).performClick()
            // nextStarted only yields the intent; the test starts WeatherDetailActivity2 from it
            // itself.
            val next = nextStarted(detail)
            assertEquals(WeatherDetailActivity2::class.java.name, next.component?.className)
            val list = start(WeatherDetailActivity2::class.java, next)
            assertEquals("朝阳区", text(list, R.id.tv_title))
            assertEquals(rows.map { day(it).toString() }, dates(list.findViewById(R.id.recyclerView)))
        }
    }

    @Test
    fun windLevelBands() {
        // Bands of the level text: 0, 1–2, 3–4, 5–6, and 7 upward (12 is checked as the top).
        val text = listOf(0 to "无风", 1 to "微风", 2 to "微风", 3 to "和风", 4 to "和风", 5 to "强风", 6 to "强风", 7 to "大风", 12 to "大风")
        assertEquals(text, text.map { it.first to AirQualityCalculator.windLevelText(it.first) })
        // Each pair sits on one side of a band edge, e.g. 5→1 and 6→2, 117→11 and 118→12; the
        // edges are those of the Beaufort scale in km/h.
        val beaufort = listOf(0 to 0, 1 to 1, 5 to 1, 6 to 2, 11 to 2, 12 to 3, 28 to 4, 29 to 5, 61 to 7, 62 to 8, 117 to 11, 118 to 12)
        assertEquals(beaufort, beaufort.map { it.first to ValueFormatter.windLevelOf(it.first) })
    }
}
