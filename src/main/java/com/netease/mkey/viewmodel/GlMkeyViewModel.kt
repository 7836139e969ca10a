/*
 * Builds the data behind a key home screen and posts each result to its own LiveData for
 * observers. loadHomepageData fetches the key's account info, the home page config and the user's
 * bd ids in parallel, then zips them into one pair with the banners filtered. The config map is
 * cached in _configCache after the first successful fetch, and getSupportGameList and
 * isGameSupportRoleOnline read that cache, so they return empty or false until a config load has
 * succeeded. Other calls query the wallet, fetch an online role count, and complete a pending
 * mobile number change once the server-adjusted time allows it.
 */
package com.netease.mkey.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.core.EkeyApiException
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.entity.Banner
import com.netease.gl.mkey.entity.DefaultFunctionEntrance
import com.netease.gl.mkey.entity.HomePageConfigEntity
import com.netease.gl.mkey.entity.IFunctionEntrance
import com.netease.gl.mkey.entity.Marquee
import com.netease.gl.mkey.util.BdIdMatchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.core.ApiDef
import com.netease.mkey.core.DataStructure
import com.netease.mkey.core.EkeyApi
import com.netease.mkey.core.MyInfoStore
import com.netease.mkey.core.OtpLib
import com.netease.mkey.gl.GlMkeyHelper
import com.netease.mkey.util.LoginManager
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * Each subscription started here is passed to addDispose from the parent view model instead of
 * being kept in a field.
 */
class GlMkeyViewModel(app: Application) : MkeyDefaultViewModel(app) {

    companion object {
        const val TAG = "GlMkeyViewModel"
    }

    /**
     * Holds the merged config for one appKey. Game and global function entrances stay in separate
     * lists. Fields are var because loadHomepageData replaces banner after filtering it.
     */
    data class HomePageConfigFullEntity(
        val appKey: String? = null,
        var marquees: List<Marquee>? = null,
        var headerBackground: String? = null,
        var gameFunctionEntrances: List<IFunctionEntrance>? = null,
        var globalFunctionEntrances: List<IFunctionEntrance>? = null,
        var banner: List<Banner>? = null
    )

    /**
     * devId and token are returned alongside the query so that observers receive the same login
     * values the query used.
     */
    data class WalletQueryResultFullEntity(
        val query: StInfo<DataStructure.EpaySdkWalletResult>? = null,
        var devId: String? = null,
        var token: String? = null
    )

    /**
     * START_CHANGE is posted alone before any work starts. END_CHANGE carries isSuccess and msg.
     * NO_CHANGE is posted when the check made after the time sync finds that the change is not due
     * yet.
     */
    data class ChangeMobileNumResult(
        val state: CheckChangeMobileState,
        var isSuccess: Boolean? = null,
        var msg: String? = null,
        var data: Bundle? = null,
        var code: Int? = null
    )

    enum class CheckChangeMobileState {
        NO_CHANGE, START_CHANGE, END_CHANGE
    }

    /**
     * Whitelist applied in queryHomepageConfig to entrances of type 0. It also allows CBG,
     * QRCODE_LOGIN_RECORD and ROLE_ONLINE_STATE, which are not in the default list below.
     */
    private val validFunctionIdList = arrayOf("ACCOUNT_MANAGER", "REMAIN_CHECK", "GAME_ASSISTANT", "MY_WALLET", "VIEW_SERIAL_NUM", "CHANGE_PHONE_NUM", "PAY_PROTECT", "CALIBRATE_TIME", "CBG", "QRCODE_LOGIN_RECORD", "ROLE_ONLINE_STATE")
    /**
     * Used by queryHomepageConfig only when the config request fails. A copy becomes the global
     * entrance list.
     */
    private val _defaultFunctionList: List<IFunctionEntrance> = listOf(
        DefaultFunctionEntrance("ACCOUNT_MANAGER", "账号管理", R.drawable.ic_account_manage_default, 1, 0),
        DefaultFunctionEntrance("REMAIN_CHECK", "余额查询", R.drawable.ic_remain_check_default, 1, 0),
        DefaultFunctionEntrance("GAME_ASSISTANT", "游戏助手", R.drawable.ic_game_assistant_default, 1, 0),
        DefaultFunctionEntrance("MY_WALLET", "我的钱包", R.drawable.ic_wallet_default, 1, 0),
        DefaultFunctionEntrance("VIEW_SERIAL_NUM", "查看序列号", R.drawable.ic_view_serial_num_default, 1, 0),
        DefaultFunctionEntrance("CHANGE_PHONE_NUM", "更换手机号", R.drawable.ic_change_phone_num_default, 1, 0),
        DefaultFunctionEntrance("PAY_PROTECT", "点数保护", R.drawable.ic_pay_protect_default, 1, 0),
        DefaultFunctionEntrance("CALIBRATE_TIME", "校准时间", R.drawable.ic_calibrate_time_default, 1, 0)
    )

