/*
 * Shows one life index in a bottom-styled dialog whose whole content is a single TextView built in
 * code.
 */
package app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.data.bean.DailyForecast
import com.th.weather.windtrace.R
import com.weather.model.HfData
import com.weather.model.MojiForecast

// A life index of the city: icon, name, level and advice.
class LiveIndexDialog(
    context: Context, title: String, item: DailyForecast?,
    hfDays: List<HfData.Day>?, mojiDays: List<MojiForecast>?
) : Dialog(context, R.style.BottomDialog) {
    init {
        setContentView(TextView(context).apply {
            setBackgroundColor(Color.WHITE)
            // The padding is in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            // Resource id 0 draws no icon, so a null item leaves the text without one.
            setCompoundDrawablesWithIntrinsicBounds(0, item?.icon ?: 0, 0, 0)
            text = "$title ${item?.name}\n${item?.status}\n${item?.desc}"
        })
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true)
    }
}
