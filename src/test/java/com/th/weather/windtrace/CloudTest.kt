/*
 * Opens the 云图 tab and checks that its list holds the eight cloud entries in order. Sharing one
 * entry must copy its description to the clipboard and show a toast.
 */
package com.th.weather.windtrace

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weather.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 11: the cloud encyclopedia on the 云图 tab. */
class CloudTest : AppTestBase() {
    @Test
    fun listsTheEightCloudsAndSharesOneToTheClipboard() {
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.tab_cloud).performClick()
        val list = main.findViewById<ViewGroup>(R.id.recycler_cloud)
        // Only children that have a title view count as entries, so any other rows in the list are
        // skipped.
        val items = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_cloud_title) != null }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("积雨云", "雨层云", "积云", "层积云", "卷积云", "卷云", "高层云", "碎层云"), items.map { it.text(R.id.tv_cloud_title) })

        val cumulus = items.first { it.text(R.id.tv_cloud_title) == "积云" }
        cumulus.findViewById<View>(R.id.imageShare).performClick()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip must equal the shown description exactly and, for 积云, start with its expected
        // opening words.
        assertEquals(cumulus.text(R.id.tv_cloud_des), clip.getItemAt(0).text.toString())
        assertTrue(clip.getItemAt(0).text.startsWith("积云的顶部是圆形的"))
        assertEquals("复制成功", toast())
    }
}
