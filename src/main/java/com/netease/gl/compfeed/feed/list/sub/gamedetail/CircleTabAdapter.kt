/*
 * Supplies the pages of a tabbed pager for a circle or game-detail screen, with one page per entry
 * of allTabList. Each tab's config type is read through the config manager and picks which
 * fragment createFragment builds. getItem then gives the new page the scroll listener, the square
 * id and pull support, depending on which interfaces it implements. It also records the page in
 * fragmentCache by position so that getFragment can return it later. findIndexByType finds a tab
 * by its type, and clearFragmentCache drops the recorded pages, while the child fragment manager
 * of glFragment holds the fragments themselves.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.cclive.fragment.CCLiveStreamFragment
import com.netease.gl.compfeed.cclive.fragment.FeedCCVoiceRoomFragment
import com.netease.gl.compfeed.circle.fragment.GameStrategyFragment
import com.netease.gl.compfeed.circle.fragment.GroupRankFragment
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.EggPartyMapListFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.IFeedListContainerFragment
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleCommunityHomePageFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTopicFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleHomePageFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameForumFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.SquareGroupFeedStreamFragment
import com.netease.gl.compfeed.feed.list.sub.column.ColumnFeedListFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.PlazaPage
import com.netease.xcrash.Util

/**
 * Pages live in glFragment's child fragment manager; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the selected page is resumed, and the others stop at STARTED.
 */
