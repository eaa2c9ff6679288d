/*
 * When invoked, asks the container fragment to reload and does nothing else.
 */
package com.dorlatix.mviehxas.citymanage

import kotlin.jvm.functions.Function0

class ReloadActionA(private val containerFragment: ForecastContainerFragment) : Function0<kotlin.Unit> {
    override fun invoke() {
        containerFragment.reload()
    }
}