    /**
     * Keyed by appKey, with "mkey" holding the global config. While it is non-empty,
     * queryHomepageConfig answers from it and never fetches again. It is a ConcurrentHashMap
     * because it is filled inside the Rx map step and read by the public methods of this class.
     */
    private val _configCache = ConcurrentHashMap<String, HomePageConfigEntity>()
    private val _homepageDataLd = MutableLiveData<Pair<DataStructure.MyInfo, HomePageConfigFullEntity>>()
    private val _mkeyErrorLd = MutableLiveData<Pair<Long, String>>()
    private val _walletQueryResult = MutableLiveData<WalletQueryResultFullEntity>()
    private val _changeMobileNumResult = MutableLiveData<ChangeMobileNumResult>()
    private val _gameOnlineInfo = MutableLiveData<GLResult<Pair<String, Int>>>()

    /**
     * Returns null rather than an empty map before the first successful config load.
     */
    val configCache: Map<String, HomePageConfigEntity>?
        get() = if (_configCache.isNotEmpty()) _configCache else null

    val defaultFunctionList: List<IFunctionEntrance>
        get() = _defaultFunctionList

    /**
     * A null or empty input is returned unchanged. A banner with null or empty bdids is always
     * kept. A banner with ids is kept only if BdIdMatchUtil.isMatched returns true for its
     * non-null ids and the user's ids.
     */
    private fun filterBannersByBdIds(banners: List<Banner>?, userBdIds: List<String>?): List<Banner>? {
        if (banners.isNullOrEmpty()) {
            return banners;
        }
        val resultList = ArrayList<Banner>()
        banners.forEach {
            if (it.bdids.isNullOrEmpty() || BdIdMatchUtil.isMatched(it.bdids?.filterNotNull(), userBdIds)) {
                resultList.add(it)
            }
        }
        return resultList
    }

    /**
     * Collects every cache key whose config has an enabled entrance with this id. This can include
     * "mkey" if the global config has one. The list is empty until the cache has been filled.
     */
    fun getSupportGameList(configId: String): ArrayList<String> {
        val result = ArrayList<String>()
        if (!_configCache.isNullOrEmpty()) {
            _configCache.forEach { (appKey, config) ->
                val function =
                    config.functionEntrances?.firstOrNull {
                        // Comparing with true treats a null enable flag as disabled.
                        TextUtils.equals(it?.id, configId) && true == it?.enable
                    }
                if (null != function) {
                    result.add(appKey)
                }
            }
        }
        return ArrayList(result)
    }

    /**
     * The default appKey is read from the key database at each call.
     */
    fun loadHomepageData(appKey: String? = MkeyManager.instance().ekeyDb.product) {
        val myInfo = queryMyInfo(true)
        val config = queryHomepageConfig(appKey)
        val bdIds = GlMkeyHelper.sInstances.queryBdIds(getApplication())

        // zip waits for one value from all three sources. An error from myInfo or bdIds fails the
        // whole load, while config failures never reach here because queryHomepageConfig recovers
        // from them.
        val disposable = Observable.zip(myInfo, config, bdIds) { mine, cfg, ids ->
            return@zip Pair(mine, cfg.apply {
                // getFullHomePageConfig builds a new entity on each call, so replacing banner here
                // never changes the cached HomePageConfigEntity.
                this.banner = filterBannersByBdIds(this.banner, ids)
            })
        }.compose(Rx2Schedulers.observableIoToMain<Pair<DataStructure.MyInfo, HomePageConfigFullEntity>>())
            .subscribe({
                _homepageDataLd.postValue(it)
            }, {
                // Only an EkeyApiException produces an error code and message. Any error also
                // posts null as the home page data.
                if (it is EkeyApiException) {
                    _mkeyErrorLd.postValue(Pair(it.code.toLong(), it.errorMsg))
                }
                _homepageDataLd.postValue(null)
            })
        addDispose(disposable)
    }

