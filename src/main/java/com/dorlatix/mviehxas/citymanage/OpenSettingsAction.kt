/*
 * When invoked, opens the feedback activity from the container fragment's host activity;
 * requireActivity throws if the fragment is not attached.
 */
package com.dorlatix.mviehxas.citymanage

import com.dramenia.ui.FeedbackActivity
import org.jetbrains.anko.internals.AnkoInternals
import kotlin.jvm.functions.Function0

class OpenSettingsAction(private val containerFragment: ForecastContainerFragment) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Starts the activity without extras
        AnkoInternals.internalStartActivity(containerFragment.requireActivity(), FeedbackActivity::class.java, arrayOf())
    }
}
