/*
 * A shared action that does nothing when invoked.
 */
package com.dorlatix.mviehxas.citymanage

object FifteenDayClickListener : () -> Unit {

    override fun invoke() {}

}
