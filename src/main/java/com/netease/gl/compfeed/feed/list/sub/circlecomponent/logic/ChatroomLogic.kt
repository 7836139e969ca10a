package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.m_2
import be.p_2
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util
import ee.k_2
import io.reactivex.disposables.Disposable
import le.a_2
import java.util.concurrent.TimeUnit

class ChatroomLogic : IComponentLogic() {

    private val _chatRoomLd = MutableLiveData<Chatroom>()

    private var loadChatRoomDisposable: Disposable? = null
    private var squareId: String? = null
    private var serverId: String? = null

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _channelListLd = MutableLiveData<List<Channel>>()
    private val _channelMsgChangeLd = MutableLiveData<List<String>>()

    fun getChannelListLd(): LiveData<List<Channel>> {
        return _channelListLd
    }

    fun getChannelMsgChangeLd(): LiveData<List<String>> {
        return _channelMsgChangeLd
    }

    fun getChatRoomLd(): LiveData<Chatroom> {
        return _chatRoomLd
    }

    override fun init(viewModel: CircleComponentViewModel?) {
        squareId = viewModel?.getSquareId()
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    fun loadChatroom(hot: AppConfigEntity?) {
        getDisposeList().c(
            RepoHelper.getChatroomRepo()?.let { m ->
                m.getChatroomBySquare(listOf(squareId ?: ""))
                    ?.x0(ChatroomFromListMapper)
                    ?.e0(object : k_2<Chatroom, p_2<List<Channel>>> {
                        override fun apply(chatroom: Chatroom): p_2<List<Channel>>? {
                            _chatRoomLd.postValue(chatroom)
                            serverId = chatroom.getServerId()
                            startLoadChatRoom(true)
                            return RepoHelper.getChatroomRepo()?.queryChannelGroupList(chatroom.getServerId())
                                ?.e0(ChannelGroupMapper(hot))
                        }
                    })
                    ?.Z0(a_2.c())
                    ?.V0(
                        { list ->
                            _channelListLd.postValue(list)
                            _loadingStateLd.postValue(LoadingState.SUCCESS)
                        }, { e ->
                            e.printStackTrace()
                            _channelListLd.postValue(listOf())
                            _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
                        }
                    )
            }!!
        )
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    // Polls the chatroom detail every CHATROOM_MEMBER_NUM_POOL seconds; with initDelay the first poll waits a full period
    fun startLoadChatRoom(initDelay: Boolean) {
        stopLoadChatRoom()
        loadChatRoomDisposable = m_2.s0(
            if (initDelay)
                CHATROOM_MEMBER_NUM_POOL
            else
                1,
            CHATROOM_MEMBER_NUM_POOL,
            TimeUnit.SECONDS,
            a_2.c()
        )
            .D0(a_2.c())
            .e0 {
                if (TextUtils.isEmpty(serverId))
                    throw Exception(Util.d(""))
                RepoHelper.getChatroomRepo()?.getChatroomDetail(serverId ?: "")
            }
            .x0 { result ->
                if (result.isSuccess && result.specific != null && !TextUtils.isEmpty(result.specific?.getServerId()))
                    result.specific
                else throw Exception(Util.d(""))
            }
            .Z0(a_2.c())
            .D0(de.a_2.a())
            .V0(
                { chatroom ->
                    _chatRoomLd.postValue(chatroom)
                }, {
                    _chatRoomLd.postValue(null)
                }
            )
    }

    fun stopLoadChatRoom() {
        if (loadChatRoomDisposable != null)
            if (loadChatRoomDisposable?.isDisposed == false) {
                loadChatRoomDisposable?.dispose()
            }
        loadChatRoomDisposable = null
    }

    fun updateLatestMsg(result: List<IMMessage>?) {
        getDisposeList().c(
            Rx2Creator.createObservable(MessageChannelIdsCallable(result))
                .v(Rx2Schedulers.observableIoToMain())
                .U0 {
                    _channelMsgChangeLd.postValue(it)
                }
        )
    }

    companion object {
        private const val CHATROOM_MEMBER_NUM_POOL = 300L
    }
}
