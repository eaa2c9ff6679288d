/*
 * Turns a settings screen's choices into timer events posted on the default EventBus. initView
 * registers the fragment with EventBus (undone in onDestroyView), clears a timer left in the ended
 * state, routes each clickable view and check box to an action run through runAction, and fills
 * the countdown grid. doSendSettings reads the state held by TimerStore, so one button can start,
 * resume or pause the timer. The chosen style is kept in selectStyle and shown in tv_style both at
 * setup and when a picker result returns.
 */
package com.calvatia.ui

import android.content.Intent
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.loadAd
import app.common.util.runAction as openPage
import app.common.util.runAction as openPicker
import app.location.city.ClickBinder
import app.location.city.StatusBarHelper as CloudBgManager
import app.location.city.SpUtils as PrefsHelper
import com.timer.core.state.TimerEvents as CallEvent
import app.timer.dialog.Countdown
import app.timer.dialog.TimerStore
import com.weather.ui.base.BaseFragment
import com.th.weather.windtrace.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the style, the countdown list and the selected seconds in fields, so they last between
 * view callbacks.
 */
class MulCallSettingFragment : BaseFragment() {
    private var timeAdapter: DayAdapter? = null
    /**
     * Starts at 1, so the label set in initView and the events built in doSendSettings have a
     * style before any result arrives.
     */
    private var selectStyle: Int? = 1
    /**
     * The five countdown choices; here isFinished serves as the selected mark for the grid.
     */
    private var timeItems: ArrayList<Countdown>? = null
    /**
     * Seconds of the most recently clicked countdown; it starts at 5 to match the one item marked
     * true at setup.
     */
    internal var selectedTime: Int? = 5

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallEvent.TimerTick) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallEvent.TimerIdle) {

    }

    /**
     * An end report is answered with TimerFinished; doSendSettings handles a stored TimerFinished
     * state by starting again from TimerStore.timerSeconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallEvent.TimerEnd) {
        EventBus.getDefault().post(CallEvent.TimerFinished)
    }

    override fun initData() {


    }

    /**
     * Posts idle to the other subscribers and cancels the notification registered under the id
     * 9999.
     */
    internal fun resetState() {
        EventBus.getDefault().post(CallEvent.TimerIdle)
        TimerStore.cancelNotification(9999)
    }



    override fun initView() {
        // onResume reads and clears this flag, so setting it here allows a single ad load.
        PrefsHelper.putBoolean("isFirst4", true)
        CloudBgManager.applyTopPadding(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_mulcall_top))
        // Paired with the unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber registers twice without unregistering.
        EventBus.getDefault().register(this)

        // A timer that ended earlier is stored as idle with 0 seconds, so the next doSendSettings
        // call takes the TimerIdle branch.
        if (TimerStore.isEnded) {
            TimerStore.saveState(CallEvent.TimerIdle)
            TimerStore.timerSeconds = 0
            TimerStore.isEnded = false
        }
        ClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.rl_select_time), object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPicker(TimeAction)
            }
        })
        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.rl_select_style), object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPicker(OpenStyleSelectAction(this@MulCallSettingFragment))
            }
        })

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.rl_select_people), object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPicker(ShowPeopleDialogAction(this@MulCallSettingFragment))
            }
        })

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.rl_select_number), object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPicker(ShowNumberDialogAction(this@MulCallSettingFragment))
            }
        })

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.tv_ml_click), object : ClickBinder.OnClickListener {
            override fun onClick() {
                requireActivity().openPage(ApplyTimeAction(this@MulCallSettingFragment))
            }
        })

        // The action runs on every change, whatever the new value; doSendSettings reads isChecked
        // itself when it builds an event.
        requireView().findViewById<CheckBox>(R.id.cb_shock).setOnCheckedChangeListener { _, _ ->
            requireActivity().openPicker(ShockAction)
        }
        requireView().findViewById<CheckBox>(R.id.cb_ring).setOnCheckedChangeListener { _, _ ->
            requireActivity().openPicker(RingAction)

        }
        // Only the first entry starts selected, which agrees with selectedTime being 5.
        timeItems = arrayListOf(
            Countdown(5, true),
            Countdown(10, false),
            Countdown(20, false),
            Countdown(30, false),
            Countdown(40, false)
        )

        val layoutManager = NoScrollGridLayoutManager(requireActivity())

        requireView().findViewById<RecyclerView>(R.id.rcv_time_item).layoutManager = layoutManager

        timeAdapter = DayAdapter()
        requireView().findViewById<RecyclerView>(R.id.rcv_time_item).adapter = timeAdapter
        timeAdapter?.setNewData(timeItems)
        // Example: clicking position 2 clears every flag, then the negation sets entry 2 to true
        // (the loop has just cleared it), redraws the grid and sets selectedTime to 20.
        timeAdapter?.setOnItemClickListener { _, _, position ->
            // Select only the clicked item
            timeItems!!.forEach { it.isFinished = false }
            timeItems!![position].isFinished = !timeItems!![position].isFinished
            timeAdapter?.notifyDataSetChanged()
            selectedTime = timeItems!![position].seconds
        }

        // Show the selected style name
        requireView().findViewById<TextView>(R.id.tv_style).text = selectStyle?.let { getStyleName(it) } ?: ""

    }

    /**
     * Idle and finished states start from TimerStore.timerSeconds, a paused state resumes from its
     * remaining seconds, a ticking state is paused, and any other state posts nothing.
     */
    internal fun doSendSettings() {
        when (val state = TimerStore.loadState()) {
            is CallEvent.TimerIdle -> {
                EventBus.getDefault().post(
                    CallEvent.TimerStart(
                        TimerStore.timerSeconds,
                        requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectStyle!!
                    )
                )
            }

            is CallEvent.TimerPaused -> {
                EventBus.getDefault().post(
                    CallEvent.TimerStart(
                        state.remainingSeconds,
                        requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectStyle!!
                    )
                )
            }

            is CallEvent.TimerTick -> {
                // Example: a tick with 12 seconds left posts TimerPause(12, ...); if the stored
                // state later becomes paused with 12 left, the next call posts TimerStart(12,
                // ...).
                EventBus.getDefault().post(
                    CallEvent.TimerPause(
                        state.remainingSeconds,
                        requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectStyle!!
                    )
                )
            }

            is CallEvent.TimerFinished -> {
                EventBus.getDefault().post(
                    CallEvent.TimerStart(
                        TimerStore.timerSeconds,
                        requireView().findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        requireView().findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        requireView().findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        requireView().findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectStyle!!
                    )
                )
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with result code 103 is handled; any other pair changes nothing
        // here.
        if (requestCode == 101 && resultCode == 103) {
            requireActivity().openPage(ResultAction)
            // A missing extra gives 0, which getStyleName shows as the label for style 1; a null
            // Intent leaves selectStyle null and the label empty.
            val style = data?.getIntExtra("selectStyle", 0)
            selectStyle = style
            requireView().findViewById<TextView>(R.id.tv_style).text = selectStyle?.let { getStyleName(it) } ?: ""
        }
    }

    override fun getLayoutId(): Int {
        return 2131492930
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // The flag set in initView lets exactly one resume load the ad into fl_a_container, then
        // it is switched off.
        if (PrefsHelper.getBoolean("isFirst4")) {
            PrefsHelper.putBoolean("isFirst4", false)
            requireActivity().loadAd(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }

    }

    /**
     * Values 1 to 4 each get their own label; any other value, including 0, gets the label for
     * style 1.
     */
    fun getStyleName(number: Int): String {
        return when (number) {
            1 -> "来电样式1"
            2 -> "来电样式2"
            3 -> "来电样式3"
            4 -> "来电样式4"
            else -> {
                "来电样式1"

            }
        }
    }

    /**
     * Reverses getStyleName for its four labels; any other text returns 0, which getStyleName
     * would show as the style 1 label.
     */
    fun parseStyle(id: String): Int {
        return when (id) {
            "来电样式1" -> 1
            "来电样式2" -> 2
            "来电样式3" -> 3
            "来电样式4" -> 4
            else -> 0
        }
    }
}
