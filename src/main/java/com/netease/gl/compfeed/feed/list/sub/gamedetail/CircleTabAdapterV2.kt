/*
 * Supplies the pages of a tabbed ViewPager, one per entry in allTabList, and builds each page's
 * fragment from the type the config manager reports for that tab's config. Page titles come from
 * the tab names, except position 0, whose title comes from configExt. Fragments the pager
 * instantiates are kept in fragmentCache by position until they are destroyed, so callers can
 * reach live pages through getFragment. The lookup helpers map a type or tab id to a position and
 * fall back to 0 when nothing matches, except findDefaultTabPosition, which returns -1.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.fragment.CircleHomeServerFragment
import com.netease.gl.compfeed.circle.fragment.CircleHomeWelfareModeFragment
import com.netease.gl.compfeed.circle.fragment.CircleMatchSubjectFragment
import com.netease.gl.compfeed.circle.fragment.CircleVideoCustomFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.UnknownTabFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CircleTabAdapterV2(fm: FragmentManager, var appConfig: AppConfigEntity?, private val squareId: String?,
                         private val allTabList: List<AppConfigEntity>, private var configExt: VideoModeConfigExt?) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Resolved on first access, so the service config SDK is not queried when the adapter is
     * constructed.
     */
    private val configManagerDelegate = lazy {
        Sdks.serviceConfigSdk.configManager()
    }
    private val configManager: AppConfigManagerSdk get() = configManagerDelegate.value
    /**
     * Holds only pages currently attached to the pager: instantiateItem writes them and
     * destroyItem removes them, so getFragment returns null for any other position.
     */
    val fragmentCache = hashMapOf<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        return createFragment(allTabList.getOrNull(position))
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Position 0 ignores the tab's own name and uses the home page name from configExt
        // instead.
        return if (position == 0) configExt?.homePageName
            ?: Util.d("") else allTabList.getOrNull(position)?.name
            ?: Util.d("")
    }

    override fun getCount(): Int = allTabList.size

    fun getPositionByType(type: Int): Int {
        var found = -1
        // Keeps the first match: for tab types [121, 123, 123] and type 123 the result is 1, and a
        // type not in the list gives 0.
        allTabList.forEachIndexed { index, config ->
            if (found < 0 && configManager.configType(config) == type) {
                found = index
            }
        }
        return if (found < 0) 0 else found
    }

    private fun createFragment(config: AppConfigEntity?): Fragment {
        // A position past the list reaches this point as a null config, which is still passed to
        // configType; any type other than these five gets a placeholder UnknownTabFragment.
        return when (configManager.configType(config)) {
            121 -> CircleVideoCommunityFragment.instance(config, squareId)
            122 -> CircleVideoCustomFragment.newInstance(config, appConfig, squareId)
            123 -> CircleHomeWelfareModeFragment.instance(config, squareId)
            129 -> CircleMatchSubjectFragment.newInstance(config, squareId)
            130 -> CircleHomeServerFragment.instance(config, squareId)
            else -> UnknownTabFragment()
        }
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    fun getTabConfig(position: Int): AppConfigEntity? {
        return allTabList.getOrNull(position)
    }

    override fun getItemPosition(item: Any): Int {
        // Reporting every page as changed makes notifyDataSetChanged destroy and rebuild all
        // pages, which also refreshes fragmentCache through destroyItem and instantiateItem.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentCache[position] = item
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentCache.remove(position)
    }

    /**
     * 获取参数id的tab index,不存在返回0
     */
    fun findSelectedTabPosition(tabId: String?): Int {
        var index = 0
        if (tabId.isNullOrEmpty() || TextUtils.equals(tabId, Util.d(""))) {
            return index
        }
        // One particular id selects the first tab of type 121, the type built as
        // CircleVideoCommunityFragment, instead of matching against tab ids.
        if (tabId == Util.d("")) {
            val found = allTabList.indexOfFirst { configManager.configType(it) == 121 }
            if (found >= 0) {
                index = found
            }
            return index
        }
        // Otherwise the first tab whose id equals tabId is chosen; with no match, index stays 0.
        val found = allTabList.indexOfFirst { it.id == tabId }
        if (found >= 0) {
            index = found
        }
        return index
    }

    fun findDefaultTabPosition(): Int {
        // Position of the first welfare-mode tab, or -1 if there is none
        var index = 0
        allTabList.forEach {
            if (configManager.configType(it) == 123) {
                return index
            } else {
                index++
            }
        }
        return -1
    }

    fun isWelfareModeTab(position: Int): Boolean {
        val jumpConfig = allTabList.getOrNull(position)
        // An out-of-range position gives a null config, which is still passed to configType.
        return configManager.configType(jumpConfig) == 123
    }

    fun isServerTab(position: Int): Boolean {
        val jumpConfig = allTabList.getOrNull(position)
        return configManager.configType(jumpConfig) == 130
    }
}
