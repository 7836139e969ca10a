/*
 * Supplies three pager pages in fixed order: downloading games, game management, then booked
 * games. Page count and titles come from titleList, and only the current fragment is resumed.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.servicegamecenter.cps.fragment.CpsMyBookGameFragment
import com.netease.gl.servicegamecenter.mygame.fragment.DownloadingGameFragment
import com.netease.gl.servicegamecenter.mygame.fragment.GameManageFragment
import com.netease.xcrash.Util

/**
 * titleList must have at most three entries, because the count comes from its size and getItem
 * throws for any position past 2.
 */
class MyGameVpAdapter(fm: FragmentManager, private val titleList: List<String>, private val isUpdatableFirst: Boolean = false) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = titleList.size

    override fun getItem(position: Int): Fragment =
        when (position) {
            // isUpdatableFirst is passed only to the first page.
            0 -> DownloadingGameFragment.newInstance(isUpdatableFirst)
            1 -> GameManageFragment.newInstance()
            2 -> CpsMyBookGameFragment.newInstance()
            else -> throw IllegalArgumentException(Util.d("") + position)
        }

    override fun getPageTitle(position: Int): CharSequence? = titleList[position]
}
