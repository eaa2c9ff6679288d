/*
 * Shows the dustbin screen: a flexbox-laid RecyclerView filled from DustbinData.getList(), plus an
 * empty-state tip, chosen by the stored "dustbinCount" integer in SpHelper. initExtras builds the
 * list's layout manager and adapter and then calls refreshDustbinView, so the adapter exists
 * before the first data push. Two image buttons each start a dialog action that gets this
 * fragment. A stored "dustbin_native" flag, set in initExtras and cleared in onResume, limits
 * native-ad loading to the first resume after each setup.
 */
package com.th.weather.windtrace.dustbin

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseFragment
import app.common.util.loadAd as loadNativeAd
import app.common.util.runAction
import com.th.weather.windtrace.dustbin.DustbinData
import app.location.city.StatusBarHelper as CloudBgManager
import app.location.city.SpUtils as SpHelper
import app.location.city.ClickBinder as ViewClickHelper

class DustbinFragment : BaseFragment() {
    /**
     * Stays null until initExtras runs; until then updateAdapterData's safe call does nothing, so
     * refreshing earlier changes visibility but not list content.
     */
    private var adapter: ItemAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dustbin
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the ad request, so a later resume without a new initExtras
        // skips loading. For example, initExtras sets it true, the first resume loads one ad and
        // the second resume finds false.
        if (SpHelper.getBoolean("dustbin_native")) {
            SpHelper.putBoolean("dustbin_native",false)
            // requireActivity and requireView throw IllegalStateException if the fragment is
            // detached or has no view yet.
            requireActivity().loadNativeAd(requireView().findViewById<FrameLayout>(R.id.fy_dustbin))
        }
    }

    // 按回收站数量切换空状态与列表，并显示对应数量的图标（最多 9 个）
    internal fun refreshDustbinView() {
        // Pushes the list data first, so the RecyclerView made visible below already holds current
        // items.
        updateAdapterData()
        // The key defaults to 0 when absent, so a missing count, zero or a negative value all take
        // the empty branch.
        if (SpHelper.getInt("dustbinCount", 0) > 0) {
            requireView().findViewById<TextView>(R.id.tv_clear).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_add_tip).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_dustbin).visibility = View.VISIBLE
            // The count is read again here. Each case turns on img1 through imgN. For example, a
            // count of 3 makes img1, img2 and img3 visible. Icons beyond N are not touched in this
            // branch, so they keep whatever visibility they had.
            when (SpHelper.getInt("dustbinCount", 0)) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                }

                2 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                }

                3 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                }

                4 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                }

                5 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                }

                6 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                }

                7 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                }

                8 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img8).visibility = View.VISIBLE
                }

                9 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img8).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img9).visibility = View.VISIBLE
                }

                else -> {
                    // Covers every count above 9. For example, a count of 12 still shows nine
                    // icons, the same as 9.
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img8).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img9).visibility = View.VISIBLE
                }
            }
        } else {
            // Empty state: the tip shows, while the list and all nine icons are hidden.
            requireView().findViewById<TextView>(R.id.tv_clear).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_add_tip).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_dustbin).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img1).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img2).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img3).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img4).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img5).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img6).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img7).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img8).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img9).visibility = View.GONE
        }
    }

    /**
     * Hands the adapter the list from DustbinData on each call. It is public and is also called by
     * refreshDustbinView, so content and visibility stay in step when the refresh path is used.
     */
    fun updateAdapterData() {
        adapter?.setNewData(DustbinData.getList())
    }

    override fun initExtras() {
        // Arms the one-time native-ad load that the next onResume performs.
        SpHelper.putBoolean("dustbin_native",true)
        // Pads the rl_top header and sets the activity's translucent state through CloudBgManager
        // before the list is built.
        CloudBgManager.applyTopPadding(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
        CloudBgManager.setTranslucent(requireActivity(), false)
        // FlexboxLayoutManager wraps items into rows, not a single column.
        val flexboxLayoutManager = FlexboxLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_dustbin).layoutManager = flexboxLayoutManager
        // The adapter is created from the activity and attached before refreshDustbinView, so the
        // first updateAdapterData call reaches a non-null adapter.
        adapter = ItemAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_dustbin).adapter = adapter
        refreshDustbinView()
        // Each click runs an action built with this fragment, so the action can reach the
        // fragment's members, such as the internal refreshDustbinView.
        ViewClickHelper.bind(requireView().findViewById<ImageView>(R.id.iv_add), {
            requireActivity().runAction(AddDustbinDialogAction(this))
        })
        ViewClickHelper.bind(requireView().findViewById<ImageView>(R.id.iv_center), {
            requireActivity().runAction(CountCheckDialogAction(this))
        })
    }

    /**
     * Has no body, so the clearViews call in onDestroyView currently releases nothing. The adapter
     * field keeps its reference until initExtras replaces it.
     */
    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Has no body: this fragment observes no view models, and all its state comes from SpHelper
     * and DustbinData.
     */
    override fun observerViewModels() {
    }
}
