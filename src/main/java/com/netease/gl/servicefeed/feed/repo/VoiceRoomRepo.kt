/*
 * Declares voice-room notification access: unread-count LiveData, login and logout calls, and
 * marking one notification read, plus shared paging and error-code constants.
 */
package com.netease.gl.servicefeed.feed.repo

import androidx.lifecycle.LiveData

import com.netease.gl.service.base.repo.UserRepo

interface VoiceRoomRepo : UserRepo {
    companion object {
        const val VOICE_ROOM_PAGE_SIZE = 10
        const val MEMBER_NOT_EXIST_CODE = 91100
        const val ROOM_DISMISSED_CODE = 91101
    }

    fun getUnreadCountLd(): LiveData<Int>

    fun onLogin()

    fun onLogout()

    fun readNotification(id: String)

}
