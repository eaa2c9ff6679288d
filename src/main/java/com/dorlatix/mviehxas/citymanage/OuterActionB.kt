package com.dorlatix.mviehxas.citymanage

class OuterActionB(val activity: LocationSearchActivity) : () -> Unit {
    override fun invoke() {
        activity.checkLocationPermissions()
    }
}
