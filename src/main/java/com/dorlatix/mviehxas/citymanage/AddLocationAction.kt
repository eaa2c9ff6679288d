/*
 * Add-location tap that starts the activity's location permission check.
 */
package com.dorlatix.mviehxas.citymanage

class AddLocationAction(val activity: LocationSearchActivity) : () -> Unit {
    override fun invoke() {
        activity.checkLocationPermissions()
    }
}
