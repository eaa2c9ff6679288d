/*
 * Retry tap that runs the activity's location permission check again.
 */
package com.dorlatix.mviehxas.citymanage

class RetryLocationAction(val activity: LocationSearchActivity) : () -> Unit {
    override fun invoke() {
        activity.checkLocationPermissions()
    }
}
