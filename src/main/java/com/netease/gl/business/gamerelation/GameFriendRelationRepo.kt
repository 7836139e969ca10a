/*
 * Fetches game-friend data for a role, stores it in the friend relation cache and publishes the
 * friend list through a LiveData. Each fetch first asks FriendRelationManager whether a greet
 * request is due for the app key. fetchDmFriendTagData runs that check on the io scheduler and
 * caches tag entities under a key built from app key, role id and server.
 * fetchGameFriendRelationData checks synchronously and then resolves the role. It loads friend
 * info, caches each friend and optionally inserts one greet message per friend. Subscriptions are
 * added to disposableList when it is non-null, and clear() disposes it.
 */
package com.netease.gl.business.gamerelation

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity
import com.netease.gl.serviceim.business.game.model.GameFriendInfo
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.gamerelation.IGameFriendRelationRepo
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

class GameFriendRelationRepo : IGameFriendRelationRepo {
    /**
     * Receives the friend list from each successful relation fetch, or an empty list on failure or
     * error; postValue allows updates from the background scheduler.
     */
    override val friendGameRelationLd = MutableLiveData<List<GameFriendInfoEntity>>()

    private var disposableList: CompositeDisposable? = null

    /**
     * Wraps the greet-request check in a Callable so the observable can run it on the io scheduler
     * instead of on the caller's thread.
     */
    private class FetchDmFriendTagDataDisposable<V>(val appKey: String) : Callable<Boolean> {
        @Throws(Exception::class)
        override fun call(): Boolean {
            return FriendRelationManager.needReqGameFriendGreetMsg(appKey)
        }
    }

    override fun fetchDmFriendTagData(appKey: String, roleId: String, server: String) {
        val db = Rx2Creator.createObservable(FetchDmFriendTagDataDisposable<Any?>(appKey))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap {
                // When no request is due or the user info repo is null, an empty observable
                // completes the chain without emitting, so the success handler never runs.
                if (it) {
                    RepoHelper.getUInfoRepo()?.getDmFriendTags(appKey, roleId, server)
                        ?: Observable.empty()
                } else {
                    Observable.empty()
                }
            }
            .observeOn(io.reactivex.schedulers.Schedulers.single())
            .subscribe({ result: Any? ->
                val glResult = result as GLResult<*>
                // Only successful results with a payload are cached; failures reach the empty
                // error handler and are dropped.
                if (glResult.result.isSuccess && glResult.specific != null) {
                    // A null payload list becomes empty, so nothing is cached.
                    val newDmFriendTagEntityList = (glResult.specific as List<DmFriendTagEntity>?) ?: emptyList()
                    // This key comes from the request arguments, while the relation fetch builds
                    // its key from the response fields.
                    val cacheKey = FriendRelationManager.getCacheKey(appKey, roleId, server)
                    newDmFriendTagEntityList.forEach {
                        FriendRelationManager.cacheDmFriendTagEntity(cacheKey, it)
                    }
                }
            }, { })
        disposableList?.add(db)
    }

    override fun fetchGameFriendRelationData(
        appKey: String,
        roleId: String,
        needInsertGameFriendGreetMsg: Boolean
    ) {
        // Returns early, without posting to the LiveData, when the manager reports that no greet
        // request is needed for this app key.
        if (appKey == null || roleId == null || !FriendRelationManager.needReqGameFriendGreetMsg(
                appKey
            )
        ) {
            return
        }
        // The app key must be known to the app info manager and the role must be found by a
        // synchronous query; if either lookup fails, the call ends with nothing posted.
        val appInfoEntity = Sdks.serviceConfig.appInfoManager().getAppInfoByKey(appKey)
        if (appInfoEntity != null) {
            val roleEntity: RoleEntity? =
                RepoHelper.getUInfoRepo()?.queryRoleSync(appInfoEntity.appKey, roleId)
            if (roleEntity != null) {
                val uInfoRepo = RepoHelper.getUInfoRepo()
                val uObservable = uInfoRepo?.getGameFriendInfo(
                    roleEntity.appKey,
                    roleEntity.roleId,
                    roleEntity.server
                )
                // Results are observed on the single scheduler, so cache writes and greet inserts
                // from these callbacks run one at a time on one thread.
                val disposable = uObservable?.observeOn(io.reactivex.schedulers.Schedulers.single())?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.let { ob ->
                    ob.subscribe({ glResult: GLResult<*> ->
                        if (glResult.result.isSuccess && glResult.specific != null) {
                            val gameFriendInfo = glResult.specific as GameFriendInfo
                            val newFriendEntityList = gameFriendInfo.list ?: emptyList()
                            // Missing response fields become empty strings in the key.
                            val cacheKey = FriendRelationManager.getCacheKey(
                                gameFriendInfo.appKey ?: "",
                                gameFriendInfo.roleId ?: "",
                                gameFriendInfo.server ?: ""
                            )
                            // Null entries are skipped; each friend receives the response's app
                            // key and greet brief before it is cached by uid and role id, with
                            // empty strings if those are absent.
                            newFriendEntityList.filterNotNull().forEach {
                                it.appKey = gameFriendInfo.appKey
                                it.greetBrief = gameFriendInfo.greetBrief
                                FriendRelationManager.cacheGameFriendRelation(
                                    cacheKey,
                                    it.uid.orEmpty(),
                                    it.roleId.orEmpty(),
                                    it
                                )
                                // 需要时以好友身份插入一条打招呼消息
                                if (needInsertGameFriendGreetMsg) {
                                    // The friend is the sender and the requesting role is the
                                    // receiver of the inserted greeting.
                                    val sender = ChatEntity.Sender()
                                    sender.server = it.server
                                    it.uid?.let { uid -> sender.uid = uid }
                                    sender.roleId = it.roleId
                                    sender.avatar = it.roleIcon
                                    sender.nickName = it.roleName
                                    val receiver = ChatEntity.Receiver()
                                    receiver.roleId = gameFriendInfo.roleId
                                    receiver.server = gameFriendInfo.server
                                    FriendRelationManager.insertGameFriendGreet(
                                        sender,
                                        receiver,
                                        gameFriendInfo.appKey ?: "",
                                        gameFriendInfo.greetBrief,
                                        it.friendType
                                    )
                                }
                            }
                            // The insert config is updated only when greetings were requested and
                            // at least one friend came back; an empty list leaves it unchanged.
                            if (needInsertGameFriendGreetMsg && newFriendEntityList.isNotEmpty()) {
                                FriendRelationManager.updateInsertGameFriendGreetMsgConfig()
                            }
                            // The posted list is the unfiltered one, so it can still contain null
                            // entries.
                            friendGameRelationLd.postValue(newFriendEntityList)
                        } else {
                            // Unsuccessful or empty responses, like the errors below, post an
                            // empty list so observers still get a value.
                            friendGameRelationLd.postValue(emptyList())
                        }
                    }, { _: Throwable ->
                        friendGameRelationLd.postValue(emptyList())
                    })
                }
                if (disposable != null) {
                    disposableList?.add(disposable)
                }
            }
        }

    }

    /**
     * Disposing the composite cancels pending fetches; RxJava's CompositeDisposable also disposes
     * anything added to it after this.
     */
    override fun clear() {
        disposableList?.dispose()
    }
}
