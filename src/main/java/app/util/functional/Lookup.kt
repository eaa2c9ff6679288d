/*
 * Declares a Marker subtype, generic in T, that redeclares hashCode.
 */
package app.util.functional

interface Lookup<out T: Any?>: Marker {

    override fun hashCode() : Int

}
