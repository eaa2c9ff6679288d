/*
 * Null-safe text checks: null counts as both empty and blank.
 */
package app.common.util

object StringUtils {
    fun isEmpty(s: CharSequence?) = s.isNullOrEmpty()

    fun isBlank(s: CharSequence?) = s.isNullOrBlank()
}
