/*
 * Runs off the main thread and picks the chat room, if any, to offer a revisit popup for, posting
 * the result through postValue. The result is always either an empty triple, meaning no popup, or
 * (serverId, icon, hint). The run first checks a global gate based on a stored per-user timestamp
 * and the revisit config. It then filters the tabs down to joined rooms that were last visited at
 * least the configured number of days ago and have not shown the popup yet.
 */
package com.netease.gl.business.home.utils

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.xcrash.Util

class MsgTabRecentVisitPopupTask(
    private val tabList: List<IMsgTab>?,
    private val liveData: MutableLiveData<Triple<String, String, String>?>,
    private val helper: MsgTabGuideHelper
) : Runnable {

    override fun run() {
        if (tabList.isNullOrEmpty()) {
            liveData.postValue(Triple("", "", ""))
            return
        }
        try {
            val blockList =
                RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("") + RepoHelper.getUid())
            // A missing setting counts as 0. A non-numeric value throws NumberFormatException,
            // which the catch turns into an empty triple.
            val date = blockList?.toLong() ?: 0
            val interval = TimeUtil.differentDays(System.currentTimeMillis(), date.toLong())
            // A missing or non-numeric config becomes Long.MAX_VALUE, which in practice blocks the
            // popup. A config of "0" is ruled out separately by the close condition.
            val firstPopupShowCondition =
                interval >= helper.revisitConfigEntity?.value?.toLongOrNull() ?: Long.MAX_VALUE
            val firstPopupCloseCondition =
                (helper.revisitConfigEntity?.value?.toLongOrNull()?.equals(0L)) ?: false
            //间隔未达到配置天数或配置为0时不弹出
            if (!(firstPopupShowCondition && !firstPopupCloseCondition)) {
                liveData.postValue(Triple("", "", ""))
                return
            }
        } catch (e: Exception) {
            liveData.postValue(Triple("", "", ""))
            return
        }

        // Only ChatRoomTab entries whose chatroom is non-null are considered.
        val chatRoomList = tabList.map { (it as? ChatRoomTab)?.chatroom }.filterNotNull()
        val validChatRoomList = chatRoomList.filter {
            val chatroomVisitEntity =
                RepoHelper.getChatExtRepo()?.getRecentVisitChatRoomGuideByServerId(it.serverId)
            //判断加入到判断最近点击
            ChatRoomManager.isChatRoomJoined(it.serverId)
                    && TimeUtil.differentDays(
                chatroomVisitEntity?.visitTime ?: 0L,
                System.currentTimeMillis()
            ) >= (helper.revisitConfigEntity?.value?.toLongOrNull() ?: Long.MAX_VALUE)
                    //没有展示过
                    && !(chatroomVisitEntity?.showPopup ?: false)
        }

        LogUtil.i(Util.d(""), Util.d("") + validChatRoomList.size)
        if (validChatRoomList.isEmpty()) {
            liveData.postValue(Triple("", "", ""))
            return
        }
        // The first qualifying room in tab order wins.
        val currentRoomId = validChatRoomList[0].serverId
        val chatRoom = ChatRoomManager.getChatRoomById(currentRoomId)
        val hint =
            helper.getHint(
                chatRoom?.name,
                helper.revisitConfigEntity
            )
        LogUtil.i(
            Util.d(""),
            Util.d("") + currentRoomId + Util.d("") + hint + Util.d("") + chatRoom?.name
        )
        // An empty hint or a room the manager cannot find still yields an empty triple.
        if (TextUtils.isEmpty(hint) || chatRoom == null) {
            liveData.postValue(Triple("", "", ""))
            return
        }
        // A null icon is posted as an empty string.
        liveData.postValue(Triple(currentRoomId, chatRoom.icon ?: "", hint ?: ""))
    }
}
