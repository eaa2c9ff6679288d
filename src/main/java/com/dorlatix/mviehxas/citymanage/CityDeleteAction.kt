/*
 * Handles a delete choice from a city menu: it closes the dialog, then removes the city at the
 * stored position unless it is the location city or the only city left, each refusal shown as a
 * long toast.
 */
package com.dorlatix.mviehxas.citymanage

import com.data.bean.CitySelectEvent
import org.greenrobot.eventbus.EventBus
import lib.widget.dialog.InputDialog
import app.location.city.WeatherRenderer
import app.location.city.ToastUtils

class CityDeleteAction(
    private val menuBridge: InputDialog,
    private val fragment: CityManageFragment,
    private val adapterPosition: Int
) : () -> Unit {

    override fun invoke() {
        menuBridge.dismiss()
        val info = fragment.adapter.cities[adapterPosition]
        if (info.isLocation) {
            ToastUtils.showLongToast("不能删除定位城市")
        } else if (WeatherRenderer.cities.size == 1) {
            ToastUtils.showLongToast("城市不能为空")
        } else if (WeatherRenderer.removeCity(info)) {
            fragment.refreshCities()
            // Broadcast the change shortly after the list has been refreshed
            fragment.handler.postDelayed(Companion::postCitySelectChange, 100)
        }
    }

    companion object {
        private fun postCitySelectChange() {
            EventBus.getDefault().post(CitySelectEvent(-1, "city_select_change"))
        }
    }
}
