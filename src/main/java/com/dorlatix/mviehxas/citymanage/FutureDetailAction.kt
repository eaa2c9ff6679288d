/*
 * Opens WeatherDetailActivity for the fragment's session, passed as "city". A new page starts on
 * each call.
 */
package com.dorlatix.mviehxas.citymanage

import android.content.Intent

class FutureDetailAction(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), WeatherDetailActivity::class.java)
        intent.putExtra("city", fragment.session)
        fragment.startActivity(intent)
    }

}
