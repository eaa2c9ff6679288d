/*
 * A shared singleton action whose invoke has no effect.
 */
package com.dorlatix.mviehxas.citymanage

object ForecastListTask : () -> Unit {

    override fun invoke() {}

}
