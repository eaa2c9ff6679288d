/*
 * Shows a simulated incoming call built from intent extras: picture style, caller, number, and
 * whether to ring or vibrate. Either button ends the call, and onDestroy stops any sound or
 * vibration that was started.
 */
package com.calvatia.ui

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Vibrator
import android.widget.ImageView
import android.widget.TextView
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseActivity

// 模拟来电页：按所选样式显示来电人和号码，按设置响铃/震动，接听或挂断即结束
class IncomingCallActivity : BaseActivity() {
    /**
     * Kept in a field so onDestroy can stop the ringtone started here.
     */
    private var ringtone: Ringtone? = null

    override fun getLayoutId(): Int = R.layout.activity_incoming_call

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        // style is 1-based with a default of 1, so it must lie between 1 and the size of STYLES; a
        // style of 2 shows STYLES[1].
        findViewById<ImageView>(R.id.iv_style).setImageResource(StyleSelectActivity.STYLES[intent.getIntExtra("style", 1) - 1])
        findViewById<TextView>(R.id.tv_people).text = intent.getStringExtra("people")
        findViewById<TextView>(R.id.tv_number).text = intent.getStringExtra("number")
        if (intent.getBooleanExtra("voice", false)) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            ringtone?.play()
        }
        // The pattern waits 0 ms, vibrates for 1 s and pauses for 1 s. Repeat index 0 loops it
        // until cancel is called in onDestroy.
        if (intent.getBooleanExtra("vibration", false)) {
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(0, 1000, 1000), 0)
        }
        findViewById<TextView>(R.id.tv_answer).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_hangup).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        ringtone?.stop()
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
        super.onDestroy()
    }
}
