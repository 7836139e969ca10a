/*
 * Splits a flat list of entrance item view holders into ViewPager pages of COLUMN_NUM cells each.
 * getCount rounds size/COLUMN_NUM up, getViewHolder slices one page out of the list, and
 * instantiateItem lays that slice out in a horizontal LinearLayout, padding short pages with blank
 * cells. Because getItemPosition falls back to POSITION_NONE, the pager rebuilds every page when
 * the data changes. Each method first offers its call to PatchProxy.proxy and returns that result
 * when isSupported is true.
 */
package com.netease.gl.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.self.ui.view.EntranceItemViewHolderV1

internal class EntranceAbilityAdapter(var viewHolders: List<EntranceItemViewHolderV1>? = null) : PagerAdapter() {

    companion object {
        /**
         * Cells per page: this one value drives page counting, slicing and padding.
         */
        const val COLUMN_NUM = 4

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(arrayOf(container, position), this, EntranceAbilityAdapter.changeQuickRedirect, false, 133428, arrayOf(ViewGroup::class.java, Integer.TYPE), Any::class.java)
        if (result.isSupported) {
            return result.result as Any
        } else {
            val context = container.context
            val layoutContent = LinearLayout(context)
            layoutContent.orientation = LinearLayout.HORIZONTAL
            val entranceItemViewHolders = getViewHolder(position)
            val childViews = arrayListOf<View>()
            // Each holder's binding.root becomes one cell; a null slice yields a page of blank
            // cells only.
            entranceItemViewHolders?.forEach {
                childViews.add(it.binding.root)
            }
            // pad the page with empty cells so every row has COLUMN_NUM slots
            while (childViews.size < COLUMN_NUM) {
                val view = View(context)
                // Blank cells get a fixed 72dp width, so a short last page keeps the same cell
                // positions as a full one; for example, 6 holders make a second page of 2 real and
                // 2 blank cells.
                val llp = LinearLayout.LayoutParams(ScreenUtil.dip2px(72F), ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = llp
                childViews.add(view)
            }

            // weighted spacers between the cells spread them evenly
            for (child in childViews) {
                layoutContent.addView(child)
                // A spacer follows every cell except the last, so 4 cells get 3 spacers that share
                // the leftover width equally.
                if (childViews.size > 0 && childViews[childViews.size - 1] != child) {
                    val view = View(context)
                    // A zero width with weight 1 makes each spacer take an equal share of the free
                    // space.
                    val layoutParams = LinearLayout.LayoutParams(0, 1)
                    layoutParams.weight = 1F
                    view.layoutParams = layoutParams
                    layoutContent.addView(view)
                }
            }
            // Lets cells draw outside the row's bounds instead of being clipped.
            layoutContent.clipChildren = false

            container.addView(layoutContent)
            return layoutContent
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (!PatchProxy.proxy(arrayOf(container, position, obj), this, EntranceAbilityAdapter.changeQuickRedirect, false, 133432, arrayOf(ViewGroup::class.java, Integer.TYPE, Any::class.java), Void.TYPE).isSupported) {
            // Removing the children detaches each holder's root view; a view that still has a
            // parent cannot be added to a new page.
            if (obj is ViewGroup) {
                obj.removeAllViews()
            }
            container.removeView(obj as? View)
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.proxy(arrayOf(`object`), this, EntranceAbilityAdapter.changeQuickRedirect, false, 133431, arrayOf(Any::class.java), Integer.TYPE)
        return if (result.isSupported) {
            result.result as Int
        } else {
            PagerAdapter.POSITION_NONE
        }
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, EntranceAbilityAdapter.changeQuickRedirect, false, 133427, arrayOf(), Integer.TYPE)
        return if (result.isSupported) {
            result.result as Int
        } else {
            viewHolders?.let {
                // Example: 9 holders give ceil(9 / 4.0) = 3 pages; a null list gives 0.
                Math.ceil(it.size.toDouble().div(COLUMN_NUM)).toInt()
            } ?: 0
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf(view, obj), this, EntranceAbilityAdapter.changeQuickRedirect, false, 133430, arrayOf(View::class.java, Any::class.java), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Each page is the LinearLayout that instantiateItem returns as its key, so a view
            // matches its object only when they are the same instance.
            view == obj
        }
    }

    fun getViewHolder(position: Int): List<EntranceItemViewHolderV1>? {
        val result = PatchProxy.proxy(arrayOf(position), this, EntranceAbilityAdapter.changeQuickRedirect, false, 133429, arrayOf(Integer.TYPE), List::class.java)
        return if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            result.result as List<EntranceItemViewHolderV1>?
        } else {
            viewHolders?.let {
                // Example: position 2 gives offset 8; with 9 holders the slice is subList(8, 9), a
                // single holder.
                val offset = position * COLUMN_NUM
                it.subList(offset + 0, Math.min(it.size, offset + COLUMN_NUM))
            }
        }
    }
}
