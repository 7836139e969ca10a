/*
 * Keeps in-memory caches of function service info entities and of per-service profile lists, both
 * keyed by service id. Info entries come from the local message store (buildCache), from a remote
 * repository on a cache miss, or from lists handed in; each info update is announced to registered
 * observers on the main thread. A second path takes loaded messages whose friend activity cards
 * have not fetched data, requests friend behaviour data, writes title and content into those
 * cards, saves the messages and refreshes the recent contact when a card is its session's latest
 * message. Network subscriptions are kept so clear() can dispose them along with the caches.
 */
package com.netease.gl.session.functionservice

import android.text.TextUtils
import com.netease.gl.api.model.functionservice.FunctionServiceInfoObserver
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.attach.FriendActCardAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.base.utils.MessageListPanelHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import de.MainThreadPoster
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

/**
 *
 *主体功能服务号数据缓存
 */
object FunctionServiceDataCache {

    private const val TAG = ""
    private const val KEY_SERVICE_ENABLE_SWITCH = ""

    /**
     * Service id to its info entity; written by addOrUpdate and pruned by tryDeleteServiceInfo.
     */
    private val id2ServiceInfoMap =
        MapDataCache<String, FunctionServiceInfoEntity>(StringDecrept.de(""))
    /**
     * Service id to its profile list; updates store a new list rather than editing the cached one,
     * except setServiceEnableSwitch, which edits an existing profile in place.
     */
    private val id2ProfilesMap =
        MapDataCache<String, List<ProfileEntity>>(StringDecrept.de(""))

    /**
     * Callbacks waiting on a remote info request, per service id; a key being present means a
     * request with a callback is already running for that id.
     */
    private val requestUserInfoMap =
        ConcurrentHashMap<String, MutableList<SimpleCallback<FunctionServiceInfoEntity>>>()

    /**
     * Subscriptions from remote info and friend behaviour requests, disposed in clear().
     */
    private val disposableList = mutableListOf<Disposable>()

    /**
     * Does nothing without a repository or with a null or empty id. With a callback, the first
     * caller for an id starts the request and later callers only join the pending list; without a
     * callback a request is started every time. Success goes through addOrUpdate, so observers are
     * notified; the callback gets the success flag, entity and result code, or false, null and -1
     * on error.
     */
    private fun getServiceInfoRemote(
        serviceId: String?,
        callback: SimpleCallback<FunctionServiceInfoEntity>?
    ) {
        val userRepo = RepoHelper.getUserRepos()?.functionServiceRepo
        if (userRepo != null && !serviceId.isNullOrEmpty()) {
            callback?.let {
                if (requestUserInfoMap.containsKey(serviceId)) {
                    requestUserInfoMap[serviceId]?.add(it)
                    return
                } else {
                    requestUserInfoMap[serviceId] = mutableListOf(it)
                }
            }

            val disposable = userRepo.getFunctionService(serviceId)
                .compose(Rx2Schedulers.observableIoToMain())
                .doOnNext {
                    // Runs before the success check, so any non-null entity is written to the
                    // local store even when the response is not a success.
                    it.specific?.let { entity -> Sdks.serviceIMSdk.msgService().insertFunctionServiceInfo(entity) }
                }
                .subscribe({
                    //onNext
                    if (it.isSuccess) {
                        addOrUpdate(listOf(it.specific))
                    }
                    callback?.onResult(it.isSuccess, it.specific, it.result.code)
                }, {
                    //onError
                    callback?.onResult(false, null, -1)
                })

            disposableList.add(disposable)
        }
    }

    /**
     * Clears the recent contact and the shown messages for the service; the cache entry itself is
     * removed by the caller.
     */
    private fun deleteServiceInfo(serviceId: String) {
        RecentContactHelper.deleteRecentContact(serviceId, SessionTypeEnum.FunctionService)
        MessageListPanelHelper.getInstance().notifyClearMessages(serviceId)
    }

