package com.dramenia.ui

/**
 * 空操作
 */
object EHXBSJSJGFDClosure6x1 : Function0<Unit> {
    override fun invoke() {}
}
