/*
 * Shows a fixed catalogue of cloud types in a vertical RecyclerView and lets the user copy a
 * cloud's description to the clipboard. buildCloudList builds the rows in memory, initExtras hands
 * them to CloudAdapter, and a child-click listener on the adapter reacts to the share view.
 * initExtras reads views through requireView, so it must run while the fragment's view exists.
 */
package com.weather.ui.cloud

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.th.weather.windtrace.R
import com.weather.ui.base.BaseFragment
import app.common.util.runAction
import app.location.city.StatusBarHelper as CloudBgManager
import app.data.model.cloud.CloudItem

class CloudFragment : BaseFragment() {

    /**
     * The fragment owns this list and buildCloudList refills it. It outlives the view, so without
     * the clear in that method a second build would append duplicate rows.
     */
    val cloudList: MutableList<CloudItem> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.frag_cloud
    }

    override fun initView() {
    }

    /**
     * Stays null until initExtras assigns it; the calls just after that assignment dereference it
     * with !!.
     */
    var adapter: CloudAdapter? = null
    /**
     * Produces nine rows: eight described cloud types numbered 1 to 8, each with a drawable, a
     * Chinese name and a text, plus one type 2 entry placed second. Returns the cloudList field
     * itself, not a copy.
     */
    fun buildCloudList(): MutableList<CloudItem> {
        cloudList.clear()

        cloudList.add(
            CloudItem(
                1,
                R.drawable.ic_cloud_jiyuyun,
                "积雨云",
                "积雨云云顶通常呈扁平的，呈砧状或羽状，是少数可以跨越低层、中层和高层的云彩之一。当看到积雨云的时，你可以合理推测附近或许会受到恶劣天气（如降雨/冰雹）的影响。",
                1
            )
        )
        // type 为 2 的空条目只用来占一个布局位置
        cloudList.add(
            CloudItem(
                -1,
                -1,
                type = 2,
                title = "",
                des = ""
            )
        )
        cloudList.add(
            CloudItem(
                2,
                R.drawable.ic_cloud_yuceng,
                "雨层云",
                "雨层云可以从大气层的中低层延伸出来，云层的厚度足以遮住太阳。无论何时，只要局部地区有持续的降雨或降雪(或预报提示有降雪)，它们就会产生。",
                1
            )
        )
        cloudList.add(
            CloudItem(
                3,
                R.drawable.ic_cloud_jiyun,
                "积云",
                "积云的顶部是圆形的，膨胀的，在阳光照射下呈现明亮的白色,其底部却较为平坦，相对来说黑暗。当某处天气晴朗，阳光充足，积云会在上午时分出现，成长，直至傍晚消失。",
                1
            )
        )
        cloudList.add(
            CloudItem(
                4,
                R.drawable.ic_cloud_yuanjiyun,
                "层积云",
                "在多云的天气把积云铺满天空，在大气中有弱对流时，就会得到低矮、蓬松、灰或白色的，下面带有黑暗蜂窝状外观的云层一一层积云。",
                1
            )
        )
        cloudList.add(
            CloudItem(
                5,
                R.drawable.ic_cloud_quanjiyun,
                "卷积云",
                "卷积云是由冰晶组成的生长在高海拔地区的小型白色云团，它们比高积云和层积云的个别云丘要小上许多，肉眼见只有颗粒大小。卷积云在日常少见,而且出现时长短暂，你偶尔会在冬天晴朗的时候看到它们。",
                1
            )
        )
        cloudList.add(
            CloudItem(
                6,
                R.drawable.ic_cloud_juanyun,
                "卷云",
                "卷云是由微小的冰晶组成的薄薄的、白色的、纤细的几缕云，通常产生在晴朗的天气。卷云有时也会在暖锋和大规模风暴到来之前形成，所以也预示着风暴可能会来临。",
                1
            )
        )
        cloudList.add(
            CloudItem(
                7,
                R.drawable.ic_cloud_gaoceng,
                "高层云",
                "高层云，属中云族。偶尔呈悬球状，分布范围较广，会遮蔽局部或全部天空，颜色呈灰白或灰蓝。高层云的出现表明该地区有上升空气，通常倾向在暖锋或闭塞锋之前形成；在冷锋，也可和积云一起出现。",
                1
            )
        )
        cloudList.add(
            CloudItem(
                8,
                R.drawable.ic_cloud_suiceng,
                "碎层云",
                "碎层云,层云的一种，是由层云分裂或由雾抬升而成的不规则碎片。该云形状多变，呈灰色或暗灰色，相比于碎积云颜色更深、结构更为分散，垂直延伸的程度更小。",
                1
            )
        )

        return cloudList

    }


    override fun initExtras() {
        // requireView throws when the fragment has no view, so every lookup here depends on
        // initExtras being called after the layout is inflated.
        var rl_root  = requireView().findViewById<RelativeLayout>(R.id.rl_cloud_top)
        CloudBgManager.applyTopPadding(requireActivity(), rl_root)
        CloudBgManager.setTranslucent(requireActivity())
        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_cloud).layoutManager = manager
        // With no item animator, RecyclerView does not animate item changes, inserts or removals.
        requireView().findViewById<RecyclerView>(R.id.recycler_cloud).itemAnimator = null
        adapter = CloudAdapter(requireActivity(),buildCloudList())
        requireView().findViewById<RecyclerView>(R.id.recycler_cloud).adapter = adapter
        adapter!!.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            1
        }
        // The lambda's adapter parameter shadows the field. position indexes its data, and each
        // element is cast to CloudItem.
        adapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val cloud = adapter.data[position] as CloudItem
            // Only clicks on the imageShare view are handled; other registered child views fall
            // through the when with no effect.
            when (view.id) {
                R.id.imageShare -> {
                    // The copy and the toast run inside runAction on the host activity. For
                    // example, tapping share on the 积云 row puts its description on the clipboard
                    // under the label "Label" and shows a short 复制成功 toast.
                    requireActivity().runAction {
                        val cm =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", cloud.des))
                        Toast.makeText(
                            requireActivity(),
                            "复制成功",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
