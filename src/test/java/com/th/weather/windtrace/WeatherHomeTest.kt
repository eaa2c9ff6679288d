/*
 * Checks MainActivity's weather home page for two saved cities whose data come in different forms
 * (the 北京 data starting the day before today, the 上海 data with temperatures in Fahrenheit), its
 * error and refresh states, and a data update without the AQI forecast. open() renders the city
 * first and then starts MainActivity; the extension helpers read a view's text, the texts of a
 * view tree, and visibility by id. Custom-drawn views are read through drawn(), which runs a
 * view's draw() on a recording Canvas. Each data test first waits for the current temperature to
 * appear, so later reads see loaded data.
 */
package com.th.weather.windtrace

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.dialog.common.WeatherAlertDialog
import app.location.city.WeatherRenderer
import com.data.bean.CityInfo
import com.dorlatix.mviehxas.citymanage.WeatherHomeFragment
import com.dorlatix.mviehxas.citymanage.WeatherDetailActivity2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.weather.model.WeatherData
import com.weather.ui.MainActivity
import com.weather.ui.citymanage.address.SelectAddressActivity
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Job 4: the weather home page (WeatherHomeFragment) of a saved city, as MainActivity's weather page shows it,
 * answered by the stand-in backend (stubs/server/data.json; days[1] of a city is today).
 */
class WeatherHomeTest : AppTestBase() {
    private fun open(province: String, city: String, district: String): MainActivity {
        WeatherRenderer.render(CityInfo().also { it.province = province; it.city = city; it.district = district }, true)
        return start(MainActivity::class.java)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.shown(id: Int) = texts(findViewById<View>(id))

    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The texts a custom-drawn view draws. */
    private fun drawn(view: View): List<String> = mutableListOf<String>().also { out ->
        view.draw(object : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            // Only this String overload is recorded, so text drawn through other drawText
            // overloads, or along a path, would be missing from the list; the 1×1 bitmap only
            // gives the canvas a target, and calls are recorded whatever their coordinates.
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { out += text }
        })
    }

    /**
     * Matches the whole text, e.g. "-5°" gives -5; any other form makes find() return null and the
     * !! fail.
     */
    private fun degrees(text: String) = Regex("^(-?\\d+)°$").find(text)!!.groupValues[1].toInt()

    /** Current conditions: a temperature within today's range, today's day or night weather, published today. */
    private fun assertCurrent(main: Activity, range: IntRange, weathers: List<String>) {
        assertTrue(degrees(main.text(R.id.tv_city_weather_tem)) in range)
        assertTrue(main.text(R.id.tv_city_weather_text) in weathers)
        // Zero-padded month and day, e.g. "03月07日", taken from the clock when the check runs.
        val today = SimpleDateFormat("MM月dd日").format(Date())
        assertTrue(main.text(R.id.tv_city_weather_message_time).matches(Regex("$today \\d\\d:\\d\\d发布")))
    }

    /** 24 hours, one item each ("HH时", temperature, wind); returns the temperatures. */
    private fun hours(main: Activity): List<Int> {
        // Assumes each hour item shows exactly three texts; the hours are compared as sets, so
        // their order is not checked.
        val items = main.shown(R.id.rv_home_24h).chunked(3)
        assertEquals((0..23).map { "%02d时".format(it) }.toSet(), items.map { it[0] }.toSet())
        return items.map { degrees(it[1]) }
    }

