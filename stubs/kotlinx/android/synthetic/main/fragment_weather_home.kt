// Stand-in for kotlin-android-extensions' synthetic view accessors of layout fragment_weather_home.
package kotlinx.android.synthetic.main.fragment_weather_home

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.th.weather.windtrace.R
import com.widget.custom.ObservableNestedScrollView

/**
 * Reads without a fragment view throw here, whereas synthetic accessors return null.
 */
val Fragment.nestedScrollView: ObservableNestedScrollView get() = requireView().findViewById(R.id.nestedScrollView)
val Fragment.rl_info_top_bar: Toolbar get() = requireView().findViewById(R.id.rl_info_top_bar)
val Fragment.fy_weather: FrameLayout get() = requireView().findViewById(R.id.fy_weather)
val Fragment.tv_15day_list_title: TextView get() = requireView().findViewById(R.id.tv_15day_list_title)
val Fragment.iv_15day_up: ImageView get() = requireView().findViewById(R.id.iv_15day_up)
val Fragment.iv_15day_down: ImageView get() = requireView().findViewById(R.id.iv_15day_down)
