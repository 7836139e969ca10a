/*
 * Supplies the pages of a comic tab pager by turning each ComicTab into a fragment that depends on
 * its type. The recommend, theater, H5 and history types each get their own fragment, and welfare
 * reuses the H5 page. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page
 * reaches the resumed state. Pages are built lazily through getItem. instantiateItem and
 * destroyItem keep a map from position to live fragment, which getFragment reads.
 */
package com.netease.gl.compfeed.comic.fragment

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.netease.gl.compfeed.comic.fragment.tab.ComicHistoryTabFragment
import com.netease.gl.compfeed.comic.fragment.tab.ComicWelfareH5Fragment
import com.netease.gl.compfeed.comic.model.ComicTab
import com.netease.gl.compfeed.comic.model.ComicTabType
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.theater.TheaterFragment
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.xcrash.Util

class ComicTabAdapter(
        fm: FragmentManager,

        private val tabs: List<ComicTab>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keyed by pager position, not tab id. An entry exists only while the pager holds that page,
     * so getFragment returns null for pages it has not attached yet or has already destroyed.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // An out-of-range position or a tab with no name yields an empty title instead of
        // throwing.
        return tabs.getOrNull(position)?.name ?: ""
    }

    private fun createComicVideoStreamFragment(tab: ComicTab): Fragment {
        return ComicContainerFragment.newInstance(false, null)
    }

    private fun createTheaterFragment(tab: ComicTab): Fragment {
        // A tab with no theme is treated as light mode.
        val isDarkMode = tab.theme?.isDarkMode ?: false
        // Tabs in the matching A/B bucket get the experiment variant of the theater fragment, and
        // all other tabs get the standard one.
        if (Sdks.serviceConfigSdk.abtestV2().isMatchByCache(true, null, ABTestType.GLOBAL_COMIC_THEATER_TOP_TAP, Util.d(""), Util.d(""))) {
            return TheaterFragment.newInstanceExperiment(null, isDarkMode)
        }
        return TheaterFragment.newInstance(null, isDarkMode)
    }

    private fun createComicH5Fragment(tab: ComicTab): Fragment {
        return ComicWelfareH5Fragment.newInstance(tab.h5Url, tab.h5FullScreen)
    }

    override fun getItem(position: Int): Fragment {
        // An out-of-range position throws here. The when is used as an expression, so every
        // ComicTabType value needs a branch.
        val tab = tabs[position]
        return when (tab.type) {
            ComicTabType.RECOMMEND -> createComicVideoStreamFragment(tab)
            ComicTabType.THEATER -> createTheaterFragment(tab)
            ComicTabType.WELFARE -> createComicH5Fragment(tab)
            ComicTabType.H5 -> createComicH5Fragment(tab)
            ComicTabType.HISTORY -> ComicHistoryTabFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back a fragment restored from saved state without calling getItem, so
        // caching here covers both new and restored pages.
        val instance = super.instantiateItem(container, position) as Fragment
        fragmentCache[position] = instance
        return instance
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragmentCache.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    fun getTabIds(): List<String> {
        return tabs.map { it.id }
    }

    /**
     * This only drops the references and does not remove any fragment. getFragment returns null
     * until the pager instantiates the page again.
     */
    fun clearCache() {
        fragmentCache.clear()
    }
}
