/*
 * Adds no state or behavior beyond GLViewModel; onCleared only calls the parent's cleanup.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import com.netease.gl.service.base.base.GLViewModel

class ChatRoomGameGuildMemberViewModel(application: Application) : GLViewModel(application) {

    override fun onCleared() {
        super.onCleared()
    }

    private fun loadGameGuild(serverId: String, appKey: String, server: String, guildId: String) {

    }
}
