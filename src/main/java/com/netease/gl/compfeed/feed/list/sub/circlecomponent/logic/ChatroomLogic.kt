/*
 * Holds the circle component's chatroom state and exposes it as LiveData. init stores the square
 * id and sets LOADING. loadChatroom then resolves the square's first chatroom, publishes it,
 * stores its server id, starts a periodic detail poll and fetches its channels, ending in SUCCESS
 * or NONE_CONFIG. The poll reads the shared serverId field, so it depends on loadChatroom having
 * set it first. updateLatestMsg separately maps incoming messages to channel ids for the
 * message-change LiveData.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChatroomLogic : IComponentLogic() {

    private val _chatRoomLd = MutableLiveData<Chatroom>()

    /**
     * The polling subscription is kept apart from getDisposeList, so only stopLoadChatRoom ends
     * it.
     */
    private var loadChatRoomDisposable: Disposable? = null
    private var squareId: String? = null
    /**
     * Set once the chatroom resolves in loadChatroom, and read on every poll tick.
     */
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
        squareId = viewModel?.squareId
        // Stays LOADING until loadChatroom's subscription posts SUCCESS or NONE_CONFIG.
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    fun loadChatroom(hot: AppConfigEntity?) {
        getDisposeList().add(
            RepoHelper.getChatroomRepo()?.let { m ->
                m.getChatroomBySquare(listOf(squareId ?: ""))
                    ?.map(ChatroomFromListMapper)
                    ?.flatMap(object : Function<Chatroom, ObservableSource<List<Channel>>> {
                        // These side effects run before the channel query. The chatroom is posted
                        // and polling starts even if the channel query later fails.
                        override fun apply(chatroom: Chatroom): ObservableSource<List<Channel>>? {
                            _chatRoomLd.postValue(chatroom)
                            serverId = chatroom.serverId
                            // Passing true makes the first poll wait a full period, because the
                            // chatroom was just posted.
                            startLoadChatRoom(true)
                            // If the repo is null, this returns null, which flatMap turns into an
                            // error and routes to the error handler.
                            return RepoHelper.getChatroomRepo()?.queryChannelGroupList(chatroom.serverId)
                                ?.flatMap(ChannelGroupMapper(hot))
                        }
                    })
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe(
                        { list ->
                            _channelListLd.postValue(list)
                            _loadingStateLd.postValue(LoadingState.SUCCESS)
                        }, { e ->
                            e.printStackTrace()
                            // Any failure in the chain clears the channels and reports
                            // NONE_CONFIG. This includes an empty square, or a chatroom without a
                            // server id rejected by ChatroomFromListMapper.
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
        // Cancels any earlier poll so repeated calls never leave two timers running.
        stopLoadChatRoom()
        // With initDelay true, ticks come at 300 s, 600 s and so on. With false, they come at 1 s,
        // 301 s and so on.
        loadChatRoomDisposable = Observable.interval(
            if (initDelay)
                CHATROOM_MEMBER_NUM_POOL
            else
                1,
            CHATROOM_MEMBER_NUM_POOL,
            TimeUnit.SECONDS,
            Schedulers.io()
        )
            .observeOn(Schedulers.io())
            .flatMap {
                // An empty server id errors and ends the interval. The error handler posts null,
                // and polling stays stopped until restarted.
                if (TextUtils.isEmpty(serverId))
                    throw Exception(Util.d(""))
                RepoHelper.getChatroomRepo()?.getChatroomDetail(serverId ?: "")
            }
            .map { result ->
                if (result.isSuccess && result.specific != null && !TextUtils.isEmpty(result.specific?.serverId))
                    // A failed result, or one missing the chatroom or its server id, also ends
                    // polling through the error path.
                    result.specific
                else throw Exception(Util.d(""))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { chatroom ->
                    _chatRoomLd.postValue(chatroom)
                }, {
                    // Observers of the chatroom LiveData must accept null after a poll failure.
                    _chatRoomLd.postValue(null)
                }
            )
    }

    fun stopLoadChatRoom() {
        // Disposes only a live subscription, then clears the reference either way.
        if (loadChatRoomDisposable != null)
            if (loadChatRoomDisposable?.isDisposed == false) {
                loadChatRoomDisposable?.dispose()
            }
        loadChatRoomDisposable = null
    }

    fun updateLatestMsg(result: List<IMMessage>?) {
        getDisposeList().add(
            Rx2Creator.createObservable(MessageChannelIdsCallable(result))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe {
                    // Ids arrive in message order and may contain duplicates or empty strings.
                    _channelMsgChangeLd.postValue(it)
                }
        )
    }

    companion object {
        /**
         * Polling period in seconds, used for both the interval and the delayed first tick.
         */
        private const val CHATROOM_MEMBER_NUM_POOL = 300L
    }
}
