package com.netease.gl.ui.componentview

import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.xcrash.Util

/**
 * 聊天 Tab 上的“更新礼包”气泡: 收到 UPDATE_GIFT 引导事件时由首页唤起, 聊天 Tab 不是当前 Tab
 * 且底部没有别的气泡时显示, 5 秒后或切到聊天 Tab 时收起.
 */
class ChannelUpdateGiftTipView : IComponentView<View, Any>() {
    private var targetView: HomeTabTipsView? = null
    private var tempHomeFragment: HomeFragment? = null
    private var isShow = false
    private val tipContentText = Util.d("")

    override fun period(): ExecutePeriod = ExecutePeriod(ExecutePeriodType.ALWAYS)

    override fun priority(): Int = 5

    override fun condition(): ExecuteCondition = ExecuteCondition.ExecuteConditionNone()

    override fun viewId(): Int = R.id.view_channel_update_gift_tip

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        view: View?,
        data: Any?
    ) {
        val fragment = activityWrapper.fragment as? HomeFragment
        val tipsView = view as? HomeTabTipsView
        if (fragment == null || tipsView == null) {
            finish(activityWrapper, false)
            return
        }
        if (isShow || tipsView.visibility == View.VISIBLE) {
            return
        }
        val tabCount = fragment.getHomeTabCount()
        val tabIndex = fragment.getHomeTabIndex(CHANNEL_TAB)
        if (HomeTabTipHelper.hasTabTipShow || tabCount == 0 || tabIndex < 0 || fragment.isCurrentHomeTab(CHANNEL_TAB)) {
            finish(activityWrapper, false)
            return
        }
        targetView = tipsView
        tempHomeFragment = fragment
        isShow = true
        HomeTabTipHelper.setTabTipShow(true)
        tipsView.setTips(tipContentText)
        tipsView.visibility = View.VISIBLE
        tipsView.updateLocation(tabCount, tabIndex)
        tipsView.removeCallbacks(dismissBubbleRunnable)
        tipsView.postDelayed(dismissBubbleRunnable, 5000)
        fragment.addOnHomeTabChangedListener(homeTabChangedListener)
    }

    override fun finish(activityWrapper: ActivityWrapper, forever: Boolean) {
        super.finish(activityWrapper, forever)
        hideBubbleViewIfNeed()
    }

    override fun release(activityWrapper: ActivityWrapper) {
        if (isShow) {
            finish(activityWrapper, false)
        }
    }

    private fun hideBubbleViewIfNeed() {
        targetView?.run {
            removeCallbacks(dismissBubbleRunnable)
            visibility = View.GONE
        }
        if (isShow) {
            HomeTabTipHelper.setTabTipShow(false)
        }
        isShow = false
        targetView = null
        tempHomeFragment?.removeOnHomeTabChangedListener(homeTabChangedListener)
        tempHomeFragment = null
    }

    private val dismissBubbleRunnable = Runnable { hideBubbleViewIfNeed() }

    private val homeTabChangedListener = HomeFragment.OnHomeTabChangedListener { tab, _, _ ->
        if (tab?.id == CHANNEL_TAB) {
            hideBubbleViewIfNeed()
        }
    }

    companion object {
        private const val CHANNEL_TAB = "channel"
    }
}
