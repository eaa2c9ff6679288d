/*
 * A stateless singleton action; invoking it has no effect.
 */
package com.calvatia.ui

// 空实现：无操作
object ShockAction : () -> Unit {
    override operator fun invoke() { /* 什么都不做 */ }
}
