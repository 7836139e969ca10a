package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import io.reactivex.schedulers.Schedulers

/**
 * The gang component: the game-server chatroom of the bound role, its first recommended channel and the
 * server's unread count.
 */
class L36GangLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _roleEntityLd = MediatorLiveData<RoleEntity>()
    private val _refreshLd = MediatorLiveData<CircleEvent>()
    private val _chatroomMessageLd = MutableLiveData<Triple<Chatroom?, MessageData?, Long>>()

    var lastRefresh = 0L
        private set

    private var popupShown = false

    fun roleEntityLd(): LiveData<RoleEntity> = _roleEntityLd

    fun refreshLd(): LiveData<CircleEvent> = _refreshLd

    fun chatroomMessageLd(): LiveData<Triple<Chatroom?, MessageData?, Long>> = _chatroomMessageLd

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
        viewModel?.roleLd?.let { roleLd -> _roleEntityLd.addSource(roleLd) { _roleEntityLd.value = it } }
        viewModel?.circleEvent()?.let { eventLd -> _refreshLd.addSource(eventLd) { _refreshLd.value = it } }
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    fun loadChatroom(role: RoleEntity) {
        val repo = RepoHelper.getChatroomRepo() ?: return
        lastRefresh = System.currentTimeMillis()
        getDisposeList().add(
            repo.joinGameServerChatroom(role)
                .flatMap { chatroom ->
                    repo.queryChatroomIntroduction(chatroom.serverId).map { introduction ->
                        val channel = introduction.recommendChannels?.firstOrNull()
                        val data = channel?.let { MessageData(it, it.name, it.icon, content = it.desc ?: "") }
                        val count = Sdks.serviceIMSdk.getChatRoomManager().getServerUnreadCount(chatroom.serverId).first
                        Triple<Chatroom?, MessageData?, Long>(chatroom, data, count)
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        _chatroomMessageLd.postValue(it)
                        _loadingStateLd.postValue(LoadingState.SUCCESS)
                    }, { e ->
                        e.printStackTrace()
                        _chatroomMessageLd.postValue(Triple(null, null, 0L))
                        _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
                    }
                )
        )
    }

    fun needShowPopup(): Boolean = !popupShown

    fun setShowPopup() {
        popupShown = true
    }
}
