/*
 * Shows a milestone reward bubble above a home tab when a shared view model reports that a
 * milestone scroll-up finished. onExecute stores the wrapper, target view and fragment, then
 * subscribes the observer to that LiveData, but only for a HomeFragment while no tab tip is
 * flagged as shown. The observer either shows the tip, which registers a tab-change listener, or
 * hides it, posts a false completion event and finishes the component. The show flag and the
 * HomeTabTipHelper flag link showing to later release and finish calls.
 */
package com.netease.gl.ui.componentview

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.discovery.helper.DiscoveryTabAnchorHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.helper.MilestoneActCache
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.ui.event.MilestoneRewardViewCompleteEvent
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.gl.ui.tab.HomeNavTab
import com.netease.xcrash.Util

class MilestoneRewardTipsView : IComponentView<View, Any?>() {

    private var immerseTaskViewModel: ImmerseTaskViewModel? = null
    private var targetView : View? = null
    private var activityWrapper: ActivityWrapper? = null
    private var fragment: Fragment? = null
    private var tipsView: HomeTabTipsView? = null

    /**
     * Null values are ignored, while an empty string skips every check and goes straight to the
     * hide-and-finish path below.
     */
    private val observer = Observer<String?> {
        if (it != null) {
            LogUtil.d(Util.d(""), Util.d("") + it)
            var showTips = false
            if (!TextUtils.isEmpty(it)) {
                val milestoneTaskInfo = MilestoneActCache.milestoneTaskInfo
                val config = MilestoneActCache.getActConfigByActId(it)
                if (fragment is HomeFragment
                    && targetView != null
                    && tipsView != null
                    && milestoneTaskInfo != null
                    && config != null
                    && !DiscoveryTabAnchorHelper.isDiscoverTopAnchorDiscover()
                    && (fragment as HomeFragment).isCurrentHomeTab(Util.d("")).not()
                ) {
                    // The placeholder in the configured text is replaced by the count of nodes
                    // left, so 3 remaining nodes puts "3" into the bubble. A null bubbleTipsText
                    // makes tips null, and no tip is shown.
                    val tips = config.bubbleTipsText?.replace(Util.d(""), milestoneTaskInfo.leftNodeCount().toString())
                    val todayMilestoneTipsShowCount = DiscoverVideoConfigHelper.getTodayMilestoneTipsShowCount()
                    // A tip appears only while today's shown count is still 0.
                    if (!tips.isNullOrEmpty() && todayMilestoneTipsShowCount < 1) {
                        showDiscoveryTip(tips, fragment as HomeFragment, tipsView!!, (fragment as HomeFragment).getHomeTabCount(), (fragment as HomeFragment).getHomeTabIndex(Util.d("")))
                        showTips = true
                    }

                }
            }
            // Any failed condition leads here: the tip is hidden, listeners get a false completion
            // event, and the component finishes for good.
            if (showTips.not()) {
                hideDiscoveryGameTip(tipsView)
                EventbusUtil.post(MilestoneRewardViewCompleteEvent(false))
                activityWrapper?.let {
                    finish(it, true)
                }
            }
        }
    }

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        targetView: View?,
        data: Any?,
    ) {
        LogUtil.d(Util.d(""), Util.d(""))
        this.activityWrapper = activityWrapper
        this.targetView = targetView

        // If the target is not a HomeTabTipsView, tipsView stays null and the observer can never
        // show a tip.
        if (targetView is HomeTabTipsView) {
            tipsView = targetView
        }

        fragment = activityWrapper.fragment

        // Observing with the fragment's viewLifecycleOwner ties the subscription to the fragment's
        // view, so it stops when that view is destroyed.
        if (activityWrapper.fragment != null
            && activityWrapper.fragment is HomeFragment
            && !HomeTabTipHelper.hasTabTipShow
        ) {
            immerseTaskViewModel = (activityWrapper.fragment as HomeFragment).getSharedViewModel(ImmerseTaskViewModel::class.java)
            immerseTaskViewModel?.apply {
                this.milestoneScrollUpCompleteLd?.observe(activityWrapper.fragment!!.viewLifecycleOwner, this@MilestoneRewardTipsView.observer)
            }
        }
    }

    override fun period(): ExecutePeriod {
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun priority(): Int {
        return 3
    }

    override fun viewId(): Int {
        return R.id.view_millstone_tip
    }

    /**
     * The component is finished on release only if showDiscoveryTip has set show to true.
     */
    override fun release(activityWrapper: ActivityWrapper) {
        if (show) {
            finish(activityWrapper, true)
        }
    }

    /**
     * The listener is removed even if it was never added, because the observer's hide path also
     * calls finish.
     */
    override fun finish(activityWrapper: ActivityWrapper, forever: Boolean) {
        super.finish(activityWrapper, forever)
        if (activityWrapper.fragment is HomeFragment) {
            (activityWrapper.fragment as HomeFragment).removeOnHomeTabChangedListener(homeTabChangedListener)
        }
    }

    /**
     * This is set only in showDiscoveryTip and never cleared here, so once the tip has shown,
     * every later release finishes the component.
     */
    private var show = false

    private val homeTabChangedListener = object : HomeFragment.OnHomeTabChangedListener {
        override fun onHomeTabChanged(oldTab: HomeNavTab?, newTab: HomeNavTab?, isTabGoVision: Boolean) {
            // For a null old tab, the nullable equals returns false. Leaving the matching tab
            // hides the tip and records it as shown through DiscoverVideoConfigHelper.
            if (oldTab?.id.equals(Util.d("")) && targetView != null && tipsView != null) {
                hideDiscoveryGameTip(tipsView!!)
                DiscoverVideoConfigHelper.markShowMilestoneTips()
            }
        }
    }

    private fun hideDiscoveryGameTip(tipsView: HomeTabTipsView?) {
        tipsView?.let {
            // Exceptions are printed and swallowed, and the shared flag is reset only if hiding
            // the view succeeded.
            try {
                it.visibility = View.GONE
                HomeTabTipHelper.setTabTipShow(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showDiscoveryTip(
        tips: String?,
        homeFragment: HomeFragment,
        tipsView: HomeTabTipsView,
        homeTabCount: Int,
        discoveryHomeTabIndex: Int,
    ) {
        // An index of -1 means the tab was not found, so the tip is hidden rather than placed.
        if (!TextUtils.isEmpty(tips)
            && discoveryHomeTabIndex != -1
        ) {
            show = true
            // The listener is added before the tip becomes visible, so a tab change right after
            // showing still hides it.
            homeFragment.addOnHomeTabChangedListener(homeTabChangedListener)
            homeFragment.clearDiscoveryRedDot()
            tipsView.setTips(tips ?: "")
            tipsView.updateLocation(homeTabCount, discoveryHomeTabIndex)
            // The exposure log uses the current visible page id, or a fixed fallback when no page
            // info is present.
            val id = PageManager.currentVisiblePageInfo?.id ?: Util.d("")
            ImmerseVideoLogHelper.expTipsViewMilestoneSlideUp(id)
            HomeTabTipHelper.setTabTipShow(true)
            EventbusUtil.post(MilestoneRewardViewCompleteEvent(true))
        } else {
            hideDiscoveryGameTip(tipsView)
        }
    }
}
