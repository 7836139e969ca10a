/*
 * Shows a bubble over a target home tab that reports new @-me messages in a muted chatroom
 * channel. onExecute runs a chain of checks, and if any check fails it finishes the task. The
 * checks are: a HomeFragment and view are present, the view is not already visible, the guide
 * helper allows the bubble, no other tab tip is showing, and a guide popup is needed.
 * checkValidBubble and buildBubbleView then fill the HomeTabImageTipsView, start a 5-second
 * dismissal and register a tab-change listener. isShow, targetView and tempHomeFragment hold the
 * state of one shown bubble. Every path that hides it (finish, release, the timer, switching to
 * the target tab) goes through hideBubbleViewIfNeed, which resets that state.
 */
package com.netease.gl.ui.componentview

import android.os.Handler
import android.os.Looper
import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.business.home.utils.MsgTabGuideHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.chatroom.ChatroomSwitchWithHighlightEvent
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.xcrash.Util

class ChannelAitMeTipView : IComponentView<View, Any>() {
    private var targetView: View? = null
    private var isShow: Boolean = false
    /**
     * This reference is kept only so hideBubbleViewIfNeed can unregister the tab listener from the
     * same fragment.
     */
    private var tempHomeFragment: HomeFragment? = null
    private val tipContentText = Util.d("")

    override fun period(): ExecutePeriod {
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun priority(): Int {
        return 5
    }

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun viewId(): Int {
        return R.id.view_channel_tip
    }

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        view: View?,
        data: Any?
    ) {
        // checkValidBubble later casts the fragment to HomeFragment, so any other fragment ends
        // the task here.
        if (view == null || activityWrapper.fragment == null || activityWrapper.fragment !is HomeFragment) {
            finish(activityWrapper, false)
            return
        }
        // A visible view returns without calling finish, so the task and its shown bubble stay
        // active.
        if (view.visibility == View.VISIBLE) {
            // 已经展现 不再走展现逻辑
            return
        }
        val chatroomGuideHelper = Sdks.serviceIMSdk.getChatroomGuideHelper()
        if (chatroomGuideHelper == null || !chatroomGuideHelper.canShowChannelAitMeBubble()) {
            finish(activityWrapper, false)
            return
        }
        val mainSettingHelper = HomeTabTipHelper
        if (mainSettingHelper.hasTabTipShow) {
            finish(activityWrapper, false)
            return
        }
        if (!MsgTabGuideHelper.getInstance().needShowGuidePopup()) {
            finish(activityWrapper, false)
            return
        }
        // This must be assigned before checkValidBubble, which reads targetView to find the bubble
        // view.
        targetView = view
        if (!checkValidBubble(activityWrapper.fragment as HomeFragment)) {
            // 显示气泡失败 不再走逻辑
            finish(activityWrapper, false)
        }
    }

    override fun release(activityWrapper: ActivityWrapper) {
        // Nothing is torn down unless a bubble was actually shown.
        if (isShow) {
            finish(activityWrapper, false)
        }
    }

    override fun finish(activityWrapper: ActivityWrapper, forever: Boolean) {
        // The superclass finish runs first. Hiding afterwards resets the bubble state and
        // listener, so a later onExecute starts from scratch.
        super.finish(activityWrapper, forever)
        hideBubbleViewIfNeed()
    }

    // 是否存在有效的bubbleview
    private fun checkValidBubble(fragment: HomeFragment): Boolean {
        // A bubble that is already shown counts as valid and is not rebuilt.
        if (isShow) {
            return true
        }
        // If the target view is not a HomeTabImageTipsView, this returns false and onExecute
        // finishes the task.
        val bubbleView = targetView as? HomeTabImageTipsView ?: return false
        val homeTabType = Util.d("")
        val learnTabIndex = fragment.getHomeTabIndex(homeTabType)
        // The bubble points the user to another tab. If that tab is missing, or the user is
        // already on it, there is nothing to show.
        if (learnTabIndex < 0 || fragment.isCurrentHomeTab(homeTabType)) {
            // 无目标tab或者目标tab为当前焦点tab
            return false
        }
        // first carries the chatroom, whose serverId is used, and second tells whether an @-me
        // message exists. A blank id or false means no bubble.
        val serloveChatRoomServerId = Sdks.serviceIMSdk.getChatroomGuideHelper()?.getMuteChannelAitMePair() ?: return false
        val pair = serloveChatRoomServerId.first?.serverId ?: ""
        val hasAitMeMsg = serloveChatRoomServerId.second
        if (pair.isBlank() || !hasAitMeMsg) {
            // 没有新@我的消息
            return false
        }
        // 获取room信息
        val room: Chatroom? = Sdks.serviceIMSdk.getChatRoomManager().getChatRoomCache(pair)
        // The room is read only from the cache, so a room not cached yet gives no bubble.
        if (room == null) {
            // 房间信息获取异常
            return false
        }
        isShow = buildBubbleView(fragment, bubbleView, room)
        if (isShow) {
            tempHomeFragment = fragment
            // The listener is registered on a later main-thread message rather than inside this
            // call.
            Handler(Looper.getMainLooper()).post {
                fragment.addOnHomeTabChangedListener(homeTabChangedListener)
            }
        }
        return isShow
    }

