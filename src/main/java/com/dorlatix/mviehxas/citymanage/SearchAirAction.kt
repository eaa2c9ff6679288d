package com.dorlatix.mviehxas.citymanage

import android.widget.EditText
import com.th.weather.windtrace.R

/**
 * Reads the current value from the search field and queries air data.
 */
class SearchAirAction(
    private val activity: AirQueryActivity
) : Function0<Unit> {
    override fun invoke() {
        invokeSearch()
    }

    fun invokeSearch() {
        // The input is trimmed, so " 广州 " is queried as "广州". An empty field is still sent.
        val query = activity.findViewById<EditText>(R.id.et_query_content).text.toString().trim()
        activity.queryAir(query)
    }
}
