/*
 * Compares dotted version strings numerically, one segment at a time.
 */
package app.location.city

object VersionUtils {
    /** 服务器版本号 [server] 是否比当前版本号 [current] 新（按点分段逐段比较数字） */
    fun isNewer(current: String, server: String): Boolean {
        val a = current.split(".")
        val b = server.split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            // Missing or non-numeric segments count as 0, so 1.0 equals 1, while 1.10 is newer
            // than 1.2 because 10 > 2.
            val x = a.getOrNull(i)?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.toIntOrNull() ?: 0
            if (x != y) return y > x
        }
        return false
    }
}
