/*
 * Builds the settings and agreement page as a column of tappable text rows, each bound to an
 * action object that is handed this activity. Those actions reach back into the public fields, so
 * the agreement and revoke dialogs are created once and kept here. Other code can register
 * coroutine jobs and an update listener with this page. The jobs are cancelled when the page is
 * destroyed, and the update dialog can only be built once a listener has been set.
 */
package com.app.main.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.AgreementStore
import app.location.city.ActivityStackManager
import app.update.listener.UpdateListener
import com.dramenia.ui.CheckUpdateLambda
import com.dramenia.ui.UsageAnimActivity
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseActivity
import common.widget.dialog.AgreementDialog
import common.widget.dialog.InputDialog
import kotlinx.coroutines.Job

/**
 * 设置/协议页（com.dramenia.ui 中称 AgreementScreen）
 */
class AgreementsActivity : BaseActivity() {
    var inputDialog: InputDialog? = null
    var agreementDialog: AgreementDialog? = null
    val handler = Handler(Looper.getMainLooper())

    // 撤销协议后退出应用：清除同意状态并关闭所有页面
    val exitRunnable = Runnable {
        AgreementStore.setAgreed(false)
        ActivityStackManager.getInstance().finishAll()
    }
    private val jobs = ArrayList<Job>()
    private var updateListener: UpdateListener? = null

    override fun getLayoutId() = R.layout.activity_agreements

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        // A linked map keeps insertion order, so the rows appear on screen in the order listed
        // here.
        val rows = linkedMapOf<String, () -> Unit>(
            "关于我们" to OpenAboutAction(this),
            "意见反馈" to OpenFeedbackAction(this),
            "用户协议" to ShowUserAgreementAction(this),
            "隐私协议" to ShowPrivacyAgreementAction(this),
            "第三方SDK列表" to ShowSdkListAction(this),
            "收集个人信息明示清单" to ShowPersonalInfoListAction(this),
            "同意协议" to ShowAgreeDialogAction(this),
            "撤销协议" to ShowRevokeDialogAction(this),
            "检查更新" to CheckUpdateLambda(this),
            "使用说明" to { startActivity(Intent(this, UsageAnimActivity::class.java)) }
        )
        val list = findViewById<LinearLayout>(R.id.ll_rows)
        for ((title, action) in rows) {
            val row = TextView(this)
            row.text = title
            // The padding is in raw pixels, not dp, so row height changes with screen density.
            row.setPadding(48, 40, 48, 40)
            row.setOnClickListener { action() }
            list.addView(row)
        }
    }

    fun proceedAfterAgree() {
        AgreementStore.setAgreed(true)
    }

    fun addJob(job: Job) {
        jobs.add(job)
    }

    fun setUpdateListener(listener: UpdateListener) {
        updateListener = listener
    }

    fun createUpdateDialog(): Dialog? {
        // Returns null when no listener has been set, so callers must check the result before
        // showing it.
        val listener = updateListener ?: return null
        val builder = AlertDialog.Builder(this)
            .setTitle("发现新版本 V" + listener.versionNum)
            .setMessage(listener.detail)
            .setCancelable(!listener.isForceUpdate)
            .setPositiveButton("立即更新") { _, _ -> listener.onUpdate() }
        // A forced update gets no cancel button and can't be dismissed with back, which leaves
        // "立即更新" as the only way out.
        if (!listener.isForceUpdate) builder.setNegativeButton("以后再说", null)
        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every job registered through addJob, so none of them keeps running after the
        // page is gone.
        jobs.forEach { it.cancel() }
    }
}
