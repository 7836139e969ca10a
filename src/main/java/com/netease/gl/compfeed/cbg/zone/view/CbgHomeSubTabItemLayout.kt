package com.netease.gl.compfeed.cbg.zone.view

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.gl.compfeed.cbg.zone.fragment.CbgHomeFragment
import com.netease.gl.glbase.ui.widget.CustomTabLayout

/** A cbg home sub tab shown as the picture its config gives (CbgTabEntity.tabCustomImage) in place of its name. */
class CbgHomeSubTabItemLayout(context: Context) : FrameLayout(context) {
    private val iconView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    init {
        addView(iconView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setTabIcon(bitmap: Bitmap) {
        iconView.setImageBitmap(bitmap)
    }

    fun selectedTabIcon() {
        iconView.alpha = 1f
    }

    fun unselectedTabIcon() {
        iconView.alpha = UNSELECTED_ALPHA
    }

    companion object {
        private const val UNSELECTED_ALPHA = 0.6f

        /** Puts the picture in place of each tab that has one; the tab at [currentItem] looks selected. */
        @JvmStatic
        fun setupSubTabIconIfNeed(tabLayout: CustomTabLayout, adapter: CbgHomeFragment.CbgFragmentAdapter, currentItem: Int) {
            for (i in 0 until minOf(tabLayout.tabCount, adapter.count)) {
                val bitmap = adapter.getTabItem(i).tabCustomImage ?: continue
                val tab = tabLayout.getTabAt(i) ?: continue
                val layout = CbgHomeSubTabItemLayout(tabLayout.context)
                layout.setTabIcon(bitmap)
                tab.setCustomView(layout, null)
                if (i == currentItem) layout.selectedTabIcon() else layout.unselectedTabIcon()
            }
        }
    }
}
