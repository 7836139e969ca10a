/*
 * Shows live-stream tabs as pages, one fragment per tab, using a pager adapter that saves fragment
 * state and resumes only the visible page. Each fragment gets arguments holding the last game
 * square id, the tab name and the recommend id. A cache keyed by position is filled in getItem and
 * instantiateItem and cleared in destroyItem, so getFragment can look up a page's fragment.
 * getItemPosition makes every page rebuild when the data changes.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.LiveStreamFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.xcrash.Util

class LiveStreamContainerPageAdapter constructor(fm: FragmentManager, private val tabList: List<LiveStreamTab>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentCache = HashMap<Int, Fragment?>()

    /**
     * Reads the square id from the shared cache when the fragment is created, so a page created
     * later may carry a different id than earlier pages.
     */
    private fun createFragment(position: Int): Fragment {
        val bean = tabList[position]
        return LiveStreamFragment().apply {
            this.arguments = Bundle().apply {
                this.putString(Util.d(""), Sdks.serviceFeedSdk.squareCache().lastGameSquareId)
                this.putString(Util.d(""), bean.tabName)
                this.putString(Util.d(""), bean.recommendId)
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentCache.remove(position)

    }

    override fun getCount(): Int {
        return tabList.size ?: 0
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    /**
     * Caches the fragment right away. instantiateItem then overwrites this entry with the fragment
     * that is actually attached.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = createFragment(position)
        fragmentCache[position] = fragment
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * An out-of-range position falls back to the base title rather than throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position in 0 until count) {
            tabList[position].tabName
        } else {
            super.getPageTitle(position)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment){
            fragmentCache[position] = fragment
        }
        return fragment
    }

    override fun saveState(): Parcelable? {
        // No pager state is kept
        return null
    }
}
