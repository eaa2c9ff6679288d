/*
 * A shared do-nothing action for any place that requires a click handler.
 */
package com.calvatia.ui

// 空实现：无操作
object ResultAction : () -> Unit {
    override operator fun invoke() { /* 什么都不做 */ }
}
