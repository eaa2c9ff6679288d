/*
 * Shows a bottom-anchored, full-width window whose image plays a frame animation, which starts in
 * onCreate and is stopped in onDestroy if it is still running.
 */
package com.dramenia.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.th.weather.windtrace.R

class UsageAnimActivity : AppCompatActivity() {
    var animationDrawable: AnimationDrawable? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(2131492960)
        window.setGravity(Gravity.BOTTOM)
        // The width and height are set on the attributes, which are then reassigned to the window
        // so the new size is applied.
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        val imageView: ImageView = findViewById(R.id.iv_usage_anim)
        // This cast throws ClassCastException if the image's drawable is not an AnimationDrawable.
        animationDrawable = imageView.drawable as AnimationDrawable
        animationDrawable?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        animationDrawable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
    }
}
