/*
 * Backs a chat room channel screen by running repository requests through RxJava and publishing
 * their results into LiveData holders that the UI observes. Most methods start a request on an I/O
 * scheduler, switch to the main thread, post the outcome into one holder, and register the
 * subscription with addDispose so it ends with the view model. The bot lookups instead return
 * Observables that wrap a callback-based loader, and fetchSpecifyMsg hands the repository stream
 * straight back, leaving subscription and threading to the caller. Invalid input is handled per
 * method: some return silently, while others post an UNKNOWN result so observers still get a
 * reply.
 */
package com.netease.gl.session.chatroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.business.bot.helper.ChatroomRobotHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelAnnouncement
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.serviceim.net.chatroom.ChatRoomPinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomUnpinMsgProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class ChatRoomMessageViewModel(app: Application) : GLViewModel(app) {

    /**
     * Holds the unread mentions for the current channel; it becomes an empty list when the fetch
     * fails, so observers clear stale mentions rather than keep them.
     */
    private val aitListLd = MutableLiveData<List<ChatRoomAitMember>>()

    fun getAitListLd() = aitListLd

    private val joinChatRoomLd = MutableLiveData<GLProtoResult>()

    fun getJoinChatRoomLd() = joinChatRoomLd

    private val chatRoomInfoLd = MutableLiveData<Chatroom>()

    fun getChatRoomInfoLd() = chatRoomInfoLd

    private val channelInfoLd = MutableLiveData<Channel>()

    fun getChannelInfoLd() = channelInfoLd

    private val joinChannelLd = MutableLiveData<GLProtoResult>()

    fun getJoinChannelLd() = joinChannelLd

    private val channelAnnouncementLd = MutableLiveData<GLResult<ChannelAnnouncement>>()

    fun getChannelAnnouncementLd() = channelAnnouncementLd

    private val pinMsgLd = MutableLiveData<GLResult<ChatRoomPinMsgProto>>()

    fun getPinMsgLd() = pinMsgLd

    private val unpinMsgLd = MutableLiveData<GLResult<ChatRoomUnpinMsgProto>>()

    fun getUnpinMsgLd() = unpinMsgLd

    /**
     * True when the server reports pinned messages newer than the locally stored fetch time; a
     * failed check posts false.
     */
    private val hasNewPinMsgLd = MutableLiveData<Boolean>()

    fun getHasNewPinMsgLd() = hasNewPinMsgLd

    fun fetchMentions(serverId: String?, channelId: String?, readMsgId: Long) {
        if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(channelId)) {
            return
        }
        val repo = userRepos.chatroomRepo
        // Null entries are dropped and only mentions newer than the read position are kept, e.g.
        // readMsgId 100 with ids [99, 101, null] posts [101].
        val postList = repo.fetchMentions(serverId!!, channelId!!)
            .map { list ->
                list.filterNotNull().filter { it.msgId > readMsgId }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                aitListLd.postValue(it)
            }, {
                aitListLd.postValue(ArrayList())
            })
        addDispose(postList)
    }

    fun joinChatRoom(serverId: String) {
        val postList = userRepos.chatroomRepo.joinChatroom(serverId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                joinChatRoomLd.postValue(it)
            }
        addDispose(postList)
    }

    fun joinChannel(channelId: String) {
        val postList = userRepos.chatroomRepo.joinChannel(channelId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                joinChannelLd.postValue(it)
            }
        addDispose(postList)
    }

    @SuppressLint("CheckResult")
    fun requestBlackListMember(serverId: String?, channelId: String?) {
        // Nothing runs when the repository is missing or either id is blank, and a failed or
        // unsuccessful response leaves the cached block list as it was.
        RepoHelper.getChatroomRepo()?.let { repo ->
            if(channelId.isNullOrBlank() || serverId.isNullOrBlank()) return
            repo.getChannelBlackUserList(serverId, channelId, false, "", 100)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it.isSuccess) {
                        ChatRoomManager.cacheBlockUidList(
                            serverId,
                            channelId,
                            it.specific
                        )
                    }
                }, {

                })
        }
    }

    fun requestChannelInfo(channelId: String?) {
        RepoHelper.getChatExtRepo() ?: return
        if (channelId == null) return
        // The local source comes first, so concat emits the database channel before the network
        // channel and the LiveData can update twice, ending on the server copy.
        val sourceList = ArrayList<Observable<Channel?>>()
        val channelEntity = RepoHelper.getChatExtRepo()!!.queryChannel(channelId)
            .map { it.channel }
        sourceList.add(channelEntity)
        val netSource = userRepos.chatroomRepo.getChannelInfo(channelId)
            .map { it.specific.first }
        sourceList.add(netSource)
        // Local and remote results are merged; errors are delayed so one failing source does not drop the other
        val runOnMainThread = Observable.concat(sourceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe({
                // A null channel from either source is skipped, so the holder keeps its earlier
                // value.
                if (it != null) {
                    channelInfoLd.postValue(it)
                }
            }, {

            })
        addDispose(runOnMainThread)
    }

    fun getChannelAnnouncement(channelId: String?, serverId: String?) {
        // Blank ids post an UNKNOWN result so observers still receive an answer.
        if (channelId.isNullOrBlank() || serverId.isNullOrBlank()) {
            channelAnnouncementLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        val repo = userRepos.chatroomRepo
        repo?.getChannelAnnouncement(channelId, serverId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe {
                if (it!!.isSuccess)
                    channelAnnouncementLd.postValue(it as GLResult<ChannelAnnouncement>)
            }?.apply {
                addDispose(this)
            }
    }

    fun getChatRoomInfo(serverId: String?) {
        if (serverId == null) return
        val repo = userRepos.chatroomRepo
        addDispose(
            repo.getChatroomDetailWithCache(serverId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe {
                    // A response without a chatroom is ignored, leaving any value already posted
                    // in place.
                    val chatroom = it.specific
                    if (chatroom != null) {
                        chatRoomInfoLd.postValue(chatroom)
                    }
                }
        )
    }

    fun updateLatestMsgList(
        mServerId: String?,
        mChannelId: String?,
        latestMsgList: MutableList<ChatRoomMsgEntity>?
    ) {
        Rx2Creator.createObservableTask({
            val chatExtRepo = RepoHelper.getChatExtRepo() ?: return@createObservableTask null
            chatExtRepo.insertChatRoomMsg(mServerId, mChannelId, latestMsgList)
        }, executors.databaseIOScheduler())
    }

    /**
     * Without a repository, UNKNOWN is posted so the UI can leave its pending state.
     */
    fun pinMsg(serverId: String?, channelId: String?, msgId: Long?) {
        val repo = RepoHelper.getChatroomRepo()
        if(repo == null) {
            pinMsgLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        addDispose(
            repo.pinMsg(serverId.orEmpty(), channelId.orEmpty(), msgId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    pinMsgLd.postValue(it as GLResult<ChatRoomPinMsgProto>)
                }, {
                    Log.e(javaClass.simpleName, Util.d(""), it)
                })
        )
    }

    /**
     * Mirrors pinMsg: a missing repository posts UNKNOWN, null ids become empty strings, and
     * errors are logged without posting.
     */
    fun unpinMsg(serverId: String?, channelId: String?, msgId: Long?) {
        val repo = RepoHelper.getChatroomRepo()
        if(repo == null) {
            unpinMsgLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        addDispose(
            repo.unpinMsg(serverId.orEmpty(), channelId.orEmpty(), msgId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    unpinMsgLd.postValue(it as GLResult<ChatRoomUnpinMsgProto>)
                }, {
                    Log.e(javaClass.simpleName, Util.d(""), it)
                })
        )
    }

    fun checkNewPinMsg(serverId: String?, channelId: String?) {
        if (serverId == null || channelId == null) return
        // The last fetch time falls back to 0 when the extension repository or the stored record
        // is absent, so the server is asked about pins since time zero.
        val postList = Rx2Creator.createObservable {
                val chatExtRepo = RepoHelper.getChatExtRepo()
                chatExtRepo?.queryChatRoomMsgRecord(
                    serverId,
                    channelId
                )?.lastFetchTime ?: 0L
            }
            .flatMap { userRepos.chatroomRepo.hasNewPinMsg(serverId, channelId, it) }
            .subscribeOn(Schedulers.io())
            .subscribe({
                hasNewPinMsgLd.postValue(it)
            }, {
                it.printStackTrace()
                hasNewPinMsgLd.postValue(false)
            })
        addDispose(postList)
    }

    fun fetchSpecifyMsg(
        serverId: String?,
        channelId: String?,
        existMsgId: Long
    ): Observable<GLResult<ChatRoomMsgEntity>> {
        val chatExtRepo = RepoHelper.getChatExtRepo()
        // Invalid input yields a single UNKNOWN result instead of an error; an id of 0 passes the
        // check while -1 does not.
        if (chatExtRepo == null || serverId.isNullOrBlank() || channelId.isNullOrBlank() || existMsgId < 0) return Observable.just(GLResult(
            GLProtoResult.UNKNOWN
        ))
        return chatExtRepo.fetchChatRoomSpecifyMsgRx(serverId, channelId, existMsgId)
    }

    fun requestBotProfile(
        serverId: String,
        channelId: String? = null,
        botId: String,
        useCache: Boolean = true
    ): Observable<Array<BotProfile?>> {
        // Each subscription builds a new observer and starts a bot list load for the server; both
        // disposables are tied to the view model, so clearing it stops the load.
        return Observable.create { emitter ->
            val observer = LambdaObserver<List<BotProfile>>({
                // The first profile whose chat info matches botId is chosen; with no match the
                // emitted array holds a single null.
                it?.firstOrNull {
                    it.chatInfo?.botId == botId
                }.let { botProfile ->
                    if (botProfile == null) null else {
                        // A bot that is not enabled in the given channel is reported as disabled
                        if (channelId != null && botProfile.chatInfo?.enabledChannelIds?.contains(channelId) != true) {
                            return@let ChatroomBotCache.CHANNEL_DISABLED_BOT
                        }
                        botProfile
                    }
                }.let { botProfile ->
                    arrayOf(botProfile)
                }.also {
                    emitter.onNext(it)
                }
            }, {
                emitter.onError(it)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            addDispose(observer)
            addDispose(ChatroomRobotHelper.loadBotListIfNeed(serverId, observer, useCache))
        }
    }

    fun requestBotProfileList(
        serverId: String,
        channelId: String? = null,
        useCache: Boolean = true
    ): Observable<List<BotProfile>> {
        return Observable.create { emitter ->
            val observer = LambdaObserver<List<BotProfile>>({
                (it ?: emptyList()).let {
                    if (channelId == null) return@let it
                    it.filter {
                        it.chatInfo?.enabledChannelIds?.contains(channelId) == true
                    }
                }.also {
                    emitter.onNext(it)
                }
            }, {
                emitter.onError(it)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // Like requestBotProfile, the observer and the load are both registered with the view
            // model and the stream stays open until disposed.
            addDispose(observer)
            addDispose(ChatroomRobotHelper.loadBotListIfNeed(serverId, observer, useCache))
        }
    }

    /**
     * Starts the bot list load for the server without returning a result, using the loader's
     * default callback and cache arguments.
     */
    fun requestBotProfileList(serverId: String?) {
        addDispose(
            ChatroomRobotHelper.loadBotListIfNeed(serverId)
        )
    }
}
