/*
 * Holds a process-wide, in-memory cache of the signed-in account's VIP info, plus a VIP flag and
 * an experience card for each squareId, and serves them as snapshots, LiveData and Rx streams.
 * Requests go through the user-info repository. Results are written into plain maps first and then
 * posted to LiveData kept per squareId, so observers attached before a result arrives still
 * receive it. Pending request streams are stored so that a later non-forced call returns the
 * stored stream instead of starting a new request. Every cache is wiped by reset whenever the
 * login, minor-mode or display checks fail. EventBus events drive updates: auth changes reset and
 * refetch, refresh events push new levels, and app background and foreground stop and rerun the
 * expiry checkers.
 */
package com.netease.gl.servicefeed.user.cache

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.NetEaseVipBetaHelper
import com.netease.gl.service.base.helper.ProductHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.servicefeed.user.event.NeteaseVipChangeEvent
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Kotlin object, so a single instance serves the whole process, and its init block runs on first
 * access.
 */
object NeteaseVipCache : INeteaseVipCache {
    private const val TRUE = ""
    private const val FALSE = ""
    private const val TAG = ""

    @Volatile
    private var vipInfo: NeteaseVipInfo? = null
    /**
     * Global info stream that every per-squareId mediator listens to; reset posts null into it.
     */
    private val vipInfoLiveData = MutableLiveData<NeteaseVipInfo>()
    /**
     * Last card result per squareId. An entry lets later reads skip the repository unless the call
     * is forced.
     */
    private val experienceCardMap =
        ConcurrentHashMap<String?, GLResult<ExperienceCardInfo>>()
    /**
     * Created lazily and never removed, so a value posted before anyone observes is still
     * delivered later.
     */
    private val experienceLivedataMap =
        ConcurrentHashMap<String, MutableLiveData<ExperienceCardInfo?>>()
    /**
     * A missing key means unknown and leads to a request; a stored false is a real answer.
     */
    private val isVipMap = ConcurrentHashMap<String?, Boolean>()
    private val isVipMapLiveDataMap =
        ConcurrentHashMap<String, MutableLiveData<Boolean>>()

    @Volatile
    private var reqNeteaseVipInfoObservable: Observable<GLResult<NeteaseVipInfo>>? = null
    /**
     * When an entry exists for a squareId, it is returned instead of issuing a new repository
     * request.
     */
    var reqIsBlackMap = ConcurrentHashMap<String?, Observable<Boolean>>()

    /**
     * Guards against repeat non-forced info requests; only resetNeteaseInfo sets it back to false.
     */
    @Volatile
    private var isReqNeteaseVipInfo = false
    /**
     * SquareIds whose card request has been started; a repeat call without force is dropped.
     */
    private var reqExperienceList = CopyOnWriteArrayList<String?>()
    var reqExperienceObservableMap =
        ConcurrentHashMap<String?, Observable<GLResult<ExperienceCardInfo>>>()

    /**
     * One checker per squareId, reused across card updates and across background/foreground.
     */
    private val experienceCardExpiredCheckerMap =
        ConcurrentHashMap<String?, ExperienceCardExpiredChecker>()

    /**
     * Registering here, together with the sticky AuthEvent subscription, replays the last auth
     * event as soon as the object is first used.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * Merges the three inputs for one squareId observer. Nothing is emitted while the flag is
     * null, so a card or info that arrives first is held until the flag source fires; at that
     * point the latest values of the other two are read directly from their LiveData.
     */
    private fun getVipInfoLiveDataHandler(
        data: MediatorLiveData<NeteaseVipInfoWrapper>,
        first: Boolean?,
        second: NeteaseVipInfo?,
        third: ExperienceCardInfo?
    ) {
        first ?: return
        val wrapper = NeteaseVipInfoWrapper(
            isVip = first,
            vipInfo = second,
            useableExperienceCard = third
        )
        LogUtil.d(Util.d(""), Util.d("") + wrapper.currentLv)
        // postValue lets this run from any thread; rapid posts may collapse into the last one.
        data.postValue(wrapper)
    }

    private fun createExperienceLiveData(squareId: String): MutableLiveData<ExperienceCardInfo?> {
        val liveData = MutableLiveData<ExperienceCardInfo?>()
        experienceLivedataMap[squareId] = liveData
        return liveData
    }

