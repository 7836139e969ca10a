/*
 * Callable that stores a chat room group's fold status in the server's local chat ext data, under
 * a key formatted from serverId and groupId. call returns Unit after saving, or null when no repo
 * exists.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.HashMap
import java.util.concurrent.Callable

class SetFoldStatusCallable<V>(private val serverId: String, private val groupId: String, private val status: Boolean) : Callable<Any?> {
    // Returns null when no chat ext repo is available
    private fun saveFoldStatus(): Unit? {
        val map = HashMap<String, Any>()
        val key = String.format(Util.d(""), serverId, groupId)
        map[key] = status
        // The map is built first but saved only if a repo is available.
        val chatExtRepo = RepoHelper.getChatExtRepo() ?: return null
        chatExtRepo.saveChatRoomGroupLocalExt(serverId, map)
        return Unit
    }

    override fun call(): Any? {
        return saveFoldStatus()
    }
}
