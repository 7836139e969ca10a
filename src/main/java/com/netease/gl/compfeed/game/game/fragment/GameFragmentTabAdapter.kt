/*
 * Pages a list of GameTabEntity, building one fragment per tab. The tab's type picks the fragment
 * class, and any other type falls back to a recommend or discovery page depending on the V2 flag.
 * Live fragments are tracked by position in a cache that instantiateItem fills and destroyItem
 * empties, so getFragment returns null for pages not currently held. Extra per-tab config is
 * stored by tab id, apart from the list. getItemPosition and saveState force pages to be rebuilt
 * instead of reused or restored.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.game.category.GameCategoryTabFragment
import com.netease.gl.compfeed.game.discovery.page.DiscoveryPageFragment
import com.netease.gl.compfeed.game.recommend.page.GameRecommendFragment
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class GameFragmentTabAdapter(fm: FragmentManager,
                             val tabList: List<GameTabEntity>,
                             private val isGameTabV2: Boolean = false)
    : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        const val TAB_GAME_TIME = "GAME_TIME"
        const val TAB_GAME = "GAME"
        const val TAB_GAME_CATEGORY = "CATEGORY"
        const val TAB_H5 = ""

        private val supportTypeSet = setOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
        private val supportTypeSetV2 = supportTypeSet + StringDecrept.de("")
        fun getSupportTypeSet(): Set<String> {
            return supportTypeSet
        }

        /**
         * The V2 set is the base set plus one more entry, so every base type is also supported in
         * V2.
         */
        fun getSupportTypeSet(isV2: Boolean): Set<String> {
            return if (isV2) {
                getSupportTypeSetV2()
            } else {
                getSupportTypeSet()
            }
        }

        fun getSupportTypeSetV2(): Set<String> {
            return supportTypeSetV2
        }
    }

    /**
     * Keyed by adapter position and holds only fragments the pager currently has instantiated.
     */
    private val fragmentCache = HashMap<Int, Fragment>()
    /**
     * Keyed by tab id, so position lookups first go through tabList to find the id.
     */
    private val tabConfigExtMap = HashMap<String, GameTabConfigExt>()

    /**
     * An out-of-range position yields a null tabConfig, which lands in the else branch. The !!
     * throws if the chosen factory returns null.
     */
    override fun getItem(position: Int): Fragment {
        val tabConfig = tabList.getOrNull(position)
        return when (tabConfig?.discoveryTabType) {
            Util.d("") -> GameEventFragment.newInstance(tabConfig, isGameTabV2)
            Util.d("") -> GameH5ContainerFragment.newInstance(tabConfig, isGameTabV2)
            Util.d("") -> {
                GameCategoryTabFragment.newInstance(tabConfig?.name.orEmpty())
            }
            else -> {
                (if (isGameTabV2) {
                    GameRecommendFragment.newInstance(tabConfig?.name)
                } else {
                    DiscoveryPageFragment.newInstance(tabConfig)
                })!!
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Super either returns a fragment it already holds or builds one through getItem. In both
        // cases the cache entry for this position is refreshed.
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentCache[position] = item
        }
        return item
    }


    override fun getCount(): Int {
        return tabList.size
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }


    /**
     * return -1 if not found
     */
    fun getTabPosition(type: String): Int {
        // If several tabs share a type, the first one wins.
        tabList.forEachIndexed { position, tabConfig ->
            if (tabConfig.discoveryTabType == type) {
                return position
            }
        }
        return -1
    }

    fun getTabConfig(position: Int): GameTabEntity? {
        return tabList.getOrNull(position)
    }

    fun getTabType(position: Int): String? {
        return tabList.getOrNull(position)?.discoveryTabType
    }

    fun getTabConfigExt(position: Int): GameTabConfigExt? {
        // Returns null when the position is out of range, the tab has no id, or nothing was saved
        // for that id.
        return tabList.getOrNull(position)?.id?.let { tabConfigExtMap[it] }
    }

    fun saveTabConfigExt(tabId: String?, configExt: GameTabConfigExt) {
        // Null or empty ids are dropped silently, so no config can be saved for such tabs.
        if (!tabId.isNullOrEmpty()) {
            tabConfigExtMap[tabId] = configExt
        }
    }

    fun isH5Tab(position: Int): Boolean {
        return getTabType(position) == Util.d("")
    }


    override fun getPageTitle(position: Int): CharSequence {
        return tabList.getOrNull(position)?.name ?: Util.d("")
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // Removing the entry keeps getFragment from handing out a destroyed fragment.
        fragmentCache.remove(position)
    }

    override fun getItemPosition(obj: Any): Int {
        // Makes notifyDataSetChanged destroy and recreate every page instead of keeping existing
        // ones.
        return POSITION_NONE
    }


    override fun saveState(): Parcelable? {
        // The nullable cast lets a null state pass through untouched.
        val savedState = super.saveState() as Bundle?
        savedState?.putParcelableArray(Util.d(""), null) // 清除系统自动保存的内容
        return savedState
    }

}
