/*
 * Shows a list of discovery channels as pages, one fragment per channel, using a pager adapter
 * that saves fragment state and resumes only the visible page. Each page's fragment is built from
 * the channel at that index. instantiateItem records the attached fragment by position, so
 * getFragment can return it until destroyItem removes it. A null tab list gives zero pages.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.netease.gl.compfeed.discovery.fragment.DiscoveryChannelFragment
import com.netease.gl.servicefeed.feed.bean.discovery.DiscoveryChannelInfo
import com.netease.xcrash.Util

class FeedExplorePageAdapter constructor(fm: FragmentManager, private val tabList: List<DiscoveryChannelInfo>?) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Maps position to fragment. It is filled in instantiateItem rather than getItem, so it also
     * holds fragments the base class reuses instead of creating.
     */
    private val fragmentCache = HashMap<Int, Fragment?>()

    private fun getDiscoveryChannelFragment(position: Int): Fragment {
        val bean = tabList?.get(position)
        return DiscoveryChannelFragment.instance(
                bean?.feedChannelId,
                bean?.feedChannelName,
                bean?.tagList,
                bean?.squareId
        )
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentCache.remove(position)

    }

    override fun getCount(): Int {
        return tabList?.size ?: 0
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    override fun getItem(position: Int): Fragment {
        return getDiscoveryChannelFragment(position)
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged tear down and rebuild every page, so
     * cache entries are removed and then added again.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Checks the index so that an out-of-range position falls back to the base title instead
        // of indexing the list.
        return if (position in 0 until count) {
            tabList?.get(position)?.feedChannelName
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
        val bundle: Bundle? = super.saveState() as Bundle?
        // Clear one saved entry before handing the state back
        bundle?.putParcelableArray(Util.d(""), null)

        return bundle
    }
}
