package com.netease.gl.serviceim.api

import androidx.lifecycle.LiveData
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMessageWrapDataBase

/**
 * Implemented by MessageHomeDataCenterForSdk.
 */
interface IMessageHomeDataCenter {
    fun getSystemDataMessageWrapData(): LiveData<MutableList<ChatroomMessageWrapDataBase>>?

    fun getPrivateTeamAllDataListLiveData(): LiveData<MutableList<RecentContact>>?
}
