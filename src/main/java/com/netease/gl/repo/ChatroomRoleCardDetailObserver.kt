/*
 * Acts as a one-shot observer for a card display request. On its first value it detaches from the
 * source LiveData, then posts the display entity on success, or null on failure or a null proto.
 */
package com.netease.gl.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.business.chatroom.proto.CardDisplayProto
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity

class ChatroomRoleCardDetailObserver(
    private val liveData: LiveData<CardDisplayProto>,
    private val exposed: MutableLiveData<ChatRoomCardDisplayEntity?>
) :
    Observer<CardDisplayProto> {

    override fun onChanged(proto: CardDisplayProto?) {
        liveData.removeObserver(this)
        if (proto?.result?.isSuccess == true) {
            exposed.postValue(proto.cardDisplayEntity)
        } else {
            exposed.postValue(null)
        }
    }
}
