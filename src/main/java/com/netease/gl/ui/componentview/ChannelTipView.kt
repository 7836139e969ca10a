/*
 * Shows a one-time bubble over the home tab bar that points to the channel tab. It uses the newly
 * joined guild if the guide helper's join data has a server id and hint, and otherwise the most
 * recently visited chat tab, read from the first chat tab list of the shared MessageHomeViewModel.
 * Both paths end in checkChannelTip, which checks several gates and then calls showChannelTipView.
 * It also registers HomeFragment listeners that move the bubble when the tabs change and hide it
 * when the channel tab is selected. The show flag and HomeTabTipHelper's shared flag stop a second
 * bubble while one is up.
 */
package com.netease.gl.ui.componentview

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.utils.MsgTabGuideHelper
import com.netease.gl.business.home.utils.MsgTabGuideHelper.Companion.PopupType
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.service.base.event.chatroom.GuideChatroomEvent
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.gl.ui.tab.HomeNavTab
import com.netease.xcrash.Util

/**
 * 加入新公会提示 & 最近一次访问公会提示
 */
class ChannelTipView : IComponentView<View, Any?>() {

    /**
     * Set to true once the bubble has been displayed and never cleared here, so each instance
     * shows the bubble at most once.
     */
    private var show = false
    /**
     * Holds the listener most recently registered by checkChannelTip, so that finish and a later
     * registration can remove it from HomeFragment.
     */
    private var onHomeTabUpdatedListener: HomeFragment.OnHomeTabUpdatedListener? = null

    companion object {
        const val TAG = "ChannelTipView"
    }

    override fun condition(): ExecuteCondition = ExecuteCondition.ExecuteConditionNone()

    override fun period(): ExecutePeriod = ExecutePeriod(ExecutePeriodType.ALWAYS)

    override fun priority(): Int {
        return 6
    }

    override fun viewId(): Int {
        return R.id.view_channel_tip
    }

    /**
     * Removes the tab-updated listener as well as doing the base finish. The tab-changed listener
     * is removed only after the channel tab has been selected.
     */
    override fun finish(activityWrapper: ActivityWrapper, forever: Boolean) {
        super.finish(activityWrapper, forever)
        val fragment = activityWrapper.fragment
        if (fragment is HomeFragment) {
            fragment.removeOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
        }
    }

