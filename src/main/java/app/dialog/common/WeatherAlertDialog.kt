/*
 * Builds the whole alert in its constructor: the title is the city followed by a fixed suffix, and
 * the single button only dismisses it.
 */
package app.dialog.common

import android.app.AlertDialog
import android.content.Context

// The weather alert of a city.
class WeatherAlertDialog(context: Context, city: String?, content: String?) : AlertDialog(context) {
    init {
        setTitle(city + "天气预警")
        setMessage(content)
        setButton(BUTTON_POSITIVE, "知道了") { dialog, _ -> dialog.dismiss() }
    }
}
