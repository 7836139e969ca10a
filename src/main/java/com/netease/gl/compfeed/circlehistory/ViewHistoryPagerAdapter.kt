/*
 * Pager adapter over a fixed set of fragments created once at construction. It holds a single
 * live-history page when isOnlyLiveHistory is true; otherwise the circle record page is at index 0
 * and live history at index 1, with titles in a parallel array. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed. getFragment returns null
 * instead of throwing for an index outside the array.
 */
package com.netease.gl.compfeed.circlehistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.compfeed.cclive.fragment.CCLiveHistoryFragment
import com.netease.xcrash.Util

class ViewHistoryPagerAdapter constructor(activity: FragmentActivity, isOnlyLiveHistory: Boolean = false) :
    FragmentPagerAdapter(activity.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments =
        if (isOnlyLiveHistory) arrayOf<Fragment>(CCLiveHistoryFragment.newInstance(""))
        else arrayOf<Fragment>(CircleRecordFragment.newInstance(), CCLiveHistoryFragment.newInstance(""))
    private val titles =
        if (isOnlyLiveHistory) arrayOf(Util.d(""))
        else arrayOf(Util.d(""), Util.d(""))

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

	fun getFragment(position: Int): Fragment? {
		return if (position in fragments.indices) fragments[position] else null
	}
}
