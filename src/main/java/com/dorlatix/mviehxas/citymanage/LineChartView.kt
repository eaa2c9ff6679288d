/*
 * Draws forecast days as polylines on one shared vertical scale. setData turns the days into
 * series through the overridable seriesOf, stores them and requests a redraw. onDraw then plots
 * every series against the minimum and maximum of all series together.
 */
package com.dorlatix.mviehxas.citymanage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.weather.model.MojiForecast

// Temperature trend: day and night temperatures as two lines.
open class LineChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.parseColor("#3A7BD5") }
    private var lines: List<List<Float>> = emptyList()

    /**
     * tempDay and tempNight must be non-null numbers in text; a null throws, and text that is not
     * a number throws NumberFormatException.
     */
    open fun seriesOf(days: List<MojiForecast>) =
        listOf(days.map { it.tempDay!!.toFloat() }, days.map { it.tempNight!!.toFloat() })

    fun setData(days: List<MojiForecast>) {
        lines = seriesOf(days)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val all = lines.flatten()
        if (all.isEmpty()) return
        val min = all.min()
        // The span has a floor of 1, so equal values (a rain line with no rain) don't divide by
        // zero and all sit at 90% of the height.
        val span = maxOf(all.max() - min, 1f)
        for (line in lines) {
            val path = Path()
            line.forEachIndexed { i, v ->
                val x = width * (i + 0.5f) / line.size
                // Values fill 10%–90% of the height with higher values on top: with min 10 and
                // span 10, a value of 20 gives y = 0.1 × height.
                val y = height * (0.9f - 0.8f * (v - min) / span)
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, paint)
        }
    }
}

// Rain trend: 1 on the days with rain, 0 on the others.
class LineChartRainView(context: Context, attrs: AttributeSet?) : LineChartView(context, attrs) {
    /**
     * conditionDay must be non-null; the chart then has one 0/1 series.
     */
    override fun seriesOf(days: List<MojiForecast>) = listOf(days.map { if (it.conditionDay!!.contains("雨")) 1f else 0f })
}
