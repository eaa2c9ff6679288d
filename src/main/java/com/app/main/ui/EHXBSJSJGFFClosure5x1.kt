package com.app.main.ui

import android.content.Intent

class EHXBSJSJGFFClosure5x1(private val activity: AgreementsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, FeedbackActivity::class.java)
        )
    }
}
