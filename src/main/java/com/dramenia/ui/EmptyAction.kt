/*
 * A singleton action that does nothing, for rows that need no work.
 */
package com.dramenia.ui

/**
 * 空操作
 */
object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
