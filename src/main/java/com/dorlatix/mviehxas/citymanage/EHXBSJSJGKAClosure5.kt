package com.dorlatix.mviehxas.citymanage

object EHXBSJSJGKAClosure5 : () -> Unit {

    override fun invoke() {}

}
