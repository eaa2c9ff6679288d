// Stand-in for kotlin-android-extensions' synthetic view accessors of layout activity_about.
package kotlinx.android.synthetic.main.activity_about

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.th.weather.windtrace.R

/**
 * Views are looked up on every read; synthetics cache them.
 */
val Activity.rl_top: RelativeLayout get() = findViewById(R.id.rl_top)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_version: TextView get() = findViewById(R.id.tv_version)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