class CircleTabAdapter(
    val glFragment: GLFragment,
    val mConfig: AppConfigEntity,
    val allTabList: List<AppConfigEntity>,
    val circleTabParams: CircleTabParams,
    val mViewModel: GameDetailViewModel,
    val mOnScrollListener: RecyclerView.OnScrollListener
) : FragmentPagerAdapter(glFragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Resolved on first use and shared by getItem and findIndexByType to read each tab's config
     * type.
     */
    private val configManager: AppConfigManagerSdk by lazy { Sdks.serviceConfigSdk.configManager() }

    /**
     * Id of the outer circle config, handed to built pages as their attached square id.
     */
    private val squareId: String by lazy { mConfig.id }

    private fun createCCLiveStreamFragment(tabConfig: AppConfigEntity): CCLiveStreamFragment {
        return CCLiveStreamFragment.newInstance(
            mConfig,
            tabConfig
        )
    }

    private fun createCommissionFragment(
        tabConfig: AppConfigEntity,
        type: Int
    ): FeedCommissionFragment {
        // Maps the tab type to a request type: type 91 gives 5, type 72 gives 3, and type 62 or
        // any type not listed gives 1.
        val requestType = when {
            type == 62 -> 1
            type == 91 -> 5
            type == 71 -> 2
            type == 72 -> 3
            else -> 1
        }

        return FeedCommissionFragment.newInstanceWithLocation(
            tabConfig.value,
            1,
            mConfig,
            tabConfig,
            requestType
        )
    }

    private fun createCommunityFragment(
        type: Int,
        tabConfig: AppConfigEntity
    ): GameCircleHomePageFragment {
        // Type 61 gives page type 2; every other type, including 124 from createFragment, gives 1.
        val pageType = if (type == 61) {
            2
        } else {
            1
        }
        val hasHomePageRecommend = circleTabParams.hasHomePageRecommend
        val layout = circleTabParams.layoutByIndex
        val enablePackUp = circleTabParams.enablePackUp
        val version = if (mConfig.type == Util.d("")) {
            Util.d("")
        } else {
            Util.d("")
        }
        // Bundles the shared circle tab params with this tab's config, the same way
        // createRecommendFragment does.
        val extras =
            CirclePageExtras.Params(
                version,
                pageType,
                layout,
                enablePackUp,
                squareId,
                mConfig.tag,
                tabConfig,
                hasHomePageRecommend
            )
        return CircleCommunityHomePageFragment.newInstance(extras)
    }

    private fun createRecommendFragment(
        type: Int,
        tabConfig: AppConfigEntity
    ): GameCircleHomePageFragment {
        val pageType = if (type == 61) {
            2
        } else {
            1
        }
        val hasHomePageRecommend = circleTabParams.hasHomePageRecommend
        val layout = circleTabParams.layoutByIndex
        val enablePackUp = circleTabParams.enablePackUp
        val version = if (mConfig.type == Util.d("")) {
            Util.d("")
        } else {
            Util.d("")
        }
        val extras =
            CirclePageExtras.Params(
                version,
                pageType,
                layout,
                enablePackUp,
                squareId,
                mConfig.tag,
                tabConfig,
                hasHomePageRecommend
            )
        return GameCircleHomePageFragment.instance(extras)
    }

    /**
     * Chooses the page by tab type; any type not matched below, such as 62 or 91, ends up as a
     * commission feed.
     */
    private fun createFragment(tabConfig: AppConfigEntity, type: Int): Fragment {
        return when (type) {
            8 -> Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                tabConfig.value,
                true,
                FixedTabNavigatorScreenLayout(),
                PlazaPage()
            )
            110 -> SquareGroupFeedStreamFragment.getInstance(1, mConfig, tabConfig)
            63 -> GameForumFeedListFragment.getInstance(1, mConfig, tabConfig)!!
            // Both types open the strategy page, which gets 31 for type 74 and 30 for type 73.
            73,
            74 ->
                GameStrategyFragment.newInstance(
                    tabConfig.value, if (type == 74) 31 else 30, mConfig, tabConfig
                )!!
            88 -> GroupRankFragment.newInstance(mConfig, tabConfig)!!
            124 -> createCommunityFragment(type, tabConfig)
            60, 61 -> createRecommendFragment(type, tabConfig)
            50 -> GameCircleWikiFragment.buildForCircle(squareId, mConfig.name, tabConfig)!!
            117 -> EggPartyMapListFragment.getInstance(
                mConfig,
                tabConfig
            )
            97 -> FeedCCVoiceRoomFragment.getInstance(squareId, tabConfig.name)
            126 -> CircleTopicFeedListFragment.newInstance(
                mConfig, tabConfig
            )
            75 -> ColumnFeedListFragment.getInstance(
                tabConfig.value,
                squareId
            )!!
            90 -> createCCLiveStreamFragment(
                tabConfig
            )
            else -> createCommissionFragment(tabConfig, type)
        }
    }

    /**
     * Written only in getItem and keyed by pager position, so a later getItem for the same
     * position replaces the earlier entry.
     */
    private val fragmentCache: HashMap<Int, Fragment> = HashMap()

    fun clearFragmentCache() {
        fragmentCache.clear()
    }

    /**
     * Returns null when no page has been built for this position since creation or the last
     * clearFragmentCache.
     */
    fun getFragment(position: Int) = fragmentCache.get(position)

    /**
     * Scans the tabs in order and returns the first index whose config type is among contentType.
     * For example, types 60 and 61 checked against tabs typed [8, 61, 60] give 1. The result is -1
     * when nothing matches or no type is passed.
     */
    fun findIndexByType(vararg contentType: Int): Int {
        var index = -1
        for (i in allTabList.indices) {
            val entity = allTabList[i]
            val configType = configManager.configType(entity)
            if (contentType.contains(configType)) {
                index = i
                break
            }
        }
        return index
    }

    override fun getCount(): Int {
        return allTabList.size
    }

    /**
     * Called by the pager when it needs a new page for this position; a fresh fragment is built on
     * every call and then set up according to the interfaces it implements.
     */
    override fun getItem(position: Int): Fragment {
        val entity = allTabList[position]
        var fragment = createFragment(entity, configManager.configType(entity))
        // A page that is both a feed list and a container gets the same square id set twice.
        if (fragment is FeedListBaseFragment<*, *>) {
            fragment.setOnScrollListener(mOnScrollListener)
            fragment.setAttachedSquareId(squareId)
        }
        if (fragment is IFeedListContainerFragment) {
            fragment.setAttachedSquareId(squareId)
        }
        if (fragment is ISupportPullFeedList) {
            // Pull is only supported when hosted in a CommunityFragment
            fragment.supportPull(glFragment is CommunityFragment)
        }
        // Recorded after setup, so getFragment only ever returns configured pages.
        fragmentCache.put(position, fragment)
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Falls back to an empty title when the position is out of range or the tab's name is
        // null.
        return allTabList.getOrNull(position)?.name ?: ""
    }
}
