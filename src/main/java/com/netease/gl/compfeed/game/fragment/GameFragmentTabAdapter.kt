/*
 * Supplies pager pages from a fixed tab list, choosing a fragment class by each tab's
 * discoveryTabType and falling back to DiscoveryPageFragment. A position-to-fragment map is filled
 * in instantiateItem and emptied in destroyItem, so getFragment only returns pages that are
 * currently attached. A second map keyed by tab id stores style settings that saveTabConfigExt
 * writes and getTabConfigExt reads back by position. getItemPosition makes every
 * notifyDataSetChanged rebuild all pages.
 */
package com.netease.gl.compfeed.game.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.DiscoveryPageFragment
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class GameFragmentTabAdapter(fm: FragmentManager, val tabList: List<GameTabEntity>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Keyed by adapter position and valid only between instantiateItem and destroyItem for that
     * position.
     */
    private val fragmentCache = HashMap<Int, Fragment>()
    /**
     * Keyed by tab id rather than position, and entries are never removed.
     */
    private val tabConfigExtMap = HashMap<String, GameTabConfigExt>()

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        fragmentCache.remove(position)
    }

    override fun getCount(): Int = tabList.size

    override fun getItem(position: Int): Fragment {
        // A position outside the list gives a null tab, which reaches the else branch and is
        // passed on as null.
        val tab = tabList.getOrNull(position)
        return when (tab?.discoveryTabType) {
            Util.d("") -> GameEventFragment.newInstance(tab)
            Util.d("") -> GameH5ContainerFragment.newInstance(tab)
            else -> DiscoveryPageFragment.newInstance(tab)
        }
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    fun getTabType(position: Int): String? {
        val tab = tabList.getOrNull(position)
        return tab?.discoveryTabType
    }

    /**
     * Returns -1 when no tab matches, and the first match when types repeat.
     */
    fun getTabPosition(type: String): Int {
        return tabList.indexOfFirst { it.discoveryTabType == type }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val tab = tabList.getOrNull(position)
        return tab?.name ?: Util.d("")
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return an existing or restored fragment without calling getItem, so
        // caching here covers both cases.
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            fragmentCache[position] = fragment
        }
        return fragment
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        bundle?.putParcelableArray(Util.d(""), null)
        return bundle
    }

    fun saveTabConfigExt(tabId: String?, ext: GameTabConfigExt) {
        // Null or empty ids are dropped, so getTabConfigExt can never find a style for them.
        if (tabId.isNullOrEmpty()) return
        tabConfigExtMap[tabId] = ext
    }

    fun isH5Tab(position: Int): Boolean {
        return getTabType(position) == Util.d("")
    }

    fun getTabConfigExt(position: Int): GameTabConfigExt? {
        val tab = tabList.getOrNull(position) ?: return null
        // A tab without an id yields null even if a style was saved.
        val tabId = tab.id ?: return null
        return tabConfigExtMap[tabId]
    }

    override fun getItemPosition(obj: Any): Int {
        // Treats every page as removed, so notifyDataSetChanged destroys all pages and recreates
        // them through getItem.
        return POSITION_NONE
    }

    companion object {
        const val TAB_GAME = ""
        const val TAB_GAME_TIME = ""
        const val TAB_H5 = ""

        private val supportTypes = setOf(
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de("")
        )

        fun getSupportTypeSet(): Set<String> {
            return supportTypes
        }
    }
}
