package com.dorlatix.mviehxas.citymanage

object EHXBSJSJGKAClosure6 : () -> Unit {

    override fun invoke() {}

}
