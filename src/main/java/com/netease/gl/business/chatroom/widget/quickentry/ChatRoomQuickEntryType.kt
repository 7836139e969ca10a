/*
 * Tracks the chat-room channel that the input bar currently targets and loads the bots that can be
 * quick-mentioned there. A load records the server/channel pair, then asks the view model for bot
 * profiles through loadDataToContent. It keeps only the bots whose entrance channels include that
 * channel and passes the list to quickEntryHelper. The host fragment owns the resulting
 * subscription. Loading is skipped when there is no view model. When there is no host fragment,
 * the ids are still recorded but no request is made. updateByEvent reloads the recorded target
 * when a bot-update event matches its server or carries the fixed id from Util.d.
 */
package com.netease.gl.business.chatroom.widget.quickentry

import android.text.TextUtils
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment
import com.netease.gl.serviceim.business.chatroom.event.ChatRoomBotUpdateEvent
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.session.chatroom.fragment.ChatRoomMessageFragment
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel
import com.netease.gl.session.team.widget.quickentry.BaseQuickEntryType
import com.netease.gl.session.team.widget.quickentry.CommonQuickEntryCallback
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

/**
 * 聊天室输入条快捷按钮类型
 * 快速唤醒机器人和 @ bot
 */
class ChatRoomQuickEntryType : BaseQuickEntryType() {


    /**
     * Last server/channel pair loaded. Both being non-null means a target channel exists, and the
     * pair is compared to avoid reloading the same channel.
     */
    var targetServerId: String? = null
    var targetChannelId: String? = null
    /**
     * Only its nullness is read here, by isTargetTeamExist.
     */
    var targetTeam: Team? = null
    var chatRoomVM: ChatRoomMessageViewModel? = null
    var hostFragment: ChatRoomMessageFragment? = null

    private fun isTargetTeamExist(): Boolean {
        return targetTeam != null
    }

    private fun loadBotQuickEntryData(serverId: String, channelId: String) {
        if (chatRoomVM == null) {
            return
        }
        // 跟新参数
        targetServerId = serverId
        targetChannelId = channelId
        // 更新数据
        hostFragment?.addDisposable(
            loadDataToContent(serverId, channelId)
        )
    }

    fun setChatRoomMessageViewModel(chatRoomMessageViewModel: ChatRoomMessageViewModel?) {
        if (chatRoomMessageViewModel == null) {
            loadBotQuickEntryDataIfNeed(null, null)
        }
        chatRoomVM = chatRoomMessageViewModel
    }


    /** 当前输入条中对应的team发生变化时，调用此接口判断是否需要更新数据 */
    fun loadBotQuickEntryDataIfNeed(serverId: String?, channelId: String?) {
        // 需要当前频道存在才需要加载
        if (serverId == null || channelId == null) {
            if (!isTargetTeamExist()) {
                return
            }
        }
        // 与当前目标频道相同时无需重新加载
        if (TextUtils.equals(serverId, targetServerId)
            && TextUtils.equals(channelId, targetChannelId)
        ) {
            // TextUtils.equals treats two nulls as equal, so an unchanged pair, including null
            // against null, returns without a request.
            return
        }
        loadBotQuickEntryData(serverId!!, channelId!!)
    }


    fun loadDataToContent(serverId: String?, channelId: String?): Disposable? {
        return if (serverId == null || channelId == null) {
            // Without both ids, the helper's list is cleared and no subscription is returned.
            quickEntryHelper?.updateBotList(null)
            null
        } else {
            // A bot with entrances [a, b] is kept for channel b but dropped for channel c. An
            // error passes null to the helper, which clears the list.
            chatRoomVM?.requestBotProfileList(serverId, channelId)!!.subscribe({
                val botList = mutableListOf<BotProfile>()
                it.forEach { bot ->
                    // 需要将聊天室中无入口的bot以及其他频道中的bot都过滤掉
                    val info = bot.chatInfo
                    if (info?.entranceChannelIds?.contains(channelId) == true) {
                        botList.add(bot)
                    }
                }
                quickEntryHelper?.updateBotList(botList)
            }) {
                quickEntryHelper?.updateBotList(null)
            }
        }
    }

    fun updateByEvent(event: ChatRoomBotUpdateEvent) {
        if (isTargetChannelExist() && (TextUtils.equals(
                event.serverId,
                targetServerId
            ) || TextUtils.equals(event.serverId, Util.d("")))
        ) {
            // This goes straight to loadBotQuickEntryData and skips the same-channel check, so a
            // matching event always triggers a fresh request.
            loadBotQuickEntryData(targetServerId!!, targetChannelId!!)
        }
    }

    fun isTargetChannelExist() = targetServerId != null && targetChannelId != null

    override fun getFragment(): DiskLogFragment? = hostFragment

    /**
     * Each call creates a new callback, and it throws if hostFragment, its activity or
     * quickEntryHelper is null.
     */
    override fun getCommonQuickEntryCallback(): CommonQuickEntryCallback =
        ChatRoomQuickEntryCallback(hostFragment!!, hostFragment!!.activity!!, quickEntryHelper!!)


}
