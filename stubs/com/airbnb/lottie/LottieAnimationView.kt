// Stand-in for Lottie's com.airbnb.lottie.LottieAnimationView: an ImageView; playAnimation starts its drawable if it
// is animatable (Lottie JSON animations are not rendered).
package com.airbnb.lottie

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    fun playAnimation() {
        (drawable as? Animatable)?.start()
    }
}
