/*
 * Turns a list of rankings into ViewPager pages, one SquareBoardListFragment per tab, and every
 * page gets the same isBlockType and listSize (3 by default).
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, and
 * FragmentStatePagerAdapter may destroy off-screen pages and keep their saved state.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareBoardListFragment
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo

class ScoreBoardFragmentAdapter(
    fm: FragmentManager,
    private val tabList: List<SquareRankingInfo?>,
    private val isBlockType: Boolean,
    private val listSize: Int = 3
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Null entries still count as pages, and their fragments are built from a null ranking.
     */
    override fun getCount() = tabList.size

    override fun getItem(position: Int): Fragment {
        return SquareBoardListFragment.instance(tabList.getOrNull(position), isBlockType, listSize)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null entry gives no title.
        return tabList.getOrNull(position)?.title
    }

    fun getTabList(): List<SquareRankingInfo?> {
        return tabList
    }
}
