package com.th.weather.windtrace.dustbin

import app.location.city.SpUtils as SpHelper
import app.ui.dialog.exit.ItemEntity

/** The paper balls in the dustbin: one entry per ball counted under "dustbinCount". */
object DustbinData {
    fun getList(): MutableList<ItemEntity> = MutableList(SpHelper.getInt("dustbinCount", 0)) { ItemEntity("纸团${it + 1}") }

    fun clear() = SpHelper.putInt("dustbinCount", 0)
}
