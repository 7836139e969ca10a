/*
 * A PagerAdapter that reports a fixed page count but adds no views to the container for any page.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class EmptyPagerAdapter(val size: Int) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount() = size

    /**
     * Returns the position itself as the page key, and nothing is added to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return position
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

    }
}
