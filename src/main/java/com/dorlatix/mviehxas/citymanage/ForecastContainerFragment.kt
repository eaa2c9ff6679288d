/*
 * Hosts one weather page per stored city in a ViewPager, together with the city drawer. The header
 * names the current city and fades in as the page scrolls. EventBus events trigger reloads or show
 * and hide the back-to-top button.
 */
package com.dorlatix.mviehxas.citymanage

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.util.runAction
import app.location.city.DensityUtils
import app.location.city.WeatherRenderer
import com.data.bean.CityInfo
import com.data.bean.CitySelectEvent
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 天气首页：每个已添加城市一页，头部显示当前城市；自带城市侧滑菜单（CityManageFragment）。
 */
class ForecastContainerFragment : BaseFragment() {
    /**
     * Set by reload, which also clamps currentPosition to its size.
     */
    var cityList: List<CityInfo>? = null
    var currentPosition = 0

    override fun getLayoutId(): Int = R.layout.fragment_forecast_container

    override fun initView() {
        val root = requireView()
        // Shared so the drawer's menu fragment can close it.
        CityManageFragment.drawerLayout = root.findViewById(R.id.drawer_layout)
        childFragmentManager.beginTransaction().replace(R.id.fl_city_manage, CityManageFragment()).commitAllowingStateLoss()
        root.findViewById<View>(R.id.iv_city_menu).setOnClickListener {
            CityManageFragment.drawerLayout?.openDrawer(Gravity.START)
        }
        root.findViewById<View>(R.id.iv_head_setting).setOnClickListener {
            requireActivity().runAction { OpenSettingsAction(this).invoke() }
        }
        root.findViewById<View>(R.id.tv_back_top).setOnClickListener {
            // Posts the current city's id with "top"; reload must already have set cityList.
            EventBus.getDefault().post(CitySelectEvent(cityList!![currentPosition].cityId, "top"))
        }
        val viewPager = root.findViewById<ViewPager>(R.id.vp_city)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With no cities the pager still has a placeholder page, so position 0 is not
                // below size 0 and the header stays as it is.
                if (position < cityList!!.size) HeadAddressUpdater(this@ForecastContainerFragment, position).invoke()
            }
        })
        // EventBus throws if a subscriber registers twice, so a repeated initView checks first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        ReloadActionC(this).invoke()
    }

    /** 重新读取城市列表，重建城市页面和侧滑菜单 */
    fun reload() {
        val cities = WeatherRenderer.cities
        cityList = cities
        val viewPager = requireView().findViewById<ViewPager>(R.id.vp_city)
        // 没有城市时显示一页“添加城市”提示
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // There is always at least one page: an empty list still shows a placeholder, which
            // gets a null city through getOrNull.
            override fun getCount(): Int = Math.max(cities.size, 1)

            override fun getItem(position: Int): Fragment = WeatherHomeFragment.create(position, cities.getOrNull(position))
        }
        (childFragmentManager.findFragmentById(R.id.fl_city_manage) as? CityManageFragment)?.refreshCities()
        // The header turns transparent and the top button hides, even when the list is empty.
        resetHeader()
        if (cities.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvHeadAddress).text = ""
            return
        }
        // Keeps the old page when it still exists: position 3 with two cities becomes 1.
        currentPosition = Math.min(currentPosition, cities.size - 1)
        viewPager.currentItem = currentPosition
        HeadAddressUpdater(this, currentPosition).invoke()
    }

    fun resetHeader() {
        updateHeaderOffset(DensityUtils.dp2px(170.0f), 0)
        showTopBar(false)
    }

    /** 头部背景随页面滚动渐显：offset 为 0 时透明，到 range 时不透明 */
    fun updateHeaderOffset(range: Int, offset: Int) {
        // mutate keeps the alpha change from reaching other views that share this drawable. The
        // integer maths makes offset 234 of range 468 give alpha 127, and out-of-range offsets are
        // clamped.
        requireView().findViewById<View>(R.id.rl_head).background.mutate().alpha = (255 * offset / range).coerceIn(0, 255)
    }

    fun showTopBar(show: Boolean) {
        requireView().findViewById<View>(R.id.tv_back_top).visibility = if (show) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CitySelectEvent) {
        // Unknown strings are ignored.
        when (event.login) {
            "city_select" -> ReloadActionA(this).invoke()
            "city_select_change" -> ReloadActionB(this).invoke()
            "scrollDown" -> showTopBar(true)
            "scrollUp" -> showTopBar(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in initView and clears the static drawer so it no longer
        // points at this view.
        EventBus.getDefault().unregister(this)
        CityManageFragment.drawerLayout = null
    }
}
