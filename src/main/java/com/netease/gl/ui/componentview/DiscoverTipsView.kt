/*
 * Shows a discovery tip over a home tab when a HomeFragment's helper reports a discovery-type tip,
 * and keeps the tip positioned as the tab list changes. onExecute creates the helper lazily and
 * observes its tip data for the fragment's view lifecycle. Each emission goes to onExecuteTips,
 * which places the tip through showDiscoveryTip and registers a tab-update listener that
 * repositions it. The show field and the shared HomeTabTipHelper flag keep the tip from being
 * placed twice or over another tab tip. finish detaches the listener.
 */
package com.netease.gl.ui.componentview

import android.text.TextUtils
import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.gl.ui.tab.HomeNavTab
import com.netease.gl.ui.util.DiscoveryGameTipsHelper
import com.netease.xcrash.Util

/**
 * Shows the discovery tip above the matching home tab.
 */
class DiscoverTipsView : IComponentView<View, Any>() {
    /**
     * Set once the tip has been placed; after that, later emissions neither place it again nor
     * finish the component, and release finishes it forever.
     */
    var show = false
    /**
     * Kept so this listener instance can be removed from the fragment before a replacement is
     * added, and again in finish.
     */
    private var onHomeTabUpdatedListener: HomeFragment.OnHomeTabUpdatedListener? = null
    var discoveryGameTipsHelper: DiscoveryGameTipsHelper? = null

    override fun viewId(): Int = R.id.view_discover_tip

    override fun priority(): Int {
        return 3
    }

    override fun period(): ExecutePeriod {
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        target: View?,
        data: Any?
    ) {
        // Created once and reused; it stays null when there is no fragment, which leads to the
        // finish call below.
        if (discoveryGameTipsHelper == null) {
            discoveryGameTipsHelper =
                activityWrapper.fragment?.requireContext()?.let { DiscoveryGameTipsHelper(it) }
        }
        if (activityWrapper.fragment is HomeFragment) {
            val helper = discoveryGameTipsHelper
            if (helper != null) {
                // Delivery stops when the fragment's view is destroyed; returning here leaves the
                // component running until a tip arrives.
                helper.isNeedShowDiscoveryOrGameTips()?.observe(
                    activityWrapper.fragment!!.viewLifecycleOwner,
                ) { tips ->
                    onExecuteTips(target, activityWrapper, tips)
                }
                return
            }
        }
        finish(activityWrapper, false)
    }

    private fun onExecuteTips(
        target: View?,
        activityWrapper: ActivityWrapper,
        tips: DiscoveryGameTipsHelper.ShowTips?,
    ) {
        if (tips != null && tips.isNeedShow() && tips.isDiscoveryType()) {
            // Runs before the checks below, so it is called even when the tip ends up not placed.
            discoveryGameTipsHelper!!.markShowDiscoveryTips(tips.tips, tips.configEntity)
            HomeTabTipHelper.apply {
                // hasTabTipShow is shared through HomeTabTipHelper, so this tip is skipped while
                // another tab tip is showing.
                if (!show && target is HomeTabTipsView && activityWrapper.activity != null && !HomeTabTipHelper.hasTabTipShow) {
                    val fragment: HomeFragment =
                        activityWrapper.fragment as HomeFragment
                    showDiscoveryTip(
                        tips.tips,
                        target,
                        fragment.getHomeTabCount(),
                        fragment.getHomeTabIndex(Util.d(""))
                    )
                    show = true
                    HomeTabTipHelper.setTabTipShow(true)
                    // Removing first keeps at most one listener from this component registered.
                    fragment.removeOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
                    onHomeTabUpdatedListener =
                        object : HomeFragment.OnHomeTabUpdatedListener(Util.d("")) {
                            override fun onHomeTabUpdated(
                                homeTabIdList: List<String>?,
                                homeTab: HomeNavTab?,
                                homeTabView: View?
                            ) {
                                // For ids [a, b, c] and a tab with id b, this gives index 1 and a
                                // count of 3; an id not in the list gives -1, which hides the tip.
                                val index = if (homeTabIdList != null && homeTab != null) {
                                    homeTabIdList.indexOf(homeTab.id)
                                } else {
                                    -1
                                }
                                showDiscoveryTip(
                                    tips.tips, target as HomeTabTipsView,
                                    homeTabIdList?.size ?: 0, index,
                                    true
                                )
                            }
                        }.apply {
                            fragment.addOnHomeTabUpdatedListener(this)
                        }
                }
            }
        } else if (!show) {
            finish(activityWrapper, false)
        }
    }

    private fun showDiscoveryTip(
        tips: String,
        discoverGameTipsView: HomeTabTipsView?,
        homeTabCount: Int,
        discoveryHomeTabIndex: Int,
        updateLocation: Boolean = false
    ) {
        // Repositioning calls pass updateLocation as true and return here once the view is not
        // visible, so a tab update never brings back a hidden tip.
        if (
            TextUtils.isEmpty(tips)
            || discoverGameTipsView == null
            || (updateLocation && discoverGameTipsView.visibility != View.VISIBLE)
        ) {
            return
        }
        if (discoveryHomeTabIndex == -1) {
            hideDiscoveryGameTip(discoverGameTipsView)
        } else {
            discoverGameTipsView.setTips(tips)
            discoverGameTipsView.updateLocation(homeTabCount, discoveryHomeTabIndex)
            // Only the first placement schedules the hide, one second later; repositioning does
            // not restart the timer.
            if (!updateLocation) {
                discoverGameTipsView.postDelayed({
                    hideDiscoveryGameTip(discoverGameTipsView)
                }, 1000L)
            }
        }
    }

    private fun hideDiscoveryGameTip(discoverGameTipsView: HomeTabTipsView?) {
        // The shared tab-tip flag is cleared only when this view was actually visible.
        if (discoverGameTipsView != null && discoverGameTipsView.visibility == View.VISIBLE) {
            try {
                discoverGameTipsView.visibility = View.GONE
                HomeTabTipHelper.setTabTipShow(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun finish(activityWrapper: ActivityWrapper, forever: Boolean) {
        super.finish(activityWrapper, forever)
        // Detaches the reposition listener so tab updates stop reaching a finished component.
        if (activityWrapper.fragment is HomeFragment) {
            (activityWrapper.fragment as HomeFragment).removeOnHomeTabUpdatedListener(
                onHomeTabUpdatedListener
            )
        }
    }

    override fun release(activityWrapper: ActivityWrapper) {
        if (show) {
            finish(activityWrapper, true)
        }
    }
}
