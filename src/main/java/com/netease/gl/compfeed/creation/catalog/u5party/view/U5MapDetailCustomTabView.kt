/*
 * Builds a tab view that shows a tab's name beside an optional count badge, styled differently
 * when selected and unselected. The companion's setup routine walks the pager adapter's tab data
 * alongside the tab layout and installs this view on tabs whose model asks for a count, copying
 * the tab text and padding. Callers then feed counts through setTabCountText and restyle on
 * selection through updateTabCountStyle. Child views, colors and typefaces resolve lazily on first
 * read, after the constructor has inflated the layout.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5MapDetailPagerAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.xcrash.Util

class U5MapDetailCustomTabView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
            super(context, attrs, defStyleAttr) {
        // Inflating into this view and attaching is what gives the lazy findViewById lookups below
        // their children; none of them may be read before this runs.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_u5_map_detail_custom_tab, this, true)
    }

    private val tvTabNameDelegate = lazy {
        findViewById<TextView>(R.id.tv_name)
    }

    private val tvTabCountDelegate = lazy {
        findViewById<TextView>(R.id.tv_count)
    }

    private val selectedColorDelegate = lazy {
        resources.getColor(R.color.gl_color_text_title)
    }

    private val unselectedColorDelegate = lazy {
        resources.getColor(R.color.color_8A9CC3)
    }

    private val typefaceLightDelegate = lazy {
        Typeface.create(Util.d(""), Typeface.NORMAL)
    }

    private val typefaceNormalDelegate = lazy {
        Typeface.create(Util.d(""), Typeface.NORMAL)
    }


    private val tvTabName: TextView
        get() = tvTabNameDelegate.value

    private val tvTabCount: TextView
        get() = tvTabCountDelegate.value

    private val selectedColor: Int
        get() = selectedColorDelegate.value

    private val unselectedColor: Int
        get() = unselectedColorDelegate.value

    private val typefaceLight: Typeface
        get() = typefaceLightDelegate.value

    private val typefaceNormal: Typeface
        get() = typefaceNormalDelegate.value

    /**
     * Last value passed to setTabCountText, kept even when a zero or negative count hides the
     * badge.
     */
    private var tabCount = 0

    /**
     * Selected gives 14sp, title color, normal typeface and fake bold; unselected gives 12sp, the
     * muted color, light typeface and no bold.
     */
    private fun initTabCountStyle(isSelected: Boolean) {
        if (isSelected) {
            tvTabCount.setTextSize(14F)
            tvTabCount.setTextColor(selectedColor)
            // The typeface is replaced only when the current one is a different instance.
            if (tvTabCount.getTypeface() != typefaceNormal) {
                tvTabCount.setTypeface(typefaceNormal)
            }
        } else {
            tvTabCount.setTextSize(12F)
            tvTabCount.setTextColor(unselectedColor)
            if (tvTabCount.getTypeface() != typefaceLight) {
                tvTabCount.setTypeface(typefaceLight)
            }
        }
        tvTabCount.getPaint().setFakeBoldText(isSelected);
    }

    /**
     * Returns the displayed string, which for counts above 9999 is the capped text, not the
     * digits.
     */
    val tabCountText: String
        get() = tvTabCount.text.toString()

    fun getTabCount() = tabCount

    /**
     * Returns whether the badge is shown: 0 or -3 hide it and return false, 42 shows "42", 12000
     * shows the Util.d text. The count is stored before any check.
     */
    fun setTabCountText(count: Int): Boolean {
        tabCount = count
        if (count <= 0) {
            tvTabCount.setVisibility(GONE)
            return false
        } else {
            tvTabCount.setVisibility(VISIBLE)
            if (count > 9999) {
                tvTabCount.setText(Util.d(""))
            } else {
                tvTabCount.setText(count.toString())
            }
            return true
        }
    }

    fun updateTabCountStyle(isSelected: Boolean) {
        // A hidden badge keeps its old style, so a badge shown later needs another call here to
        // match the selection.
        if (tvTabCount.getVisibility() == VISIBLE) {
            initTabCountStyle(isSelected)
        }
    }

    companion object {
        // Replaces the tabs whose data wants a count with a custom name-and-count view.
        fun setupCustomTabIfNeed(
            tabLayout: CustomTabLayout,
            pagerAdapter: U5MapDetailPagerAdapter
        ) {
            val tabCount = pagerAdapter.getCount()
            val tabLayoutTabCount = tabLayout.getTabCount()
            // Bounded by the smaller count so neither the adapter list nor the tab layout is
            // indexed past its end.
            for (index in 0 until minOf(tabLayoutTabCount, tabCount)) {
                // Every entry in range must be a U5MapDetailTab; any other type throws
                // ClassCastException here.
                val model = pagerAdapter.tabDataList[index] as U5MapDetailTab
                if (model.showCount) {
                    val tab = tabLayout.getTabAt(index)
                    val customView = U5MapDetailCustomTabView(tabLayout.getContext())
                    customView.tag = model.type
                    customView.tvTabName.text = tab.text
                    customView.setPadding(
                        tabLayout.tabPadding,
                        0,
                        tabLayout.tabPadding,
                        0
                    )
                    // The starting style follows whether this index is the layout's current tab.
                    customView.initTabCountStyle(tabLayout.currentTabIndex == index)
                    tab.setCustomView(customView, customView.tvTabName)
                }
            }
        }
    }
}
