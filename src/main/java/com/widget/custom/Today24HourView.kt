/*
 * Draws hourly temperatures as a polyline, one 110 px column per item. onMeasure sets the width to
 * items × 110, so setHourItems requests a layout as well as a redraw. A scroll view pushes its
 * offset in through scrollOffset, whose setter redraws. The column under that offset is drawn red.
 */
package com.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.data.bean.HourlyForecast

// The 24-hour temperature curve; the hour at the left edge of its scroll view is marked.
class Today24HourView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var items: List<HourlyForecast> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 26f; textAlign = Paint.Align.CENTER; strokeWidth = 3f }
    private val itemWidth = 110
    var scrollOffset = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setHourItems(items: List<HourlyForecast>) {
        this.items = items
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(items.size * itemWidth, 300)

    override fun onDraw(canvas: Canvas) {
        if (items.isEmpty()) return
        val max = items.maxOf { it.temperature }
        val min = items.minOf { it.temperature }
        // The warmest hour maps to y 70 and the coldest to 200; with max 30 and min 20, 25° lands
        // at 135. The floor of 1 covers a flat day.
        fun y(t: Int) = 70f + 130f * (max - t) / maxOf(1, max - min)
        // An offset of 250 marks column 2; coerceIn keeps the mark on a real item when the view is
        // over-scrolled.
        val marked = (scrollOffset / itemWidth).coerceIn(items.indices)
        items.forEachIndexed { i, hour ->
            val x = i * itemWidth + itemWidth / 2f
            paint.color = if (i == marked) Color.RED else Color.DKGRAY
            canvas.drawCircle(x, y(hour.temperature), 6f, paint)
            canvas.drawText("${hour.temperature}°", x, y(hour.temperature) - 14f, paint)
            canvas.drawText(hour.weather ?: "", x, 250f, paint)
            canvas.drawText(hour.tempStamp + "时", x, 290f, paint)
            // Each segment joins the previous point to this one, so the first item draws no line.
            if (i > 0) canvas.drawLine(x - itemWidth, y(items[i - 1].temperature), x, y(hour.temperature), paint)
        }
    }
}
