/*
 * True only if every listed permission is granted; an empty array gives true.
 */
package app.location.city

import android.content.Context
import android.content.pm.PackageManager

object PermissionUtils {
    fun hasPermissions(permissions: Array<String>, context: Context) =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
