/*
 * Supplies the two pages of the comic search result pager, collection first and feed second. Each
 * getItem call builds a fresh fragment, and the page title and tab type are looked up by the same
 * position index.
 */
package com.netease.gl.compfeed.comicsearch.result.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.compfeed.comicsearch.result.fragment.ComicSearchResultCollectionFragment
import com.netease.gl.compfeed.comicsearch.result.fragment.ComicSearchResultFeedFragment
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchTabType
import com.netease.xcrash.Util

class ComicSearchResultAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tabs = listOf(ComicSearchTabType.COLLECTION, ComicSearchTabType.FEED)
    private val tabTitles = listOf(Util.d(""), Util.d(""))
    private val fragmentMap = mutableMapOf<Int, Fragment>()

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val type = tabs[position]
        val fragment = when (type) {
            ComicSearchTabType.COLLECTION -> {
                ComicSearchResultCollectionFragment()
            }
            ComicSearchTabType.FEED -> {
                ComicSearchResultFeedFragment()
            }
            else -> {
                ComicSearchResultFeedFragment()
            }
        }

        // Keeps the latest fragment created for each position, replacing any earlier one stored
        // under that key.
        fragmentMap[position] = fragment

        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }

    fun getTabType(position: Int): ComicSearchTabType {
        return tabs[position]
    }
}
