/*
 * Fills the side drawer with the stored city list and handles its clicks. Tapping a city opens an
 * input dialog whose result drives a delete action; the add entry runs a navigate action, and the
 * locate entry opens the location search. The drawer is reached through the static drawerLayout,
 * which the container fragment sets and clears.
 */
package com.dorlatix.mviehxas.citymanage

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.runAction
import app.location.city.WeatherRenderer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.bean.CityInfo
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseFragment
import lib.widget.dialog.InputDialog

/** 侧滑菜单：已添加的城市（点击弹出删除菜单）、定位、添加城市 */
class CityManageFragment : BaseFragment() {
    val handler = Handler(Looper.getMainLooper())
    val adapter = CityAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_city_manage

    override fun initView() {
        val rvCity = requireView().findViewById<RecyclerView>(R.id.rv_city)
        rvCity.layoutManager = LinearLayoutManager(requireContext())
        rvCity.adapter = adapter
        // Runs a CityDeleteAction built from the dialog's result, this fragment and the tapped
        // position.
        adapter.setOnItemClickListener { _, _, position ->
            InputDialog(requireContext()) { requireActivity().runAction(CityDeleteAction(it, this, position)) }.show()
        }
        requireView().findViewById<View>(R.id.tv_add_city).setOnClickListener {
            requireActivity().runAction(DrawerNavigateAction(this))
        }
        requireView().findViewById<View>(R.id.tv_location_city).setOnClickListener {
            // Closes the drawer before leaving; the ?. skips this when no drawer is set.
            drawerLayout?.closeDrawers()
            startActivity(Intent(requireContext(), LocationSearchActivity::class.java))
        }
        refreshCities()
    }

    fun refreshCities() {
        // Reads the stored list again, so each call picks up changes saved elsewhere.
        adapter.setNewData(WeatherRenderer.cities)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    class CityAdapter : BaseQuickAdapter<CityInfo, BaseViewHolder>(R.layout.item_city_manage) {
        val cities: List<CityInfo> get() = data

        override fun convert(holder: BaseViewHolder, item: CityInfo) {
            // Shows the most specific non-empty name: with an empty district and the city 杭州市, the
            // row shows 杭州市.
            holder.setText(
                R.id.tv_city_name,
                if (!TextUtils.isEmpty(item.district)) item.district
                else if (!TextUtils.isEmpty(item.city)) item.city else item.province
            )
            holder.setText(R.id.tv_city_tag, if (item.isLocation) "定位" else "")
        }
    }

    companion object {
        /**
         * Shared by all instances. ForecastContainerFragment sets it in initView and clears it in
         * onDestroyView, so it can be null and callers use ?.
         */
        var drawerLayout: DrawerLayout? = null
    }
}
