package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util
import io.reactivex.functions.Function

// Takes the first chatroom of the square and fails when it has no server id
internal object ChatroomFromListMapper : Function<List<Chatroom>, Chatroom> {
    override fun apply(list: List<Chatroom>): Chatroom {
        return if (CollectionUtil.isNoEmpty(list) && list[0] != null && !TextUtils.isEmpty(list[0]?.serverId)) {
            list[0]
        } else throw Exception(Util.d(""))
    }
}
