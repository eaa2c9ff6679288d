package com.calvatia.ui

// 空实现：无操作
object EHXBSJSJGJOClosure6x1 : () -> Unit {
    override operator fun invoke() { /* 什么都不做 */ }
}
