/*
 * Walks a three-step pick of province, city and district. The nullable fields pickedProvince and
 * pickedCity record how far the pick has got. showList chooses both the list and the title from
 * them, and onPick either goes one level deeper or, at district level, saves. Saving builds a
 * CityInfo, passes it to WeatherRenderer.render, posts a CitySelectEvent on EventBus and closes
 * the screen.
 */
package com.weather.ui.citymanage.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.location.city.CityDataLoader
import app.location.city.WeatherRenderer
import com.data.bean.CityInfo
import com.data.bean.CitySelectEvent
import com.th.weather.windtrace.R
import com.timer.model.Province
import com.weather.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/** 添加城市：依次选择省、市、区县，保存后通知城市页面刷新 */
class SelectAddressActivity : BaseActivity() {
    private var pickedProvince: Province? = null
    private var pickedCity: Province.City? = null

    override fun getLayoutId(): Int = R.layout.activity_select_address

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ListView>(R.id.lv_address).setOnItemClickListener { _, _, position, _ -> onPick(position) }
        showList()
    }

    private fun showList() {
        // The first non-null list wins: areas once a city is picked, else the picked province's
        // cities, else all provinces from CityDataLoader.
        val names = pickedCity?.areaList?.map { it.name }
            ?: pickedProvince?.cityList?.map { it.name }
            ?: CityDataLoader.loadCities().orEmpty().map { it.name }
        findViewById<TextView>(R.id.tv_title).text =
            if (pickedCity != null) "选择区县" else if (pickedProvince != null) "选择城市" else "选择省份"
        findViewById<ListView>(R.id.lv_address).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
    }

    private fun onPick(position: Int) {
        if (pickedCity != null) {
            // position indexes the list that showList built from the same field, so row i on
            // screen is areaList[i].
            saveCity(pickedCity!!.areaList!![position].name)
            return
        }
        // Deeper levels are taken from the object already picked, while the first level reloads
        // the provinces through loadCities().
        if (pickedProvince != null) pickedCity = pickedProvince!!.cityList!![position]
        else pickedProvince = CityDataLoader.loadCities()!![position]
        // Refills the list and title for the new level.
        showList()
    }

    private fun saveCity(district: String?) {
        val info = CityInfo()
        info.province = pickedProvince!!.name
        info.city = pickedCity!!.name
        info.district = district
        // Order matters: render the new city, then post the event, then finish.
        WeatherRenderer.render(info, true)
        EventBus.getDefault().post(CitySelectEvent(1, "city_select"))
        finish()
    }

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, SelectAddressActivity::class.java))
        }
    }
}
