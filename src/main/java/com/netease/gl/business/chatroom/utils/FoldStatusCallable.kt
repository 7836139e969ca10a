/*
 * Saves one boolean fold state as a local chat room group extra, under a key formatted from the
 * server and group ids, and returns what the repository save returns.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * 更新折叠状态.
 */
class FoldStatusCallable(val serverId: String, val groupId: String, val status: Boolean) : Callable<Unit?> {

    override fun call(): Unit? {
        return saveFoldStatus()
    }

    private fun saveFoldStatus(): Unit? {
        val map = HashMap<String, Any>()
        map[String.format(Util.d(""), serverId, groupId)] = status
        // Yields null and skips the save when no chat ext repository is available.
        return RepoHelper.getChatExtRepo()?.saveChatRoomGroupLocalExt(serverId, map)
    }
}
