/*
 * Converts a Gregorian date into Chinese lunar month and day names through ICU's ChineseCalendar.
 */
package app.common.util

import android.icu.util.Calendar
import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

object LunarUtils {
    /** Lunar month and day names of a solar date, e.g. ["闰四月", "初八"]. */
    fun lunarOf(year: Int, month: Int, day: Int): Array<String> {
        // The month argument is 1-based, so it is lowered by one for GregorianCalendar.
        val lunar = ChineseCalendar(GregorianCalendar(year, month - 1, day).time)
        val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        // ICU counts lunar months from 0, so month 0 picks 正.
        val monthName = leap + "正二三四五六七八九十冬腊"[lunar.get(Calendar.MONTH)] + "月"
        val d = lunar.get(Calendar.DAY_OF_MONTH)
        // Other days join a tens prefix and a units digit: 8 gives 初八, 15 gives 十五 and 21 gives
        // 廿一.
        val dayName = when (d) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> "初十廿"[(d - 1) / 10].toString() + "〇一二三四五六七八九"[d % 10]
        }
        return arrayOf(monthName, dayName)
    }
}