    /**
     * Merge rules by example: with game entrances [A,B] and global entrances [B,C], the result has
     * game [A,B] and global [C]. Marquees, header and banner come from the game config when it
     * exists.
     */
    private fun getFullHomePageConfig(
        appKey: String?,
        homePageConfigMap: Map<String, HomePageConfigEntity>?
    ): HomePageConfigFullEntity {
        // Both empty paths return an entity that holds only the appKey, so every list is null.
        if (homePageConfigMap.isNullOrEmpty()) {
            return HomePageConfigFullEntity(appKey)
        }

        val gameConfig =
            if (appKey.isNullOrEmpty()) null else homePageConfigMap.get(appKey)
        val globalConfig =
            homePageConfigMap.get("mkey")
        if (gameConfig == null && globalConfig == null) {
            return HomePageConfigFullEntity(appKey)
        } else if (gameConfig != null && globalConfig != null) {
            val globalFuncList = globalConfig.functionEntrances?.filterNotNull()
            val gameFuncList = gameConfig.functionEntrances?.filterNotNull()
            // Drops each global entrance whose id already appears among the game entrances, so no
            // id shows twice. If the game list is null, all global entrances are kept.
            val filterList = globalFuncList?.filter { global ->
                null == gameFuncList?.firstOrNull { func ->
                    TextUtils.equals(global.id, func.id)
                }
            }
            return HomePageConfigFullEntity(
                appKey,
                gameConfig.marquees,
                gameConfig.headerBackground,
                gameFuncList,
                filterList,
                gameConfig.banner?.filterNotNull()
            )
        } else {
            // Only one of the two configs exists. Its marquees, header and banner are used, and
            // the entrance list of the missing side stays null.
            val config =
                gameConfig ?: globalConfig
            return HomePageConfigFullEntity(
                appKey, config?.marquees, config?.headerBackground,
                gameConfig?.functionEntrances?.filterNotNull(),
                globalConfig?.functionEntrances?.filterNotNull(),
                config?.banner?.filterNotNull()
            )
        }
    }

    /**
     * A cache hit skips the network and builds the merged entity from the cached map.
     */
    private fun queryHomepageConfig(appKey: String?): Observable<HomePageConfigFullEntity> {
        if (_configCache.isNotEmpty()) {
            return Observable.just(getFullHomePageConfig(appKey, _configCache))
        }
        return GlMkeyHelper.sInstances.queryHomePageConfig(this, true)
            .map {
                // The cache is cleared before refilling so that keys absent from the new response
                // do not survive.
                _configCache.clear()
                it.forEach { (k, v) ->
                    val functions = v.functionEntrances?.filterNotNull()?.filter { function ->
                        if (function.type == 0) {
                            return@filter validFunctionIdList.contains(function.id)
                        } else if (function.type == 1) {
                            return@filter !TextUtils.isEmpty(function.url)
                        }
                        return@filter false
                    }
                    // Overwrites the received entity's list with the filtered one before caching
                    // it, so the cache holds only valid entrances.
                    v.functionEntrances = functions
                    _configCache.put(k, v)
                }
                getFullHomePageConfig(appKey, _configCache)
            }.onErrorReturn {
                // A failure before any entry is put leaves the cache empty, so the next load
                // requests the config again.
                it.printStackTrace()
                //配置请求失败时使用默认功能列表
                val homePageConfigFullEntity = HomePageConfigFullEntity(appKey)
                // Default entrances go into the global list, and the game list stays null.
                homePageConfigFullEntity.globalFunctionEntrances = _defaultFunctionList.toList()
                homePageConfigFullEntity
            }.subscribeOn(Schedulers.io())
    }

    fun homepageDataLd(): LiveData<Pair<DataStructure.MyInfo, HomePageConfigFullEntity>> {
        return _homepageDataLd
    }

    fun mkeyErrorLd(): LiveData<Pair<Long, String>> {
        return _mkeyErrorLd
    }

