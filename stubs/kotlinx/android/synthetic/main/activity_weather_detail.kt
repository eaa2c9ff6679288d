// Stand-in for kotlin-android-extensions' synthetic view accessors of layout activity_weather_detail.
package kotlinx.android.synthetic.main.activity_weather_detail

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlatix.mviehxas.citymanage.LineChartRainView
import com.dorlatix.mviehxas.citymanage.LineChartView
import com.th.weather.windtrace.R

/**
 * Each accessor calls findViewById on every read, whereas the synthetic accessors cache found
 * views per activity, so repeated reads here repeat the search of the view tree.
 */
val Activity.rl_title: RelativeLayout get() = findViewById(R.id.rl_title)
val Activity.ibn_back: ImageButton get() = findViewById(R.id.ibn_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.sl_suc: ScrollView get() = findViewById(R.id.sl_suc)
val Activity.rl_network_fail: RelativeLayout get() = findViewById(R.id.rl_network_fail)
val Activity.tv_try_again: TextView get() = findViewById(R.id.tv_try_again)
val Activity.fl_a: FrameLayout get() = findViewById(R.id.fl_a)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.rcv_live_index: RecyclerView get() = findViewById(R.id.rcv_live_index)
val Activity.tv_month: TextView get() = findViewById(R.id.tv_month)
val Activity.tv_day_date: TextView get() = findViewById(R.id.tv_day_date)
val Activity.tv_lunarDay: TextView get() = findViewById(R.id.tv_lunarDay)
val Activity.tv_update_time: TextView get() = findViewById(R.id.tv_update_time)
val Activity.iv_now_weather: ImageView get() = findViewById(R.id.iv_now_weather)
val Activity.tv_temp: TextView get() = findViewById(R.id.tv_temp)
val Activity.tv_condition: TextView get() = findViewById(R.id.tv_condition)
val Activity.iv_contaminate: ImageView get() = findViewById(R.id.iv_contaminate)
val Activity.tv_contaminate: TextView get() = findViewById(R.id.tv_contaminate)
val Activity.tv_wind_dir: TextView get() = findViewById(R.id.tv_wind_dir)
val Activity.tv_wind_level: TextView get() = findViewById(R.id.tv_wind_level)
val Activity.tv_humidity: TextView get() = findViewById(R.id.tv_humidity)
val Activity.tv_uvi: TextView get() = findViewById(R.id.tv_uvi)
val Activity.tv_pressure: TextView get() = findViewById(R.id.tv_pressure)
val Activity.tv_sunrise_time: TextView get() = findViewById(R.id.tv_sunrise_time)
val Activity.tv_sunset_time: TextView get() = findViewById(R.id.tv_sunset_time)
val Activity.tv_sumday: TextView get() = findViewById(R.id.tv_sumday)
val Activity.tv_sumday_2: TextView get() = findViewById(R.id.tv_sumday_2)
val Activity.tv_min_time: TextView get() = findViewById(R.id.tv_min_time)
val Activity.linechartview: LineChartView get() = findViewById(R.id.linechartview)
val Activity.tv_sumday_rain: TextView get() = findViewById(R.id.tv_sumday_rain)
val Activity.tv_sumday_rain_2: TextView get() = findViewById(R.id.tv_sumday_rain_2)
val Activity.linechartrainview: LineChartRainView get() = findViewById(R.id.linechartrainview)
