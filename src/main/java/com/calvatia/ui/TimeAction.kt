/*
 * A singleton action that does nothing when it is invoked.
 */
package com.calvatia.ui

// 空实现：无操作
object TimeAction : () -> Unit {
    override fun invoke() { /* 什么都不做 */ }
}
