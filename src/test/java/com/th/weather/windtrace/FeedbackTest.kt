/*
 * Submits FeedbackActivity three times. An invalid phone, and then blank text, are each refused
 * with a toast and leave the page open. A valid phone, type and text reach the server, whose
 * recorded fields are checked at the end.
 */
package com.th.weather.windtrace

import android.view.View
import android.widget.EditText
import com.dramenia.ui.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StubServer

class FeedbackTest : AppTestBase() {
    @Test
    fun feedbackChecksPhoneAndTextThenSubmits() {
        val page = start(FeedbackActivity::class.java)
        val phone = page.findViewById<EditText>(R.id.et_phone)
        val idea = page.findViewById<EditText>(R.id.et_idea)
        val commit = page.findViewById<View>(R.id.tv_commit)
        // nanoTime makes the text unique, so single finds this submission among any others the
        // shared server has recorded.
        val text = "希望增加降雨提醒 ${System.nanoTime()}"

        phone.setText("123")
        idea.setText(text)
        commit.performClick()
        assertEquals("请输入正确的手机号码", toast())

        phone.setText("13800138000")
        idea.setText("   ")
        commit.performClick()
        assertEquals("反馈内容或者联系人不能为空", toast())
        idleFor(500)
        assertFalse(page.isFinishing)

        page.findViewById<View>(R.id.rb_gz).performClick()
        idea.setText(text)
        commit.performClick()
        assertTrue(idleUntil { page.isFinishing })
        assertEquals("反馈已提交，感谢您的宝贵意见", toast())
        val sent = StubServer.feedbacks.single { it["content"].asString == text }
        assertEquals("13800138000", sent["contactInformation"].asString)
        // The rb_gz choice made above must arrive as feedbackType 3.
        assertEquals(3, sent["feedbackType"].asInt)
        assertEquals("fjtq", sent["appSource"].asString)
    }
}
