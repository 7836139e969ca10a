/*
 * Extends the message fragment with anti-cheat tip handling and page-view logging data. EventBus
 * delivers ShowPreventCheatTipEvent on the main thread to onEvent, which keeps only events for
 * this session and for P2P, Team or Chatroom types. In V2 mode it reveals a header warning icon
 * whose click opens the header tip view. Otherwise it shows the tip at once if the fragment is
 * visible and the remind limit is not reached, or queues the event. onVisibilityChanged later
 * sorts the queue and shows one event. buildPageInfo separately builds the JSON log parameter from
 * the current session.
 */
package com.netease.gl.session.base.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonObject
import com.netease.gl.business.preventcheat.PreventCheatManager
import com.netease.gl.business.preventcheat.PreventTipEventComparator
import com.netease.gl.business.preventcheat.event.ShowPreventCheatTipEvent
import com.netease.gl.common.ui.widget.NotificationEventsContainer
import com.netease.gl.common.ui.widget.PreventCheatTipView
import com.netease.gl.common.ui.widget.PreventCheatTipViewV2
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.DefaultParam
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.cc.NIMCCLiveManager
import com.netease.gl.session.base.utils.MessageHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

open class GodLikeMessageFragment : MessageFragment() {
    /**
     * Looked up in initView, so it is null before then and the safe calls in showPreventCheatTip
     * do nothing.
     */
    var preventCheatTipView: PreventCheatTipView? = null
    /**
     * Only assigned in V2 mode. In the other mode it stays null.
     */
    var preventCheatWarnTipIcon: ImageView? = null
    /**
     * Holds events that arrived while the fragment was hidden. showPreventCheatTip clears it, so
     * at most one queued tip is ever shown.
     */
    var eventQueue: ArrayList<ShowPreventCheatTipEvent> = ArrayList()
    var eventComparator: PreventTipEventComparator = PreventTipEventComparator()

    /**
     * Shows the tip and records a remind for the target's remind type, which isRemindBeyond checks
     * later. It then marks the target as reminded: by uuid in the manager for chatrooms, or by
     * storing the current time through MessageHelper for other types.
     */
    private fun showPreventCheatTip(target: IMMessage, tip: IMMessage) {
        synchronized(this) {
            // Clearing first drops any backlog, so showing one tip consumes every pending event.
            eventQueue.clear()
            preventCheatTipView?.apply { show(tip.sessionId, tip.content, tip.sessionType == SessionTypeEnum.P2P) }
            PreventCheatManager.instance.recordRemind(target.env.remindType)

            if (target.sessionType == SessionTypeEnum.Chatroom) {
                PreventCheatManager.instance.updateRemindedMsg(target.uuid)
            } else {
                MessageHelper.getInstance()
                    .updatePreventTipShowTime(target, System.currentTimeMillis().toString())
            }

            messageListPanel?.scrollToBottom()
        }
    }

    /**
     * For P2P and bot P2P sessions, the JsonObject itself goes into ChatExpFromParam. Other
     * sessions pass its string form to DefaultParam. With no session, the parent's info is used.
     */
    override fun buildPageInfo(): PageViewInfo {
        return if (messageSession != null) {
            val jsonObjectValue = JsonObject()
            if (messageSession.isP2P || messageSession.isBotP2P) {
                jsonObjectValue.addProperty(Util.d(""), messageSession.sessionId)
                // The flag value depends on whether the session id is in the followed-uid set.
                val isFollow = if (Sdks.serviceUserSdk.followUidsNotifyHelper()
                        .followedUid.contains(messageSession.sessionId)) {
                    Util.d("")
                } else {
                    Util.d("")
                }

                jsonObjectValue.addProperty(Util.d(""), isFollow)
                val isP2p = if (messageSession.isBotP2P) Util.d("") else Util.d("")
                jsonObjectValue.addProperty(Util.d(""), isP2p)
                // Adds logValueExpFrom to the same object.
                jsonObjectValue.addProperty(Util.d(""), logValueExpFrom)
                PageViewInfo(ChatExpFromParam(Util.d(""), jsonObjectValue))
            } else {
                jsonObjectValue.addProperty(Util.d(""), messageSession.sessionId)
                val isLive =
                    if (CollectionUtil.isNoEmpty(NIMCCLiveManager.getInstance()
                            .getLivingItem(messageSession.teamId))) Util.d("") else Util.d("")
                jsonObjectValue.addProperty(Util.d(""), isLive)
                PageViewInfo(DefaultParam(Util.d(""), jsonObjectValue.toString()))
            }
        } else {
            super.buildPageInfo()
        }
    }

    override fun initView() {
        super.initView()
        preventCheatTipView = rootView.findViewById(R.id.v_prevent_cheat)

        if (isV2) {
            preventCheatWarnTipIcon = headerLayout?.findViewById(R.id.iv_warn)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowPreventCheatTipEvent?) {
        // A null target, tip or session makes the event a no-op.
        if (event == null || event.target == null || event.tip == null || messageSession == null) {
            return
        }

        val tip = event.tip
        if (TextUtils.equals(tip.sessionId, messageSession.sessionId)) {
            if (tip.sessionType != null && (tip.sessionType == SessionTypeEnum.P2P || tip.sessionType == SessionTypeEnum.Team || tip.sessionType == SessionTypeEnum.Chatroom)) {
                // The V2 path skips the remind-limit and visibility checks. Each event replaces
                // the click listener, so a click shows the latest event's tip and collapses the
                // notification container.
                if (isV2) {
                    preventCheatWarnTipIcon?.visibility = View.VISIBLE
                    preventCheatWarnTipIcon?.setOnClickListener { v: View ->
                        ViewClickTracker.trackClick(v)
                        val preventCheatTipViewV2 =
                            headerLayout?.findViewById<PreventCheatTipViewV2>(R.id.prevent_cheat_tip)
                        preventCheatTipViewV2?.apply {
                            show(tip.sessionId,
                                tip.content,
                                tip.sessionType == SessionTypeEnum.P2P)
                        }
                        val containerV2 =
                            headerLayout?.findViewById<NotificationEventsContainer>(R.id.notification_container)
                        containerV2?.handleExpand(false)
                    }
                } else {
                    val target = event.target
                    // Tips are no longer shown once the remind limit for this type is reached
                    if (!PreventCheatManager.instance.isRemindBeyond(target.env.remindType)) {
                        // While the fragment is hidden the event waits in eventQueue until
                        // onVisibilityChanged.
                        if (isFragmentVisible) {
                            showPreventCheatTip(target, tip)
                        } else {
                            eventQueue.add(event)
                        }
                    }
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        if (visible && eventQueue.isNotEmpty()) {
            // The comparator orders the queue ascending, and the last element, the greatest by
            // that order, is the one shown.
            Collections.sort(eventQueue, eventComparator)
            val event = eventQueue[eventQueue.size - 1]
            val target = event.target
            val tip = event.tip
            // The event fields are re-checked here because queued events are read back from the
            // list.
            if (target != null && tip != null) showPreventCheatTip(target, tip)
        }
    }
}
