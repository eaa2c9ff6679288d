/*
 * Exercises city management around MainActivity. Cities added through the drawer and
 * SelectAddressActivity become pages of vp_city and rows of rv_city, and deleting a row removes
 * its page. Deleting the last city or the located city is refused. The locating tests steer
 * AMapLocationClient with setTestLocation and the granted permissions: a null location fails with
 * a toast, while a found one becomes the current city and reopens MainActivity. A refused
 * fine-location permission leads to manual selection, and two quick taps show a single loading
 * dialog.
 */
package com.th.weather.windtrace

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.location.city.WeatherRenderer
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.data.bean.CityInfo
import com.data.bean.CitySelectEvent
import com.dorlatix.mviehxas.citymanage.LocationSearchActivity
import com.timer.model.CityLocation
import com.weather.ui.MainActivity
import com.weather.ui.citymanage.address.SelectAddressActivity
import com.weather.ui.citymanage.common.dialog.LocationLoadingDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 8: the city pages, the drawer (add, delete and its refusals) and locating. */
class CitiesTest : AppTestBase() {
    private fun header(main: Activity) = main.findViewById<TextView>(R.id.tvHeadAddress).text.toString()
    private fun pages(main: Activity) = main.findViewById<ViewPager>(R.id.vp_city).adapter!!.count
    private fun drawerCities(main: Activity) = texts(main.findViewById<View>(R.id.rv_city))

    /**
     * The short idle lets posted work run before the header and pages are read.
     */
    private fun openMain(): MainActivity = start(MainActivity::class.java).also { idleFor(100) }

    /** Drawer -> 添加城市 -> click the province, city and district rows. */
    private fun addCity(main: Activity, vararg rows: String) {
        main.findViewById<View>(R.id.iv_city_menu).performClick()
        main.findViewById<View>(R.id.tv_add_city).performClick()
        val select = start(SelectAddressActivity::class.java, nextStarted(main))
        // Each click opens the next level, province then city then district. After the last one
        // the page must be finishing.
        rows.forEach { shadowOf(select.findViewById<ListView>(R.id.lv_address)).clickFirstItemContainingText(it) }
        assertTrue(select.isFinishing)
        idleFor(100)
    }

    /** Drawer row -> its menu -> 删除. */
    private fun deleteRow(main: Activity, row: Int) {
        main.findViewById<ViewGroup>(R.id.rv_city).getChildAt(row).performClick()
        // Tapping a row opens a menu dialog, and its delete action is taken from the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_city_delete).performClick()
        idleFor(200)
    }

    @Test
    fun addAndDeleteCities() {
        val main = openMain()
        addCity(main, "北京", "北京市", "朝阳区")
        assertEquals("朝阳区", header(main))
        assertEquals(1, pages(main))
        addCity(main, "上海", "上海市", "浦东新区")
        assertEquals(2, pages(main))
        assertEquals(listOf("朝阳区", "浦东新区"), drawerCities(main))
        deleteRow(main, 1)
        assertEquals(1, pages(main))
        // Deleting row 1 removes the second city, and the header keeps the first one.
        assertEquals(listOf("朝阳区"), drawerCities(main))
        assertEquals("朝阳区", header(main))
    }

    @Test
    fun deleteRefusesLastAndLocationCity() {
        // One city is rendered before the screen opens, so the drawer starts with a single row and
        // deleting it must be refused.
        WeatherRenderer.render(CityInfo().apply { province = "北京"; city = "北京市"; district = "朝阳区" }, true)
        val main = openMain()
        deleteRow(main, 0)
        assertEquals("城市不能为空", toast())
        WeatherRenderer.classifyLocation(CityLocation(1, "广东", "广州市", "天河区", "440106"))
        // The event makes the open screen reload. The located city comes first, with its row also
        // showing 定位, and the saved city follows, so row 0 is the located one.
        EventBus.getDefault().post(CitySelectEvent(1, "city_select"))
        assertEquals(listOf("天河区", "定位", "朝阳区"), drawerCities(main))
        deleteRow(main, 0)
        assertEquals("不能删除定位城市", toast())
        // Both refusals leave the two cities and two pages in place.
        assertEquals(2, WeatherRenderer.cities.size)
        assertEquals(2, pages(main))
    }

    @Test
    fun locateFailsThenFindsCity() {
        // All three location permissions are granted, so the search page can locate without
        // prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
        )
        val main = openMain()
        main.findViewById<View>(R.id.tv_location_city).performClick()
        val search = start(LocationSearchActivity::class.java, nextStarted(main))
        val locate = search.findViewById<View>(R.id.iv_add_weather)
        fun loading() = search.supportFragmentManager.fragments.filterIsInstance<LocationLoadingDialog>().firstOrNull()

        // A null test location makes locating fail. A toast and the loading dialog's button both
        // read 定位失败, and the dialog must then close within 3 s.
        AMapLocationClient.setTestLocation(null)
        locate.performClick()
        idleFor(100)
        assertEquals("定位失败", toast())
        assertEquals("定位失败", loading()!!.view!!.findViewById<TextView>(R.id.tvCancel).text.toString())
        assertTrue(idleUntil(3000) { loading() == null })

        AMapLocationClient.setTestLocation(AMapLocation("lbs").apply {
            province = "广东"; city = "广州市"; district = "天河区"; adCode = "440106"
        })
        // The location is reset in finally so that it cannot carry over into later tests.
        try {
            locate.performClick()
            idleFor(200)
        } finally {
            AMapLocationClient.setTestLocation(null)
        }
        // A found location becomes the current city, and the search page starts MainActivity,
        // whose header then shows that district.
        assertEquals("天河区", WeatherRenderer.getCityInfo()!!.district)
        val next = nextStarted(search)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("天河区", header(start(MainActivity::class.java, next).also { idleFor(100) }))
    }

    @Test
    fun locatingActsOnceOnThePromptAndTwiceOnlyOneLoadingDialog() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Only coarse location is granted, so the prompt's OK must lead to SelectAddressActivity
        // without any loading dialog.
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION) // fine location refused in the prompt
        fun loadings(search: LocationSearchActivity) =
            search.supportFragmentManager.fragments.filterIsInstance<LocationLoadingDialog>().size
        val search = start(LocationSearchActivity::class.java)
        search.findViewById<View>(R.id.iv_add_weather).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_permission_ok).performClick()
        assertEquals(SelectAddressActivity::class.java.name, nextStarted(search).component!!.className)
        // A second nextStarted is null, which shows the prompt started exactly one activity.
        assertNull(nextStarted(search))
        assertEquals(0, loadings(search))

        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")
        val again = start(LocationSearchActivity::class.java)
        AMapLocationClient.setTestLocation(null)
        // With every permission granted and locating set to fail, the second tap arrives while the
        // first loading dialog is showing, and must not add another.
        repeat(2) { again.findViewById<View>(R.id.iv_add_weather).performClick() } // the second while the first shows
        assertEquals(1, loadings(again))
    }
}
