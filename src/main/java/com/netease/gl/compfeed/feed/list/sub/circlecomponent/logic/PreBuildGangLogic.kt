/*
 * Backs a circle component in the feed for a pre-built guild feature. It exposes LiveData for
 * whether to show the component, the guild config and info, notify data, and one shared loading
 * state. init posts LOADING, sets appKey and fetches the component status; getGuildInfo and
 * loadPreBuildNotify are separate entry points that init does not trigger. Each request subscribes
 * on the Rx IO scheduler, posts results with postValue and adds its disposable to disposeList.
 * LastShowRecord keeps, for each prompt variant, the time it was last shown, persisted as
 * user-info repo settings.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.util.Log
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.nsh.NshPreGuildStatus
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildGlobalConfig
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildInfo
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

class PreBuildGangLogic : IComponentLogic() {
    /**
     * Each field is a millisecond timestamp of the last showing; 0 means never shown.
     */
    data class LastShowRecord(
        var allFinish: Long = 0,
        var waitRelease: Long = 0,
        var releaseMemberHasGang: Long = 0,
        var releaseMemberNoGang: Long = 0,
        var releaseOwnerNoGang: Long = 0
    ) {
        fun isAllFinishShowedToday() = isShowedToday(allFinish)
        fun isWaitReleaseShowedToday() = isShowedToday(waitRelease)
        fun isReleaseMemberHasGangShowedToday() = isShowedToday(releaseMemberHasGang)
        fun isReleaseMemberNoGangShowedToday() = isShowedToday(releaseMemberNoGang)
        fun isReleaseOwnerNoGangShowedToday() = isShowedToday(releaseOwnerNoGang)

        /**
         * A timestamp of 0 is the epoch, so an unset record never counts as shown today.
         */
        fun isShowedToday(timestamp: Long): Boolean {
            return TimeUtil.isSameDay(timestamp, System.currentTimeMillis())
        }

        /**
         * Each update method sets its field to now and persists it as a decimal string; when the
         * user-info repo is null, only the in-memory value changes.
         */
        fun updateAllFinish() {
            allFinish = System.currentTimeMillis()
            updateSetting(Util.d(""), allFinish)
        }

        fun updateWaitRelease() {
            waitRelease = System.currentTimeMillis()
            updateSetting(Util.d(""), waitRelease)
        }

        fun updateReleaseMemberHasGang() {
            releaseMemberHasGang = System.currentTimeMillis()
            updateSetting(Util.d(""), releaseMemberHasGang)
        }

        fun updateReleaseMemberNoGang() {
            releaseMemberNoGang = System.currentTimeMillis()
            updateSetting(Util.d(""), releaseMemberNoGang)
        }

        fun updateReleaseOwnerNoGang() {
            releaseOwnerNoGang = System.currentTimeMillis()
            updateSetting(Util.d(""), releaseOwnerNoGang)
        }

        /**
         * Returns null and stores nothing when getUInfoRepo() is null.
         */
        fun updateSetting(key: String, time: Long) = RepoHelper.getUInfoRepo()?.updateSetting(key, time.toString())

        /**
         * Blocking reads, so call it off the main thread; a missing or non-numeric stored value
         * becomes 0. Returns this so it can be chained onto the constructor, as getGuildInfo does.
         */
        @WorkerThread
        fun loadFromDbSync(): LastShowRecord {
            allFinish = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toLongOrNull() ?: 0L
            waitRelease = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toLongOrNull() ?: 0L
            releaseMemberHasGang = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toLongOrNull() ?: 0L
            releaseMemberNoGang = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toLongOrNull() ?: 0L
            releaseOwnerNoGang = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toLongOrNull() ?: 0L
            return this
        }
    }

    /**
     * One combined result of the zipped config and guild requests plus local data.
     */
    data class GuildInfoWrapper(
        val config: GamePreGuildGlobalConfig?,
        val guild: GamePreGuildInfo?,
        val gameInfo: GameInfoEntity?,
        val showRecord: LastShowRecord
    )

    /**
     * A null value means the request failed, or appKey or the repo was unavailable.
     */
    val guildInfoLd: LiveData<GuildInfoWrapper?> get() = _guildInfoLd
    private val _guildInfoLd: MutableLiveData<GuildInfoWrapper?> = MutableLiveData()

    /**
     * first says whether the component should be shown; second carries the status details.
     */
    private val _preBuildStatus = MutableLiveData<Pair<Boolean, NshPreGuildStatus>>()
    val preBuildStatus: LiveData<Pair<Boolean, NshPreGuildStatus>> get() = _preBuildStatus

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    val preBuildNotifyLd: LiveData<PreBuildNotifyEntity?> get() = _preBuildNotifyLd
    private val _preBuildNotifyLd = MutableLiveData<PreBuildNotifyEntity?>()
    /**
     * Assigned in init; every request method reads it, so calling one before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appKey: String

    /**
     * 0 means no refresh has happened yet.
     */
    private var lastRefreshTime = 0L

    override fun init(viewModel: CircleComponentViewModel?) {
        // postValue lets init run off the main thread.
        _loadingStateLd.postValue(LoadingState.LOADING)
        appKey = Util.d("")
        refreshData()
    }

    fun recentContactLd(): LiveData<MutableList<RecentContact>>? = Sdks.serviceIMSdk.messageHomeDataCenter().getPrivateTeamAllDataListLiveData()

    fun refreshData() {
        // Recorded before the request, so a failed request still resets the five-minute window.
        lastRefreshTime = System.currentTimeMillis()
        getComponentStatus()
    }

    /**
     * Does nothing before the first refresh. Otherwise it refreshes only after more than 300000
     * ms: with a last refresh at t, a call at t+4min is ignored and one at t+6min refetches.
     */
    fun tryRefreshData() {
        if (lastRefreshTime == 0L) {
            return
        }
        if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000) {
            refreshData()
        }
    }

    //先确定组件是否显示
    private fun getComponentStatus() {
        val repo = RepoHelper.getActRepo()
        // Without a key or repo the component is hidden and the loading state becomes ERROR.
        if (appKey.isEmpty() || repo == null) {
            _preBuildStatus.postValue(Pair(false, NshPreGuildStatus(null)))
            _loadingStateLd.postValue(LoadingState.ERROR)
            return
        }
        // Success only posts the status; the loading state changes here only on error.
        val disposable = repo.getNshPreGuildComponentStatusRx(appKey).subscribeOn(Schedulers.io()).subscribe(Consumer {
            _preBuildStatus.postValue(Pair(it.first, it.second))
        }, Consumer {
            it.printStackTrace()
            _preBuildStatus.postValue(Pair(false, NshPreGuildStatus(null)))
            _loadingStateLd.postValue(LoadingState.ERROR)
        })
        disposeList.add(disposable)
    }

    /**
     * Reads config entry 163 on the IO dispatcher; a missing entry gives a null value, which never
     * equals the string, so the result is false.
     */
    suspend fun showDownloadButton(): Boolean {
        return withContext(Dispatchers.IO) {
            // 查出163配置的值
            val value = Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.getGlobalContext(), 163)?.value
            return@withContext value == Util.d("")
        }
    }

    fun componentStatus(): NshPreGuildStatus? {
        return preBuildStatus.value?.second
    }

    /**
     * Only an explicit false hides the component; before any status arrives it returns true.
     */
    fun shouldShowComponent(): Boolean {
        if (preBuildStatus.value?.first == false) {
            return false
        }
        return true
    }

    //获取预建宗门的基本数据
    fun getGuildInfo() {
        val repo = RepoHelper.getActRepo()
        if (appKey.isBlank() || repo == null) {
            _guildInfoLd.postValue(null)
            _loadingStateLd.postValue(LoadingState.ERROR)
            return
        }

        // zip emits only after both requests emit, and an error from either one goes to the error
        // consumer.
        val configRx = repo.getNshPreGuildGlobalConfigRx(appKey)
        val guildRx = repo.getNshPreGuildMyGuildRx(appKey)
        val disposable = Observable.zip(configRx, guildRx, BiFunction { config: GamePreGuildGlobalConfig, info: GamePreGuildInfo ->
            val homeRepo = RepoHelper.getHomeRepo()
            val gameInfo= homeRepo?.loadGameByAppkeySync(appKey)
            // A new record is built and reloaded from storage on every fetch.
            val showRecord = LastShowRecord().loadFromDbSync()
            GuildInfoWrapper(config, info, gameInfo, showRecord)
        }).subscribeOn(Schedulers.io()).subscribe(Consumer {
            _guildInfoLd.postValue(it)
            _loadingStateLd.postValue(LoadingState.SUCCESS)
        }, Consumer {
            Log.e(this::class.simpleName, Util.d(""), it)
            _guildInfoLd.postValue(null)
            _loadingStateLd.postValue(LoadingState.ERROR)
        })
        disposeList.add(disposable)
    }

    // 获取预建宗门的动态数据
    fun loadPreBuildNotify() {
        val repo = RepoHelper.getActRepo()
        // When the repo is null nothing is posted at all, and the loading state stays as it was.
        val disposable = repo?.loadPreBuildNotify(appKey)?.subscribeOn(Schedulers.io())?.subscribe(Consumer {
            _preBuildNotifyLd.postValue(it)
            _loadingStateLd.postValue(LoadingState.SUCCESS)
        }, Consumer {
            it.printStackTrace()
            _preBuildNotifyLd.postValue(null)
            _loadingStateLd.postValue(LoadingState.ERROR)
        })
        disposable?.let {
            disposeList.add(disposable)
        }
    }

    /**
     * All requests share this one state, so it shows whichever request finished last.
     */
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd
}
