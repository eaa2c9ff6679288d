/*
 * Opens AirQueryActivity with the fragment's session as "city". That page casts the extra to
 * CityInfo and queries it at once.
 */
package com.dorlatix.mviehxas.citymanage

import android.content.Intent

class OpenAirQueryAction(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), AirQueryActivity::class.java)
        intent.putExtra("city", fragment.session)
        fragment.startActivity(intent)
    }

}
