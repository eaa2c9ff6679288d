// Stand-in for Lottie's com.airbnb.lottie.LottieAnimationView: an ImageView; playAnimation starts its drawable if it
// is animatable and marks it playing (Lottie JSON animations are not rendered).
package com.airbnb.lottie

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var isAnimating = false
        private set

    fun playAnimation() {
        isAnimating = true
        (drawable as? Animatable)?.start()
    }
}
