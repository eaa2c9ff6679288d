/*
 * Draws pollutant columns. setData copies the list and redraws, and onMeasure fixes the height at
 * 180 px. onDraw splits the width evenly and writes each item's value, name and desc, plus a level
 * label coloured through AqiUtils.
 */
package com.ixrefen.ui.citymanage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.common.util.AqiUtils
import app.location.city.AirQualityCalculator
import com.data.bean.AirQualityItem

// The pollutants of the air panel, one column each: value, short name, Chinese name and level (in its colour).
class AirQualityView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var items: List<AirQualityItem> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 26f; textAlign = Paint.Align.CENTER }

    fun setData(items: List<AirQualityItem>) {
        // toList makes a new list, so later changes to the caller's list don't alter what is
        // drawn.
        this.items = items.toList()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 180)

    override fun onDraw(canvas: Canvas) {
        // maxOf(1, …) keeps an empty list from dividing by zero; 4 items on 720 px give 180 px
        // columns centred at 90, 270, 450 and 630.
        val w = width / maxOf(1, items.size).toFloat()
        items.forEachIndexed { i, item ->
            val x = w * i + w / 2
            paint.color = Color.BLACK
            canvas.drawText(item.value.toString(), x, 40f, paint)
            canvas.drawText(item.name, x, 85f, paint)
            paint.color = Color.GRAY
            canvas.drawText(item.desc, x, 125f, paint)
            // item.level must be a valid index into LEVELS; the level text found there also picks
            // the colour.
            val level = AirQualityCalculator.LEVELS[item.level]
            paint.color = context.getColor(AqiUtils.getLevelIcon(level))
            canvas.drawText(level, x, 165f, paint)
        }
    }
}
