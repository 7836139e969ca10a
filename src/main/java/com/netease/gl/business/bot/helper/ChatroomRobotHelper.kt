/*
 * Keeps a per-server cache of chat-room bot profiles current and loads bot lists on demand. On
 * setup it listens for bot-update messages, which overwrite one server's cached list, and for
 * successful connections, which empty the whole cache; both post an update event. The callback
 * loaders answer from the cache when allowed, otherwise join a request already in flight or start
 * a repository query whose result is cached and then shared through a subject. The Rx loader
 * always queries and caches without sharing.
 */
package com.netease.gl.business.bot.helper

import io.reactivex.Observable
import io.reactivex.Observer as RxObserver
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.event.ChatRoomBotUpdateEvent
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomBotUpdateMsg
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * As a Kotlin object, the init block runs on first access, so the listeners exist only once
 * something touches this helper.
 */
object ChatroomRobotHelper {

    // Requests in flight, keyed by server id, so concurrent callers share one query
    private val loadMap = ConcurrentHashMap<String, PublishSubject<List<BotProfile>>>()

    init {
        ChatRoomService.getInstance().observeChatRoomBotUpdateMsg(object : Observer<ChatRoomBotUpdateMsg> {
            override fun onEvent(msg: ChatRoomBotUpdateMsg) {
                // A message without a list leaves the cache unchanged, but the event is still
                // posted.
                msg.serverBotList?.let { ChatroomBotCache.updateCache(msg.serverId, it) }
                EventbusUtil.post(ChatRoomBotUpdateEvent(msg.serverId))
            }
        }, true)

        // A fresh connection invalidates every cached bot list
        ChatRoomService.getInstance().observeChatRoomConnectSuccessChange(object : Observer<Void?> {
            override fun onEvent(v: Void?) {
                ChatroomBotCache.clear()
                EventbusUtil.post(ChatRoomBotUpdateEvent(Util.d("")))
            }
        }, true)
    }

    /**
     * Wraps the callbacks in one observer, using empty consumers for the missing one. With no
     * callbacks it passes null, so the load still fills the cache but nobody is notified.
     */
    fun loadBotListIfNeed(
        roomId: String?,
        consumer: Consumer<List<BotProfile>>? = null,
        onError: Consumer<Throwable>? = null,
        fromCache: Boolean = true
    ): Disposable? {
        return loadBotListIfNeed(roomId,
            if (consumer == null && onError == null) null
            else LambdaObserver<List<BotProfile>>(consumer ?: Functions.emptyConsumer(), onError ?: Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer()),
            fromCache
        )
    }

    /**
     * A Disposable comes back only when this call starts a new query. Cache hits, joined requests
     * and errors all return null.
     */
    fun loadBotListIfNeed(
        serverId: String?,
        observer: RxObserver<List<BotProfile>>? = null,
        fromCache: Boolean = true
    ): Disposable? {
        if (serverId.isNullOrBlank()) {
            observer?.onError(NullPointerException(Util.d("")))
        } else {
            // With fromCache false the cache is skipped, but an in-flight request is still joined.
            val botList = if (fromCache) ChatroomBotCache.getBotList(serverId) else null
            if (botList != null) {
                observer?.onNext(botList)
                observer?.onComplete()
            } else {
                val loadingSubject = loadMap[serverId]
                if (loadingSubject != null) {
                    // A PublishSubject does not replay, so a joiner receives only what is emitted
                    // after it subscribes.
                    observer?.let { loadingSubject.subscribe(it) }
                } else {
                    val chatRepo = RepoHelper.getChatroomRepo()
                    if (null != chatRepo) {
                        val publishSubject = PublishSubject.create<List<BotProfile>>()
                        // The caller and the map entry are attached before the query starts, so no
                        // emission is missed and concurrent callers find this subject.
                        observer?.let { publishSubject.subscribe(it) }
                        loadMap[serverId] = publishSubject
                        // A null response becomes an empty list, and null entries are dropped,
                        // e.g. [a, null, b] gives [a, b].
                        return chatRepo.queryBotList(serverId).map { it.orEmpty().filterNotNull() }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .doFinally { loadMap.remove(serverId, publishSubject) }
                            .subscribe(
                                {
                                    // The two-argument remove only drops the entry if it still
                                    // maps to this subject. Removing and caching before emitting
                                    // lets callbacks that reload hit the cache.
                                    loadMap.remove(serverId, publishSubject)
                                    ChatroomBotCache.updateCache(serverId, it)
                                    publishSubject.onNext(it)
                                    publishSubject.onComplete()
                                }, {
                                    // On failure the cache is untouched and every subscriber
                                    // receives the error.
                                    loadMap.remove(serverId, publishSubject)
                                    it.printStackTrace()
                                    publishSubject.onError(it)
                                })
                    } else {
                        observer?.onError(NullPointerException(Util.d("")))
                    }
                }
            }
        }
        return null
    }

    /**
     * Bypasses the cache and the in-flight map, so each subscription runs a new query. No
     * schedulers are applied here.
     */
    fun loadBotListIfNeedRx(roomId: String?): Observable<List<BotProfile>> {
        val chatRepo = RepoHelper.getChatroomRepo()
        if (null != chatRepo && !roomId.isNullOrBlank()) {
            return chatRepo.queryBotList(roomId)
                .map {
                    val bots = it.orEmpty().filterNotNull()
                    ChatroomBotCache.updateCache(roomId, bots)
                    bots
                }
        } else {
            // Unlike the callback loader, a blank id or missing repository yields an empty list
            // rather than an error.
            return Observable.just(ArrayList<BotProfile>(0))
        }
    }
}
