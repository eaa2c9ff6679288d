package app.location.city

import java.util.UUID

object DeviceUtils {
    /** An id made on first use and kept in the store, so it stays the same across starts. */
    fun getUniqueDeviceId(): String = SpUtils.getString("device_id").ifEmpty {
        UUID.randomUUID().toString().also { SpUtils.putString("device_id", it) }
    }
}
