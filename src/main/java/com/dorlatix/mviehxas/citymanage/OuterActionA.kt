package com.dorlatix.mviehxas.citymanage

class OuterActionA(val activity: LocationSearchActivity) : () -> Unit {
    override fun invoke() {
        activity.checkLocationPermissions()
    }
}
