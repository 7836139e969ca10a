/*
 * Builds one pager page for each entry of allTabList. The fragment class is picked from the config
 * type that the service config manager reports for the entry, and for two types also from flags on
 * GameDetailViewModel. instantiateItem records each page in fragmentCache until destroyItem drops
 * it, and getItemPosition makes every page get rebuilt on notifyDataSetChanged.
 */
package com.netease.gl.compfeed.circle2025.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.cclive.fragment.CCLiveStreamRedBookFragment
import com.netease.gl.compfeed.circle.fragment.CircleHomeServerFragment
import com.netease.gl.compfeed.circle.fragment.CircleVideoCustomFragment
import com.netease.gl.compfeed.circle2025.entity.ComicTabConfigExt
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookMatchFragment
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeFragment
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeV2Fragment
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialV2Fragment
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.UnknownTabFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment reaches RESUMED.
 * appConfig goes to the type-122 and type-90 fragments along with each tab's own config.
 */
class CircleTabAdapterV3(
        fm: FragmentManager,
        var appConfig: AppConfigEntity?,
        private val squareId: String?,
        private var allTabList: List<AppConfigEntity>,
        private val gameDetailViewModel: GameDetailViewModel
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The config manager is fetched from Sdks on first use, not at construction.
     */
    private val configManagerLazy = lazy { Sdks.serviceConfigSdk.configManager() }

    /**
     * Maps pager position to the live fragment, so getFragment returns null for a page the pager
     * has not attached or has already destroyed.
     */
    val fragmentCache = hashMapOf<Int, Fragment>()
    private val configManager: AppConfigManagerSdk get() = configManagerLazy.value

    /**
     * getOrNull passes a null config for a position outside the list instead of throwing.
     */
    override fun getItem(position: Int): Fragment {
        return createFragment(allTabList.getOrNull(position))
    }

    /**
     * Types 131 and 132 each have two fragment classes, chosen when the page is created, so a
     * later flag change affects only pages created after it.
     */
    private fun createFragment(config: AppConfigEntity?): Fragment {
        return when (configManager.configType(config)) {
            122 -> {
                CircleVideoCustomFragment.newInstance(config, appConfig, squareId)
            }
            130 -> {
                CircleHomeServerFragment.instance(config, squareId)
            }
            131 -> {
                if (gameDetailViewModel.isCommunityRedbookV2()) {
                    CircleRedBookModeV2Fragment.newInstance(config, squareId, false)
                } else {
                    CircleRedBookModeFragment.instance(config, squareId)
                }
            }
            132 -> {
                if (gameDetailViewModel.isPlayEssentialV2()) {
                    CircleRedBookPlayEssentialV2Fragment.instance(config, squareId)
                } else {
                    CircleRedBookPlayEssentialFragment.instance(config, squareId)
                }
            }
            90 -> {
                CCLiveStreamRedBookFragment.newInstance(appConfig, config)
            }
            157 -> {
                CircleRedBookMatchFragment.newInstance(config, squareId)
            }
            168 -> {
                // 漫画发现tab
                ComicTabFragment.newInstanceFromCircle(squareId, ComicTabConfigExt.fromConfig(config))
            }
            else -> {
                // 未知Tab类型，返回空占位符
                UnknownTabFragment()
            }
        }
    }

    override fun getCount(): Int {
        return allTabList.size
    }

    /**
     * The base class may hand back an existing fragment for this position, so the cache entry is
     * written on every call, not only when getItem runs.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position).apply {
            if (this is Fragment) {
                fragmentCache[position] = this
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentCache.remove(position)
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    /**
     * POSITION_NONE for every item makes notifyDataSetChanged destroy and recreate all pages,
     * which also empties and refills fragmentCache.
     */
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    fun getTabConfig(position: Int): AppConfigEntity? {
        return allTabList.getOrNull(position)
    }
    override fun getPageTitle(position: Int): CharSequence {
        return allTabList.getOrNull(position)?.name ?: Util.d("")
    }

    // region Tab配置更新
    fun isNeedUpdateTabConfig(tabList: List<AppConfigEntity>): Boolean {
        // 对比列表内容是否变化
        return JsonUtil.toJsonString(allTabList) != JsonUtil.toJsonString(tabList)
    }

    /**
     * Returns the index of the first tab whose id matches, so for ids [a, b, b] and tabId b the
     * result is 1. A null or empty tabId, or no match, gives -1.
     */
    fun findSelectedTabPosition(tabId: String?): Int {
        if (tabId.isNullOrEmpty()) {
            return -1
        }
        allTabList.forEachIndexed { index, tab ->
            if (tab.id == tabId) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns the first index whose config type is 131, the type that createFragment turns into a
     * RedBook mode fragment, or -1 when there is none.
     */
    fun findCommunityTabPosition(): Int {
        allTabList.forEachIndexed { index, tab ->
            if (configManager.configType(tab) == 131) {
                return index
            }
        }
        return -1
    }
    // endregion
}