    // 构建气泡
    private fun buildBubbleView(fragment: HomeFragment, bubbleView: HomeTabImageTipsView, room: Chatroom): Boolean {
        // The daily bubble record is updated before the tab checks, so it is updated even when
        // this returns false.
        Sdks.serviceIMSdk.getChatroomGuideHelper()?.updateTodayChannelAitMeBubble()
        val tabCount = fragment.getHomeTabCount()
        val tabIndex = fragment.getHomeTabIndex(Util.d(""))
        if (tabCount != 0 && tabIndex >= 0) {
            bubbleView.setTips(tipContentText, room.icon ?: "", R.drawable.ic_im_team_avatar_new)
            bubbleView.updateLocation(tabCount, tabIndex)
            // Any pending dismissal is removed before posting, so at most one 5000 ms timer is
            // pending for the bubble view.
            bubbleView.removeCallbacks(dismissBubbleRunnable)
            bubbleView.postDelayed(dismissBubbleRunnable, 5000)
            exp_chat_room_bubble(Util.d(""), tipContentText, fragment.getCurrentHomeTab() ?: Util.d(""))
            MsgTabGuideHelper.getInstance().showJoinChatRoomPopup(room.serverId, MsgTabGuideHelper.Companion.PopupType.AIT)
            return true;
        }
        return false
    }

    // 隐藏气泡
    private fun hideBubbleViewIfNeed() {
        // Only a visible view is set to GONE. The state below is reset in every case.
        targetView?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        isShow = false
        targetView = null
        // This clears the shared flag that onExecute checks through hasTabTipShow before showing a
        // bubble.
        HomeTabTipHelper.setTabTipShow(false)
        tempHomeFragment?.removeOnHomeTabChangedListener(homeTabChangedListener)
        tempHomeFragment = null
    }

    private val dismissBubbleRunnable = Runnable {
        hideBubbleViewIfNeed()
    }

    /**
     * When the newly selected tab matches the target id, the listener hides the bubble and logs a
     * click with the other tab's id. If a muted chatroom is known, it also posts a switch event
     * with its serverId and channelId. The third argument is ignored.
     */
    private val homeTabChangedListener = HomeFragment.OnHomeTabChangedListener { tab, otherTab, _ ->
        if (tab?.id == Util.d("")) {
            hideBubbleViewIfNeed()
            clk_chat_room_bubble(Util.d(""), tipContentText, otherTab.id)
            val serloveChatRoomServerId = Sdks.serviceIMSdk.getChatroomGuideHelper()?.getMuteChannelAitMePair()?.first
            if (serloveChatRoomServerId != null) {
                EventbusUtil.post(
                    ChatroomSwitchWithHighlightEvent(
                        serloveChatRoomServerId.serverId,
                        serloveChatRoomServerId.channelId
                    )
                )
            }
        }
    }

    companion object {
        /**
         * This sends one tracker event in which tabName, reason and content each follow their own
         * key string. clk_chat_room_bubble below has the same shape.
         */
        internal fun exp_chat_room_bubble(reason: String, content: String, tabName: String) {
            com.netease.gl.app.Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""),
                tabName, Util.d(""),
                reason, Util.d(""),
                content
            )
        }

        internal fun clk_chat_room_bubble(reason: String, content: String, tabName: String) {
            com.netease.gl.app.Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""),
                tabName, Util.d(""),
                reason, Util.d(""),
                content
            )
        }
    }
}
