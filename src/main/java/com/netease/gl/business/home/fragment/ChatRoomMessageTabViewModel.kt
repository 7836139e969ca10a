package com.netease.gl.business.home.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.MessageChannelIdsCallable
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Channel groups of one chat room tab: the server's list, the stored copy, and the channels whose latest message changed. */
class ChatRoomMessageTabViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _channelGroupLd = MutableLiveData<List<ChannelGroup>>()
    private val _channelMsgChangeLd = MutableLiveData<List<String>>()
    private val _loadFailedLd = MutableLiveData<Boolean>()

    fun channelGroupLd(): LiveData<List<ChannelGroup>> = _channelGroupLd

    fun channelMsgChangeLd(): LiveData<List<String>> = _channelMsgChangeLd

    fun loadFailedLd(): LiveData<Boolean> = _loadFailedLd

    fun queryChatroomChannelList(serverId: String?) {
        if (serverId.isNullOrEmpty()) return
        val repo = RepoHelper.getChatroomRepo() ?: return
        disposables.add(
            repo.queryChannelGroupList(serverId)
                .subscribeOn(Schedulers.io())
                .subscribe({ proto ->
                    _loadFailedLd.postValue(false)
                    _channelGroupLd.postValue(proto.groupList ?: listOf())
                }, {
                    _loadFailedLd.postValue(true)
                })
        )
    }

    fun queryChatroomChannelListCache(serverId: String?) {
        if (serverId.isNullOrEmpty()) return
        val repo = RepoHelper.getChatroomRepo() ?: return
        disposables.add(
            repo.queryChannelGroupListDb(serverId)
                .subscribeOn(Schedulers.io())
                .subscribe({ entity ->
                    val groups = entity?.channelGroup
                    if (!groups.isNullOrEmpty() && _channelGroupLd.value.isNullOrEmpty()) {
                        _channelGroupLd.postValue(groups)
                    }
                }, { })
        )
    }

    fun updateLatestMsg(result: List<IMMessage?>?) {
        disposables.add(
            Rx2Creator.createObservable(MessageChannelIdsCallable(result?.filterNotNull()))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { _channelMsgChangeLd.postValue(it) }
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
