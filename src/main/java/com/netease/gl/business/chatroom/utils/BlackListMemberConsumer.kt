/*
 * Caches the blacklisted members returned for one server and channel by passing them to
 * ChatRoomHelper.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

/**
 * 缓存获取到的黑名单用户.
 */
class BlackListMemberConsumer(val serverId: String, val channelId: String) : Consumer<GLResult<List<BlackMember>>> {

    override fun accept(t: GLResult<List<BlackMember>>) {
        // Failed results are dropped, so any existing cached list is left as it was.
        if (t.isSuccess) {
            ChatRoomHelper.cacheBlockUidList(serverId, channelId, t.specific)
        }
    }
}
