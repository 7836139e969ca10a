/*
 * Finds fragments in the welcome activity's fragment tree by depth-first, pre-order search, where
 * the first match in fragment-manager order wins and a matching fragment's own children are never
 * searched. Two kinds of search exist: a strict one that needs isVisible and isResumed, and a
 * looser one that only needs isAdded. isComicTabShowing and getCurrentTabId use the strict tab
 * search. getCurrentFeedId tries the strict feed search first. If that fails, it falls back to the
 * tab id recorded in HomeTabHelper, finds that tab among added fragments, and searches for a feed
 * under it.
 */
package com.netease.gl.compfeed.home.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.comic.fragment.tab.ComicWelfareH5Fragment
import com.netease.gl.compfeed.feed.list.sub.FeedWebHost
import com.netease.gl.compfeed.feed.list.sub.PageUrlProvider
import com.netease.gl.service.base.base.BaseActivityManager

object FragmentFinderHelper {

    private const val TAG = "FragmentFinderHelper"

    /**
     * 递归查找 Fragment 树中 TabIdProvider.getTabId() 匹配 targetTabId 的已添加 Fragment。
     *
     * @param targetTabId 目标 Tab 的 getTabId() 返回值
     * @return 目标 Tab 的 Fragment，未找到或未添加时返回 null
     */
    private fun findTabFragment(fragments: List<Fragment>?, targetTabId: String?): Fragment? {
        // A null list counts as no match, so a fragment with no child list ends that branch of the
        // search.
        if (fragments == null) return null
        for (f in fragments) {
            // Using continue here also skips the fragment's children, so a fragment that is not
            // added hides its whole subtree.
            if (!f.isAdded) continue
            // A TabIdProvider whose id differs is still searched, so a nested tab with the target
            // id can be found below it.
            if (f is TabIdProvider && f.getTabId() == targetTabId) {
                return f
            }
            // The whole subtree of f is searched before f's later siblings.
            val result = findTabFragment(f.getChildFragmentManager().getFragments(), targetTabId)
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * 在 Fragment 树中查找 feed 页面对应的子 Fragment。
     * 只找 isAdded 的 PageUrlProvider 不认 resumed。
     *
     * @param fragments 起始 FragmentList，通常为 tabFragment.childFragmentManager.fragments
     * @return 找到的 PageUrlProvider，未找到返回 null
     */
    private fun findFeedFragment(fragments: List<Fragment>?): Fragment? {
        if (fragments == null) return null
        for (f in fragments) {
            if (!f.isAdded) continue
            // The first added PageUrlProvider is returned even if it is hidden or paused.
            if (f is PageUrlProvider) {
                return f
            }
            val result = findFeedFragment(f.getChildFragmentManager().getFragments())
            if (result != null) {
                return result
            }
        }
        return null
    }

    @JvmStatic
    fun isComicTabShowing(): Boolean {
        // Each public lookup starts from the welcome activity; anything that is not a
        // FragmentActivity, null included, gives false or null.
        val welcomeActivity = BaseActivityManager.getInstance().getWelcomeActivity()
        if (welcomeActivity !is FragmentActivity) {
            return false
        }
        val activity = welcomeActivity
        val visibleTabFragment = this.findVisibleTabFragment(activity.supportFragmentManager.getFragments())
        // The visible tab must also be a FeedWebHost; otherwise the comic tab is not counted as
        // showing.
        val host = visibleTabFragment as? FeedWebHost ?: return false
        return host.getHostFragment() is ComicWelfareH5Fragment
    }

    /**
     * 获取当前可见的 Tab ID（visible && resumed）。
     */
    fun getCurrentTabId(): String? {
        val welcomeActivity = BaseActivityManager.getInstance().getWelcomeActivity()
        if (welcomeActivity !is FragmentActivity) {
            return null
        }
        val activity = welcomeActivity
        val visibleTabFragment = this.findVisibleTabFragment(activity.supportFragmentManager.getFragments())
        if (visibleTabFragment is TabIdProvider) {
            return visibleTabFragment.getTabId()
        }
        return null
    }

    /**
     * 递归查找 Fragment 树中 visible && resumed 的 TabIdProvider。
     * 返回第一个可见且已恢复的 TabIdProvider。
     *
     * @param fragments 起始 Fragment 列表
     * @return 当前可见的TabId所在的Fragment
     */
    fun findVisibleTabFragment(fragments: List<Fragment>?): Fragment? {
        if (fragments == null) return null
        for (f in fragments) {
            // A hidden or paused fragment cuts off its whole subtree, even if a child reports
            // itself visible.
            if (!f.isVisible() || !f.isResumed()) continue
            // Any id matches, so the search stops at the outermost visible TabIdProvider and never
            // reaches tabs nested inside it.
            if (f is TabIdProvider) {
                return f
            }
            val result = findVisibleTabFragment(f.getChildFragmentManager().getFragments())
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * 在 Fragment 树中查找 feed 页面对应的可见 Fragment。
     * 匹配条件 (visible + resumed + PageUrlProvider)。
     * 如果找不到 则 直接返回空
     *
     * @param fragments 起始 FragmentList，通常为 tabFragment.childFragmentManager.fragments
     * @return 可见的 PageUrlProvider，未找到返回 null
     */
    fun findVisibleFeedFragment(fragments: List<Fragment>?): Fragment? {
        if (fragments == null) return null
        for (f in fragments) {
            if (!f.isVisible() || !f.isResumed()) continue
            if (f is PageUrlProvider) {
                return f
            }
            val result = findVisibleFeedFragment(f.getChildFragmentManager().getFragments())
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * 获取当前 feed 页面的 id
     */
    fun getCurrentFeedId(): String? {
        val welcomeActivity = BaseActivityManager.getInstance().getWelcomeActivity()
        if (welcomeActivity !is FragmentActivity) return null
        val activity = welcomeActivity

        // 先找可见的 feed Fragment（visible+resumed+PageUrlProvider）
        val visibleFeed = this.findVisibleFeedFragment(activity.supportFragmentManager.getFragments())
        if (visibleFeed is PageUrlProvider) {
            return visibleFeed.getPageUrl()
        }

        // 找不到时，在当前首页 tab 下查找已添加的 feed Fragment
        val currentTab = HomeTabHelper.getCurrentHomeTab() ?: return null
        // For example, with the recorded tab "square", this finds the first added fragment whose
        // getTabId() returns "square", visible or not.
        val tabFragment = findTabFragment(activity.supportFragmentManager.getFragments(), currentTab) ?: return null
        // Only the tab's children are searched here, so the tab fragment itself is checked
        // separately below as the last choice.
        val feedFragment = findFeedFragment(tabFragment.getChildFragmentManager().getFragments())
        if (feedFragment is PageUrlProvider) {
            return feedFragment.getPageUrl()
        }
        if (tabFragment is PageUrlProvider) {
            return tabFragment.getPageUrl()
        }
        return null
    }
}
