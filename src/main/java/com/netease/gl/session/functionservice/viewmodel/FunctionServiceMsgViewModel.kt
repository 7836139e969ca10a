/*
 * Loads and changes the data behind one kind of chat session (session type FunctionService): the
 * list of services, the details of one service, the user's per-notification profile settings, and
 * the pin, mute and enable switches. Data comes either from the user's functionServiceRepo over
 * the network or from FunctionServiceDataCache and the IM SDK's local store. Each stream is
 * composed with Rx2Schedulers.observableIoToMain, and its results are published through four
 * LiveData fields using postValue. Long-lived subscriptions are handed to addDispose. Each method,
 * and most lambdas, first offers the call to the Robust PatchProxy; when the proxy reports it
 * supported, the proxy's result is returned and the method's own body is skipped.
 */
package com.netease.gl.session.functionservice.viewmodel

import android.app.Application
import android.os.SystemClock
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.serviceim.business.functionservice.ServiceNotification
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.session.base.utils.MessageListPanelHelper
import com.netease.gl.session.functionservice.FunctionServiceDataCache
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

/**
 * Extends GLViewModel, which supplies addDispose; the Application is passed straight to the base
 * class.
 */
class FunctionServiceMsgViewModel(application: Application) : GLViewModel(application) {


    companion object {
        const val TYPE_STICKER = "sticker" // 置顶
        const val TYPE_MUTE = "mute"//消息免打扰
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Consulted first by getRecentContact; while it is null, every lookup goes to the IM SDK.
     */
    private var mRecentContact: RecentContact? = null

    /**
     * The backing fields are written only with postValue, so any thread may set them; the public
     * getters below expose them as read-only LiveData.
     */
    private val _contactsLd = MutableLiveData<List<FunctionServiceInfoEntity>>()
    private val _serviceInfoLd = MutableLiveData<GLResult<FunctionServiceInfoEntity>>()
    private val _profilesLd = MutableLiveData<List<ProfileEntity>>()
    private val _isServiceEnableLd = MutableLiveData<Boolean>()

    val contactsLd: LiveData<List<FunctionServiceInfoEntity>>
        get() = _contactsLd
    val profilesLd: LiveData<List<ProfileEntity>>
        get() = _profilesLd
    val serviceInfoLd: LiveData<GLResult<FunctionServiceInfoEntity>>
        get() = _serviceInfoLd
    val isServiceEnabled: LiveData<Boolean>
        get() = _isServiceEnableLd

    /**
     * Produces one ProfileEntity for each notification, in the order of the notifications. It
     * prefers the profile the server returned for the same profile type and falls back to a
     * generated default. With fromNet false, a non-empty cached list short-circuits the request.
     */
    private fun getAllProfilesRemote(
        serviceId: String?,
        notifications: List<ServiceNotification>?,
        fromNet: Boolean
    ): Observable<List<ProfileEntity>> {
        // Reads the static field once into a local value, so the null check and the proxy call see
        // the same redirect.
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(
                    serviceId, notifications, (if (fromNet) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 129293, arrayOf(
                    String::class.java,
                    MutableList::class.java, java.lang.Boolean.TYPE
                ), Observable::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as Observable<List<ProfileEntity>>
            }
        }
        // Missing input still yields one emission, an empty list, rather than a stream that
        // completes silently.
        if (serviceId.isNullOrEmpty() || notifications.isNullOrEmpty()) {
            return Observable.just(emptyList())
        }
        if (!fromNet) {
            // The cache is used only when fromNet is false, and an empty cached list counts as a
            // miss, so the request still goes to the network.
            val dbList = FunctionServiceDataCache.getProfilesCache(serviceId)
            if (dbList != null && dbList.isNotEmpty()) {
                return Observable.just(dbList)
            }
        }
        // If the user repos or the repo are null, the whole chain is null, and the elvis operator
        // at the end returns a single empty list instead.
        return RepoHelper.getUserRepos()?.functionServiceRepo?.getTargetSessionProfile(
            Util.d(""),
            serviceId
        )?.map {

            val changeQuickRedirect = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect = PatchProxy.proxy(
                    arrayOf(notifications, it), null, changeQuickRedirect, true, 129309,
                    arrayOf(
                        MutableList::class.java,
                        GLResult::class.java
                    ), MutableList::class.java
                )
                if (redirect.isSupported) {
                    return@map redirect.result as List<ProfileEntity>
                }
            }
            // A null payload throws inside map; RxJava delivers that as onError, and
            // getAllProfiles then posts an empty list.
            val cacheProfiles = it.specific!!
            // Indexes the server profiles by type; if two profiles share a type, associateBy keeps
            // the last one.
            val returnMap = cacheProfiles.associateBy { netProfile -> netProfile.userProfileType }
            // Builds the default profile for a notification that has no server match: it copies
            // the type and name from the notification and sets value from Util.d("").
            val generateProfile = generate@{ notification: ServiceNotification ->
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(notification), null, changeQuickRedirect, true, 129308,
                        arrayOf(ServiceNotification::class.java),
                        ProfileEntity::class.java
                    )
                    if (redirect.isSupported) {
                        return@generate redirect.result as ProfileEntity
                    }
                }
                ProfileEntity().apply {
                    userProfileType = notification.profileType
                    value = Util.d("")
                    name = notification.name
                }
            }
            // 优先使用服务端返回的配置，缺失时生成默认配置
            notifications.map { notification ->
                val profileType = notification.profileType
                // A null profile type never matches, so it always gets a generated default. For
                // example, notifications [A, B] with a server reply holding only A give [server A,
                // generated B].
                val netProfile = if (profileType != null) returnMap[profileType] else null
                // apply renames the server entity in place, so the display name always comes from
                // the notification, not from the server.
                if (profileType != null && netProfile != null) netProfile.apply { name = notification.name }
                else generateProfile(notification)
            }
        }?.doOnNext {
            val changeQuickRedirect = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect = PatchProxy.proxy(
                    arrayOf(serviceId, it), null, changeQuickRedirect, true, 129310, arrayOf(
                        String::class.java,
                        MutableList::class.java
                    ), Unit::class.java
                )
                if (redirect.isSupported) {
                    return@doOnNext redirect.result as Unit
                }
            }
            // doOnNext runs before the subscriber, so the cache already holds the merged list when
            // getAllProfiles posts it. Empty results are never written.
            if (it.isNotEmpty()) FunctionServiceDataCache.addOrUpdateProfiles(serviceId, it)
        } ?: Observable.just(emptyList())
    }

    @WorkerThread
    private fun getRecentContact(serviceId: String?): RecentContact? {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId), this, changeQuickRedirect, false, 129292, arrayOf(
                    String::class.java
                ), RecentContact::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as RecentContact?
            }
        }
        // Returns the held contact when there is one. Otherwise it asks the IM SDK for the
        // FunctionService session with this id, and that result may be null.
        return if (mRecentContact != null) {
            mRecentContact!!
        } else {
            Sdks.serviceIMSdk.msgService().queryRecentContactBlock(
                serviceId,
                SessionTypeEnum.FunctionService.value
            )
        }
    }

    /**
     * Fetches every service, stores the list in the IM SDK in doOnNext before the subscriber sees
     * it, then posts it to contactsLd and refreshes FunctionServiceDataCache. If the repo is
     * unavailable, nothing runs and nothing is posted.
     */
    fun getAllServices() {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 129281, arrayOf(),
                Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        RepoHelper.getUserRepos()?.functionServiceRepo?.getAllFunctionServices()
            ?.map {

                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(it), null, changeQuickRedirect, true, 129296, arrayOf(
                            GLResult::class.java
                        ), List::class.java
                    )
                    if (redirect.isSupported) {
                        return@map redirect.result as List<FunctionServiceInfoEntity>
                    }
                }
                // In RxJava 2 a null returned from map becomes an error, so a missing payload ends
                // in the error callback, which posts an empty list.
                it.specific
            }?.doOnNext {
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(it), null, changeQuickRedirect, true, 129297, arrayOf(
                            List::class.java
                        ), Unit::class.java
                    )
                    if (redirect.isSupported) {
                        return@doOnNext redirect.result as Unit
                    }
                }
                Sdks.serviceIMSdk.msgService().insertFunctionServiceList(it)
            }?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(this, it), null, changeQuickRedirect, true, 129298, arrayOf(
                            FunctionServiceMsgViewModel::class.java,
                            MutableList::class.java
                        ), Unit::class.java
                    )
                    if (redirect.isSupported) {
                        return@subscribe redirect.result as Unit
                    }
                }
                // Posts first and then updates the cache. tryDeleteServiceInfo receives the same
                // list, right after addOrUpdate has stored it.
                _contactsLd.postValue(it)
                FunctionServiceDataCache.apply {
                    addOrUpdate(it)
                    tryDeleteServiceInfo(it)
                }
            }) {
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(this, it), null, changeQuickRedirect, true, 129299, arrayOf(
                            FunctionServiceMsgViewModel::class.java,
                            Throwable::class.java
                        ), Unit::class.java
                    )
                    if (redirect.isSupported) {
                        return@subscribe redirect.result as Unit
                    }
                }
                // On failure observers get an empty list, which looks the same as a real empty
                // service list.
                _contactsLd.postValue(emptyList())
            }?.let { addDispose(it) }
    }

    /**
     * Reads one service record from the IM SDK's local store, with subscription on the io
     * scheduler. getServiceInfoInternal uses it only when the network repo is unavailable.
     */
    private fun getServiceInfoFromDB(serviceId: String): Observable<FunctionServiceInfoEntity> {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId), this, changeQuickRedirect, false, 129285, arrayOf(
                    String::class.java
                ), Observable::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as Observable<FunctionServiceInfoEntity>
            }
        }
        return Rx2Creator.createObservable {
            val changeQuickRedirect = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect = PatchProxy.proxy(
                    arrayOf(), this, changeQuickRedirect, false, 129314, arrayOf(),
                    FunctionServiceInfoEntity::class.java
                )
                if (redirect.isSupported) {
                    return@createObservable redirect.result as FunctionServiceInfoEntity
                }
            }
            // The !! turns a missing record into an exception inside the creator block instead of
            // emitting null.
            Sdks.serviceIMSdk.msgService().queryFunctionServiceInfo(serviceId)!!
        }
            .subscribeOn(Schedulers.io())
    }


    /**
     * Picks the source for one service. An empty id gives an empty observable that completes
     * without emitting. A cache hit with fromNet false emits the cached entity. Otherwise the
     * network is used, and the local store only when the repo is null. A network error does not
     * fall back to the local store.
     */
    private fun getServiceInfoInternal(
        serviceId: String?,
        fromNet: Boolean
    ): Observable<FunctionServiceInfoEntity> {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId, (if (fromNet) 1 else 0).toByte()), this, changeQuickRedirect, false, 129284, arrayOf(
                    String::class.java,
                    java.lang.Boolean.TYPE
                ), Observable::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as Observable<FunctionServiceInfoEntity>
            }
        }
        return when {
            serviceId.isNullOrEmpty() -> Observable.empty<FunctionServiceInfoEntity>()
            else -> {
                val cacheInfo = FunctionServiceDataCache.getServiceInfoCache(serviceId)
                // For example, fromNet false with nothing cached still goes to the network;
                // fromNet true skips the cache even when it holds an entry.
                if (cacheInfo != null && !fromNet) {
                    Observable.just(cacheInfo)
                } else {
                    RepoHelper.getUserRepos()?.functionServiceRepo?.getFunctionService(serviceId)
                        ?.map {
                            val changeQuickRedirect = changeQuickRedirect
                            if (changeQuickRedirect != null) {
                                val redirect = PatchProxy.proxy(
                                    arrayOf(it), null, changeQuickRedirect, true, 129303, arrayOf(
                                        GLResult::class.java
                                    ), FunctionServiceInfoEntity::class.java
                                )
                                if (redirect.isSupported) {
                                    return@map redirect.result as FunctionServiceInfoEntity
                                }
                            }
                            it.specific
                        }?.doOnNext {
                            val changeQuickRedirect = changeQuickRedirect
                            if (changeQuickRedirect != null) {
                                val redirect = PatchProxy.proxy(
                                    arrayOf(it), null, changeQuickRedirect, true, 129304, arrayOf(
                                        FunctionServiceInfoEntity::class.java
                                    ), Unit::class.java
                                )
                                if (redirect.isSupported) {
                                    return@doOnNext redirect.result as Unit
                                }
                            }
                            // Each network result is saved to the IM SDK's local store before it
                            // is emitted, so a later getServiceInfoFromDB can find it.
                            Sdks.serviceIMSdk.msgService()
                                .insertFunctionServiceInfo(it)
                        } ?: this.getServiceInfoFromDB(
                        serviceId
                    )

                }
            }
        }
    }

    /**
     * Publishes one service's details to serviceInfoLd, with the local pin, mute and manual-enable
     * flags added. forceRequest is passed as fromNet, so true skips the cache. An empty id posts
     * UNKNOWN at once and starts no request.
     */
    fun getServiceInfo(serviceId: String?, forceRequest: Boolean = false) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId, (if (forceRequest) 1 else 0).toByte()), this, changeQuickRedirect, false, 129282, arrayOf(
                    String::class.java, java.lang.Boolean.TYPE
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        if (serviceId.isNullOrEmpty()) {
            _serviceInfoLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        this.getServiceInfoInternal(serviceId, forceRequest).map {
            val changeQuickRedirect = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect = PatchProxy.proxy(
                    arrayOf(this, serviceId, it), null, changeQuickRedirect, true, 129300, arrayOf(
                        FunctionServiceMsgViewModel::class.java,
                        String::class.java,
                        FunctionServiceInfoEntity::class.java
                    ), GLResult::class.java
                )
                if (redirect.isSupported) {
                    return@map redirect.result as GLResult<FunctionServiceInfoEntity>
                }
            }
            // Both lookups run inside map, on whatever thread the upstream emits on;
            // getRecentContact is marked @WorkerThread.
            val isStick = RecentContactHelper.isRecentContactStick(getRecentContact(serviceId))
            val needNotify = Sdks.serviceIMSdk.friendService()
                .isNeedMessageNotifyLocalBlock(serviceId)
            // apply changes the emitted entity itself rather than building a new one. Example:
            // when the SDK says notification is needed (true), isMute becomes false.
            val result = it.apply {
                isSticky = isStick
                isMute = !needNotify
                isManualEnable = FunctionServiceDataCache.isServiceManualEnable(serviceId)
            }
            // Every entity that reaches this point is wrapped as SUCCESS; failures reach only the
            // error callback below.
            GLResult(GLProtoResult.SUCCESS, result)
        }.compose(Rx2Schedulers.observableIoToMain()).let {
            addDispose(
                it.subscribe({
                    val changeQuickRedirect = changeQuickRedirect
                    if (changeQuickRedirect != null) {
                        val redirect = PatchProxy.proxy(
                            arrayOf(this, it), null, changeQuickRedirect, true, 129301, arrayOf(
                                FunctionServiceMsgViewModel::class.java,
                                GLResult::class.java
                            ), Unit::class.java
                        )
                        if (redirect.isSupported) {
                            return@subscribe redirect.result as Unit
                        }
                    }
                    _serviceInfoLd.postValue(it)
                    // Only a result that carries an entity updates isServiceEnabled and writes the
                    // entity back to FunctionServiceDataCache with its added flags.
                    if (it.specific != null) {
                        _isServiceEnableLd.postValue(it.specific.isManualEnable)
                        FunctionServiceDataCache.addOrUpdate(listOf(it.specific))
                    }
                },
                    {
                        val changeQuickRedirect = changeQuickRedirect
                        if (changeQuickRedirect != null) {
                            val redirect = PatchProxy.proxy(
                                arrayOf(this, it), null, changeQuickRedirect, true, 129302, arrayOf(
                                    FunctionServiceMsgViewModel::class.java,
                                    Throwable::class.java
                                ), Unit::class.java
                            )
                            if (redirect.isSupported) {
                                return@subscribe redirect.result as Unit
                            }
                        }
                        // Any error in the lookup or in the flag queries posts UNKNOWN, the same
                        // value used for an empty id.
                        _serviceInfoLd.postValue(GLResult(GLProtoResult.UNKNOWN))
                    })
            )
        }
    }

    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime in milliseconds; it starts
     * at zero.
     */
    private var lastClickTime: Long = 0
    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    private var MIN_DELAY_TIME: Long = 500
    /**
     * Returns false and records the time when at least MIN_DELAY_TIME has passed since the last
     * accepted click. Example: calls at 10000, 10300 and 10550 return false, true and false. A
     * rejected click does not move lastClickTime, so the 500 ms window is measured from the last
     * accepted click.
     */
    fun isFastClick(): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 129290, arrayOf(),
                java.lang.Boolean.TYPE
            )
            if (redirect.isSupported) {
                return redirect.result as Boolean
            }
        }
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentTime
            return false
        }
        return true
    }
