package com.dorlatix.mviehxas.citymanage

import android.content.Intent

class EHXBSJSJGKAClosure12x1(private val fragment: WeatherHomeFragment) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), AirQueryActivity::class.java)
        intent.putExtra("city", fragment.session)
        fragment.startActivity(intent)
    }

}
