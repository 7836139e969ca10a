/*
 * Builds the list of people and bots that can be mentioned in a chatroom channel, mixing bots from
 * ChatroomBotCache with human members and leaving out the current user. init must set chatroomId
 * and channelId first, because the bot lookups and the mention-all limit fetch both read them.
 * onMemberListChanged rebuilds getAllMember(), and filterMemberSearchResult adds matching bots
 * ahead of members only when no search result is stored. robotProfileMap is refilled on both paths
 * and serves icon lookups. mentionAllLimitResult is fetched on member-map requests and decides
 * isCanAtAll.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import android.text.TextUtils

import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta
import com.netease.gl.serviceim.net.chatroom.ChatroomMentionAllLimitProto
import com.netease.xcrash.Util

import java.util.concurrent.ConcurrentHashMap

class ChatroomAitContactViewModel(app: Application) : ChatroomMemberBaseVM(app) {
    /**
     * The current user's uid, re-read in onMemberListChanged; until then it stays empty, so only
     * members with an empty uid are filtered out.
     */
    private var myUid: String = ""
    /**
     * Bot metadata keyed by botId; cleared on each member list change and added to while
     * filtering, so getRobotIconUrl finds only bots seen since the last rebuild.
     */
    private val robotProfileMap = ConcurrentHashMap<String, BotMeta>()

    /**
     * Null until getMentionAllLimit stores a result; isCanAtAll treats null as not allowed.
     */
    var mentionAllLimitResult: ChatroomMentionAllLimitProto.LimitResult? = null

    override fun filterMemberSearchResult(
        memberList: List<ChatroomMember>,
        queryKey: String?
    ): MutableList<ChatroomMember> {
        val finalMemberList = arrayListOf<ChatroomMember>()
        //非搜索模式才排在前面
        if (getSearchResult().isEmpty()) {
            val robotList = arrayListOf<ChatroomMember>()
            ChatroomBotCache.getChannelBots(chatroomId, channelId)?.forEach {
                it.meta?.let { meta ->
                    if (!meta.botId.isNullOrBlank() && SearchMatchHelper.isKeyMatch(
                            meta.name,
                            queryKey
                        )
                    ) {
                        robotProfileMap[meta.botId ?: ""] = meta
                        robotList.add(toChatroomMember(meta))
                    }
                }

            }
            if (robotList.size > 0) {
                finalMemberList.addAll(robotList)
            }
        }
        // The current user is dropped, and the remaining members follow the bots already in
        // finalMemberList.
        val finalList = memberList.filter {
            it.uid != myUid
        }
        finalMemberList.addAll(finalList)
        return finalMemberList
    }

    /**
     * Must run before members load so bot lookups and getMentionAllLimit see the ids; serverId is
     * stored as chatroomId.
     */
    fun init(serverId: String?, channelId: String?) {
        this.chatroomId = serverId
        this.channelId = channelId
    }

    /**
     * Wraps bot metadata in a ChatroomMember carrying its name and botId, so bots can sit in the
     * same list as people.
     */
    private fun toChatroomMember(meta: BotMeta): ChatroomMember {
        return ChatroomMember(0L, meta.name, "", meta.botId, Util.d(""))
    }

    /**
     * Returns an empty string for a blank id or for a bot not in robotProfileMap.
     */
    fun getRobotIconUrl(botId: String?): String {
        return if (botId.isNullOrBlank()) "" else robotProfileMap[botId]?.icon ?: ""
    }

    /**
     * Returns isNoLimit from the cached result. With showToast, a successful server reply that
     * sets a limit shows a fixed hint, and a failed reply shows the server message, or a fixed
     * text plus the server code when the message is blank. A null result always shows a toast and
     * returns false, whatever showToast is.
     */
    fun isCanAtAll(showToast: Boolean): Boolean {
        return mentionAllLimitResult?.let {
            val isNoLimit = it.isNoLimit()
            if (showToast) {
                if (it.isServerSuccess()) {
                    if (!isNoLimit) {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                    }
                } else {
                    val msg = it.getServerMessage()
                    if (msg.isNullOrBlank()) {
                        ToastUtil.showToast(
                            AppProfile.getContext(),
                            Util.d("") + it.getServerCode() + ""
                        )
                    } else {
                        ToastUtil.showToast(AppProfile.getContext(), msg)
                    }
                }
            }
            isNoLimit
        } ?: run {
            ToastUtil.showToast(
                AppProfile.getContext(),
                Util.d("")
            )
            false
        }
    }

    override fun onMemberListChanged() {
        super.onMemberListChanged()
        // A null uid becomes empty.
        myUid = RepoHelper.getUid() ?: ""
        //每次成员列表更新都要重新把机器人插入到列表中
        robotProfileMap.clear()
        // The list is rebuilt in a fixed order: admins, then every bot with a non-blank botId,
        // then normal members, with self removed from both human groups. Example: admins A and me,
        // bot B1, member M1 gives A, B1, M1.
        getAllMember().clear()

        val adminList = adminList.filter {
            it.uid != myUid
        }

        getAllMember().addAll(adminList)

        ChatroomBotCache.getChannelBots(chatroomId, channelId)?.forEach {
            it.meta?.let { meta ->
                if (!meta.botId.isNullOrBlank()) {
                    robotProfileMap[meta.botId ?: ""] = meta
                    getAllMember().add(toChatroomMember(meta))
                }
            }
        }
        val normalMemberList = memberList.filter {
            it.uid != myUid
        }
        getAllMember().addAll(normalMemberList)
    }

    override fun onRequestMemberMap() {
        super.onRequestMemberMap()
        // Each member-map request also refreshes the mention-all limit.
        getMentionAllLimit()
    }

    /**
     * Stores the result of getMentionAllLimitSync. It returns early and keeps the previous value
     * when either id is empty, the user is not logged in, the user is not a manager of the
     * channel, or there is no chatroom repo.
     */
    fun getMentionAllLimit() {
        if (TextUtils.isEmpty(chatroomId) || TextUtils.isEmpty(channelId)) return
        if (!RepoHelper.isLogined()) return
        if (!ChatRoomManager.isManager(chatroomId, channelId, RepoHelper.getUid() ?: ""))
            return
        val repo = RepoHelper.getChatroomRepo()
        repo?.let {
            mentionAllLimitResult = it.getMentionAllLimitSync(chatroomId!!, channelId!!)
        }
    }
}
