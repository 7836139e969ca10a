package com.netease.gl.session.botp2p.utlis

import android.content.Context
import android.os.Vibrator
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.xcrash.Util

/**
 * The bot chat page's shared state (the bot of the open chat) and its small actions: a toast with a short
 * vibration, and the page's click and abnormal-exposure logs, which carry the bot's id.
 */
object AIBotChatHelper {

    private var chatBotInfo: ChatRoomChatBot? = null

    fun setChatBotInfo(info: ChatRoomChatBot?) {
        chatBotInfo = info
    }

    fun clear() {
        chatBotInfo = null
    }

    fun showToastWithVibrator(msg: String) {
        val context = AppProfile.getContext()
        ToastUtil.showToast(context, msg)
        try {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(50)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun logClick(pageId: String?, data: BotP2PMarkdownContentViewBean, button: String) {
        val event: MutableMap<String, String> = mutableMapOf()
        event[Util.d("")] = pageId ?: ""
        event[Util.d("")] = chatBotInfo?.id ?: ""
        event[Util.d("")] = data.getAgentBizSn()
        event[Util.d("")] = button
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), event)
    }

    fun logExposureAbnormal(pageId: String?, reason: String) {
        val event: MutableMap<String, String> = mutableMapOf()
        event[Util.d("")] = pageId ?: ""
        event[Util.d("")] = chatBotInfo?.id ?: ""
        event[Util.d("")] = reason
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), event)
    }
}
