// Stand-in for kotlin-android-extensions' synthetic view accessors of layout fragment_home
// (the ids live in fragment_weather_home; those shared with it are declared there only).
package kotlinx.android.synthetic.main.fragment_home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.th.weather.windtrace.R
import com.widget.custom.IndexHorizontalScrollView
import com.widget.custom.Today24HourView

/**
 * Each accessor goes through requireView(), so a read before the fragment's view exists or after
 * it is destroyed throws IllegalStateException here, whereas the synthetic accessors return null
 * then and cache views once found.
 */
val Fragment.tv_temp_jiang: TextView get() = requireView().findViewById(R.id.tv_temp_jiang)
val Fragment.tv_rain_jiang: TextView get() = requireView().findViewById(R.id.tv_rain_jiang)
val Fragment.rl_jwqs: LinearLayout get() = requireView().findViewById(R.id.rl_jwqs)
val Fragment.rl_jsqs: LinearLayout get() = requireView().findViewById(R.id.rl_jsqs)
val Fragment.tv_lunarDay: TextView get() = requireView().findViewById(R.id.tv_lunarDay)
val Fragment.tv_update_time: TextView get() = requireView().findViewById(R.id.tv_update_time)
val Fragment.tv_today_air: TextView get() = requireView().findViewById(R.id.tv_today_air)
val Fragment.tv_city_weather_tem: TextView get() = requireView().findViewById(R.id.tv_city_weather_tem)
val Fragment.tv_city_weather_message_time: TextView get() = requireView().findViewById(R.id.tv_city_weather_message_time)
val Fragment.tv_qy: TextView get() = requireView().findViewById(R.id.tv_qy)
val Fragment.tv_qy_detail: TextView get() = requireView().findViewById(R.id.tv_qy_detail)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.ll_net_error: RelativeLayout get() = requireView().findViewById(R.id.ll_net_error)
val Fragment.iv_error: ImageView get() = requireView().findViewById(R.id.iv_error)
val Fragment.tv_net_error: TextView get() = requireView().findViewById(R.id.tv_net_error)
val Fragment.tv_try_again: TextView get() = requireView().findViewById(R.id.tv_try_again)
val Fragment.rv_home_24h: RecyclerView get() = requireView().findViewById(R.id.rv_home_24h)
val Fragment.indexHorizontalScrollView: IndexHorizontalScrollView get() = requireView().findViewById(R.id.indexHorizontalScrollView)
val Fragment.today24Hour: Today24HourView get() = requireView().findViewById(R.id.today24Hour)
val Fragment.tv_sunset_time: TextView get() = requireView().findViewById(R.id.tv_sunset_time)
val Fragment.tv_headline: TextView get() = requireView().findViewById(R.id.tv_headline)
