/*
 * Callback that does nothing, for places needing a () -> Unit.
 */
package com.dramenia.ui

object NoOpLambda : () -> Unit {
    override operator fun invoke() {
        // no-op
    }
}
