/*
 * Settings row action that opens FeedbackActivity from the settings page each time it is invoked.
 */
package com.app.main.ui

import android.content.Intent
import com.dramenia.ui.FeedbackActivity

class OpenFeedbackAction(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, FeedbackActivity::class.java)
        )
    }
}
