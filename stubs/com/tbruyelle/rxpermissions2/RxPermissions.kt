// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): requestEach (or requestEachCombined, once for all) answers each permission with its real
// current state (granted or not, and whether a rationale should be shown); no system dialog is shown.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import io.reactivex.Observable

/**
 * Has no permission name, unlike RxPermissions' Permission, which carries one.
 */
class Permission(val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissions(private val activity: Activity) {
    fun isGranted(permission: String) = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.fromIterable(permissions.map {
        Permission(isGranted(it), activity.shouldShowRequestPermissionRationale(it))
    })

    /** One answer for all: granted if each is, a rationale if any asks for one. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> = requestEach(*permissions).toList().map { all ->
        Permission(all.all { it.granted }, all.any { it.shouldShowRequestPermissionRationale })
    }.toObservable()
}
