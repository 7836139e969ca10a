/*
 * Provides a two-page pager of comment lists for one product id, building each page as a
 * ProductCommentListFragment whose sort flag depends on its position.
 */
package com.netease.gl.compfeed.mall.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.netease.gl.compfeed.mall.ui.fragment.ProductCommentListFragment
import com.netease.xcrash.Util

import java.util.ArrayList

class ProductCommentAdapter(fm: FragmentManager, val id: String) :
    FragmentPagerAdapter(fm) {
    companion object {
        private val pageSize = 2
    }

    /**
     * getPageTitle indexes this list directly, so it needs one entry for each of the pageSize
     * pages.
     */
    private val title: MutableList<String> = ArrayList()

    init {
        title.add(Util.d(""))
        title.add(Util.d(""))
    }

    override fun getCount(): Int {
        return pageSize
    }

    override fun getItem(position: Int): Fragment {
        // Page 0 is created with isByTime false, and every later page with true.
        return ProductCommentListFragment.getInstance(position != 0, id)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }
}
