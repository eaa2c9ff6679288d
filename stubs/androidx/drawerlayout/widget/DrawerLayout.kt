// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a FrameLayout whose drawer children (android:layout_gravity
// start/left/end/right) are hidden until openDrawer; no sliding, the drawer simply shows over the content.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class DrawerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private fun drawers(gravity: Int = 0): List<View> = (0 until childCount).map { getChildAt(it) }.filter {
        val g = Gravity.getAbsoluteGravity((it.layoutParams as LayoutParams).gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val wanted = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        (g == Gravity.LEFT || g == Gravity.RIGHT) && (gravity == 0 || g == wanted)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child in drawers()) child.visibility = View.GONE
    }

    fun openDrawer(gravity: Int) = drawers(gravity).forEach { it.visibility = View.VISIBLE }

    fun closeDrawers() = drawers().forEach { it.visibility = View.GONE }
}
