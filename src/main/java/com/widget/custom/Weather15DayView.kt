/*
 * Draws a day-per-column trend of DailyForecast2 items, each column 140 px wide. Each column shows
 * weekday and weather texts plus day and night points on one shared temperature scale. setList and
 * setColors store the data and redraw; setList also requests a layout, since the width is list
 * size × 140. onTouchEvent maps a lifted finger to the column under it and passes that day, its
 * index and the view to the listener.
 */
package com.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.data.bean.DailyForecast2

// The 15-day trend: per day its weekday and weather, and the day/night temperature curves.
class Weather15DayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var list: List<DailyForecast2> = emptyList()
    private var highColor = Color.RED
    private var lowColor = Color.BLUE
    private var listener: ((DailyForecast2, Int, View) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f; textAlign = Paint.Align.CENTER; strokeWidth = 3f }
    private val itemWidth = 140

    fun setList(list: List<DailyForecast2>?) {
        // A null list is stored as empty, which measures 0 px wide and draws nothing.
        this.list = list ?: emptyList()
        requestLayout()
        invalidate()
    }

    fun setColors(high: Int, low: Int) {
        highColor = high
        lowColor = low
        invalidate()
    }

    fun setOnWeatherItemClickListener(listener: (DailyForecast2, Int, View) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(list.size * itemWidth, 460)

    override fun onDraw(canvas: Canvas) {
        if (list.isEmpty()) return
        val max = list.maxOf { it.tempDay }
        val min = list.minOf { it.tempNight }
        // The highest tempDay maps to y 170 and the lowest tempNight to 390; with max 30 and min
        // 10, 20° sits at 280.
        fun y(t: Int) = 170f + 220f * (max - t) / maxOf(1, max - min)
        list.forEachIndexed { i, day ->
            val x = i * itemWidth + itemWidth / 2f
            paint.color = Color.DKGRAY
            canvas.drawText(day.weekDay ?: "", x, 40f, paint)
            canvas.drawText(day.weatherText1 ?: "", x, 80f, paint)
            canvas.drawText(day.weatherText2 ?: "", x, 450f, paint)
            // Draws the day point in highColor and the night point in lowColor, each labelled 14
            // px above it.
            for ((t, color) in listOf(day.tempDay to highColor, day.tempNight to lowColor)) {
                paint.color = color
                canvas.drawCircle(x, y(t), 6f, paint)
                canvas.drawText("$t°", x, y(t) - 14f, paint)
            }
            // Lines join each day to the previous one, one per curve in its colour.
            if (i > 0) {
                val prev = list[i - 1]
                paint.color = highColor
                canvas.drawLine(x - itemWidth, y(prev.tempDay), x, y(day.tempDay), paint)
                paint.color = lowColor
                canvas.drawLine(x - itemWidth, y(prev.tempNight), x, y(day.tempNight), paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // x = 300 gives column 2; touches past the last column are ignored. Returning true for
        // every event keeps the gesture coming to this view, so ACTION_UP arrives.
        val i = (event.x / itemWidth).toInt()
        if (event.action == MotionEvent.ACTION_UP && i in list.indices) listener?.invoke(list[i], i, this)
        return true
    }
}
