/*
 * Turns a list of channel groups into the rows of a chat room message list. Each group becomes one
 * ChatroomMessageWrapData holding its channel message data, the fragment's serverId, its group id
 * and its fold state. call simply runs buildWrapData. The companion logEnterEffect is handed to
 * ChatRoomManager as the callback for enter effect entities met while building channel data.
 */
package com.netease.gl.business.home.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.log.EnterEffectLogHelper
import com.netease.gl.business.home.adapter.ChatroomMessageAdapter.ChatroomMessageWrapData
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity
import java.util.concurrent.Callable

class ChannelGroupCallable<V>(
    private val channelGroups: List<ChannelGroup?>,
    fragment: ChatRoomMessageTabFragment
) :
    Callable<V> {
    private val fragment: ChatRoomMessageTabFragment = fragment

    /**
     * The cast of the list to V is unchecked, so V must match the list type, or the mismatch
     * surfaces where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun call(): V {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 6807,
            arrayOfNulls<Class<*>>(0), Any::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as V
        }
        return buildWrapData() as V
    }

    @Suppress("UNCHECKED_CAST")
    fun buildWrapData(): MutableList<ChatroomMessageWrapData> {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 6805,
            arrayOfNulls<Class<*>>(0), MutableList::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as MutableList<ChatroomMessageWrapData>
        }
        val result: MutableList<ChatroomMessageWrapData> = ArrayList<ChatroomMessageWrapData>()
        // Output keeps the order of channelGroups, with one entry per element, a null group
        // included. For example, groups [A with channels c1 and c2 where c2 yields null, null]
        // give two entries: A with one message, and an entry with empty name, empty id and no
        // channels.
        for (group in channelGroups) {
            val channelList = ArrayList<MessageData>()
            val groupChannels = group?.channelList
            if (groupChannels != null) {
                for (channel in groupChannels) {
                    // Channels the manager cannot turn into MessageData come back null and are
                    // left out of the row.
                    val data: MessageData? = ChatRoomManager.createChannelMsgData(channel) { entity ->
                        logEnterEffect(fragment, entity)
                    }
                    if (data != null) {
                        channelList.add(data)
                    }
                }
            }
            // Fold state is looked up per group by server and group id; a null group or id uses
            // the same fallback id that its row carries.
            val foldStatus = ChatRoomManager.getFoldStatus(fragment.serverId, group?.groupId ?: "")
            result.add(
                ChatroomMessageWrapData(
                    group?.groupName?:"",
                    channelList,
                    fragment.serverId,
                    group?.groupId?:"",
                    foldStatus
                )
            )
        }
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?= null
        /**
         * Records an exposure of the enter effect under the fragment's page id, falling back to an
         * empty id when none is found; its proxy call passes no receiver and sets the static flag
         * because it lives in the companion.
         */
        private fun logEnterEffect(
            fragment: ChatRoomMessageTabFragment,
            entity: EnterEffectNotificationEntity
        ) {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(fragment, entity),
                null,
                changeQuickRedirect,
                true,
                6806,
                arrayOf<Class<*>>(
                    ChatRoomMessageTabFragment::class.java,
                    EnterEffectNotificationEntity::class.java
                ),
                Unit::class.java
            )
            if (patchResult.isSupported) {
                return
            }
            EnterEffectLogHelper.logExpEnterEffect(PageUtils.findPageId(fragment) ?: "", entity)
        }
    }
}
