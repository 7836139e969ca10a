/*
 * Supplies a ViewPager with one fragment per tab config in allTabList, and picks the fragment
 * class from the numeric type that the config manager reports for each tab. The pager asks getItem
 * for pages on demand. instantiateItem records each page it returns in fragmentCache by position,
 * and destroyItem removes it, so getFragment finds only pages that the pager still holds.
 * getItemPosition answers POSITION_NONE for every page, which makes the pager rebuild all pages
 * whenever notifyDataSetChanged runs. The other helpers look up tabs by position or id and compare
 * tab lists by their JSON form.
 */
package com.netease.gl.compfeed.circle2025.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.cclive.fragment.CCLiveStreamRedBookFragment
import com.netease.gl.compfeed.circle.fragment.CircleMatchSubjectFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.UnknownTabFragment
import com.netease.gl.compfeed.match.fragment.MatchScheduleFragment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.compfeed.circle2025.entity.CircleMatchTabExtConfig
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.SquarePage
import com.netease.xcrash.Util

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page reaches the resumed state, and
 * off-screen pages go no further than started.
 */
class CircleRedBookMatchAdapter(
    fm: FragmentManager,
    var appConfig: AppConfigEntity?, //游戏tab, 因为要用来获取游戏ID
    var circleConfig: AppConfigEntity?, //圈子config，用来获取圈子ID
    private val squareId: String?, //大厅ID
    private var allTabList: List<AppConfigEntity> //所有tab
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The config manager is taken from Sdks only when the configManager getter is first read.
     */
    private val configManagerDelegate = lazy {
        Sdks.serviceConfigSdk.configManager()
    }

    private val configManager: AppConfigManagerSdk
        get() {
            return configManagerDelegate.value
        }

    private val fragmentCache = HashMap<Int, Fragment>()  // 手动缓存 Fragment 实例

    override fun getCount(): Int {
        return allTabList.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside the list gives a null config, and that null still goes through
        // createFragment.
        return createFragment(allTabList.getOrNull(position))
    }

    private fun createFragment(tabConfig: AppConfigEntity?): Fragment {
        // The type from configType picks the branch, and any type not listed here falls back to
        // UnknownTabFragment.
        val tabType = configManager.configType(tabConfig)
        val fragment: Fragment
        when (tabType) {
            8 -> {//内嵌webview
                fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(tabConfig?.value, true, FixedTabNavigatorScreenLayout(), SquarePage())
            }
            62 -> {//精选交易
                fragment = FeedCommissionFragment.newInstance(tabConfig, circleConfig, tabConfig?.value, 1, 1, true)
            }
            50 -> {//社区Wiki
                fragment = GameCircleWikiFragment.buildForOther(tabConfig)
            }
            90 -> {//小红书直播流
                fragment = CCLiveStreamRedBookFragment.newInstance(appConfig, tabConfig, false)
            }
            158 -> {//比赛
                // The tab's extString is parsed as JSON into CircleMatchTabExtConfig; if ext comes
                // back null, the match id and subject id are stored as null.
                val ext = JsonUtil.fromJson(tabConfig?.extString, CircleMatchTabExtConfig::class.java)
                fragment = MatchScheduleFragment.newInstance(
                    Bundle()
                        .apply {
                            putString(Util.d(""), squareId)
                            putBoolean(Util.d(""), true)
                            putString(Util.d(""), ext?.matchId)
                            putString(Util.d(""), ext?.subjectId)
                        }
                )
            }
            129 -> {//比赛预约
                fragment = CircleMatchSubjectFragment.newInstance(
                    tabConfig,
                    squareId, true, false
                )
            }
            else -> {//未定义
                fragment = UnknownTabFragment()
            }
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // When the position has no tab or the tab has no name, the title falls back to a fixed
        // string.
        return allTabList.getOrNull(position)?.name ?: Util.d("")
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Removing the entry here means getFragment stops returning a page once the pager has
        // destroyed it.
        fragmentCache.remove(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun getTabConfig(position: Int): AppConfigEntity? {
        return allTabList.getOrNull(position)
    }

    fun findSelectedTabPosition(tabId: String?): Int {
        if (tabId.isNullOrEmpty()) return 0
        // An empty or unmatched id selects position 0: for tab ids [a, b, c], "b" gives 1 and "x"
        // gives 0.
        return allTabList.indexOfFirst { it.id == tabId }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Both lists are serialized to JSON and the strings compared, so two lists with the same
     * content in the same order count as unchanged.
     */
    fun isNeedUpdateTabConfig(tabList: List<AppConfigEntity>?): Boolean {
        // 实际比较时建议实现equals或data class
        return JsonUtil.toJsonString(allTabList) != JsonUtil.toJsonString(tabList)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class returns the fragment it restored or created; only Fragment results are
        // stored in the cache.
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentCache[position] = item
        }
        return item
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

}
