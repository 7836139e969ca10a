/*
 * Shows an ad tip over a home navigation tab whenever the tab ad cache publishes ad data, as a
 * component view driven by the component framework. onExecute checks that it runs in a GLActivity
 * hosting a HomeFragment with no other tab tip visible. checkGameTabAd then observes
 * TabAdCache.showTabAd and, for each accepted ad, fills and positions the tip, wires click
 * handling and registers tab listeners once. The show flag and HomeTabTipHelper's global tab-tip
 * flag are set together when the tip appears and cleared together by hideAdTips, and release
 * cleans up only while show is true.
 */
package com.netease.gl.ui.componentview

import android.view.View
import androidx.lifecycle.Observer
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.ad.TabAdCache
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.router.GlRouter
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.gl.ui.fragment.HomeFragment.OnHomeTabChangedListener
import com.netease.gl.ui.fragment.HomeFragment.OnHomeTabUpdatedListener
import com.netease.gl.ui.tab.HomeNavTab
import com.netease.xcrash.Util

class GameAdTipsView : IComponentView<View, Any>() {
    /**
     * 展示游戏广告tips
     */
    private var gameAdTipsView: HomeTabImageTipsView? = null
    /**
     * Stops the tab listeners from being registered again when showTabAd emits a second time.
     */
    private var addedListener = false
    /**
     * True from showing the tip until hideAdTips runs; the tab listeners ignore events while it is
     * false, and release only cleans up while it is true.
     */
    private var show = false
    private var onHomeTabChangeListener: OnHomeTabChangedListener? = null
    private var onHomeTabUpdatedListener: OnHomeTabUpdatedListener? = null

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun period(): ExecutePeriod {
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun priority(): Int {
        return 7
    }

    override fun viewId(): Int {
        return R.id.view_game_ad_tip
    }

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        target: View?,
        data: Any?
    ) {
        // If any check fails, the component finishes with false and nothing is observed; the
        // global tab-tip flag keeps this tip from stacking on another tab tip.
        if (target == null || target !is HomeTabImageTipsView ||
            activityWrapper.activity !is GLActivity ||
            activityWrapper.fragment !is HomeFragment || HomeTabTipHelper.hasTabTipShow
        ) {
            finish(activityWrapper, false)
            return
        }
        val homeFragment = activityWrapper.fragment as HomeFragment
        val activity = activityWrapper.activity
        checkGameTabAd(target, activity as GLActivity, homeFragment, activityWrapper)
        //监听登录状态，未登录时隐藏tips
        homeFragment.defaultViewModel.authRepo.getAuthState().observe(homeFragment, Observer {
            if (it == null || it.state == GLAuthState.State.Anonym) {
                hideAdTips()
            }
        })


    }


    private fun checkGameTabAd(
        view: HomeTabImageTipsView,
        activity: GLActivity,
        homeFragment: HomeFragment,
        activityWrapper: ActivityWrapper
    ) {
        val showTabAd = TabAdCache.showTabAd
        // The activity is the lifecycle owner, so each new AdData reruns this block while the
        // activity is active; a null value finishes the component with false.
        showTabAd.observe(activity, object : Observer<AdData?> {
            override fun onChanged(adData: AdData?) {
                if (adData != null) {
                    val tabId = Util.d("")
                    val hasHomeTab = homeFragment.isHasHomeTab(tabId)
                    val gameTabRedDotHelper = Sdks.compfeedGameSdk.getGameTabRedDotHelper(activity)
                    val hasRedDot = gameTabRedDotHelper != null && gameTabRedDotHelper.hasGameTabRedDotShowing()
                    // The tip shows only when the tab is among the current home tabs, no other tab
                    // tip is up and the game tab red dot is not showing; otherwise the component
                    // finishes with false.
                    if (hasHomeTab && (!HomeTabTipHelper.hasTabTipShow) && (!hasRedDot)) {
                        // The view is kept only once an ad is accepted, so hideAdTips does nothing
                        // to the view before the first shown ad.
                        gameAdTipsView = view
                        // Exposure is logged once per accepted emission, before the view is
                        // filled.
                        AdCardLogger.exposure_ad_place(PageUtils.findPageId(homeFragment), adData)
                        gameAdTipsView?.setTips(adData.title, adData.image)
                        // The position depends on the tab count and the tab's index, so
                        // onHomeTabUpdated recomputes it whenever the tabs change.
                        gameAdTipsView?.updateLocation(
                            homeFragment.homeTabCount, homeFragment.getHomeTabIndex(
                                tabId
                            )
                        )
                        gameAdTipsView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Switches the home page, routes with this ad, hides the tip and
                                // records the click through TabAdCache.
                                EventbusUtil.post(HomePageCheckoutEvent(Util.d("")))
                                GlRouter.getInstance().handle(activity, adData)
                                hideAdTips()
                                TabAdCache.click(homeFragment, adData)
                            }
                        })


                        if (!addedListener) {
                            //切换到目标Tab时视为点击广告
                            onHomeTabChangeListener = object : OnHomeTabChangedListener {
                                override fun onHomeTabChanged(
                                    currHomeTab: HomeNavTab?,
                                    preHomeTab: HomeNavTab?,
                                    isClick: Boolean,
                                ) {
                                    if (currHomeTab?.id == Util.d("")
                                        && show) {
                                        GlRouter.getInstance().handle(activity, adData)
                                        hideAdTips()
                                        TabAdCache.click(homeFragment, adData)
                                    }
                                }
                            }
                            // Keeps the tip lined up with its tab when the tab list is updated,
                            // but only while the tip is shown.
                            onHomeTabUpdatedListener = object : OnHomeTabUpdatedListener(Util.d("")) {
                                override fun onHomeTabUpdated(
                                    homeTabIdList: List<String?>?,
                                    homeTab: HomeNavTab?,
                                    homeTabView: View?,
                                ) {
                                    if (homeTab != null && show) {
                                        gameAdTipsView?.updateLocation(
                                            homeFragment.homeTabCount, homeFragment.getHomeTabIndex(
                                                Util.d("")
                                            )
                                        )
                                    }
                                }
                            }
                            homeFragment.addOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
                            homeFragment.addOnHomeTabChangedListener(onHomeTabChangeListener)
                            addedListener = true
                        }
                        show = true
                        // Sets the global flag so that other tab tips, and later onExecute checks,
                        // back off while this one is visible.
                        HomeTabTipHelper.setTabTipShow(true)
                    } else {
                        finish(activityWrapper, false)
                    }
                } else {
                    finish(activityWrapper, false)
                }
            }

        })
    }

    /**
     * Works even when nothing is shown: it hides the view only if it is visible, then always
     * clears show and the global tab-tip flag.
     */
    fun hideAdTips() {
        if (gameAdTipsView != null && gameAdTipsView!!.getVisibility() == View.VISIBLE) {
            gameAdTipsView!!.setVisibility(View.GONE)
        }
        show = false
        HomeTabTipHelper.setTabTipShow(false)
    }

    override fun release(activityWrapper: ActivityWrapper) {
        // Only a shown tip is finished with true and has its listeners removed; when show is
        // false, the listeners stay registered and addedListener keeps its value.
        if (show) {
            finish(activityWrapper, true)
            (activityWrapper.fragment as? HomeFragment)?.removeOnHomeTabChangedListener(onHomeTabChangeListener)
            (activityWrapper.fragment as? HomeFragment)?.removeOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
            // Resetting the flag lets a later accepted ad register fresh listeners.
            addedListener = false
        }
    }
}
