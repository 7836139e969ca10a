/*
 * FragmentPagerAdapter that gives one U5RankFragment page per titleList entry, using each pair's
 * first value as the data id and its second as the title. Both the page count and the tab titles
 * come from titleList. Created fragments are cached in fragmentMap by data id and reused by later
 * getItem calls.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5RankFragment

class U5RankListAdapter(activity: FragmentActivity) : FragmentPagerAdapter(activity.supportFragmentManager) {
    val fragmentMap = mutableMapOf<String, Fragment?>()
    var titleList: List<Pair<String, String>> = mutableListOf()
        set(value) {
            field = value
        }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getItem(position: Int): Fragment {
        val dataId = titleList[position].first ?: ""
        val title = titleList[position].second ?: ""
        // Entries that share a data id get the same cached fragment.
        var fragment = fragmentMap[dataId]
        if (fragment == null) {
            fragment = U5RankFragment.instance(dataId, title)
            fragmentMap[dataId] = fragment
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position].second
    }

}
