/*
 * Keeps the selected home tab id in a single process-wide field and maps tab ids to fixed indices.
 * It also works out how much bottom space content needs so the home navigation bar does not cover
 * it. Both padding helpers act only for fragments in the welcome activity. They walk up the
 * parent-fragment chain, and the nearest ancestor that qualifies decides the result.
 */
package com.netease.gl.compfeed.home.helper

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.match.fragment.MatchZoneFragment
import com.netease.gl.compfeed.match.fragment.skin.MatchZoneSkinFragment
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.BaseActivityManager

/**
 * 首页 Tab 相关工具方法
 */
object HomeTabHelper {

    private const val TAG = "HomeTabHelper"

    /**
     * 当前首页选中的 tab
     */
    private var currentHomeTab: String? = null

    /**
     * 获取 Tab 的 index，未知 tab 返回 -1
     */
    fun getTabIndex(tabId: String?): Int {
        // Indices start at 1, for example "game" gives 3, while null or any other string gives -1.
        return when (tabId) {
            "square" -> 1
            "discovery" -> 2
            "game" -> 3
            "channel" -> 4
            "mine" -> 5
            else -> -1
        }
    }

    fun getCurrentHomeTab(): String? = currentHomeTab

    fun isDiscoveryTab(): Boolean = currentHomeTab == "discovery"

    fun isSquareTab(): Boolean = currentHomeTab == "square"

    /**
     * 更新当前选中的 tab
     */
    fun setCurrentHomeTab(tab: String?) {
        // Setting the same tab again neither logs nor assigns.
        if (currentHomeTab != tab) {
            Logger.info(TAG, "currentHomeTab changed: $currentHomeTab -> $tab")
            currentHomeTab = tab
        }
    }

    /**
     * 为控制内容在导航栏上方展示的滚动控件增加导航栏高度的底部内边距
     */
    @JvmStatic
    fun applyBottomPadding(fragment: Fragment, scrollView: ViewGroup) {
        // Fragments in any other activity keep their padding as it is.
        if (fragment.getActivity() != BaseActivityManager.getInstance().getWelcomeActivity()) return
        var parent = fragment.getParentFragment()
        while (parent != null) {
            // These ancestors end the walk with no padding, even when a TabIdProvider sits further
            // up the chain.
            if (parent is DialogFragment
                || parent is MatchZoneFragment
                || parent is MatchZoneSkinFragment) return
            // The nearest TabIdProvider ancestor decides and ends the walk, whatever its tab id.
            if (parent is TabIdProvider) {
                val tabId = (parent as TabIdProvider).getTabId()
                if (tabId != "discovery") {
                    // Turning clipping off lets content scroll through the padded area while the
                    // last item can still scroll above the bar.
                    scrollView.setClipToPadding(false)
                    val navBarHeight = scrollView.getResources().getDimensionPixelSize(R.dimen.home_nav_bar_height)
                    scrollView.setPadding(
                        scrollView.getPaddingLeft(),
                        scrollView.getPaddingTop(),
                        scrollView.getPaddingRight(),
                        Math.max(scrollView.getPaddingBottom(), navBarHeight)
                    )
                }
                return
            }
            parent = parent.getParentFragment()
        }
    }

    /**
     * 获取导航栏高度（不需要时返回 0）
     */
    @JvmStatic
    fun getNavBarPadding(fragment: Fragment?): Int {
        if (fragment == null || fragment.getActivity() != BaseActivityManager.getInstance().getWelcomeActivity()) return 0
        var parent = fragment.getParentFragment()
        while (parent != null) {
            // The nearest match wins, so a DialogFragment between the fragment and a ComicFragment
            // gives 0.
            if (parent is DialogFragment) {
                return 0
            } else if (parent is ComicFragment
                || (parent is ComicTabFragment && !parent.isFromCircle)
            ) {
                return fragment.getResources().getDimensionPixelSize(R.dimen.home_nav_bar_height)
            }
            parent = parent.getParentFragment()
        }
        return 0
    }
}