/**
 * Writes the mute value into the local recent contact first, then asks friendService to set
 * message notification for this FunctionService session. The callback gets true only from
 * onSuccess. The local write is issued before the server call, whatever the callback later
 * reports.
 */
fun setMute(serviceId:String?,mute:Boolean,function:(Boolean)->Unit){
    val changeQuickRedirect = changeQuickRedirect
    if (changeQuickRedirect != null) {
        val redirect = PatchProxy.proxy(
            arrayOf(serviceId, (if (mute) 1 else 0).toByte(), function), this, changeQuickRedirect, false, 129288,
            arrayOf(
                String::class.java,
                java.lang.Boolean.TYPE,
                Function1::class.java
            ), Void.TYPE
        )
        if (redirect.isSupported) {
            return
        }
    }
    updateRecentContact(serviceId, Util.d(""), mute)

    Sdks.serviceIMSdk.friendService().setMessageNotify(
        serviceId,
        mute,
        SessionTypeEnum.FunctionService,
        object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(param), this, changeQuickRedirect, false, 129318, arrayOf(
                            Void::class.java
                        ), Void.TYPE
                    )
                    if (redirect.isSupported) {
                        return
                    }
                }
                // Only this path reports true; onFailed and onException both pass false, and the
                // error code and exception are not forwarded.
                function.invoke(true)
            }

            override fun onFailed(code: Int) {
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(code), this, changeQuickRedirect, false, 129319, arrayOf(
                            Integer.TYPE
                        ), Void.TYPE
                    )
                    if (redirect.isSupported) {
                        return
                    }
                }
                function.invoke(false)
            }

            override fun onException(exception: Throwable) {
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(exception), this, changeQuickRedirect, false, 129320, arrayOf(
                            Throwable::class.java
                        ), Void.TYPE
                    )
                    if (redirect.isSupported) {
                        return
                    }
                }
                function.invoke(false)
            }
        })

}

    /**
     * Changes only the local recent-contact record through updateRecentContact. No server call is
     * made and no result is reported back.
     */
    fun setSticker(serviceId: String?, sticker: Boolean){
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId, (if (sticker) 1 else 0).toByte()), this, changeQuickRedirect, false, 129287,
                arrayOf(
                    String::class.java,
                    java.lang.Boolean.TYPE
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        updateRecentContact(serviceId, Util.d(""), sticker)
    }

    /**
     * Runs the recent-contact change inside an observable composed with observableIoToMain. It
     * first looks up the contact with getRecentContact, then branches on type.
     */
    private fun updateRecentContact(serviceId: String?, type: String, value: Any) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId, type, value), this, changeQuickRedirect, false, 129291, arrayOf(
                    String::class.java,
                    String::class.java,
                    Any::class.java
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        Rx2Creator.createObservable {
            val changeQuickRedirect = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect = PatchProxy.proxy(
                    arrayOf(), this, changeQuickRedirect, false, 129322, arrayOf(),
                    Any::class.java
                )
                if (redirect.isSupported) {
                    return@createObservable redirect.result
                }
            }
            val r =
                getRecentContact(serviceId)
            when (type) {
                // Stores value as an extension under the given type key, passing the contact even
                // when it is null.
                Util.d("") -> {
                    RecentContactHelper.saveExtension(r, type, value)
                }
                Util.d("") -> {
                    // With an existing contact, it stamps the current wall-clock time under one
                    // key, saves value under another, and refreshes the pin entry in
                    // RecentContactExtraTimeCache. With no contact, it creates one already marked
                    // sticky.
                    if (r != null) {
                        RecentContactHelper.putExtension(r, Util.d(""), System.currentTimeMillis())
                        RecentContactHelper.saveExtension(r, Util.d(""), value)
                        RecentContactExtraTimeCache.updateStick(r)
                    } else {
                        RecentContactHelper.saveRecentContactWithSticky(
                            serviceId,
                            SessionTypeEnum.FunctionService.value,
                            true
                        )
                    }
                }
            }
            // Returns Unit so the creator block emits exactly one item.
            Unit
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe()

    }

    /**
     * Always passes fromNet true, so the profile cache in getAllProfilesRemote is never read from
     * here, though it is still written. Posts the merged list, or an empty list on error.
     */
    fun getAllProfiles(serviceId: String?, notification: List<ServiceNotification>?) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId, notification), this, changeQuickRedirect, false, 129294, arrayOf(
                    String::class.java, MutableList::class.java
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        this.getAllProfilesRemote(serviceId, notification, true)
            .compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(this, it), null, changeQuickRedirect, true, 129311, arrayOf(
                            FunctionServiceMsgViewModel::class.java,
                            MutableList::class.java
                        ), Unit::class.java
                    )
                    if (redirect.isSupported) {
                        return@subscribe redirect.result as Unit
                    }
                }
                _profilesLd.postValue(it)
            },
                {
                    val changeQuickRedirect = changeQuickRedirect
                    if (changeQuickRedirect != null) {
                        val redirect = PatchProxy.proxy(
                            arrayOf(this, it), null, changeQuickRedirect, true, 129312, arrayOf(
                                FunctionServiceMsgViewModel::class.java,
                                Throwable::class.java
                            ), Unit::class.java
                        )
                        if (redirect.isSupported) {
                            return@subscribe redirect.result as Unit
                        }
                    }
                    _profilesLd.postValue(emptyList())
                })?.let { addDispose(it) }
    }

    /**
     * Sends the enable switch to the server through updateOption. Disabling also deletes the local
     * recent contact and clears the open message list right away, before the server answers.
     */
    fun switchEnable(serviceId: String?, isEnable: Boolean) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(serviceId, (if (isEnable) 1 else 0).toByte()), this, changeQuickRedirect, false, 129286, arrayOf(
                    String::class.java,
                    java.lang.Boolean.TYPE
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        // 不允许之后。清除当前会话所有数据记录
        if (!isEnable) {
            RecentContactHelper.deleteRecentContact(serviceId, SessionTypeEnum.FunctionService)
            MessageListPanelHelper.getInstance().notifyClearMessages(serviceId)
        }
        updateOption(serviceId, Util.d(""), isEnable) {
            val changeQuickRedirect = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect = PatchProxy.proxy(
                    arrayOf(serviceId, (if (isEnable) 1 else 0).toByte(), this, (if (it) 1 else 0).toByte()),
                    null, changeQuickRedirect, true, 129305,
                    arrayOf(
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        FunctionServiceMsgViewModel::class.java,
                        java.lang.Boolean.TYPE
                    ), Unit::class.java
                )
                if (redirect.isSupported) {
                    return@updateOption redirect.result as Unit
                }
            }
            // Only a confirmed change updates the cached entity, isServiceEnabled and the stored
            // switch. On failure nothing is posted, so observers keep the previous value.
            if (it) {
                FunctionServiceDataCache.getServiceInfoCache(serviceId)?.apply {
                    this.isManualEnable = isEnable
                }
                _isServiceEnableLd.postValue(isEnable)
                FunctionServiceDataCache.setServiceEnableSwitch(serviceId, isEnable)
            }
        }
    }

    /**
     * Sends the event of the first valid button on an image-text message to the server, with the
     * message uuid, the button's trigger JSON and the session id. It does nothing for a null
     * message, an empty session id, any other attachment type, no valid button or a null event.
     * The request result is not handled.
     */
    fun triggerEvent(message: IMMessage?) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(message), this, changeQuickRedirect, false, 129295, arrayOf(
                    IMMessage::class.java
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        val sessionId = message?.sessionId
        if (message == null || sessionId.isNullOrEmpty()) return
        val attachment = message.attachment
        if (attachment is ImageTextAttachment) {
            val buttons = attachment.buttons?.firstOrNull { it.isValid }
            if (buttons != null) {
                val event = buttons.event
                if (event != null) {
                    RepoHelper.getUserRepos()?.functionServiceRepo?.triggerActionButtonEvent(
                        event,
                        message.uuid,
                        buttons.triggerJsonElement,
                        sessionId
                    )
                        ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe()
                }
            }
        }
    }

    /**
     * Sets one profile option on the server, sending one of two Util.d("") values depending on
     * isEnable. function receives the server's isSuccess, or false on any error.
     */
    fun updateOption(
        serviceId: String?,
        profileType: String?,
        isEnable: Boolean,
        function: (Boolean) -> Unit
    ) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf(
                    serviceId, profileType, (if (isEnable) 1 else 0).toByte(), function
                ), this, changeQuickRedirect, false, 129289, arrayOf(
                    String::class.java, String::class.java,
                    java.lang.Boolean.TYPE, Function1::class.java
                ), Void.TYPE
            )
            if (redirect.isSupported) {
                return
            }
        }
        // Invalid input calls function(false) at once on the caller's thread; otherwise function
        // is called later from the subscription callbacks.
        if (serviceId.isNullOrEmpty() || profileType.isNullOrEmpty()
        ) return function(false)
        val functionServiceRepo = RepoHelper.getUserRepos()?.functionServiceRepo
        // Without a repo the callback still gets false, so callers such as switchEnable always
        // receive an answer.
        if (functionServiceRepo == null) {
            function(false)
            return
        }
        addDispose(functionServiceRepo.setUserProfile(
            Util.d(""),
            serviceId, profileType, if (isEnable) Util.d("") else Util.d("")
        )
            .compose(Rx2Schedulers.observableIoToMain()).subscribe({
                val changeQuickRedirect = changeQuickRedirect
                if (changeQuickRedirect != null) {
                    val redirect = PatchProxy.proxy(
                        arrayOf(
                            function, it
                        ), null, changeQuickRedirect, true, 129306, arrayOf(
                            Function1::class.java,
                            GLResult::class.java
                        ), Unit::class.java
                    )
                    if (redirect.isSupported) {
                        return@subscribe redirect.result as Unit
                    }
                }
                function(it.isSuccess)
            },
                {
                    val changeQuickRedirect = changeQuickRedirect
                    if (changeQuickRedirect != null) {
                        val redirect = PatchProxy.proxy(
                            arrayOf(
                                function, it
                            ), null, changeQuickRedirect, true, 129307, arrayOf(
                                Function1::class.java,
                                Throwable::class.java
                            ), Unit::class.java
                        )
                        if (redirect.isSupported) {
                            return@subscribe redirect.result as Unit
                        }
                    }
                    function(false)
                }))
    }
}
