/*
 * Backs a view pager of circle tabs, building one fragment per entry of allTabList. createFragment
 * chooses the fragment class from the integer config type that configManager reports for each tab
 * entry. instantiateItem and destroyItem keep fragmentCache in step with the pages that are
 * attached, so getFragment only finds live pages. The helper methods map tab ids, or config type
 * 133, back to pager positions and report whether a new tab list differs from the current one.
 */
package com.netease.gl.compfeed.circle2025.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.cclive.fragment.CCLiveStreamRedBookChildFragment
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.fragment.CircleMatchSubjectFragment
import com.netease.gl.compfeed.circle.fragment.CircleVideoH5Fragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleComponentFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedV2Fragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.UnknownTabFragment
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the selected page reach RESUMED. circleConfig
 * and squareId are handed unchanged to several of the fragments built below.
 */
class CircleRedBookModeAdapter(
    fm: FragmentManager,
    var circleConfig: AppConfigEntity?,
    private val squareId:String?,
    private var allTabList: List<AppConfigEntity>,
    private val isRedBookV2:Boolean = false,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The config manager is looked up lazily, on the first createFragment or findDualFeedPosition
     * call.
     */
    private val configManager by lazy {
        Sdks.serviceConfigSdk.configManager()
    }

    /**
     * Maps each pager position to the fragment attached there, so a position with no attached page
     * returns null from getFragment.
     */
    private val fragmentCache = HashMap<Int, Fragment>()

    override fun getCount(): Int {
        return allTabList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super either returns the existing fragment for this position or calls getItem to make
        // one. Caching after the call records both cases.
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            fragmentCache[position] = fragment
        }
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(allTabList.getOrNull(position))
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Falls back to a Util.d value when the position is out of range or the tab has no name.
        return allTabList.getOrNull(position)?.name ?: Util.d("")
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentCache.remove(position)
    }

    private fun createFragment(entity: AppConfigEntity?): Fragment {
        // Unlisted config types fall to UnknownTabFragment. Types 50, 62 and 8 build the same
        // fragments as three of the tabType branches under 122.
        when (configManager.configType(entity)) {
            8 -> {
                return CircleVideoH5Fragment.newInstance(entity, circleConfig, squareId,false)
            }
            122 -> { //圈子视频Tab为内部业务
                // If extString does not parse or tabType matches none of the branches, the tab
                // becomes UnknownTabFragment.
                val customConfig = JsonUtil.fromJson(entity?.extString, CircleVideoCustomConfigExt::class.java)
                return when (customConfig?.tabType) {
                    Util.d("") -> {
                        CircleComponentFragment.newInstance(squareId,entity,Util.d(""))
                    }
                    Util.d("") -> {
                        GameCircleWikiFragment.buildForCircleVideo(squareId,entity)
                    }
                    Util.d("") -> {
                        FeedCommissionFragment.newInstanceWithLocation(entity?.value, 1, circleConfig,entity,1)
                    }
                    Util.d("") -> {
                        CircleVideoH5Fragment.newInstance(entity, circleConfig, squareId,false)
                    }
                    else -> UnknownTabFragment()
                }

            }
            50 -> {
                return GameCircleWikiFragment.buildForCircleVideo(squareId,entity)
            }
            62 -> {
                return FeedCommissionFragment.newInstanceWithLocation(entity?.value, 1, circleConfig,entity,1)
            }
            129 -> {
                return CircleMatchSubjectFragment.newInstance(entity,squareId,true,false)
            }
            133 -> {
                // Only the non-V2 factory takes a non-null squareId, so null is turned into an
                // empty string there.
                return if (isRedBookV2){
                    CircleDualColumFeedV2Fragment.create(squareId, false,  entity,   true)
                }else {
                    CircleDualColumFeedFragment.create(
                        squareId.orEmpty(),
                        false,
                        entity,
                        true
                    )
                }
            }
            90 -> {
                return CCLiveStreamRedBookChildFragment.newInstance(null, squareId)
            }
            else -> {
                return UnknownTabFragment()
            }
        }
    }

    override fun getItemPosition(item: Any): Int {
        // Returning POSITION_NONE for every item makes notifyDataSetChanged rebuild every page,
        // not just the tabs that changed.
        return POSITION_NONE
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentCache[position]
    }

    fun getTabConfig(position: Int): AppConfigEntity? {
        return allTabList.getOrNull(position)
    }

    fun isNeedUpdateTabConfig(tabList: List<AppConfigEntity>): Boolean {
        // Compares the lists by their JSON form, so order and every field count. For example, the
        // same tabs in swapped order return true.
        return com.netease.gl.glbase.util.JsonUtil.toJsonString(allTabList) != com.netease.gl.glbase.util.JsonUtil.toJsonString(tabList)
    }

    fun findSelectedTabPosition(tabId: String?): Int {
        var index = 0
        // A null or empty id, or an id equal to either Util.d value, selects position 0 without
        // searching the list.
        if ((tabId.isNullOrEmpty() || TextUtils.equals(
                tabId,
                Util.d("")
            )) || tabId == Util.d("")
        ) {
            return index
        }
        // indexOfFirst gives -1 when no tab id matches, and that is turned into 0, so an unknown
        // id selects the first tab.
        index = allTabList.indexOfFirst { it.id == tabId }
        return if (index >= 0) {
            index
        } else 0
    }

    //红书模式定位到双列瀑布流页面
    fun findDualFeedPosition():Int{
        // Returns the first tab whose config type is 133, or -1 if no tab has that type.
        return allTabList.indexOfFirst {
            configManager.configType(it)== 133
        }
    }
}
