// Stand-in for androidx.annotation.RequiresApi (androidx annotation library).
package androidx.annotation

/**
 * Only value is declared; the library annotation also has an api element.
 */
@Retention(AnnotationRetention.BINARY)
annotation class RequiresApi(val value: Int = 1)
