/*
 * Drives the mobile game recharge entrance. It loads a remote recharge config and splits it into a
 * global bubble, a global banner and a game list. Each game's bubble item is indexed by appKey,
 * and the list is cached locally. A target game is resolved from a user setting, then the current
 * role, then the last game square; launching the entrance looks that game up in the list and opens
 * its H5 page or falls back to the game picker. Bubble tips are chosen per target game or globally
 * and shown only while their tip version is newer than the per-user version saved in preferences.
 * No bubble or tip is reported valid until processMobileGameRechargeConfig has set isInitialized.
 */
package com.netease.gl.ui.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.log.MobileGamePayLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.serviceconfig.utils.AppConfigSharePreferenceHelper
import com.netease.gl.ui.activity.RechargeGameSelectActivity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object MobileGameRechargeHelper {

    private const val KEY_GLOBAL_BUBBLE: String = ""
    private const val KEY_GAME_BUBBLE: String = ""
    private const val KEY_PAY_BUBBLE_PREFIX: String = ""
    private const val KEY_GAME_LIST: String = ""
    private const val KEY_BANNER: String = ""
    private const val PRODUCT_GLOBAL: String = ""
    private const val FROM_MY_TAB: String = ""
    private const val FROM_H5: String = ""

    /**
     * Set only by processMobileGameRechargeConfig; gates reloading, bubble validity and tip text.
     */
    private var isInitialized = false
    private var globalBannerConfig: AppConfigEntity? = null
    private var globalBubbleConfig: AppConfigEntity? = null
    /**
     * Bubble chosen by the latest processBubbleTip call; read by isBubbleValid, getBubbleTip and
     * saveLocalBubbleVersion.
     */
    private var mBubbleConfig: AppConfigEntity? = null
    /**
     * A new launch disposes the previous lookup, so only one recharge lookup is active at a time.
     */
    private var mRechargeDisposable: Disposable? = null
    /**
     * Preference key suffix of the bubble last chosen: the game appKey for a game bubble, the
     * global key for the global one, or blank when none, which makes updateLocalBubbleVersion do
     * nothing.
     */
    private var lastBubbleAppKey: String = ""
    private val gameBubbleConfigMap: HashMap<String, AppConfigEntity> = HashMap()
    /**
     * Per-uid flag set when a bubble version is saved, so within a process run each user gets at
     * most one save through updateLocalBubbleVersion, and isBubbleAllReady turns false afterward.
     */
    private val userBubbleShowMap: HashMap<String, Boolean> = HashMap()
    /**
     * Receives true once the config is in memory, false when loading fails.
     */
    private val mobileGameConfigReadyLD: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Computed once on first read and not refreshed for the rest of the process.
     */
    @JvmStatic
    val isEntranceValid: Boolean by lazy { parseZenroTro() }

    /**
     * Filled by processMobileGameRechargeConfig, or lazily from the local cache by
     * launchRechargeGamePage.
     */
    @JvmStatic
    val rechargeSelectGameList: ArrayList<AppConfigEntity> = ArrayList()

    @WorkerThread
    private fun findTargetGameAppKeyBlock(): String {
        // 优先走自定义设置的选中
        val uInfoRepo = RepoHelper.getUInfoRepo()
        // Each source is used only if it yields a non-blank key; if all three are blank the result
        // is empty.
        if (uInfoRepo != null) {
            val target = uInfoRepo.getSettingSync(Util.d("")) ?: ""
            if (target.isNotBlank()) {
                return target
            }
        }
        // 再走RoleCache
        var gameKey = Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole?.appKey ?: ""
        if (gameKey.isNotBlank()) {
            return gameKey
        }
        // 再走SquareCache
        val gid = Sdks.serviceFeedSdk.squareCache().lastGameSquareIdStrict
        val appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(gid)
        if (appInfoEntity != null) {
            gameKey = appInfoEntity.appKey ?: ""
            if (gameKey.isNotBlank()) {
                return gameKey
            }
        }

        return ""
    }

    /**
     * Returns -1 for null, blank or non-numeric input, e.g. "12" gives 12 and "v2" gives -1; since
     * stored versions also default to -1 and comparisons are strict, an unparseable remote version
     * never counts as new.
     */
    private fun formatBubbleVersion(versionStr: String?): Long {
        if (versionStr.isNullOrBlank()) {
            return -1
        }
        var toLong = -1L
        try {
            toLong = versionStr.toLong()
        } catch (e: Exception) {
        }
        return toLong
    }

    @WorkerThread
    private fun findTargetBubbleConfigBlock(): AppConfigEntity? {
        val targetGameAppKey = findTargetGameAppKeyBlock()
        if (targetGameAppKey.isEmpty()) {
            lastBubbleAppKey = ""
            return null
        }

        // A game-specific bubble wins when its tip version is newer than what this user already
        // saw for that game; e.g. remote "3" against stored 2 returns it, while stored 3 falls
        // through to the global check.
        val gameBubbleConfig = gameBubbleConfigMap[targetGameAppKey]
        gameBubbleConfig?.let {
            val localBubbleVersion = getLocalBubbleVersion(targetGameAppKey)
            val tipVersion = it.ext?.tipVersion ?: ""
            val newBubbleVersion = formatBubbleVersion(tipVersion)
            if (newBubbleVersion > localBubbleVersion) {
                lastBubbleAppKey = targetGameAppKey
                return gameBubbleConfig
            }
        }

        // Fall back to the global bubble when the target game is in the recharge list
        val globalBubbleTipVersion = globalBubbleConfig?.ext?.tipVersion ?: ""
        val formatGlobalBubbleVersion = formatBubbleVersion(globalBubbleTipVersion)
        val globalBubbleKey = Util.d("")
        val localGlobalBubbleVersion = getLocalBubbleVersion(globalBubbleKey)
        // The global bubble is used only if its version is newer and the target game is one of the
        // rechargeable games.
        if (formatGlobalBubbleVersion > localGlobalBubbleVersion) {
            val find = rechargeSelectGameList.find { it.value == targetGameAppKey }
            if (find != null) {
                lastBubbleAppKey = globalBubbleKey
                return globalBubbleConfig
            }
        }

        lastBubbleAppKey = ""
        return null
    }

    /**
     * Returns -1 when no user is logged in or nothing is stored, so any tip version of 0 or above
     * counts as unseen.
     */
    private fun getLocalBubbleVersion(bubbleKey: String): Long {
        val uid = RepoHelper.getUid() ?: return -1
        val preferenceHelper = AppConfigSharePreferenceHelper(AppProfile.getContext())
        // The key combines a prefix, the uid and the bubble key, so seen versions are tracked per
        // user and per bubble.
        return preferenceHelper.getLong(Util.d("") + uid + "" + bubbleKey, -1)
    }

    /**
     * Saves the version of the current mBubbleConfig under the given key; with no uid, bubble or
     * tip version it returns without marking the user.
     */
    private fun saveLocalBubbleVersion(bubbleKey: String) {
        val uid = RepoHelper.getUid() ?: return
        val bubbleConfig = mBubbleConfig ?: return
        val tipVersion = bubbleConfig.ext?.tipVersion ?: return
        userBubbleShowMap[uid] = true
        val toLong = formatBubbleVersion(tipVersion)
        val preferenceHelper = AppConfigSharePreferenceHelper(AppProfile.getContext())
        preferenceHelper.putLong(Util.d("") + uid + "" + bubbleKey, toLong)
    }

    /**
     * Reads config id 122 and enables the entrance only when its value and os match the expected
     * strings; any throwable yields false.
     */
    private fun parseZenroTro(): Boolean {
        try {
            val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 122)
            if (configEntity != null && configEntity.value == Util.d("")) {
                if (Util.d("") == configEntity.os || Util.d("") == configEntity.os) {
                    return true
                }
            }
        } catch (th: Throwable) {
        }
        return false
    }

    @JvmStatic
    fun getGameListBannerUrl(): String {
        return globalBannerConfig?.icon ?: ""
    }

    @JvmStatic
    fun launchGameSelectFromH5(ctx: Context?) {
        // Forwards url, title and title-action extras from the launching Activity's intent; a
        // non-Activity context opens the picker with them empty.
        ctx ?: return
        var url = ""
        var title = ""
        var titleAction = ""
        val intent: Intent? = (ctx as? Activity)?.intent
        if (intent != null) {
            url = intent.getStringExtra(Util.d("")) ?: ""
            title = intent.getStringExtra(Util.d("")) ?: ""
            titleAction = intent.getStringExtra(Util.d("")) ?: ""
        }
        RechargeGameSelectActivity.Builder(ctx).setUrl(url).setTitle(title).setTitleAction(titleAction)
                .setFrom(Util.d("")).launch()
    }

    @JvmStatic
    fun launchPageFromMine(context: Context?, logClkRechargeEntranceFromMe: Boolean): Disposable? {
        launchRechargeGamePage(context, Util.d(""), logClkRechargeEntranceFromMe)
        return mRechargeDisposable
    }

    @JvmStatic
    fun launchPage(context: Context?, from: String): Disposable? {
        launchRechargeGamePage(context, from)
        return mRechargeDisposable
    }

    private fun launchRechargeGamePage(context: Context?, from: String, logClkRechargeEntranceFromMe: Boolean = true) {
        mRechargeDisposable?.dispose()
        // Emits the list entry whose value equals the target appKey, or a blank AppConfigEntity
        // when there is no target or no match; it runs on the io scheduler because target
        // resolution reads blocking caches.
        mRechargeDisposable = Observable.create<AppConfigEntity> {
            val self = AppConfigEntity()
            val find = findTargetGameAppKeyBlock()
            if (find.isEmpty()) {
                it.onNext(self)
                return@create
            }
            var list = rechargeSelectGameList
            // If the remote config has not filled the list yet, it is populated from the copy
            // cached under config id 123.
            if (list.isEmpty()) {
                val localList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 123)
                if (localList != null) {
                    list = rechargeSelectGameList
                    list.addAll(localList)
                }
            }
            list.forEach { config ->
                if (TextUtils.equals(find, config.value)) {
                    it.onNext(config)
                    return@create
                }
            }
            it.onNext(self)
        }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { config ->
                    val h5Url = config.content ?: ""
                    val unionScopeId = config.name ?: ""
                    // A config without content, including the blank fallback, opens the game
                    // picker; otherwise content is the H5 url and name the union scope id.
                    if (TextUtils.isEmpty(h5Url)) {
                        RechargeGameSelectActivity.Builder(context).setFrom(from).launch()
                    } else {
                        // Kept on MobileGamePayLogHelper before the H5 page opens.
                        MobileGamePayLogHelper.clickGameConfig = config
                        Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(context, h5Url, unionScopeId, Util.d(""))
                    }
                    // The entrance click is logged only when from equals the source
                    // launchPageFromMine passes; launchPage always passes true, so only
                    // launchPageFromMine can suppress it.
                    if (from == Util.d("") && logClkRechargeEntranceFromMe) {
                        MobileGamePayLogHelper.clkRechargeEntranceFromMe(config)
                    }
                }
    }

    @JvmStatic
    @WorkerThread
    fun processBubbleTip(): String {
        // Refreshes mBubbleConfig and lastBubbleAppKey, which isBubbleValid, getBubbleTip and
        // updateLocalBubbleVersion then depend on.
        mBubbleConfig = findTargetBubbleConfigBlock()
        return if (isBubbleValid()) getBubbleTip() else ""
    }

    @JvmStatic
    fun updateLocalBubbleVersion() {
        // Saves only if this user has had no version saved this run and processBubbleTip chose a
        // bubble.
        val uid = RepoHelper.getUid() ?: ""
        val bubbleShow = userBubbleShowMap[uid] ?: false
        if (!bubbleShow && lastBubbleAppKey.isNotBlank()) {
            saveLocalBubbleVersion(lastBubbleAppKey)
        }
    }

    @JvmStatic
    fun isBubbleValid(): Boolean {
        return try {
            if (isEntranceValid && isInitialized && RepoHelper.isLogined()) {
                var shouldShow = false
                mBubbleConfig?.let {
                    // A zero start or end time means no time window; with both positive, the
                    // current time must fall inside them inclusively; any other combination hides
                    // the bubble.
                    if (it.startTime == 0L || it.endTime == 0L) {
                        shouldShow = true
                    } else if (it.startTime > 0 && it.endTime > 0) {
                        val curTime = System.currentTimeMillis()
                        shouldShow = (it.startTime <= curTime && it.endTime >= curTime)
                    }
                }
                shouldShow
            } else {
                false
            }
        } catch (th: Exception) {
            th.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun isBubbleAllReady(): Boolean {
        val uid = RepoHelper.getUid() ?: ""
        val bubbleShown = userBubbleShowMap[uid] ?: false
        // Unlike isBubbleValid, this ignores login state, the chosen bubble and its time window.
        val entranceValid = isEntranceValid && isInitialized
        return entranceValid && !bubbleShown
    }

    @JvmStatic
    private fun getBubbleTip(): String {
        return if (isEntranceValid && isInitialized) {
            try {
                // Tip text is cut to six characters, e.g. an eight-character content returns its
                // first six, while six or fewer come back unchanged.
                getSafeSubstring(mBubbleConfig?.content ?: "")
            } catch (th: Exception) {
                ""
            }
        } else ""
    }

    private fun getSafeSubstring(str: String, maxLength: Int = 6): String {
        try {
            if (!TextUtils.isEmpty(str) && str.length != maxLength && str.length > maxLength) {
                val max = Math.max(maxLength, 0)
                return str.substring(0, Math.max(max, 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }

    @JvmStatic
    fun loadMobileGameRechargeConfigIfNeed(): Disposable? {
        // Once initialized, later calls only re-post true and return null without a network call;
        // null is also returned when no home repo exists.
        if (isInitialized) {
            mobileGameConfigReadyLD.postValue(true)
            return null
        }
        val homeRepo = RepoHelper.getHomeRepo() ?: return null
        return homeRepo.queryMobileGameRechargeConfig().map {
            // Both steps run inside map, on the io scheduler, before the result is posted from the
            // main thread.
            MobileGamePayLogHelper.loadLastSelectAppKeyForLog()
            processMobileGameRechargeConfig(it)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe(
                { result ->
                    mobileGameConfigReadyLD.postValue(result)
                },
                { throwable ->
                    mobileGameConfigReadyLD.postValue(false)
                }
        )
    }

    @JvmStatic
    fun observeMobileGameConfigState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        mobileGameConfigReadyLD.observe(owner, observer)
    }

    @JvmStatic
    @WorkerThread
    fun processMobileGameRechargeConfig(rechargeSourceConfigs: List<AppConfigEntity>?): Boolean {
        rechargeSourceConfigs ?: return false

        // The game list is rebuilt from scratch, but gameBubbleConfigMap is only added to, so
        // bubbles of games dropped from a newer config remain.
        rechargeSelectGameList.clear()
        rechargeSourceConfigs.forEach {
            when (it.value) {
                Util.d("") -> globalBubbleConfig = it
                Util.d("") -> {
                    it.itemList?.let { gameList -> rechargeSelectGameList.addAll(gameList) }
                }
                Util.d("") -> globalBannerConfig = it
            }
        }
        // Map each named game's bubble item by the game's appKey
        rechargeSelectGameList.forEach {
            val gameName = it.name ?: ""
            // Games with a blank name contribute no bubble entries.
            if (gameName.isBlank()) {
                return@forEach
            }
            it.itemList?.forEach { item ->
                if (item.value == Util.d("")) {
                    gameBubbleConfigMap[it.value] = item
                }
            }
        }
        val list = SerializableList<AppConfigEntity>()
        list.addAll(rechargeSelectGameList)
        // Cached under config id 123, the copy launchRechargeGamePage falls back on.
        Sdks.serviceConfigSdk.configManager().saveConfigEntityList(AppProfile.getContext(), list, 123, Util.d(""))
        isInitialized = true
        return true
    }
}