    /**
     * Only the call that creates the LiveData can start a fetch (when requestIfNull is set), so
     * repeated lookups for the same squareId never re-request.
     */
    private fun getAndCreateExperienceLiveData(
        squareId: String,
        requestIfNull: Boolean = false
    ): MutableLiveData<ExperienceCardInfo?> {
        var liveData = experienceLivedataMap[squareId]
        if (liveData != null) {
            return liveData
        }
        if (requestIfNull) {
            reqExperienceCardInfo(squareId)
        }
        liveData = createExperienceLiveData(squareId)
        return liveData
    }

    private fun createIsVipLiveData(squareId: String): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        isVipMapLiveDataMap[squareId] = liveData
        return liveData
    }

    /**
     * Same pattern as the card LiveData, but an optional first-time fetch goes through the flag
     * request.
     */
    private fun getAndCreateIsVipLiveData(
        squareId: String,
        requestIfNull: Boolean = false
    ): MutableLiveData<Boolean> {
        var liveData = isVipMapLiveDataMap[squareId]
        if (liveData != null) {
            return liveData
        }
        if (requestIfNull) {
            reqNetEaseVipInBlack(squareId)
        }
        liveData = createIsVipLiveData(squareId)
        return liveData
    }

    /**
     * Each call builds a new mediator. Sources only feed it while it is observed (standard
     * MediatorLiveData behaviour), so the caller must keep observing the returned value.
     */
    override fun getVipInfoLiveData(squareId: String?): LiveData<NeteaseVipInfoWrapper> {
        val data = MediatorLiveData<NeteaseVipInfoWrapper>()
        if (squareId.isNullOrEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            // With no squareId, only the global info is relayed: isVip is fixed to true and no
            // card is attached.
            data.addSource(vipInfoLiveData) { vipInfo ->
                vipInfo ?: return@addSource
                val wrapper = NeteaseVipInfoWrapper(
                    isVip = true,
                    vipInfo = vipInfo,
                    useableExperienceCard = null
                )
                data.postValue(wrapper)
            }
        } else {
            LogUtil.d(Util.d(""), Util.d("") + squareId)
            // requestIfNull=true: the first call for this squareId starts both the flag fetch and
            // the card fetch.
            val isVipLiveData = getAndCreateIsVipLiveData(squareId, true)
            val experienceLiveData = getAndCreateExperienceLiveData(squareId, true)
            // Each source re-reads the current values of the other two, so whichever source fires
            // last produces the complete wrapper.
            data.addSource(vipInfoLiveData) {
                getVipInfoLiveDataHandler(
                    data,
                    isVipLiveData.value,
                    it,
                    experienceLiveData.value
                )
            }
            data.addSource(experienceLiveData) {
                getVipInfoLiveDataHandler(
                    data,
                    isVipLiveData.value,
                    vipInfoLiveData.value,
                    it
                )
            }
            data.addSource(isVipLiveData) {
                getVipInfoLiveDataHandler(
                    data,
                    it,
                    vipInfoLiveData.value,
                    experienceLiveData.value
                )
            }
        }
        return data
    }

    override fun getVipInfo(): NeteaseVipInfo? {
        return vipInfo
    }

    override fun getVipInfoLiveData(): LiveData<NeteaseVipInfo> {
        return vipInfoLiveData
    }

    /**
     * Resolves the flag first, then takes the cached snapshot and overrides its isVip whenever the
     * resolved flag differs. For example, the cache has no flag (isVip false) and the stream
     * yields true, so a copy with isVip=true is emitted.
     */
    override fun getVipInfoObserver(squareId: String?): Observable<NeteaseVipInfoWrapper?> {
        return this.getNetEaseVipBetaUser(squareId)
            .P { isBetaUser ->
                getVipInfoWithSquareId(squareId).let { vipInfo ->
                    return@P if (isBetaUser != vipInfo.isVip) {
                        Observable.e0(vipInfo.copy(isVip = isBetaUser))
                    } else {
                        Observable.e0(vipInfo)
                    }
                }
            }.q0 {
                // The block passed to q0 builds a non-VIP wrapper from the current global info,
                // with no card.
                Observable.e0(NeteaseVipInfoWrapper(false, vipInfo, null))
            }
    }

    /**
     * Reads caches only and never requests. An unknown flag becomes false, and the card is the
     * specific part of the last stored result. The flag check can still call reset() as a side
     * effect.
     */
    override fun getVipInfoWithSquareId(squareId: String?): NeteaseVipInfoWrapper {
        val experienceCardInfo = squareId?.let { experienceCardMap[it] }
        val isVip = getCacheNeteaseVipBetaUser(squareId) ?: false
        return NeteaseVipInfoWrapper(
            isVip,
            vipInfo,
            experienceCardInfo?.specific
        )
    }

    /**
     * Checks run in this order: display switch off gives false; no squareId gives the global
     * helper flag; a cached flag is returned as is; a stored stream is reused; otherwise a new
     * repository request is built. The result stream is returned unsubscribed.
     */
    override fun getNetEaseVipBetaUser(squareId: String?): Observable<Boolean> {
        if (!ProductHelper.canShowVideoVipInfo()) {
            return Observable.e0(false)
        }
        if (squareId.isNullOrEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return Observable.e0(NetEaseVipBetaHelper.isNetEaseVipBetaUser())
        }
        // This lookup calls reset() when logged out or in minor mode, so merely asking can clear
        // every cache.
        val cacheUser = this.getCacheNeteaseVipBetaUser(squareId)
        LogUtil.d(Util.d(""), Util.d("") + squareId + Util.d("") + cacheUser)
        if (cacheUser != null) {
            return Observable.e0(cacheUser)
        }
        // Built as a lambda so that the repository stream is only created when no stored stream
        // exists.
        val request: () -> Observable<Boolean> = {
            RepoHelper.getUInfoRepo().isNetEaseVipUser(squareId)
                .J { isBetaUser ->
                    LogUtil.d(Util.d(""), "netEaseVipBetaUser.doOnNext square=$squareId, isBetaUser=$isBetaUser")
                    // The map is written before the LiveData post, so a cache read right after
                    // this callback already sees the value.
                    isVipMap[squareId] = isBetaUser
                    getAndCreateIsVipLiveData(squareId).postValue(isBetaUser)
                }
                .H { t ->
                    LogUtil.d(Util.d(""), "netEaseVipBetaUser.doOnError square=$squareId", t)
                } }
        val rxObservable = reqIsBlackMap[squareId]
        return rxObservable ?: request()
    }

    /**
     * Gives a synchronous answer. If the flag is unknown, it starts a background flag request and
     * meanwhile returns the result of the persisted setting lookup for this squareId.
     */
    override fun getNeteaseVipBetaUserBySquareId(squareId: String?): Boolean {
        val isBetaUser = getCacheNeteaseVipBetaUser(squareId)
        if (isBetaUser != null) {
            return isBetaUser
        }
        this.reqNetEaseVipInBlack(squareId)
        return this.getSpNeteaseVipUser(squareId)
    }

    /**
     * Returns null only for a non-empty squareId with no cached flag. When logged out, in minor
     * mode or with the display switch off, it clears every cache and returns false.
     */
    private fun getCacheNeteaseVipBetaUser(squareId: String?): Boolean? = if (RepoHelper.isLogined() && !MinorHelper.isMinorMode() && ProductHelper.canShowVideoVipInfo()) {
        if (squareId.isNullOrEmpty()) {
            NetEaseVipBetaHelper.isNetEaseVipBetaUser()
        } else {
            isVipMap[squareId].also {
                LogUtil.d(Util.d(""), Util.d("") + it)
            }
        }
    } else {
        reset()
        false
    }

    /**
     * Fire-and-forget card fetch. Beta users and minor-mode users get a result obtained from
     * GLProtoResult.SUCCESS alone, with no card request. The received result is stored, its
     * specific part is posted, and that part is handed to the expiry checker.
     */
    override fun reqExperienceCardInfo(squareId: String?, force: Boolean) {
        // When logged out, everything is cleared instead of requested.
        if (!RepoHelper.isLogined()) {
            reset()
            return
        }
        if (squareId.isNullOrEmpty()) {
            return
        }
        // The squareId is marked before the request finishes, so a second call while one is
        // pending is dropped unless forced. The mark stays after a failure until reset clears the
        // list.
        if (!reqExperienceList.contains(squareId)) {
            reqExperienceList.add(squareId)
        } else if (!force) {
            return
        }
        this.getNetEaseVipBetaUser(squareId).P { isBetaUser ->
            LogUtil.d(
                Util.d(""),
                "reqCandyExperienceCardInfo netEaseVipBetaUser square: $squareId, isBetaUser: $isBetaUser"
            )
            if (isBetaUser) {
                Observable.e0(GLResult.obtain<ExperienceCardInfo>(GLProtoResult.SUCCESS))
            } else {
                MinorHelper.isMinorModeObservable().P { isMinorMode ->
                    LogUtil.d(
                        Util.d(""),
                        "reqCandyExperienceCardInfo isMinorMode square: $squareId, isMinorMode=$isMinorMode, force=$force"
                    )
                    if (isMinorMode) {
                        Observable.e0(GLResult.obtain<ExperienceCardInfo>(GLProtoResult.SUCCESS))
                    } else {
                        this.getExperienceCardInfoObservable(squareId, force)
                    }
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe(
            {
                LogUtil.d(
                    Util.d(""),
                    "reqCandyExperienceCardInfo onNext square: $squareId, ${it.specific?.level}"
                )
                experienceCardMap[squareId] = it
                getAndCreateExperienceLiveData(squareId).postValue(it.specific)
                startExpiredChecker(squareId, it.specific)
            },
            {
                LogUtil.d(Util.d(""), "reqCandyExperienceCardInfo onError square: $squareId", it)
            }
        )
    }

    /**
     * Subscribes only to trigger the flag request. The value reaches callers through isVipMap and
     * the flag LiveData, which getNetEaseVipBetaUser writes.
     */
    override fun reqNetEaseVipInBlack(squareId: String?) {
        if (squareId == null) {
            return
        }

        LogUtil.d(
            Util.d(""),
            Util.d("")
        )
        this.getNetEaseVipBetaUser(squareId).compose(Rx2Schedulers.observableIoToMain()).subscribe(
            { isBetaUser ->
                LogUtil.d(
                    Util.d(""),
                    "reqNetEaseVipInBlack onNext square: $squareId, isBetaUser: $isBetaUser"
                )
            },
            { error ->
                LogUtil.d(Util.d(""), "reqNetEaseVipInBlack onError square: $squareId", error)
            }
        )
    }

    /**
     * Only logged-in beta users fetch; anyone else triggers a full reset.
     */
    override fun reqNeteaseVipInfo(force: Boolean) {
        if (!NetEaseVipBetaHelper.isNetEaseVipBetaUser() || !RepoHelper.isLogined()) {
            reset()
            return
        }
        if (!force && isReqNeteaseVipInfo) {
            return
        }

        // Set before subscribing, so any non-forced call made after this point returns early.
        isReqNeteaseVipInfo = true
        this.getNeteaseVipInfo(force).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { result ->
                LogUtil.d(
                    Util.d(""),
                    "reqNeteaseVipInfo onNext: ${result.code == GLResult.CODE_SUCCESS}"
                )
                // A non-success code leaves the previous info and LiveData value untouched.
                if (result.code == GLResult.CODE_SUCCESS) {
                    vipInfo = result.specific
                    vipInfoLiveData.postValue(vipInfo)
                }
            },
            { error ->
                LogUtil.d(Util.d(""), "reqNeteaseVipInfo onError: $error", error)
            }
        )
    }

    /**
     * Cached info is returned as a SUCCESS result unless forced. Otherwise the stored stream is
     * used, or a new one is built: the f0 block maps a throwable to an ERROR_NETWORK result, the J
     * block writes vipInfo on a success code, and the H block clears the stored stream.
     */
    private fun getNeteaseVipInfo(force: Boolean = false): Observable<GLResult<NeteaseVipInfo>> {
        if (vipInfo != null && !force) {
            return Observable.e0(
                GLResult<NeteaseVipInfo>(
                    GLProtoResult.SUCCESS,
                    vipInfo
                )
            )
        }
        var observable = reqNeteaseVipInfoObservable
        if (observable == null || force) {
            observable = RepoHelper.getUInfoRepo().neteaseVipInfoProtoObservable
                .f0 { throwable ->
                    LogUtil.d(Util.d(""), "reqNeteaseVipInfo onErrorReturn: $throwable")
                    GLResult.error<NeteaseVipInfo>(GLProtoResult.ERROR_NETWORK)
                }.t0(1).e1().J { result ->
                    if (result.code == GLResult.CODE_SUCCESS) {
                        vipInfo = result.specific!!
                    }
                    GLResult.obtain(result)
                }.H { throwable ->
                    LogUtil.d(Util.d(""), "reqNeteaseVipInfo doOnError: $throwable")
                    reqNeteaseVipInfoObservable = null
                }
            // Stored so that the next non-forced call gets this same stream rather than a new
            // request.
            reqNeteaseVipInfoObservable = observable
        }
        return observable
    }

    /**
     * Mirrors the info lookup but is keyed by squareId: cached card unless forced, then the stored
     * per-squareId stream, then a new repository request. A null squareId skips both the cache and
     * the storage.
     */
    private fun getExperienceCardInfoObservable(
        squareId: String?,
        force: Boolean = false
    ): Observable<GLResult<ExperienceCardInfo>> {
        val experienceCardInfo = squareId?.let { experienceCardMap[it] }
        if (experienceCardInfo != null && !force) {
            return Observable.e0(experienceCardInfo)
        }
        var observable = squareId?.let { reqExperienceObservableMap[it] }
        if (observable == null || force) {
            observable = RepoHelper.getUInfoRepo().getNeteaseVipExperienceCard(squareId)
                .J { result ->
                    LogUtil.d(Util.d(""), "reqExperienceObservable onNext: ${result.specific?.level}")
                    GLResult.obtain(result)
                }
                .H { error ->
                    LogUtil.d(Util.d(""), "reqExperienceObservable onError: $error", error)
                }
                .t0(1).e1()
            squareId?.let { reqExperienceObservableMap[it] = observable }
        }
        return observable!!
    }

    /**
     * 清除已缓存的数据
     */
    private fun reset() {
        // Called whenever a login, minor-mode or display check fails, and on every auth change.
        resetNeteaseInfo()
        resetExperienceCardInfo()
        resetIsVipMap()
    }

    private fun resetNeteaseInfo() {
        vipInfo = null
        // Per-squareId mediators pass this null on as vipInfo once a flag is known. The
        // no-squareId branch ignores it.
        vipInfoLiveData.postValue(null)
        isReqNeteaseVipInfo = false
        // Dropping the stored stream makes the next request go to the repository.
        reqNeteaseVipInfoObservable = null
    }

    private fun resetExperienceCardInfo() {
        experienceCardMap.clear()
        // LiveData objects are kept and fed null instead of removed, so existing observers stay
        // attached and receive later values.
        experienceLivedataMap.forEach { (key, value) ->
            value.postValue(null)
        }
        reqExperienceList.clear()
        reqExperienceObservableMap.clear()
        // Each checker is cancelled before the map drops it.
        experienceCardExpiredCheckerMap.forEach { (key, value) ->
            value.cancel()
        }
        experienceCardExpiredCheckerMap.clear()
    }

    private fun resetIsVipMap() {
        isVipMap.clear()
        isVipMapLiveDataMap.forEach { (key, value) ->
            value.postValue(false)
        }
        reqIsBlackMap.clear()
    }

    /**
     * Only cards whose validityPeriod is at most 24*60*60*1000 = 86,400,000 (a day counted in
     * milliseconds) get a checker. For example, 3,600,000 gets one and 90,000,000 does not. A
     * checker, once created, is reused and re-checked with each new card.
     */
    private fun startExpiredChecker(squareId: String?, cardInfo: ExperienceCardInfo?) {
        if (squareId.isNullOrEmpty()) {
            return
        }
        if (cardInfo == null) {
            return
        }
        if (cardInfo.validityPeriod > 24 * 60 * 60 * 1000) {
            return
        }

        var checker = experienceCardExpiredCheckerMap[squareId]
        if (checker == null) {
            checker = ExperienceCardExpiredChecker(squareId)
            experienceCardExpiredCheckerMap[squareId] = checker
        }
        checker.check(cardInfo)
    }


    /**
     * An empty squareId returns false without any lookup. Otherwise the stored setting for a key
     * formatted from the squareId is compared with a fixed value.
     */
    private fun getSpNeteaseVipUser(squareId: String?): Boolean {
        if (squareId.isNullOrEmpty()) {
            return false
        }
        return RepoHelper.getUInfoRepo().getSettingSync(
            String.format(Util.d(""), squareId)
        ) == Util.d("")
    }

    /**
     * Forces a card refetch for squareId, bypassing both the duplicate-request guard and the
     * cached card.
     */
    fun notify(squareId: String?) {
        if (squareId.isNullOrEmpty()) {
            return
        }
        reqExperienceCardInfo(squareId, true)
    }


    /**
     * Posts a type 2 change event when a card appears where none was cached, or when the level
     * differs. For example, cached level "A" and new level "B" trigger it. With refresh, it also
     * stores the card, posts it and reruns the expiry check. An unchanged level does nothing, even
     * with refresh.
     */
    private fun notifyExperienceChanged(
        squareId: String?,
        cardInfo: ExperienceCardInfo?,
        refresh: Boolean = false
    ) {
        if (squareId.isNullOrEmpty()) {
            return
        }
        // In the condition below, && binds tighter than ||: a new card over no cached card always
        // counts, and a null new card over a cached one counts only if the levels differ.
        var oldInfo = experienceCardMap[squareId]?.specific
        if (oldInfo == null && cardInfo != null
            || !TextUtils.equals(cardInfo?.level, oldInfo?.level)
        ) {
            EventbusUtil.post(
                NeteaseVipChangeEvent(
                    2,
                    null,
                    cardInfo,
                    squareId
                )
            )
            if (refresh) {
                experienceCardMap[squareId] = GLResult<ExperienceCardInfo>(
                    GLProtoResult.SUCCESS,
                    cardInfo
                )
                getAndCreateExperienceLiveData(squareId).postValue(cardInfo)
                startExpiredChecker(squareId, cardInfo)
            }
        }
    }

    /**
     * Posts a type 1 event when no info is cached or currentLv differs; refresh also replaces
     * vipInfo and posts it. The same level produces no event and no update.
     */
    private fun notifyVipInfoChanged(vipInfo: NeteaseVipInfo?, refresh: Boolean = false) {
        if (vipInfo == null) {
            return
        }
        val oldInfo = this.vipInfo
        if (oldInfo == null || !TextUtils.equals(vipInfo.currentLv, oldInfo.currentLv)) {
            EventbusUtil.post(
                NeteaseVipChangeEvent(
                    1,
                    vipInfo,
                    null,
                    null
                )
            )
            if (refresh) {
                this.vipInfo = vipInfo
                vipInfoLiveData.postValue(vipInfo)
            }
        }
    }

    /**
     * Handles pushed updates only when updateVipLevel is set. Each payload entry is re-serialized
     * to JSON and parsed as the target type. Any exception ends the handler, so a bad info entry
     * also skips the card update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event == null || !event.updateVipLevel) {
            return
        }
        try {
            val vipInfoJson = event.paramMap?.get(Util.d(""))?.let { JsonUtil.toJsonString(it) }
            val newVipInfo = JsonUtil.fromJson(vipInfoJson, NeteaseVipInfo::class.java)
            if (newVipInfo != null) {
                notifyVipInfoChanged(newVipInfo, true)
            }
            val cardInfoJson = event.paramMap?.get(Util.d(""))?.let { JsonUtil.toJsonString(it) }
            val newCardInfo = JsonUtil.fromJson(cardInfoJson, ExperienceCardInfo::class.java)
            if (newCardInfo != null) {
                // The card's own squareId selects the cache entry to compare and replace.
                notifyExperienceChanged(newCardInfo.squareId, newCardInfo, true)
            }
        } catch (e: Exception) {
            // a malformed payload is ignored
        }
    }

    /**
     * Sticky, so the last auth state is applied right after registration. A login resets and then
     * force-fetches account info; a logout only resets.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(authEvent: AuthEvent) {
        if (authEvent.isLoggedIn) {
            reset()
            reqNeteaseVipInfo(true)
        } else {
            reset()
        }
    }

    /**
     * Checkers are cancelled but kept in the map, so the foreground handler can resume them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent?) {
        experienceCardExpiredCheckerMap.forEach { (s, checker) ->
            checker.cancel()
        }
    }

    /**
     * Reruns each kept checker through its no-argument check().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent?) {
        experienceCardExpiredCheckerMap.forEach { (s, checker) ->
            checker.check()
        }
    }

}