    /**
     * Changed under this object's lock by registerObserver; the block posted by
     * notifyServiceInfoChanged reads it later, when it runs on the main thread.
     */
    internal val observers: MutableList<FunctionServiceInfoObserver> = mutableListOf()

    @Synchronized
    fun registerObserver(observer: FunctionServiceInfoObserver?, register: Boolean) {
        observer ?: return
        ListUtils.addOrRemove(observers, observer, register)
    }

    /**
     * A null list reaches observers as an empty list; the log line records the accounts and
     * whether any observer is registered.
     */
    fun notifyServiceInfoChanged(accounts: List<String>?) {
        synchronized(this) {
            LogUtil.d(
                Util.d(""),
                "${Util.d("")}${accounts?.joinToString()}${Util.d("")}${observers.isNotEmpty()}"
            )
            MainThreadPoster.get().post {
                for (observer in observers) {
                    observer.onServiceInfoChanged(accounts.orEmpty())
                }
            }
        }
    }

    /**
     * Treats infoList as the full set of current services: every cached id missing from it has its
     * recent contact and messages cleared and is removed from the cache. Example: cache a, b, c
     * with infoList a, c drops b. A null or empty list returns first, so it never empties the
     * cache. Observers are not notified.
     */
    fun tryDeleteServiceInfo(infoList: List<FunctionServiceInfoEntity>?) {
        synchronized(this) {
            if (infoList.isNullOrEmpty()) return
            val accounts = infoList.map { it.id }.toSet()
            val iterator = id2ServiceInfoMap.asMap().iterator()
            while (iterator.hasNext()) {
                val id = iterator.next().key
                if (id !in accounts) {
                    deleteServiceInfo(id)
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Builds a new list from the cached one, removes the first profile of the same userProfileType
     * and appends the new one. Example: cached [A, B] plus a new B gives [A, B-new]; with nothing
     * cached the result is just [profile].
     */
    fun addOrUpdateProfile(serviceId: String?, profile: ProfileEntity?) {
        if (serviceId.isNullOrEmpty() || profile == null) return
        val cacheProfiles = id2ProfilesMap.getCache(serviceId)
        val updateProfiles: List<ProfileEntity>
        if (cacheProfiles != null) {
            val mutableProfiles = cacheProfiles.toMutableList()
            val index = mutableProfiles.indexOfFirst {
                it.userProfileType == profile.userProfileType
            }
            if (index != -1) {
                mutableProfiles.removeAt(index)
            }
            mutableProfiles.add(profile)
            updateProfiles = mutableProfiles
        } else {
            updateProfiles = listOf(profile)
        }
        id2ProfilesMap.addCache(serviceId, updateProfiles)
    }

    /**
     * Replaces the whole list for the service; a null or empty list leaves the cache unchanged.
     */
    fun addOrUpdateProfiles(serviceId: String?, profiles: List<ProfileEntity>?) {
        if (serviceId.isNullOrEmpty()) return

        if (!profiles.isNullOrEmpty()) {
            id2ProfilesMap.addCache(serviceId, profiles)
        }
    }

    /**
     * Null entries are neither cached nor included in the id list sent to observers.
     */
    fun addOrUpdate(serviceList: List<FunctionServiceInfoEntity?>?) {
        if (serviceList.isNullOrEmpty()) return

        for (entity: FunctionServiceInfoEntity? in serviceList) {
            entity?.let { id2ServiceInfoMap.addCache(entity.id, it) }
        }

        notifyServiceInfoChanged(serviceList.mapNotNull { it?.id })
    }

    /**
     * Loads every stored service info into the cache and notifies observers once with all their
     * ids.
     */
    fun buildCache() {
        addOrUpdate(Sdks.serviceIMSdk.msgService().queryAllFunctionServiceInfo())
    }

    /**
     * 本机用户配置
     */
    fun cacheProfiles(muteEntities: List<ProfileEntity>?) {
        // Groups by targetId so each service's list is replaced in one call; a null targetId falls
        // under the empty key, which addOrUpdateProfiles ignores.
        if (muteEntities.isNullOrEmpty()) return

        //按服务号id分类
        val map = mutableMapOf<String, MutableList<ProfileEntity>>()
        muteEntities.forEach { profile ->
            val targetId = profile.targetId
            map.getOrPut(targetId.orEmpty()) { mutableListOf() }.add(profile)
        }

        //更新缓存
        map.forEach { (serviceId, profiles) ->
            addOrUpdateProfiles(serviceId, profiles)
        }
    }

    /**
     * Without an existing switch profile, a new one is created and appended through
     * addOrUpdateProfile (nothing is stored for a null or empty id); otherwise the cached
     * profile's value is changed directly. The change is neither persisted nor sent to observers.
     */
    fun setServiceEnableSwitch(serviceId: String?, isEnable: Boolean) {
        val profile = getServiceEnableSwitchProfile(serviceId)
        val sEnable: String = Util.d("")
        val sDisable: String = Util.d("")
        if (profile == null) {
            //没有profile就新建
            val newProfile = ProfileEntity().apply {
                targetId = serviceId
                userProfileType = Util.d("")
                value = if (isEnable) sEnable else sDisable
            }
            addOrUpdateProfile(serviceId, newProfile)
        } else {
            profile.value = if (isEnable) sEnable else sDisable
        }
    }

    /**
     * Returns the first cached profile whose type matches the switch type, or null when the id is
     * empty or no such profile is cached.
     */
    private fun getServiceEnableSwitchProfile(serviceId: String?): ProfileEntity? {
        val profiles = getProfilesCache(serviceId)
        return profiles?.find { it.userProfileType == Util.d("") }
    }

    fun getServiceInfoCache(serviceId: String?): FunctionServiceInfoEntity? {
        if (serviceId.isNullOrEmpty()) return null
        return id2ServiceInfoMap.getCache(serviceId)
    }

    fun getProfilesCache(serviceId: String?): List<ProfileEntity>? {
        if (serviceId.isNullOrEmpty()) return null
        return id2ProfilesMap.getCache(serviceId)
    }

    /**
     * A missing switch profile, or any value other than the one compared here, counts as enabled.
     */
    fun isServiceManualEnable(serviceId: String?): Boolean {
        val enableProfile = getServiceEnableSwitchProfile(serviceId)
        return enableProfile?.value != Util.d("") //默认开
    }

    /**
     * Returns the cached entity and, on a miss, starts a remote fetch. The callback is invoked
     * right away with success true, code 200 and the cached value, which is null on a miss, so it
     * can be invoked again when the remote request finishes.
     */
    fun getServiceInfo(
        serviceId: String?,
        callback: SimpleCallback<FunctionServiceInfoEntity>? = null
    ): FunctionServiceInfoEntity? {
        val cacheServiceInfo = getServiceInfoCache(serviceId)
        var result: FunctionServiceInfoEntity? = cacheServiceInfo

        if (cacheServiceInfo == null) {
            getServiceInfoRemote(serviceId, callback)
        }

        callback?.onResult(true, result, 200)
        return result
    }

    /**
     * Empties both caches, drops pending callbacks and disposes every recorded subscription.
     */
    fun clear() {
        id2ServiceInfoMap.clearCache()
        id2ProfilesMap.clearCache()
        requestUserInfoMap.clear()
        disposableList.forEach { it.dispose() }
    }

    /**用户行为消息 需要同步数据*/
    fun handleLoadedMessage(messages: List<IMMessage>?) {
        // Keeps only card messages not yet fetched, groups them by event id (a null id becomes
        // empty) and makes one friend behaviour request for all of them. Each returned behaviour
        // whose event id is among the groups updates that group's messages and recent contacts;
        // behaviours with an empty event id are skipped.
        if (messages.isNullOrEmpty()) return
        // 只保留尚未拉取数据的行为卡片消息
        val actCardMessages = messages.mapNotNull {
            it.takeIf { it.attachment is FriendActCardAttachment && !(it.attachment as FriendActCardAttachment).fetchedData() }
        }
        if (actCardMessages.isNullOrEmpty()) return

        //按eventId分类
        val messagesMap = mutableMapOf<String, MutableList<IMMessage>>()
        actCardMessages.forEach {
            val atm = it.attachment
            atm as FriendActCardAttachment
            val eventId = atm.id ?: ""
            messagesMap.getOrPut(eventId) { mutableListOf() }.add(it)
        }

        // Snapshot of the event ids, used to filter the behaviour list returned by the request.
        val eventIdList = messagesMap.keys.toList()

        //去用户行为中心去寻求数据
        // The behaviour centre hands all friend behaviours; only those of the messages' events are used.
        val disposable = RepoHelper.getUInfoRepo()?.getFriendBehaviorData()
            ?.doOnNext {
                it.specific?.friendBehaviorList.orEmpty().filter { fact -> eventIdList.contains(fact.eventId) }.forEach { factBean ->
                    val factEventId = factBean.eventId
                    if (!factEventId.isNullOrEmpty()) {
                        messagesMap[factEventId]?.let { list ->
                            updateIMMessages(list, factBean)
                            updateRecentContactsIfNeed(list)
                        }
                    }
                }
            }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe()
        disposable?.let {
            disposableList.add(it)
        }
    }

    /**
     * A null or empty title or content from the behaviour keeps the card's current value. Marking
     * the card fetched keeps handleLoadedMessage from requesting it again; the message is then
     * saved and its update sent to the message observer.
     */
    private fun updateIMMessage(message: IMMessage, entity: FriendBehaviorEntity) {
        val attachment = message.attachment
        if (attachment is FriendActCardAttachment) {
            val title = entity.title.takeIf { !it.isNullOrEmpty() }
            attachment.title = title ?: attachment.title

            val content = entity.content.takeIf { !it.isNullOrEmpty() }
            attachment.brief = content ?: attachment.brief

            attachment.setFetchData()
            message.attachment = attachment

            Sdks.serviceIMSdk.msgService().saveIMMessageDB(message)
            Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(
                1, message
            )
        }
    }

    private fun updateIMMessages(messages: List<IMMessage>?, entity: FriendBehaviorEntity) {
        if (!messages.isNullOrEmpty()) {
            for (message in messages) {
                updateIMMessage(message, entity)
            }
        }
    }

    /**
     * Collects session entities only for messages that are their session's latest one and sends
     * them in a single recent contacts update; nothing is sent when none qualify.
     */
    private fun updateRecentContactsIfNeed(messages: List<IMMessage>?) {
        if (!messages.isNullOrEmpty()) {
            val sessionList = mutableListOf<SessionEntity>().also {
                for (msg in messages) {
                    val se = updateRecentIfNeed(msg)
                    se?.let { se1 -> it.add(se1) }
                }
            }

            if (sessionList.isNotEmpty()) {
                Sdks.serviceIMSdk.msgService().updateRecentContacts(sessionList)
            }
        }
    }

    /**
     * Returns null unless the message belongs to a function service session with a non-empty id
     * and its uuid equals the recent contact's recentMessageId; the returned session shows the
     * card title as its content.
     */
    private fun updateRecentIfNeed(message: IMMessage?): SessionEntity? {
        // 是否是最后一条消息，需要更新
        val sessionId = message?.sessionId
        if (message == null || sessionId.isNullOrEmpty() ||
            message.sessionType != SessionTypeEnum.FunctionService) return null

        var result: SessionEntity? = null

        val recent = Sdks.serviceIMSdk.msgService()
            .queryRecentContactBlock(sessionId, message.sessionType.value)
        if (recent != null && TextUtils.equals(recent.recentMessageId, message.uuid)) {
            val sessionEntity = SessionEntity.parse(message)
            val content = (message.attachment as? FriendActCardAttachment)?.title
            sessionEntity.content = content
            result = sessionEntity
        }

        return result
    }
}
