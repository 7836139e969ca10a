/*
 * Forwards a chatroom lookup result into LiveData. It posts the returned list only when the result
 * succeeded and the list is non-empty, and posts an empty list for a failure, a null proto or no
 * rooms, so observers never receive null.
 */
package com.netease.gl.repo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.net.chatroom.ChatroomByServerIdProto

class ChatroomByServerIdObserver(private val liveData: MutableLiveData<List<Chatroom>>) : Observer<ChatroomByServerIdProto> {
    override fun onChanged(proto: ChatroomByServerIdProto?) {
        if (proto?.result?.isSuccess == true && !proto.chatrooms.isNullOrEmpty()) {
            liveData.postValue(proto.chatrooms)
        } else {
            liveData.postValue(emptyList())
        }
    }
}