    fun queryEpaySdkWalletResult(context: Context) {
        // The dialog is shown before subscribing and is dismissed in both the success and the
        // error branch.
        DialogMaker.showLoadingDialog(context)
        val disposable = Rx2Creator.createObservable(queryEpaySdkWalletResultEmitter(context))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                _walletQueryResult.postValue(it)
                DialogMaker.dismissProgressDialog()
            }, {
                // On an error observers get null. This differs from a non-null entity with a null
                // query, which means no account or saved login.
                _walletQueryResult.postValue(null)
                DialogMaker.dismissProgressDialog()
            })
        addDispose(disposable)
    }

    /**
     * Queries the wallet for the primary bound account with the login saved on this device
     * (LoginManager.queryLocalToken). Without an account or a saved login the query stays null.
     */
    private fun queryEpaySdkWalletResultEmitter(context: Context): Callable<WalletQueryResultFullEntity> {
        return Callable {
            val db = MkeyManager.instance().ekeyDb
            // The primary account is chosen from the cached MyInfo by the signature stored in the
            // key database. A null MyInfo gives a null urs.
            val urs = MyInfoStore.myInfo?.pickPrimary(db.primaryUrsSignature)?.urs
            val local = if (urs.isNullOrEmpty()) null else LoginManager.queryLocalToken(urs)
            if (local == null) {
                WalletQueryResultFullEntity()
            } else {
                val devId = local.first.devId
                val token = local.second
                // The saved device id and token are sent together with the app serial to the
                // wallet query.
                WalletQueryResultFullEntity(EkeyApi(context).wallet(db.appSn, urs, devId, token), devId, token)
            }
        }
    }

    fun walletQueryResultLd(): LiveData<WalletQueryResultFullEntity> {
        return _walletQueryResult
    }

    /**
     * Returns false for an empty appKey, before the cache is loaded, or when the game has no
     * enabled ROLE_ONLINE_STATE entrance.
     */
    fun isGameSupportRoleOnline(appKey: String?): Boolean {
        if (appKey.isNullOrEmpty() || _configCache.isNullOrEmpty()) {
            return false
        }
        val config = _configCache.get(appKey)
        return null != config?.functionEntrances?.firstOrNull {
            TextUtils.equals(it?.id, "ROLE_ONLINE_STATE") && true == it?.enable
        }
    }

    fun queryGameOnlineInfo(
        context: Context?,
        appKey: String? = MkeyManager.instance().ekeyDb.product
    ) {

        // Nothing is posted when either argument is null, so observers keep their previous value.
        if (null == context || null == appKey) {
            return
        }

        // The result is re-wrapped with its appKey paired to the count, so observers can tell
        // which game the count belongs to.
        val disposable = GlMkeyHelper.sInstances.queryOnlineRoleCount(this, context, appKey)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                _gameOnlineInfo.postValue(GLResult(result.result, Pair(appKey, result.specific)))
            }, {
                // null tells observers that the count request failed.
                _gameOnlineInfo.postValue(null)
                it.printStackTrace()
            })
        addDispose(disposable)
    }

    fun gameOnlineInfoLd(): LiveData<GLResult<Pair<String, Int>>> {
        return _gameOnlineInfo
    }

    /**
     * 检测是否需要发起更换手机号流程
     */
    fun checkChangeMobileNum(context: Context) {
        // The check runs once before the time sync, so no sync happens without a pending change.
        // It runs again after the sync, because the refreshed offset changes the adjusted time
        // being compared.
        if (shouldAccomplishChangeMobileNum()) {
            val disposable = Rx2Creator.createObservable(checkChangeMobileNumDisposable(context))
                .flatMap {
                    if (shouldAccomplishChangeMobileNum()) {
                        return@flatMap changeMobileNum(context)
                    } else {
                        return@flatMap Observable.just(ChangeMobileNumResult(CheckChangeMobileState.NO_CHANGE))
                    }
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ t ->
                    _changeMobileNumResult.postValue(t)
                }, {
                    // Only errors from the time sync reach here, since changeMobileNum turns its
                    // own errors into END_CHANGE. Nothing is posted in that case.
                    it.printStackTrace()
                })
            addDispose(disposable)
        }
    }

    fun changeMobileNumResultLd(): LiveData<ChangeMobileNumResult> {
        return _changeMobileNumResult
    }

    /**
     * 检测是否应当进入处理更换手机号流程
     *
     * @return true: 符合发起更换手机号流程的条件
     */
    private fun shouldAccomplishChangeMobileNum(): Boolean {
        // With no pending change flagged, the time is not checked at all.
        if (!MkeyManager.instance().ekeyDb.isChangingMobileNum) {
            return false
        }
        //当前时间的时间戳
        var currentTime = System.currentTimeMillis() / 1000
        val serverTimeOffset = MkeyManager.instance().ekeyDb.serverTimeOffset
        if (null != serverTimeOffset) {
            currentTime -= serverTimeOffset
        }
        return currentTime >= MkeyManager.instance().ekeyDb.changeMobileNumAccomplishTime
    }

    /** The key's own info (accounts bound to it), fetched from the server each time, as MyInfoHelper does. */
    private fun queryMyInfo(force: Boolean): Observable<DataStructure.MyInfo> {
        return Rx2Creator.createObservable(Callable {
            val db = MkeyManager.instance().ekeyDb
            EkeyApi(getApplication(), db.serverTimeOffset).getMyInfo(db.appSn)
        })
    }

    /** Syncs the stored server time offset before the change is checked again (MkeyActivity.SyncServerTimeTask). */
    private fun checkChangeMobileNumDisposable(context: Context): Callable<Long> {
        return Callable {
            val db = MkeyManager.instance().ekeyDb
            // The offset is stored in the database before being emitted. flatMap then re-checks
            // against it.
            val offset = OtpLib.getInstance().getServerTimeOffset(EkeyApi(context).getServerTimestamp(db.appSn))
            db.setServerTimeOffset(offset)
            offset
        }
    }

    /**
     * Completes the pending change (MkeyActivity.AccomplishChangeMobileNumTask): on success the new
     * serials, seed and time offset replace the old ones and the saved logins are cleared.
     */
    private fun changeMobileNumEmitter(context: Context): Callable<StInfo<Bundle>> {
        return Callable {
            val db = MkeyManager.instance().ekeyDb
            val api = EkeyApi(context)
            // The OTP is generated from the offset stored before the resync below, with 0 when
            // none is stored.
            val otp = OtpLib.getInstance().getOtpString(db.serverTimeOffset ?: 0L, db.ekeySn, db.ekeySeed)
            // Only an EkeyApiException becomes a failed StInfo. Other exceptions propagate to the
            // onErrorReturn in changeMobileNum.
            val si: StInfo<Bundle> = try {
                val newOffset = OtpLib.getInstance().getServerTimeOffset(api.getServerTimestamp(db.appSn))
                db.setServerTimeOffset(newOffset)
                api.setServerTimeOffset(newOffset)
                api.changeMobileNum(db.appSn, otp)
            } catch (ex: EkeyApiException) {
                StInfo<Bundle>().failure(ex.errorMsg)
            }
            // On failure the only database change is the resynced offset. On success the pending
            // flag is cleared, so shouldAccomplishChangeMobileNum returns false afterwards. The
            // final offset comes from the server time in the response, overriding the one synced
            // above.
            if (si.success) {
                db.setChangingMobileNum(false)
                db.clearLogins()
                db.setBlurredMobileNum(db.newBlurredMobileNum)
                db.setAppSn(si.data.getString(ApiDef.Rets.getNewAppSn()))
                db.setEkeySn(si.data.getString(ApiDef.Rets.getNewEkeySn()))
                db.setEkeySeed(si.data.getString(ApiDef.Rets.getNewEkeySeed()))
                db.setServerTimeOffset(OtpLib.getInstance().getServerTimeOffset(si.data.getLong(ApiDef.Rets.getServerTime())))
                GlMkeyHelper.sInstances.reset()
            }
            si
        }
    }

    /**
     * 更换手机号的流程
     */
    private fun changeMobileNum(context: Context): Observable<ChangeMobileNumResult> {
        // Posted at once, while flatMap builds this observable, so observers see START_CHANGE
        // before the change request runs.
        _changeMobileNumResult.postValue(ChangeMobileNumResult(CheckChangeMobileState.START_CHANGE))

        return Rx2Creator.createObservable(changeMobileNumEmitter(context))
            .map {
                ChangeMobileNumResult(CheckChangeMobileState.END_CHANGE).apply {
                    this.isSuccess = it.success
                    this.msg = it.err_msg
                }
            }
            .onErrorReturn {
                ChangeMobileNumResult(CheckChangeMobileState.END_CHANGE).apply {
                    this.isSuccess = false
                    this.msg = context.getString(R.string.server_busy)
                }
            }
            .subscribeOn(Schedulers.io())
    }

}
