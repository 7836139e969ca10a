/*
 * Acts as a one-shot observer for the game card manage list. On its first value it detaches from
 * the source LiveData, then posts the role card entities when the result succeeds, or an empty
 * list on failure or a null proto.
 */
package com.netease.gl.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.business.chatroom.proto.GameCardManageListProto
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity

class GameCardManageListObserver(
    private val liveData:LiveData<GameCardManageListProto>,
    private val exposed: MutableLiveData<List<GameRoleCardEntity>>
) :
    Observer<GameCardManageListProto> {

    override fun onChanged(proto: GameCardManageListProto?) {
        liveData.removeObserver(this)
        if (proto?.result?.isSuccess == true)
            exposed.postValue(proto.gameRoleCardEntity)
        else
            exposed.postValue(emptyList())
    }
}