    @Test
    fun mojiCityFillsThePageAndShowsItsAlert() {
        val main = open("北京", "北京市", "朝阳区")
        assertTrue(idleUntil { main.text(R.id.tv_city_weather_tem).isNotEmpty() })
        // The range is today's low and high, -5~5°, asserted just below.
        assertCurrent(main, -5..5, listOf("多云", "晴"))
        assertEquals(listOf("多云", "-5~5°", "晴", "-7°/2°"), listOf(main.text(R.id.tv_today_weather),
            main.text(R.id.tv_today_tem), main.text(R.id.tv_tomorrow_weather), main.text(R.id.tv_tomorrow_tem)))
        // Hourly values may go down to -8, lower than today's low of -5.
        assertTrue(hours(main).all { it in -8..5 })
        assertTrue("西北风4级" in main.shown(R.id.rv_home_24h)) // the wire's "NW"
        // 15 days from yesterday: trend (weekday, day/night weather, high, low), then the list and its toggles
        assertEquals("15日预报", main.text(R.id.tv_15day_title))
        // Five drawn texts per column: weekday, day weather, night weather, high, low. The 16
        // columns are rows 0 to 15 of the data, so trend[1] is today.
        val trend = drawn(main.findViewById(R.id.weather15DayView)).chunked(5)
        assertEquals(16, trend.size)
        assertEquals(listOf("多云", "晴", "5°", "-5°"), trend[1].drop(1))
        main.findViewById<View>(R.id.tv_list).performClick()
        assertFalse(main.visible(R.id.weather15DayView))
        // List rows hold three texts (date label, weather, low/high), and collapsed there are 6;
        // list[1] must carry the same label as today's trend column, with low before high here,
        // against high then low in the trend.
        val list = main.shown(R.id.rv15Day).chunked(3)
        assertEquals(6, list.size)
        assertEquals(listOf(trend[1][0], "多云", "-5°/5°"), list[1])
        main.findViewById<View>(R.id.tv_15day_list_title).performClick()
        // Expanded, all 16 days are listed; the arrow collapses the list back to 6.
        assertEquals(16, main.shown(R.id.rv15Day).size / 3)
        assertEquals("收起15天天气", main.text(R.id.tv_15day_list_title))
        main.findViewById<View>(R.id.iv_15day_up).performClick()
        assertEquals(6, main.shown(R.id.rv15Day).size / 3)
        assertEquals("查看15天天气", main.text(R.id.tv_15day_list_title))
        main.findViewById<View>(R.id.tv_trend).performClick()
        assertTrue(main.visible(R.id.weather15DayView) && !main.visible(R.id.rv15Day))
        // cooling and rain days (3 degrees colder than the day before / "雨"); the rain days open their list
        assertEquals("2天降温", main.text(R.id.tv_temp_jiang))
        assertEquals("1天有雨", main.text(R.id.tv_rain_jiang))
        main.findViewById<View>(R.id.rl_jsqs).performClick()
        assertEquals(WeatherDetailActivity2::class.java.name, nextStarted(main).component!!.className)
        // air quality: AQI 58 is "良"; the pollutants
        assertEquals(listOf("58", "良", "良58"), listOf(main.text(R.id.tv_city_weather_air),
            main.text(R.id.tv_air_quality_detail), main.text(R.id.tv_contaminate)))
        val header = main.findViewById<TextView>(R.id.tv_city_weather_air)
        // The header's background must be a ColorDrawable, or the cast fails.
        assertNotEquals((header.background as ColorDrawable).color, header.currentTextColor) // readable on its colour
        // containsAll ignores order, so only that the pollutant names and values are drawn is
        // checked.
        assertTrue(drawn(main.findViewById(R.id.todayAriView)).containsAll(listOf("PM2.5", "32", "CO", "0")))
        // sun, humidity, wind, life indices (fishing has its own place)
        assertEquals(listOf("07:28", "16:51"), listOf(main.text(R.id.tv_sunrise_time), main.text(R.id.tv_sunset_time)))
        assertTrue(drawn(main.findViewById(R.id.view_sun)).containsAll(listOf("07:28", "16:51")))
        assertEquals(listOf("30%", "西北风4级"), listOf(main.text(R.id.tv_sd), main.text(R.id.tv_fl)))
        // Index items hold two texts, value then name; eight indices in this order, the first 感冒指数
        // with 较易发.
        val indices = main.shown(R.id.rcv_live_index).chunked(2)
        assertEquals(listOf("较易发", "感冒指数"), indices[0])
        assertEquals(listOf("感冒指数", "化妆指数", "交通指数", "污染指数", "穿衣指数", "紫外线指数", "运动指数", "过敏指数"),
            indices.map { it[1] })
        assertEquals("较适宜", main.text(R.id.tv_dy))
        // the alert: its name on the page, its text as the headline and in the dialog
        val alert = "北京市气象台发布大风蓝色预警：预计今天下午至夜间有4级左右偏北风，阵风7级左右，请注意防范。"
        assertEquals(listOf("大风蓝色预警", alert), listOf(main.text(R.id.tv_weather_alert), main.text(R.id.tv_headline)))
        // The alert dialog comes up with the page, without any click.
        val dialog = latestAlert()
        assertTrue(dialog is WeatherAlertDialog && dialog.isShowing)
        assertEquals("朝阳区天气预警", shadowOf(dialog).title)
        assertEquals(alert, shadowOf(dialog).message)
        // Its positive button closes it; idleUntil then waits for the dismissal to go through.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { !dialog.isShowing })
    }

