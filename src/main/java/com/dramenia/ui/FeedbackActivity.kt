/*
 * Screen that collects feedback text, an 11-character contact number and a chosen category, and
 * sends them to FeedbackViewModel. initData sets the title and wires the back button, the input
 * watchers, the category radio group, the submit button and the contact button. feedbackType is
 * the state that links the radio group listener to submitFeedback. The result of a submit comes
 * back through the observer in initObserver, which shows the message and closes the screen. A
 * bottom dialog is created on first use and then reused; it offers a button that copies a fixed
 * number to the clipboard.
 */
package com.dramenia.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.network.bean.FeedbackRequest
import com.th.weather.windtrace.R
import com.app.viewmodel.FeedbackViewModel
import com.weather.ui.base.BaseVmActivity

import core.ui.util.TintHelper
import core.viewmodel.ui.util.viewmodel.util.ViewModelHelper

import app.location.city.AppUtils as AppInfo
import app.location.city.DeviceUtils as DeviceInfo
import app.location.city.StatusBarHelper
import app.common.util.StringUtils
import app.location.city.ToastUtils

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>() {
    /**
     * Category code sent with the request. The radio group maps rb_jy to 1, rb_ts to 2, rb_gz to 3
     * and rb_qt to 99, so the starting value of 1 matches rb_jy until the user picks another
     * button.
     */
    private var feedbackType = 1
    /**
     * Stays null until the contact button is first pressed; after that the same instance is
     * reused.
     */
    private var dialog: Dialog? = null

    /**
     * 初始化view
     */
    public override fun initView() {

    }

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {

        val rl_top = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.applyTopPadding(this,rl_top)
        StatusBarHelper.setTranslucent(this)

        if(intent!=null){
            // A missing extra reads as 0, so only the value 11 selects the first title; every
            // other value, including no extra at all, selects the second.
            val type = intent.getIntExtra("jubao_type",0)
            if(type==11){
                (findViewById<View>(R.id.tv_title) as TextView).text ="投诉举报"
            }else{
                (findViewById<View>(R.id.tv_title) as TextView).text ="意见反馈"
            }

        }
        (findViewById<View>(R.id.tv_title) as TextView).setTextColor(Color.parseColor("#333436"))
        //关闭界面
        val iv_back: ImageView = findViewById(R.id.iv_back)
        // This listener is replaced later in this method by handleBackClick; both of them call
        // finish.
        iv_back.setOnClickListener { v -> this@FeedbackActivity.closeOnClick(v) }

        val et_idea:EditText=findViewById(R.id.et_idea)
        et_idea.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val et_idea:EditText=findViewById(R.id.et_idea)
                // Checked on every change, so the toast repeats for each edit made while the text
                // is 200 characters or longer; the watcher itself does not cut the text.
                if(et_idea.length()>=200){
                    ToastUtils.showShortToast("已达到最大输入限制")
                }
            }
            override fun afterTextChanged(s: Editable) {

            }

        })


        val et_phone:EditText=findViewById(R.id.et_phone)
        // Every callback is empty, so this watcher has no effect on the phone field.
        et_phone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }

        })
        val rg_feedbackType: RadioGroup = findViewById(R.id.rg_feedback)
        // Keeps feedbackType in step with the checked button.
        rg_feedbackType.setOnCheckedChangeListener { group, checkedId -> this@FeedbackActivity.onFeedbackTypeChanged(group, checkedId) }

        iv_back.setImageResource(R.drawable.gray_back)
        // Replaces the closeOnClick listener set above, so back still ends the screen.
        iv_back.setOnClickListener { v -> this@FeedbackActivity.handleBackClick(v) }

        //提交问题反馈
        val tv_commit: TextView = findViewById(R.id.tv_commit)
        tv_commit.setOnClickListener(View.OnClickListener { v -> this@FeedbackActivity.submitFeedback(v) })
        //联系客服事件
        val tv_lxkf:TextView = findViewById(R.id.tv_lxkf)
        tv_lxkf.setOnClickListener(View.OnClickListener { v -> this@FeedbackActivity.onServiceClick(v) })

    }

    private fun onServiceClick(v: View) {
        showDialog()
    }

    /**
     * Nothing is sent unless every check passes. The outcome is not returned here; it arrives
     * later through the LiveData observed in initObserver.
     */
    private fun submitFeedback(v: View) {
        //验证电话号码是否为11位
        val et_phone:EditText=findViewById(R.id.et_phone)
        // Example: a 10-character entry such as 1380013800 stops here with a toast. Any characters
        // are counted, not only digits.
        if (et_phone.text.toString().length != 11) {
            ToastUtils.showShortToast("请输入正确的手机号码")
            return
        }

        //验证反馈内容是不是为空

        val et_idea:EditText=findViewById(R.id.et_idea)
        // The length test repeats the one above. The new blank tests reject text made only of
        // characters at or below a space, because trim removes those characters.
        if (StringUtils.isBlank(et_idea.text.toString().trim { it <= ' ' }) || StringUtils.isBlank(et_phone.text.toString().trim { it <= ' ' }) || et_phone.text.toString().length != 11) {
            ToastUtils.showShortToast("反馈内容或者联系人不能为空")
            return
        }

        //提交反馈
        val feedback = FeedbackRequest()
        feedback.appSource="fjtq"
        feedback.appVersion=AppInfo.getVersionName()
        feedback.deviceId=DeviceInfo.getUniqueDeviceId()
        // The trimmed text is sent, which is the same text the blank check tested.
        feedback.content=et_idea.text.toString().trim { it <= ' ' }
        feedback.contactInformation=et_phone.text.toString().trim { it <= ' ' }
        // This is the category the radio group set last, or 1 if the user never changed it.
        feedback.feedbackType=feedbackType
        viewModel.submit(feedback)
    }

    private fun handleBackClick(v: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun createViewModel(): FeedbackViewModel {
        return ViewModelHelper.obtain(this, FeedbackViewModel::class, null, null)
    }

    /**
     * 初始化监听
     */

    override fun initObserver() {
        // Every message posted here shows a toast and then closes the activity.
        viewModel.get_resultLiveData().observe(this, { message ->
            showMessageAndFinish(message)
        })
    }


    /**
     * First click handler on iv_back; handleBackClick replaces it later in initData.
     */
    fun closeOnClick(v: View) {
        finish()
    }

    private fun onFeedbackTypeChanged(group: RadioGroup, checkedId: Int) {
        // Each branch sets the code, tints the checked button red and tints the other three white,
        // so exactly one button is red. An id that matches none of the four changes neither the
        // code nor the tints.
        when (checkedId) {
            R.id.rb_gz -> {
                feedbackType = 3
                TintHelper.setTint(findViewById<View>(R.id.rb_jy) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_ts) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_gz) as RadioButton, getResources().getColor(R.color.red))
                TintHelper.setTint(findViewById<View>(R.id.rb_qt) as RadioButton, getResources().getColor(R.color.white))
            }
            R.id.rb_jy -> {
                feedbackType = 1
                TintHelper.setTint(findViewById<View>(R.id.rb_jy) as RadioButton, getResources().getColor(R.color.red))
                TintHelper.setTint(findViewById<View>(R.id.rb_ts) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_gz) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_qt) as RadioButton, getResources().getColor(R.color.white))
            }
            R.id.rb_qt -> {
                feedbackType = 99
                TintHelper.setTint(findViewById<View>(R.id.rb_jy) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_ts) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_gz) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_qt) as RadioButton, getResources().getColor(R.color.red))
            }
            R.id.rb_ts -> {
                feedbackType = 2
                TintHelper.setTint(findViewById<View>(R.id.rb_jy) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_ts) as RadioButton, getResources().getColor(R.color.red))
                TintHelper.setTint(findViewById<View>(R.id.rb_gz) as RadioButton, getResources().getColor(R.color.white))
                TintHelper.setTint(findViewById<View>(R.id.rb_qt) as RadioButton, getResources().getColor(R.color.white))
            }
        }

    }

    private fun showMessageAndFinish(message: String) {
        ToastUtils.showShortToast(message)
        finish()
    }

    private fun showDialog() {
        // Lazy creation keeps a single Dialog for the life of the activity.
        if (dialog == null) {
            dialog = Dialog(this, R.style.BottomDialog)
        }
        // The layout is inflated again on each show, which gives new views, so the click listeners
        // below must be attached every time.
        dialog!!.setContentView(R.layout.layout_kefu_dialog)

        dialog!!.findViewById<View>(R.id.iv_back).setOnClickListener { v -> this@FeedbackActivity.dismissDialog(v) }
        dialog!!.findViewById<View>(R.id.tv_copy).setOnClickListener { view -> copyContactNumber(view) }
        // Tapping outside the dialog closes it, just as its iv_back button does.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()

    }

    /** copy contact number  */
    private fun copyContactNumber(view: View) {
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", "123456789")
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        // Confirms the copy; the dialog stays open.
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun dismissDialog(v: View) {
        // The !! holds because this handler is only attached inside showDialog, after dialog has
        // been assigned.
        dialog!!.dismiss()
    }
}
