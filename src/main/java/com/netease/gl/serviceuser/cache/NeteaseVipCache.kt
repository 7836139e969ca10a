/*
 * Caches three kinds of NetEase VIP state: the signed-in user's VIP info, a per-square VIP
 * eligibility flag (from a blacklist lookup), and per-square experience card info. Each kind can
 * be read as a synchronous snapshot, an Rx Observable or LiveData. Network calls go through
 * RepoHelper's user-info repo, and in-flight Observables are kept in maps so concurrent callers
 * share one request. Results are written to the concurrent maps, then posted to the matching
 * LiveData, which getVipInfoLiveData(squareId) merges into one wrapper stream. EventBus events
 * drive resets, the pausing and resuming of expiry checkers, and pushed level updates; every
 * method first runs a PatchProxy guard that lets a loaded patch supply its result instead.
 */
package com.netease.gl.serviceuser.cache

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.event.NeteaseVipChangeEvent
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipInfoProto
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipIsBlackProto
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object NeteaseVipCache : INeteaseVipCache {

    /**
     * Passed to every PatchProxy.proxy guard below; a non-null value lets a patch take over the
     * guarded method.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val TAG = Util.d("")
    /**
     * TRUE and FALSE are the two strings written to and compared against the settings store to
     * persist each square's eligibility flag; any other stored value reads as not VIP.
     */
    private val TRUE = Util.d("")
    private val FALSE = Util.d("")

    /**
     * Volatile because Rx callbacks and synchronous getters touch it from different threads. It is
     * written by resetNeteaseInfo, by reqNeteaseVipInfo on success, and by notifyVipInfoChanged
     * when update is true.
     */
    @Volatile
    override var vipInfo: NeteaseVipInfo? = null
        private set
    /**
     * Mirrors vipInfo; every write uses postValue, so it may be updated from any thread.
     */
    private val vipInfoLiveData = MutableLiveData<NeteaseVipInfo>()

    /**
     * Last GLResult per squareId, failed results included. A hit makes
     * getExperienceCardInfoObservable skip the network unless force is set.
     */
    private val experienceCardMap = ConcurrentHashMap<String, GLResult<ExperienceCardInfo>>()
    /**
     * Created lazily per square and never removed; resets only post null, so observers attached
     * through getVipInfoLiveData stay connected.
     */
    private val experienceLivedataMap = ConcurrentHashMap<String, MutableLiveData<ExperienceCardInfo>>()
    /**
     * A missing key means eligibility is unknown, which makes getNetEaseVipBetaUser issue a
     * blacklist request; only successful lookups are stored.
     */
    private val isVipMap = ConcurrentHashMap<String, Boolean>() //isVip
    /**
     * Per-square eligibility LiveData; resetIsVipMap posts false to each entry rather than
     * removing it.
     */
    private val isVipMapLiveDataMap = ConcurrentHashMap<String, MutableLiveData<Boolean>>()
    /**
     * Stops reqNeteaseVipInfo from starting a second non-forced request. Cleared on success, on
     * error and by resetNeteaseInfo.
     */
    @Volatile
    private var isReqNeteaseVipInfo = false
    /**
     * Shared in-flight VIP info request; it is nulled when it emits or errors, so the next call
     * either hits vipInfo or builds a new request.
     */
    @Volatile
    private var reqNeteaseVipInfoObservable: Observable<GLResult<NeteaseVipInfo>>? = null
    /**
     * Blacklist Observable per square. Entries stay until resetIsVipMap clears them, so after a
     * failed lookup the same Observable is handed out again.
     */
    private var reqIsBlackMap = ConcurrentHashMap<String, Observable<Boolean>>()
    /**
     * Squares with a reqExperienceCardInfo subscription still running; an entry is removed on
     * success or error, and only a forced call passes while one is present.
     */
    private var reqExperienceList = CopyOnWriteArrayList<String>()
    /**
     * Shared, replayed card request per square; an entry is removed as soon as the request emits
     * or errors.
     */
    private var reqExperienceObservableMap = ConcurrentHashMap<String, Observable<GLResult<ExperienceCardInfo>>>()

    /**
     * One checker per square, created only for cards whose validity period is at most 24 hours.
     */
    private val experienceCardExpiredCheckerMap = ConcurrentHashMap<String, ExperienceCardExpiredChecker>()

    init {
        // AuthEvent is subscribed as sticky, so the last posted login state is delivered right
        // after this registration and triggers a reset.
        EventbusUtil.register(this)
    }

    private fun resetExperienceCardInfo() {
        // If PatchProxy reports that a patch supports this method, the patch has already run and
        // the body is skipped. The same guard opens every method and lambda below.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123662, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        experienceCardMap.clear()
        for (liveData in experienceLivedataMap.entries) {
            // Posts null instead of removing the LiveData, so merged observers recombine with "no
            // card" and stay attached.
            liveData.value.postValue(null)
        }

        reqExperienceList.clear()
        reqExperienceObservableMap.clear()

        // Expiry checkers are cancelled before the map is cleared, so none keeps running for a
        // card that is no longer cached.
        for (liveData in experienceCardExpiredCheckerMap.entries) {
            liveData.value.cancel()
        }
        experienceCardExpiredCheckerMap.clear()

    }

    private fun resetIsVipMap() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123663, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        isVipMap.clear()
        for (liveData in isVipMapLiveDataMap.entries) {
            // Posts false, not null, so postVipInfoWrapper still emits a non-VIP wrapper; a null
            // would make it skip the update.
            liveData.value.postValue(false)
        }

        // Dropping the stored requests makes the next lookup for any square go to the network
        // again.
        reqIsBlackMap.clear()
    }

    private fun resetNeteaseInfo() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123661, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        vipInfo = null
        vipInfoLiveData.postValue(null)
        // Clearing the flag and the shared Observable lets the next reqNeteaseVipInfo start a
        // fresh request instead of being blocked or joining a stale one.
        isReqNeteaseVipInfo = false
        reqNeteaseVipInfoObservable = null
    }

    /**
     * Clears all three groups of state. It runs on login and logout, and whenever a login,
     * minor-mode or product check fails.
     */
    private fun reset() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123660, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        resetNeteaseInfo()
        resetExperienceCardInfo()
        resetIsVipMap()
    }

    /**
     * Overwrites any existing entry for the square; callers reach this only after a map miss.
     */
    private fun createExperienceLiveData(squareId: String): MutableLiveData<ExperienceCardInfo> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123655, arrayOf<Class<*>?>(String::class.java), MutableLiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as MutableLiveData<ExperienceCardInfo>
        }
        val liveData = MutableLiveData<ExperienceCardInfo>()
        experienceLivedataMap[squareId] = liveData
        return liveData
    }

    private fun createIsVipLiveData(squareId: String): MutableLiveData<Boolean> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123658, arrayOf<Class<*>?>(String::class.java), MutableLiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as MutableLiveData<Boolean>
        }
        val liveData = MutableLiveData<Boolean>()
        isVipMapLiveDataMap[squareId] = liveData
        return liveData
    }

    /**
     * With needReq set, a card request is started only the first time the square's LiveData is
     * created. The request's result is later posted through this same method with needReq false,
     * so it lands in the LiveData registered here.
     */
    private fun getAndCreateExperienceLiveData(squareId: String, needReq: Boolean = false): MutableLiveData<ExperienceCardInfo> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId, java.lang.Byte.valueOf(if (needReq) 1.toByte() else 0)), this, changeQuickRedirect, false, 123653, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), MutableLiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as MutableLiveData<ExperienceCardInfo>
        }
        var liveData = experienceLivedataMap[squareId]
        if (liveData == null) {
            if (needReq) {
                reqExperienceCardInfo(squareId)
            }
            liveData = createExperienceLiveData(squareId)
        }
        return liveData
    }

    /**
     * Same pattern as the card LiveData: the first creation with needReq set starts a blacklist
     * request, whose result is posted into the LiveData registered here.
     */
    private fun getAndCreateIsVipLiveData(squareId: String, needReq: Boolean = false): MutableLiveData<Boolean> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId, java.lang.Byte.valueOf(if (needReq) 1.toByte() else 0)), this, changeQuickRedirect, false, 123656, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), MutableLiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as MutableLiveData<Boolean>
        }

        var liveData = isVipMapLiveDataMap[squareId]
        if (liveData == null) {
            if (needReq) {
                reqNetEaseVipInBlack(squareId)
            }
            liveData = createIsVipLiveData(squareId)
        }
        return liveData
    }

    /**
     * Returns a three-way answer: false after a full reset when the user is logged out, in minor
     * mode, or the product cannot show VIP info; the global beta flag for an empty squareId;
     * otherwise the cached value, or null when no successful lookup has happened yet.
     */
    private fun getCacheNeteaseVipBetaUser(squareId: String?): Boolean? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123652, arrayOf<Class<*>?>(String::class.java), Boolean::class.javaObjectType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean?
        }
        if (!RepoHelper.isLogined() || MinorHelper.isMinorMode() || !Sdks.serviceBaseSdk.productHelper().canShowVideoVipInfo()) {
            reset()
            return false
        }

        // An empty squareId has no per-square entry, so the global beta-user flag stands in for
        // it.
        if (squareId.isNullOrEmpty()) {
            return Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()
        }
        val result = isVipMap[squareId]
        LogUtil.d(TAG, Util.d("") + result)
        return result //null\true\false
    }

    /**
     * Persisted fallback read from the settings store under a key built from squareId. It returns
     * false for an empty squareId, when the repo is absent, or when the stored value is anything
     * other than TRUE.
     */
    private fun getSpNeteaseVipUser(squareId: String?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123651, arrayOf<Class<*>?>(String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        var isVip = false
        if (squareId.isNullOrEmpty()) {
            return isVip
        }
        val key = String.format(Util.d(""), squareId)
        isVip = RepoHelper.getUInfoRepo()?.getSettingSync(key) == TRUE
        return isVip
    }

    /**
     * Synchronous lookup that never waits. On a cache miss it starts an async blacklist request
     * and answers meanwhile from the persisted flag; for example, the first call for a square
     * after login returns the stored value from an earlier session, and later calls return the
     * fresh answer.
     */
    override fun getNeteaseVipBetaUserBySquareId(squareId: String): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123649, arrayOf<Class<*>?>(String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        val cacheISvip = getCacheNeteaseVipBetaUser(squareId)
        if (cacheISvip != null) {
            return cacheISvip
        }
        reqNetEaseVipInBlack(squareId)
        return getSpNeteaseVipUser(squareId)
    }

    override fun getVipInfoLiveData(): LiveData<NeteaseVipInfo> {
        return vipInfoLiveData
    }

    /**
     * For an empty squareId, the result follows only the global VIP info, paired with the global
     * beta flag and no card. Otherwise it merges three sources (eligibility, VIP info and card),
     * and any change recombines the latest value of all three.
     */
    override fun getVipInfoLiveData(squareId: String): LiveData<NeteaseVipInfoWrapper> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123640, arrayOf<Class<*>?>(String::class.java), LiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveData<NeteaseVipInfoWrapper>
        }
        val isMix = squareId.isNullOrEmpty()
        if (isMix) {
            LogUtil.d(TAG, Util.d(""))
            // A new MediatorLiveData is built on each call; sources only push into it while it has
            // an active observer.
            val liveData = MediatorLiveData<NeteaseVipInfoWrapper>()
            liveData.addSource(vipInfoLiveData) {
                if (PatchProxy.proxy(arrayOf<Any?>(liveData, it), null, changeQuickRedirect, true, 123674, arrayOf<Class<*>?>(MediatorLiveData::class.java, NeteaseVipInfo::class.java), Unit::class.java).isSupported) {
                    return@addSource
                }
                liveData.postValue(
                    NeteaseVipInfoWrapper(
                        Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser(),
                        it,
                        null
                    )
                )
            }
            return liveData
        }
        //vip
        LogUtil.d(TAG, Util.d("") + squareId)

        // Creating these with needReq set starts the blacklist and card requests, but only for
        // squares seen for the first time.
        val isVipLiveData = getAndCreateIsVipLiveData(squareId!!, true)
        val expLiveData = getAndCreateExperienceLiveData(squareId, true)

        val liveData = MediatorLiveData<NeteaseVipInfoWrapper>()
        liveData.addSource(vipInfoLiveData) {
            if (PatchProxy.proxy(arrayOf<Any?>(isVipLiveData, expLiveData, liveData, it), null, changeQuickRedirect, true, 123676, arrayOf<Class<*>?>(MutableLiveData::class.java, MutableLiveData::class.java, MediatorLiveData::class.java, NeteaseVipInfo::class.java), Unit::class.java).isSupported) {
                return@addSource
            }
            // Each source passes in its own new value and reads the other two sources' current
            // values, so the wrapper always reflects the newest state of all three.
            postVipInfoWrapper(liveData,isVipLiveData.value, it, expLiveData.value)
        }
        liveData.addSource(expLiveData) {
            if (PatchProxy.proxy(arrayOf<Any?>(isVipLiveData, liveData, it), null, changeQuickRedirect, true, 123677, arrayOf<Class<*>?>(MutableLiveData::class.java, MediatorLiveData::class.java, ExperienceCardInfo::class.java), Unit::class.java).isSupported) {
                return@addSource
            }
            postVipInfoWrapper(liveData, isVipLiveData.value, vipInfoLiveData.value, it)
        }
        liveData.addSource(isVipLiveData) {
            if (PatchProxy.proxy(arrayOf<Any?>(expLiveData, liveData, it), null, changeQuickRedirect, true, 123678, arrayOf<Class<*>?>(MutableLiveData::class.java, MediatorLiveData::class.java, Boolean::class.javaObjectType), Unit::class.java).isSupported) {
                return@addSource
            }
            postVipInfoWrapper(liveData, it, vipInfoLiveData.value, expLiveData.value)
        }
        return liveData
    }

    /**
     * Nothing is posted while isVip is null. A wrapper appears only after the blacklist answer (or
     * the false posted by a reset), so observers never see a default non-VIP state before the
     * lookup finishes.
     */
    private fun postVipInfoWrapper(
        data: MediatorLiveData<NeteaseVipInfoWrapper>,
        isVip: Boolean?,
        vipInfo: NeteaseVipInfo?,
        expInfo: ExperienceCardInfo?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, isVip, vipInfo, expInfo), null, changeQuickRedirect, true, 123675, arrayOf<Class<*>?>(MediatorLiveData::class.java, Boolean::class.javaObjectType, NeteaseVipInfo::class.java, ExperienceCardInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        isVip ?: return
        val wrapper = NeteaseVipInfoWrapper(isVip, vipInfo, expInfo)
        LogUtil.d(TAG, Util.d("") + wrapper.currentLv)
        data.postValue(wrapper)
    }

    /**
     * r1 is the experience card result and r2 is the VIP info result, matching the source order of
     * the zip in getVipInfoObserver. Each specific value is cast and may be null.
     */
    private fun getVipInfoObserverCombine(b: Boolean, r1: GLResult<*>, r2: GLResult<*>): NeteaseVipInfoWrapper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(b, r1, r2), null, changeQuickRedirect, true, 123679, arrayOf<Class<*>?>(Boolean::class.javaObjectType, GLResult::class.java, GLResult::class.java), NeteaseVipInfoWrapper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as NeteaseVipInfoWrapper
        }

        return NeteaseVipInfoWrapper(b, r2.specific as NeteaseVipInfo?, r1.specific as ExperienceCardInfo?)
    }

    /**
     * Works in three tiers: return the cached result, then join an in-flight request, and only
     * then build a new one; force skips the first two. replay(1).refCount() lets concurrent
     * subscribers share one upstream call. A null squareId is never cached, so each such call
     * builds a new request, and the result is null when the repo is absent.
     */
    private fun getExperienceCardInfoObservable(s: String?, force: Boolean = false): Observable<GLResult<ExperienceCardInfo>>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(s, java.lang.Byte.valueOf(if (force) 1.toByte() else 0)),
                this,
                changeQuickRedirect,
                false,
                123645,
                arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType),
                Observable::class.java
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<GLResult<ExperienceCardInfo>>?
        }

        val info = if (s != null) experienceCardMap[s] else null
        if (info != null && !force) {
            return Observable.just(info)
        }
        var experienceCardObservable = if (s != null) reqExperienceObservableMap[s] else null
        if (experienceCardObservable != null && !force) {
            return experienceCardObservable
        }
        experienceCardObservable = RepoHelper.getUInfoRepo()?.getNeteaseVipExperienceCard(s)
            ?.doOnNext {
                if (PatchProxy.proxy(arrayOf<Any?>(s, it), null, changeQuickRedirect, true, 123687, arrayOf<Class<*>?>(String::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                    return@doOnNext
                }
                // Runs before the cache write done by reqExperienceCardInfo, so
                // notifyExperienceChanged (with update false) compares against the old cached
                // level and only posts an event without storing anything.
                startExpiredChecker(s, it?.specific)
                notifyExperienceChanged(s, it?.specific, false)
                // Removing the entry on emission means later calls use experienceCardMap or start
                // a new request rather than reuse a finished one.
                if (s != null) reqExperienceObservableMap.remove(s)
            }
            ?.doOnError {
                if (PatchProxy.proxy(arrayOf<Any?>(s, it), null, changeQuickRedirect, true, 123688, arrayOf<Class<*>?>(String::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                    return@doOnError
                }
                if (s != null) reqExperienceObservableMap.remove(s)
            }
            ?.replay(1)
            ?.refCount()

        if (experienceCardObservable != null) {
            // Stored so that calls arriving before the emission join this request instead of
            // starting another.
            if (s != null) reqExperienceObservableMap[s] = experienceCardObservable
            return experienceCardObservable
        }

        return null
    }

    /**
     * Returns the cached vipInfo wrapped as a success result unless force is set. Otherwise it
     * reuses the shared request, or builds one that maps the proto to a GLResult carrying the
     * proto's own result code. Storing into vipInfo is left to reqNeteaseVipInfo's subscriber;
     * this chain only posts a change event (update false) and clears the shared reference.
     */
    private fun getNeteaseVipInfo(force: Boolean = false): Observable<GLResult<NeteaseVipInfo>>? {

        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (force) 1.toByte() else 0)), this, changeQuickRedirect, false, 123647, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<GLResult<NeteaseVipInfo>>?
        }

        val vipInfo = this.vipInfo
        if (vipInfo != null && !force) {
            return Observable.just(GLResult(GLProtoResult.SUCCESS, vipInfo))
        }
        var reqVipInfoObservable = reqNeteaseVipInfoObservable
        // force always builds a new request, even if one is already in flight; the new one
        // replaces the shared reference.
        if (reqVipInfoObservable == null || force) { //No Request Before
            reqVipInfoObservable = RepoHelper.getUInfoRepo()?.neteaseVipInfoProtoObservable
                ?.map(object : io.reactivex.functions.Function<GetNeteaseVipInfoProto, GLResult<NeteaseVipInfo>> {
                    override fun apply(proto: GetNeteaseVipInfoProto) : GLResult<NeteaseVipInfo> {
                        val applyProxyResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 123689, arrayOf<Class<*>?>(GetNeteaseVipInfoProto::class.java), GLResult::class.java)
                        if (applyProxyResult.isSupported) {
                            return applyProxyResult.result as GLResult<NeteaseVipInfo>
                        }
                        return GLResult(
                            proto.result,
                            proto.neteaseVipInfo
                        )
                    }
                })
                ?.replay(1)
                ?.refCount()
                ?.doOnNext(object : Consumer<GLResult<NeteaseVipInfo>> {
                    override fun accept(result: GLResult<NeteaseVipInfo>) {
                        if (PatchProxy.proxy(arrayOf<Any?>(result), null, changeQuickRedirect, true, 123690, arrayOf<Class<*>?>(GLResult::class.java), Unit::class.java).isSupported) {
                            return
                        }
                        notifyVipInfoChanged(result?.specific, false)
                        reqNeteaseVipInfoObservable = null
                    }
                })
                ?.doOnError { reqNeteaseVipInfoObservable = null }
        }

        if (reqVipInfoObservable != null) {
            // cache last request
            reqNeteaseVipInfoObservable = reqVipInfoObservable
            return reqVipInfoObservable
        }

        return null
    }

    /**
     * @param newVipInfo 新的VipInfo
     */
    private fun notifyVipInfoChanged(newVipInfo: NeteaseVipInfo?, update: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(newVipInfo, java.lang.Byte.valueOf(if (update) 1.toByte() else 0)), this, changeQuickRedirect, false, 123668, arrayOf<Class<*>?>(NeteaseVipInfo::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        newVipInfo ?: return
        val oldVip = vipInfo
        if (oldVip == null || !TextUtils.equals(newVipInfo.currentLv, oldVip.currentLv)) {
            // notify
            EventbusUtil.post(NeteaseVipChangeEvent(1, newVipInfo, null, null))

            //cache
            if (update) {
                vipInfo = newVipInfo
                vipInfoLiveData.postValue(newVipInfo)
            }
        }
    }

    /**
     * @param newCardInfo 新的体验卡Info
     */
    private fun notifyExperienceChanged(squareId: String?, newCardInfo: ExperienceCardInfo?, update: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId, newCardInfo, java.lang.Byte.valueOf(if (update) 1.toByte() else 0)), this, changeQuickRedirect, false, 123666, arrayOf<Class<*>?>(String::class.java, ExperienceCardInfo::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        if (squareId.isNullOrEmpty()) {
            return
        }
        val old = experienceCardMap[squareId]?.specific
        // && binds tighter than ||. Example: old null and new null gives false, then equals(null,
        // null) gives no event. Old level 1 and a new card with level 2 gives an event. Old level
        // 1 and a null new card also counts as changed, so a null card can be stored.
        if (old == null && newCardInfo != null || !TextUtils.equals(newCardInfo?.level, old?.level)) {
            // notify
            EventbusUtil.post(NeteaseVipChangeEvent(2, null, newCardInfo, squareId))

            //cache
            if (update) {
                experienceCardMap[squareId!!] = GLResult<ExperienceCardInfo>(GLProtoResult.SUCCESS, newCardInfo)
                getAndCreateExperienceLiveData(squareId, false).postValue(newCardInfo)
                startExpiredChecker(squareId, newCardInfo)
            }
        }
    }

    /**
     * Answers false when the product cannot show VIP info, the global beta flag for an empty
     * squareId, and the cached value when known. Otherwise it returns the stored or newly built
     * blacklist request for the square; a logged-out check inside getCacheNeteaseVipBetaUser
     * resets everything and answers false without a request.
     */
    override fun getNetEaseVipBetaUser(s: String): Observable<Boolean> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 123650, arrayOf<Class<*>?>(String::class.java), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<Boolean>
        }

        if (!Sdks.serviceBaseSdk.productHelper().canShowVideoVipInfo()) {
            return Observable.just(false)
        }
        if (s.isNullOrEmpty()) {
            LogUtil.d(TAG, Util.d(""))
            return Observable.just(Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser())
        }

        val isNetEaseVipBetaUser = getCacheNeteaseVipBetaUser(s)
        LogUtil.d(TAG, Util.d("") + s + Util.d("") + isNetEaseVipBetaUser)
        if (isNetEaseVipBetaUser != null) {
            return Observable.just(isNetEaseVipBetaUser)
        }

        // 同一squareId只发起一次黑名单请求，请求对象缓存在reqIsBlackMap中
        val req: () -> Observable<Boolean> = req@{
            val reqProxyResult = PatchProxy.proxy(arrayOf<Any?>(s), null, changeQuickRedirect, true, 123692, arrayOf<Class<*>?>(String::class.java), Observable::class.java)
            if (reqProxyResult.isSupported) {
                return@req reqProxyResult.result as Observable<Boolean>
            }
            val blackObservable = RepoHelper.getUInfoRepo()?.getNeteaseVipIsBlack(s)
                ?.map {
                    val mapProxyResult = PatchProxy.proxy(arrayOf<Any?>(s, it), null, changeQuickRedirect, true, 123691, arrayOf<Class<*>?>(String::class.java, NeteaseVipIsBlackProto::class.java), kotlin.Boolean::class.javaObjectType)
                    if (mapProxyResult.isSupported) {
                        return@map mapProxyResult.result as kotlin.Boolean
                    }
                    // Only a successful lookup is cached and persisted. A failed one falls back to
                    // the stored flag without caching, so the next call asks the server again.
                    if (it.result.isSuccess) {
                        val key = String.format(Util.d(""), s)
                        // A missing blackResult counts as not blacklisted. Example: ifInBlackList
                        // true gives false; ifInBlackList false or null gives true.
                        val isVip = !(it.blackResult?.ifInBlackList == true)
                        isVipMap[s] = isVip
                        RepoHelper.getUInfoRepo()?.updateSetting(key, if (isVip) TRUE else FALSE)
                        isVip

                    } else {
                        getSpNeteaseVipUser(s)
                    }
                } ?: Observable.just(false)
            reqIsBlackMap[s] = blackObservable
            blackObservable
        }

        var reqObservable = reqIsBlackMap[s]
        if (reqObservable == null) {
            reqObservable = req()
        }
        return reqObservable
    }

    /**
     * One-shot combined lookup. When eligible, it zips the card and VIP info requests into one
     * wrapper. An ineligible answer is thrown as an error so that onErrorReturn, which also
     * catches every other failure along the chain, turns it into an empty non-VIP wrapper.
     */
    override fun getVipInfoObserver(s: String): Observable<NeteaseVipInfoWrapper> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 123642, arrayOf<Class<*>?>(String::class.java), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<NeteaseVipInfoWrapper>
        }

        return this.getNetEaseVipBetaUser(s)
            .flatMap {
                val flatMapProxyResult = PatchProxy.proxy(arrayOf<Any?>(s, it), null, changeQuickRedirect, true, 123680, arrayOf<Class<*>?>(String::class.java, kotlin.Boolean::class.javaObjectType), ObservableSource::class.java)
                if (flatMapProxyResult.isSupported) {
                    return@flatMap flatMapProxyResult.result as ObservableSource<NeteaseVipInfoWrapper>
                }
                if (it) {
                    Observable.zip(
                        NeteaseVipCache.getExperienceCardInfoObservable(s, false), // exp
                        NeteaseVipCache.getNeteaseVipInfo(false), // vip
                        BiFunction<GLResult<*>, GLResult<*>, NeteaseVipInfoWrapper> { r1, r2 ->
                            getVipInfoObserverCombine(it, r1, r2)
                        }
                    )
                } else {
                    throw IllegalStateException(Util.d(""))
                }
            }
            .onErrorReturn {
                val errorProxyResult = PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 123681, arrayOf<Class<*>?>(Throwable::class.java), NeteaseVipInfoWrapper::class.java)
                if (errorProxyResult.isSupported) {
                    return@onErrorReturn errorProxyResult.result as NeteaseVipInfoWrapper
                }
                NeteaseVipInfoWrapper(false, null, null)
            }!!
    }

    /**
     * Snapshot built from the caches only, with no requests. An unknown eligibility reads as
     * false, and a logged-out state resets all caches through getCacheNeteaseVipBetaUser.
     */
    override fun getVipInfoWithSquareId(squareId: String): NeteaseVipInfoWrapper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123641, arrayOf<Class<*>?>(String::class.java), NeteaseVipInfoWrapper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as NeteaseVipInfoWrapper
        }

        val experienceCardINfo = if (squareId != null) experienceCardMap[squareId] else null
        val isVipUser = getCacheNeteaseVipBetaUser(squareId)
        return NeteaseVipInfoWrapper(isVipUser ?: false, vipInfo, experienceCardINfo?.specific)
    }

    fun notify(squareId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123665, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (squareId.isNullOrEmpty()) {
            return
        }
        // Forced, so it refetches the card even when one is cached or a request is already
        // running.
        reqExperienceCardInfo(squareId, true)
    }

    /**
     * Posts the eligibility answer to the square's LiveData on the main thread. On error it posts
     * the persisted flag instead, so either way the LiveData gets a non-null value and merged
     * wrappers start emitting.
     */
    override fun reqNetEaseVipInBlack(squareId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 123659, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        squareId ?: return
        LogUtil.d(TAG, Util.d(""))
        getNetEaseVipBetaUser(squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(squareId, it), null, changeQuickRedirect, true, 123693, arrayOf<Class<*>?>(String::class.java, kotlin.Boolean::class.javaObjectType), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    LogUtil.d(TAG, Util.d("") + it)
                    getAndCreateIsVipLiveData(squareId, false).postValue(it)
                },
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(squareId, it), null, changeQuickRedirect, true, 123694, arrayOf<Class<*>?>(String::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    val liveData = getAndCreateIsVipLiveData(squareId, false)
                    val s = getSpNeteaseVipUser(squareId)
                    LogUtil.d(TAG, Util.d("") + s)
                    liveData.postValue(s)
                }
            )
    }

    override fun reqExperienceCardInfo(squareId: String, force: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId, java.lang.Byte.valueOf(if (force) 1.toByte() else 0)), this, changeQuickRedirect, false, 123644, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        // 判断登录态，非登录态时重置缓存
        if (!RepoHelper.isLogined()) {
            reset()
            return
        }
        if (squareId.isNullOrEmpty()) return
        // reqExperienceList deduplicates non-forced calls; a forced call goes ahead even while one
        // for the same square is still running.
        if (!reqExperienceList.contains(squareId)) {
            reqExperienceList.add(squareId)
        }else {
            if (!force)
                return
        }
        // The eligibility lookup runs first and fills the eligibility cache, but its Boolean does
        // not decide whether the card is fetched.
        getNetEaseVipBetaUser(squareId)
            .flatMap {
                val flatMapProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId, java.lang.Byte.valueOf(if (force) 1.toByte() else 0), it), null, changeQuickRedirect, true, 123684, arrayOf<Class<*>?>(String::class.java, kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaObjectType), ObservableSource::class.java)
                if (flatMapProxyResult.isSupported) {
                    return@flatMap flatMapProxyResult.result as ObservableSource<GLResult<ExperienceCardInfo>>
                }
                NeteaseVipCache.getExperienceCardInfoObservable(squareId, force)
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(squareId, it), null, changeQuickRedirect, true, 123685, arrayOf<Class<*>?>(String::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    val info = it?.specific
                    // Stores whatever GLResult arrived, including a failed one, so later
                    // non-forced lookups return it from the cache rather than refetching.
                    experienceCardMap[squareId] = it

                    getAndCreateExperienceLiveData(squareId, false).postValue(info)

                    reqExperienceList.remove(squareId)
                },
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(squareId, it), null, changeQuickRedirect, true, 123686, arrayOf<Class<*>?>(String::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // On error the cache and LiveData are left as they were; only the in-progress
                    // mark is cleared, so a retry is allowed.
                    reqExperienceList.remove(squareId)
                }
            )
    }

    /**
     * VIP info is fetched only for beta users who are logged in; anyone else gets a full reset.
     */
    override fun reqNeteaseVipInfo(force: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(if (force) 1.toByte() else 0)), this, changeQuickRedirect, false, 123643, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        // 非VIP内测用户或未登录时重置缓存
        if (!Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser() || !RepoHelper.isLogined()) {
            reset()
            return
        }

        if (!force && isReqNeteaseVipInfo) { //防止重复请求
            return
        }
        // Set before subscribing, so calls arriving while the request runs are dropped unless
        // forced.
        isReqNeteaseVipInfo = true

        getNeteaseVipInfo(force)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 123682, arrayOf<Class<*>?>(GLResult::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    if (it?.isSuccess == true) {
                        LogUtil.d(TAG, Util.d("") + it)
                        // The info is stored only here and in notifyVipInfoChanged with update
                        // true; a non-success result clears it through resetNeteaseInfo.
                        vipInfo = it.specific
                        vipInfoLiveData.postValue(vipInfo)
                    } else {
                        LogUtil.d(TAG, Util.d("") + it)
                        resetNeteaseInfo()
                    }
                    isReqNeteaseVipInfo = false
                },
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 123683, arrayOf<Class<*>?>(Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    LogUtil.d(TAG, Util.d("") + it.message)

                    resetNeteaseInfo()
                    isReqNeteaseVipInfo = false
                }
            )
    }

    /**
     * A card whose validity period is more than 86,400,000 (24*60*60*1000) gets no checker.
     * Otherwise the square's checker is reused or created and given the new info.
     */
    private fun startExpiredChecker(squareId: String?, info: ExperienceCardInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId, info), this, changeQuickRedirect, false, 123664, arrayOf<Class<*>?>(String::class.java, ExperienceCardInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        if (squareId.isNullOrEmpty())
            return
        info ?: return

        if (info.validityPeriod > 24 * 60 * 60 * 1000) {
            return // 大于24小时不检查
        }
        var checker = experienceCardExpiredCheckerMap[squareId]
        if (checker == null) {
            checker = ExperienceCardExpiredChecker(squareId)
            experienceCardExpiredCheckerMap[squareId] = checker
        }
        checker.check(info)
    }

    /**
     * 进入后台时取消体验卡过期检查
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 123671, arrayOf<Class<*>?>(OnBackgroundEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Checkers are cancelled but kept in the map, so the foreground handler can resume the
        // same ones.
        for (liveData in experienceCardExpiredCheckerMap.entries) {
            liveData.value.cancel()
        }
    }

    /**
     * 回到前台时恢复体验卡过期检查
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 123672, arrayOf<Class<*>?>(OnForegroundEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Resumes every checker kept from before the app went to the background.
        for (liveData in experienceCardExpiredCheckerMap.entries) {
            liveData.value.check()
        }
    }

    /**
     * Both branches reset all caches first. A login also forces a VIP info fetch, which itself
     * resets again and stops if the user is not a beta user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 123670, arrayOf<Class<*>?>(AuthEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (event.isLoggedIn) {
            reset()
            reqNeteaseVipInfo(true)
        } else {
            reset()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 123673, arrayOf<Class<*>?>(GodLikeRefreshEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Two entries of paramMap are converted to JSON and back into typed objects; a missing map
        // or entry yields no value. Each object present is applied with update true, so caches and
        // LiveData change only when its level differs.
        if (event?.updateVipLevel == true) {
            try {
                val updateVipLevel: NeteaseVipInfo? = JsonUtil.fromJson(
                    if (event.paramMap == null || event.paramMap[Util.d("")] == null
                    ) {
                        null
                    } else {
                        JsonUtil.toJsonString(
                            event.paramMap[Util.d("")]
                        )
                    }, NeteaseVipInfo::class.java
                )

                updateVipLevel?.let { notifyVipInfoChanged(it, true) }

                val experienceCardInfo: ExperienceCardInfo? = JsonUtil.fromJson(
                    if (event.paramMap == null || event.paramMap[Util.d("")] == null
                    ) {
                        null
                    } else {
                        JsonUtil.toJsonString(
                            event.paramMap[Util.d("")]
                        )
                    }, ExperienceCardInfo::class.java
                )
                // The card's own squareId decides which square is updated; a card without one is
                // ignored by notifyExperienceChanged.
                experienceCardInfo?.let { notifyExperienceChanged(it.squareId, it, true) }
            } catch (ignored: java.lang.Exception) {
            }

        }
    }
}
