/*
 * Backs a ViewPager of music-list tabs. Each MusicTabInfo entry becomes one page, whose fragment
 * is built from the entry's type value and category and whose title is the category.
 */
package com.netease.gl.servicemusic.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.netease.gl.servicemusic.fragment.ChooseMusicListFragment

//歌单选择数据适配
class MusicListPagerAdapter(fm: FragmentManager, private val dataList: List<MusicTabInfo>) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * Builds a new fragment for the position, and an index outside dataList throws, whereas
     * getPageTitle returns an empty title.
     */
    override fun getItem(position: Int): Fragment {
        val type = dataList[position].type
        val category = dataList[position].category
        return ChooseMusicListFragment.newInstance(type.value, category)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataList.getOrNull(position)?.category ?: ""
    }

}
