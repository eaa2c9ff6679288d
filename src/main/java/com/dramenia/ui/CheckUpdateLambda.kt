/*
 * Checks a remote config entry for a newer app version and either offers an update or tells the
 * user there is none. Invoking the object builds a config request and launches a coroutine on the
 * main dispatcher. The coroutine fetches the config, parses its value as JSON into version data
 * and compares that with the installed version name. If an update is found, it installs an update
 * listener on the activity and shows the activity's update dialog; otherwise it shows a toast.
 */
package com.dramenia.ui

import app.location.city.AppUtils
import app.location.city.ChannelUtils
import app.location.city.ToastUtils
import app.location.city.VersionUtils
import app.network.api.ServiceFactory
import app.update.listener.UpdateListener
import com.data.model.ConfigRequest
import com.data.model.VersionInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Usable anywhere a no-argument callback is expected.
 */
class CheckUpdateLambda(private val activity: AgreementScreen) : () -> Unit {
    override operator fun invoke() {
        val bean = ConfigRequest()
        bean.appSource = "fjtq"
        bean.channelName = ChannelUtils.getChannelName(activity)
        bean.configKey = "version_message_info"
        // The launched Job is passed to the activity, and the toasts and dialog run on the main
        // dispatcher.
        activity.addJob(
            CoroutineScope(Dispatchers.Main).launch {
                // Any missing or failed answer is reported to the user as "already up to date".
                try {
                    val service = ServiceFactory(2).createConfigApi()

                    val baseData = service.getConfig(bean)
                    if (baseData.code == 200) {
                        if (baseData.data != null) {
                            if (!baseData.data!!.configValue.isNullOrEmpty()) {
                                // configValue holds JSON text, and malformed JSON throws into the
                                // catch below.
                                val list = Gson().fromJson(baseData.data!!.configValue, VersionInfo::class.java)
                                // Only status 1 leads on to the version check; any other status
                                // gives the toast.
                                if (baseData.data!!.status == 1) {
                                    // If the JSON yields no object or no versionId, neither a
                                    // toast nor a dialog appears.
                                    if (list != null && list.versionId != null) {
                                        val versionNum: String = AppUtils.getVersionName()
                                        val versionId: String = list.versionId!!

                                        val isUpdate = VersionUtils.isNewer(versionNum, versionId)
                                        if (isUpdate) {
                                            val versionNum = list.versionId!!
                                            // A missing body, URL or force flag throws here and
                                            // ends in the catch's toast.
                                            val detail = list.versionBody!!
                                            val apkUrl = list.downloadUrl!!
                                            val isForceUpdate = list.mustUpdate!!

                                            activity.setUpdateListener(UpdateListener(activity, versionNum, detail, apkUrl, isForceUpdate))
                                            val dialog = activity.createUpdateDialog()
                                            dialog!!.show()
                                        } else {
                                            ToastUtils.showShortToast("您已是最新版本")
                                        }
                                    }
                                } else {
                                    ToastUtils.showShortToast("您已是最新版本")
                                }
                            } else{
                                ToastUtils.showShortToast("您已是最新版本")
                            }
                        } else {
                            ToastUtils.showShortToast("您已是最新版本")
                        }
                    } else {
                        ToastUtils.showShortToast("您已是最新版本")
                    }
                } catch (e: Exception) {
                    ToastUtils.showShortToast("您已是最新版本")
                }
            }
        )
    }
}
