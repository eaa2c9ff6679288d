/*
 * Shows air quality for a typed city. Both the query button and an incoming city run
 * SearchAirAction, which reads the field and calls queryAir. queryAir launches AirQueryCoroutine
 * in this page's own scope. That coroutine fills the panel and calls setAirLevel back here.
 */
package com.dorlatix.mviehxas.citymanage

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.util.runAction
import app.location.city.StatusBarHelper
import com.data.bean.CityInfo
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// Air quality of a city typed by the user (or of the page's city when opened): AQI, rank and level.
class AirQueryActivity : BaseActivity() {
    private val scope = MainScope()

    override fun getLayoutId() = R.layout.activity_air_query

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this, findViewById(R.id.rl_top))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_query).setOnClickListener { runAction(SearchAirAction(this)) }
        (intent.getSerializableExtra("city") as CityInfo?)?.let {
            // Prefers the district name and falls back to the city when the district is null or
            // empty.
            findViewById<EditText>(R.id.et_query_content).setText(if (it.district.isNullOrEmpty()) it.city else it.district)
            runAction(SearchAirAction(this))
        }
    }

    override fun initView() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a pending query, so it never writes to the views of a
        // destroyed page.
        scope.cancel()
    }

    fun queryAir(city: String) {
        val headers = mutableMapOf<String, Any>("Content-Type" to "application/x-www-form-urlencoded")
        // The city is sent as a form field, and the header map declares the form encoding for it.
        scope.launch(block = AirQueryCoroutine(headers, mutableMapOf("city" to city), this, city))
    }

    fun setAirLevel(text: String, colour: Int) {
        val level = findViewById<TextView>(R.id.tv_air_level)
        level.text = text
        level.setTextColor(colour)
    }
}
