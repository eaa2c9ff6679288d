/*
 * Works as a no-argument callback. It stores position as the container fragment's current
 * position, then reads that entry of cityList for the header text and the posted event. The
 * fragment's view must exist and cityList must be non-null, or requireView and !! throw.
 */
package com.dorlatix.mviehxas.citymanage

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.data.bean.CitySelectEvent
import com.data.bean.CityInfo
import com.th.weather.windtrace.R
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.functions.Function0

/**
 * Selects the city at [position], shows its district, city or province in the header and posts the selection.
 */
class HeadAddressUpdater(private val containerFragment: ForecastContainerFragment, private val position: Int) : Function0<kotlin.Unit> {
    override fun invoke() {
        containerFragment.currentPosition = position
        val tvHeadAddress = containerFragment.requireView().findViewById<AppCompatTextView>(R.id.tvHeadAddress)
        // District is used unless it is null or empty, then city, then province; a null province
        // shows as empty text.
        tvHeadAddress.text = if (!TextUtils.isEmpty(containerFragment.cityList!!.get(position).district))
            containerFragment.cityList!!.get(position).district
        else if (!TextUtils.isEmpty(containerFragment.cityList!!.get(position).city))
            containerFragment.cityList!!.get(position).city
        else
            containerFragment.cityList!!.get(position).province?:""
        EventBus.getDefault().post(CitySelectEvent(containerFragment.cityList!!.get(position).cityId, "up"))
    }
}
