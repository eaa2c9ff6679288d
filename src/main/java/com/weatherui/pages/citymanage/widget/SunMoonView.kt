/*
 * Draws one day's sun arc. setMoonSun stores the day and redraws, and onMeasure fixes the height
 * at 260 px. onDraw draws a grey upper half-oval and places a sun dot by how far the current time
 * lies between sunrise and sunset. It writes both times under the ends of the arc and the moon
 * phase name in the middle. Nothing is drawn until a day is set.
 */
package com.weatherui.pages.citymanage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.location.city.AirQualityCalculator
import com.weather.model.MojiForecast
import java.util.Calendar

// Sun (and moon) of a day: an arc from rise to set with the sun's place now, and the moon phase.
class SunMoonView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var day: MojiForecast? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 26f; textAlign = Paint.Align.CENTER; strokeWidth = 3f }

    fun setMoonSun(day: MojiForecast?) {
        this.day = day
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 260)

    // "yyyy-MM-dd HH:mm:ss" -> "HH:mm"
    private fun hm(time: String?) = time?.substringAfter(' ')?.take(5) ?: ""

    /**
     * Minutes since midnight from "HH:mm", so "06:30" gives 390; text without a colon gives 0, and
     * parts that are not numbers throw.
     */
    private fun minutes(hm: String) = hm.split(':').let { if (it.size < 2) 0 else it[0].toInt() * 60 + it[1].toInt() }

    override fun onDraw(canvas: Canvas) {
        val day = day ?: return
        val rise = hm(day.sunrise)
        val set = hm(day.sunset)
        // The oval runs from 40 to 360 px, centred at y 200, so its upper half ends above the
        // labels at y 230.
        val oval = RectF(60f, 40f, width - 60f, 2 * 200f - 40f)
        paint.style = Paint.Style.STROKE
        paint.color = Color.LTGRAY
        // Starts at 180° (left) and sweeps 180° clockwise over the top to the right end.
        canvas.drawArc(oval, 180f, 180f, false, paint)
        val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
        // Share of daylight passed, clamped to 0..1. With rise 06:00 (360), set 18:00 (1080) and
        // now 12:00 (720), part is 0.5, which puts the dot at the top. The floor of 1 avoids
        // dividing by zero.
        val part = ((now - minutes(rise)).toFloat() / maxOf(1, minutes(set) - minutes(rise))).coerceIn(0f, 1f)
        val angle = Math.toRadians(180.0 + 180.0 * part)
        paint.style = Paint.Style.FILL
        paint.color = Color.rgb(255, 170, 0)
        canvas.drawCircle(oval.centerX() + oval.width() / 2 * Math.cos(angle).toFloat(), oval.centerY() + oval.height() / 2 * Math.sin(angle).toFloat(), 12f, paint)
        paint.color = Color.DKGRAY
        canvas.drawText(rise, 60f, 230f, paint)
        canvas.drawText(set, width - 60f, 230f, paint)
        canvas.drawText(day.moonphase?.let { AirQualityCalculator.getMoonPhaseName(it) } ?: "", width / 2f, 230f, paint)
    }
}