    @Test
    fun hfCityShowsCelsiusOfTheFahrenheitOnTheWire() {
        val main = open("上海", "上海市", "浦东新区")
        assertTrue(idleUntil { main.text(R.id.tv_city_weather_tem).isNotEmpty() })
        // 6..13 is today's range in Celsius, e.g. (42.9 − 32) × 5/9 ≈ 6.06, shown as 6, and (55.5
        // − 32) × 5/9 ≈ 13.06, shown as 13.
        assertCurrent(main, 6..13, listOf("晴", "多云"))
        // today 42.9°F~55.5°F on the wire -> 6~13°C, tomorrow 44.7°F/50.1°F -> 7°/10°
        assertEquals(listOf("晴", "6~13°", "小雨", "7°/10°"), listOf(main.text(R.id.tv_today_weather),
            main.text(R.id.tv_today_tem), main.text(R.id.tv_tomorrow_weather), main.text(R.id.tv_tomorrow_tem)))
        assertTrue(hours(main).all { it in 6..13 })
        // 15 km/h falls in the 12–19 band, Beaufort level 3, as in WeatherDetailTest's wind bands.
        assertTrue("北风3级" in main.shown(R.id.rv_home_24h)) // 15 km/h on the wire
        assertEquals("10日预报", main.text(R.id.tv_15day_title))
        // This data has no day before today: ten columns, trend[0] matching today's 晴 and 6~13°
        // and trend[1] tomorrow's 小雨 and 7°/10°.
        val trend = drawn(main.findViewById(R.id.weather15DayView)).chunked(5)
        assertEquals(10, trend.size)
        assertEquals(listOf("晴", "多云", "13°", "6°"), trend[0].drop(1))
        assertEquals(listOf("小雨", "小雨", "10°", "7°"), trend[1].drop(1))
        // AQI 48 is shown as 优, where the 北京 value 58 was 良.
        assertEquals(listOf("48", "优", "优48"), listOf(main.text(R.id.tv_city_weather_air),
            main.text(R.id.tv_air_quality_detail), main.text(R.id.tv_contaminate)))
        assertEquals(listOf("06:45", "16:55"), listOf(main.text(R.id.tv_sunrise_time), main.text(R.id.tv_sunset_time)))
        // This data lists another set of eight indices, led by 跑步指数.
        val indices = main.shown(R.id.rcv_live_index).chunked(2)
        assertEquals(listOf("适宜", "跑步指数"), indices[0])
        assertEquals(listOf("跑步指数", "航行指数", "观星指数", "钓鱼指数", "灰尘指数", "户外指数", "节能指数", "驾驶指数"),
            indices.map { it[1] })
        // no alert: the forecast's headline, no dialog
        assertFalse(main.visible(R.id.tv_weather_alert))
        assertEquals("明天有小雨，出门记得带伞", main.text(R.id.tv_headline))
        // getLatestDialog is null, so no dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun errorStatesAndRefresh() {
        // MainActivity starts here without a rendered city, so the page shows the add-city prompt
        // in place of the refresh layout.
        val main = start(MainActivity::class.java)
        idleFor(100)
        assertTrue(main.visible(R.id.ll_net_error) && !main.visible(R.id.refreshLayout))
        assertEquals(listOf("点击左上角添加城市吧～"), main.shown(R.id.ll_net_error))
        // offline, a city added from the top-left menu
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The connected network info is kept, to be put back after the offline step.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        main.findViewById<View>(R.id.iv_city_menu).performClick()
        main.findViewById<View>(R.id.tv_add_city).performClick()
        // nextStarted gives only the intent, so the address picker is started from it; the three
        // clicks choose province, city and district in turn.
        val select = start(SelectAddressActivity::class.java, nextStarted(main))
        listOf("上海", "上海市", "浦东新区").forEach {
            shadowOf(select.findViewById<ListView>(R.id.lv_address)).clickFirstItemContainingText(it)
        }
        idleFor(100)
        assertEquals(listOf("当前网络不可用 试试看刷新页面", "刷新"), main.shown(R.id.ll_net_error))
        assertEquals("网络不可用", toast())
        // back online, "刷新" loads the city
        shadowOf(cm).setActiveNetworkInfo(online)
        main.findViewById<View>(R.id.tv_try_again).performClick()
        // The retry loads 上海 浦东新区, the same data as the Fahrenheit test, hence 6~13°.
        assertTrue(idleUntil { main.text(R.id.tv_today_tem) == "6~13°" })
        assertTrue(main.visible(R.id.refreshLayout) && !main.visible(R.id.ll_net_error))
        // the server gone (its port closed): pulling to refresh shows the service error, and the pull ends
        System.setProperty("windtrace.server", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // autoRefresh() returns true when it starts a refresh.
        assertTrue(refresh.autoRefresh())
        assertTrue(idleUntil { main.visible(R.id.ll_net_error) })
        assertEquals(listOf("服务异常，请稍后重试", "刷新"), main.shown(R.id.ll_net_error))
        // After 2000 ms of idling the layout must be back to RefreshState.None, so a failed load
        // still ends the pull.
        idleFor(2000)
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun mojiWithoutAqiForecastStillFillsThePage() {
        val main = open("北京", "北京市", "朝阳区")
        assertTrue(idleUntil { main.text(R.id.tv_city_weather_tem).isNotEmpty() })
        // The activity's first fragment holds the page in its child fragment manager; single()
        // fails unless there is exactly one WeatherHomeFragment.
        val page = main.supportFragmentManager.fragments[0].childFragmentManager.fragments
            .filterIsInstance<WeatherHomeFragment>().single()
        val data = page.viewModel.weatherInfo.value as WeatherData
        // copy() gives a WeatherData equal to the loaded one except for a null aqiForecast; the
        // page must then still show, with tv_today_air hidden and the current AQI 58 kept.
        page.viewModel.weatherInfo.value = data.copy(mojiData = data.mojiData!!.copy(aqiForecast = null))
        assertFalse(main.visible(R.id.ll_net_error))
        assertFalse(main.visible(R.id.tv_today_air))
        assertEquals("58", main.text(R.id.tv_city_weather_air))
    }
}