    /**
     * Finishes for good only if the bubble was shown. If it was rejected, checkChannelTip has
     * already called finish with forever false.
     */
    override fun release(activityWrapper: ActivityWrapper) {
        if (show) {
            finish(activityWrapper, true)
        }
    }

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        targetView: View?,
        data: Any?
    ) {
        val fragment = activityWrapper.fragment
        if (fragment is HomeFragment) {
            // The observer is tied to the fragment's lifecycle. Each Triple carries the server id,
            // icon and hint, in that order, as checkChannelTip expects.
            MsgTabGuideHelper.getInstance()
                .msgTabJoinPopup().observe(fragment, Observer<Triple<String, String, String>> {
                    LogUtil.i(
                        Util.d(""),
                        "${Util.d("")}${it.first} ${it.second} ${it.third}"
                    )
                    if (TextUtils.isEmpty(it.first) || TextUtils.isEmpty(it.third)) {
                        // No join guide: fall back to the most recently visited chat tab once the tab list arrives
                        val livedata =
                            fragment.getSharedViewModel(MessageHomeViewModel::class.java)?.chatTabListLd()
                        // Has no lifecycle owner and removes itself on its first call, so only the
                        // first tab list emitted is used.
                        livedata?.observeForever(object : Observer<List<IMsgTab>> {
                            override fun onChanged(tabList: List<IMsgTab>?) {
                                livedata.removeObserver(this)
                                // Reads the fragment again because this callback may run later,
                                // and goes on only if it is still a HomeFragment.
                                val homeFragment = activityWrapper.fragment
                                if (homeFragment is HomeFragment) {
                                    MsgTabGuideHelper.getInstance()
                                        .msgTabRecentVisitPopup(tabList).observe(homeFragment, Observer {
                                            LogUtil.i(
                                                Util.d(""),
                                                "${Util.d("")}${it.first} ${it.second} ${it.third}"
                                            )
                                            // Passes isJoinGuide as false, so the exposure and
                                            // click logs and the popup type use their recent-visit
                                            // variants.
                                            checkChannelTip(
                                                activityWrapper,
                                                targetView,
                                                it.first,
                                                it.second,
                                                it.third,
                                                false
                                            )
                                        })
                                }
                            }
                        })
                    } else {
                        // The server id and hint are both present, so this is the join guide path.
                        checkChannelTip(
                            activityWrapper,
                            targetView,
                            it.first,
                            it.second,
                            it.third,
                            true
                        )
                    }
                })
        }
    }

    private fun checkChannelTip(
        activityWrapper: ActivityWrapper,
        targetView: View?,
        serverId: String,
        icon: String?,
        hint: String,
        isJoinGuide: Boolean
    ) {
        // This id is used both to test whether the channel tab is current and to find its index in
        // the tab bar.
        val channelTabId = Util.d("")
        val isHomeTab =
            (activityWrapper.fragment as? HomeFragment)?.isCurrentHomeTab(channelTabId)
                ?: false
        val currentHomeTab = (activityWrapper.fragment as? HomeFragment)?.getCurrentHomeTab() ?: Util.d("")
        // The bubble is rejected if it was already shown, if the server id, hint or target view is
        // missing, or if the user is already on the channel tab. A missing chatroom guide helper,
        // or one that refuses, also rejects it, as do another tab tip on screen or the guide
        // helper saying no popup is needed.
        if (show || TextUtils.isEmpty(serverId) || TextUtils.isEmpty(hint) || targetView == null || isHomeTab
            || Sdks.serviceIMSdk.getChatroomGuideHelper()
                ?.canShowChannelBubble() != true || (HomeTabTipHelper.hasTabTipShow || !MsgTabGuideHelper.getInstance()
                .needShowGuidePopup())
        ) {
            // Finishes only while nothing is shown, so a later rejected emission cannot tear down
            // a visible bubble.
            if (!show) {
                finish(activityWrapper, false)
            }
            return
        }
        val homeFragment = activityWrapper.fragment as HomeFragment
        // This is the first display, with updateLocation false, so a 5000 ms auto-hide is
        // scheduled.
        showChannelTipView(
            serverId,
            icon,
            hint,
            targetView,
            homeFragment.getHomeTabCount(),
            homeFragment.getHomeTabIndex(channelTabId),
            false, isJoinGuide, currentHomeTab
        )
        show = true
        // Sets the shared flag so that later checks, here and in other tab tips, see a tip already
        // on screen.
        HomeTabTipHelper.setTabTipShow(true)
        // Removes any earlier listener before adding the new one, so this view keeps just one
        // repositioning listener registered.
        homeFragment.removeOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
        val onHomeTabUpdatedListener = object :
            HomeFragment.OnHomeTabUpdatedListener(Util.d("")) {
            override fun onHomeTabUpdated(
                homeTabIdList: List<String>?,
                homeTab: HomeNavTab?,
                homeTabView: View?
            ) {
                // The index is -1 if the list or tab is null or the tab id is not in the list, and
                // that hides the bubble. For example, a list of a, b, c with tab id c gives index
                // 2 and count 3.
                val index =
                    if (homeTabIdList != null && homeTab != null) homeTabIdList.indexOf(homeTab.id) else -1
                // Passes updateLocation as true, so the bubble only moves while it is still
                // visible and no new hide timer starts.
                showChannelTipView(
                    serverId, icon, hint, targetView,
                    homeTabIdList?.size ?: 0, index, true, isJoinGuide, currentHomeTab
                )
            }
        }
        this.onHomeTabUpdatedListener = onHomeTabUpdatedListener
        homeFragment.addOnHomeTabUpdatedListener(onHomeTabUpdatedListener)

        homeFragment.addOnHomeTabChangedListener(object :
            HomeFragment.OnHomeTabChangedListener {
            override fun onHomeTabChanged(
                currHomeTab: HomeNavTab?, preHomeTab: HomeNavTab?, isClick: Boolean
            ) {
                // When the user lands on the channel tab, this logs a click with the previous
                // tab's id, hides the bubble and posts the server id. It then unregisters itself
                // so it runs only once.
                if (currHomeTab?.id == Util.d("")) {
                    ChannelAitMeTipView.clk_chat_room_bubble(
                        if (isJoinGuide) Util.d("") else Util.d(""),
                        hint,
                        preHomeTab?.id ?: ""
                    )
                    hideChannelTip(targetView)
                    EventbusUtil.post(GuideChatroomEvent(serverId))
                    homeFragment.removeOnHomeTabChangedListener(this)
                }
            }
        })
    }

    /**
     * Acts only on a visible view, so the shared tip flag is cleared only when a bubble is
     * actually hidden.
     */
    private fun hideChannelTip(v: View) {
        if (v.visibility == View.VISIBLE) {
            try {
                v.visibility = View.GONE
                HomeTabTipHelper.setTabTipShow(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showChannelTipView(
        serverId: String,
        icon: String?,
        tips: String,
        v: View,
        homeTabCount: Int,
        channelHomeTabIndex: Int,
        updateLocation: Boolean,
        isJoinGuide: Boolean,
        tabName: String,
    ) {
        if (TextUtils.isEmpty(tips)) {
            return
        }
        // A location update only applies while the tip is still visible
        if (updateLocation) {
            if (v.visibility != View.VISIBLE) {
                return
            }
        }
        // An index of -1 means the channel tab is not in the tab bar, so there is nowhere to
        // point.
        if (channelHomeTabIndex == -1) {
            hideChannelTip(v)
            return
        }

        // Only a HomeTabImageTipsView gets content. Any other view gets no tips, no exposure log
        // and no popup call.
        if (v is HomeTabImageTipsView) {
            v.setTips(tips, icon ?: "", R.drawable.ic_im_team_avatar_new)
            // The bubble's position comes from the number of tabs and the index of the channel
            // tab.
            v.updateLocation(homeTabCount, channelHomeTabIndex)
            ChannelAitMeTipView.exp_chat_room_bubble(
                if (isJoinGuide) Util.d("") else Util.d(""),
                tips,
                tabName
            )
            // The timer is scheduled only on the first display, not on repositioning, so tab
            // updates never stack extra timers.
            if (!updateLocation) {
                v.postDelayed({
                    hideChannelTip(v)
                }, 5000)
            }

            // Gives the guide helper the server id and the popup type, new-join or recent-visit,
            // chosen by isJoinGuide.
            MsgTabGuideHelper.getInstance()
                .showJoinChatRoomPopup(serverId, if (isJoinGuide) PopupType.NEW_JOIN else PopupType.RECENT_VISIT)
        }
    }

}
