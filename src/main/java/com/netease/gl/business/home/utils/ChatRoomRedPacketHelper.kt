/*
 * Keeps a per-id cache of chat room red packet states in front of the chat ext repository.
 * getState checks the cache, then falls back to the repository and caches any record it finds.
 * saveRedPacketState writes the cache at once and inserts into the repository in the background.
 */
package com.netease.gl.business.home.utils

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.gl.serviceim.helper.IChatRoomRedPacketHelper
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

object ChatRoomRedPacketHelper : IChatRoomRedPacketHelper {

    /**
     * Maps red packet id to state and is shared by both methods. The shown code never removes
     * entries.
     */
    private val redPacketStates = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun isRedPacketMsg(message: IMMessage): Boolean {
        // Returns true only when the attachment is a RedPacketAttachment; the message type is not
        // checked.
        if (message.attachment is RedPacketAttachment) {
            return true
        }
        return false
    }

    override fun getState(redPacketId: String?): Int {
        // A null or empty id returns 0, the same value as an id with no stored record.
        if (redPacketId.isNullOrEmpty()) {
            return 0
        }
        // Cached state first, then the stored one (cached once found)
        return redPacketStates[redPacketId] ?: let {
            val entity = RepoHelper.getChatExtRepo()?.getRedPacketStateById(redPacketId)
            if (entity != null) {
                redPacketStates[redPacketId] = entity.state
            }
            // When the repository is absent or has no record, 0 is returned and nothing is cached,
            // so the next call queries again.
            entity?.state ?: 0
        }
    }

    override fun saveRedPacketState(entity: ChatRoomRedPacketState) {
        // The cache is updated before the async insert, so getState returns the new state even
        // before the database write finishes.
        redPacketStates[entity.id] = entity.state
        Rx2Creator.createObservable(Callable {
            RepoHelper.getChatExtRepo()?.insertRedPacketState(entity)
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe()
    }
}
