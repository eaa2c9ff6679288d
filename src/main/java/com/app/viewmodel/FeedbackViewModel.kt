/*
 * Sends feedback off the main thread and publishes the server's reply text, or shows a toast with
 * the error message when the call fails.
 */
package com.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.city.ToastUtils
import app.weather.feedback.WeatherService
import com.forecast.common.viewmodel.BaseViewModel
import com.network.bean.FeedbackRequest
import com.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 提交意见反馈，成功后发布服务器返回的提示 */
class FeedbackViewModel : BaseViewModel() {
    private val resultLiveData = MutableLiveData<String>()

    fun get_resultLiveData(): LiveData<String> = resultLiveData

    fun submit(bean: FeedbackRequest) = launch {
        // The request runs on Dispatchers.IO. The result is handled after withContext returns,
        // back in the launching coroutine's context, where setting value needs the main thread. A
        // null reply is published as an empty string.
        when (val result = withContext(Dispatchers.IO) { WeatherService().feedback(bean) }) {
            is ApiResult.Success -> resultLiveData.value = result.data ?: ""
            is ApiResult.Error -> ToastUtils.showShortToast(result.exception.message)
        }
    }
}
