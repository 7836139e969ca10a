/*
 * Implements the config SDK as a singleton that runs config protos through an injected proto
 * executor and thread executors. init must be called first, because the two lateinit fields throw
 * UninitializedPropertyAccessException if read before they are assigned. Most loads take two
 * steps: a list proto returns a dataUrl, and a second proto fetches that URL. loadAppConfig also
 * sends the fetched result through save helpers on the disk scheduler. It then posts startup work
 * to the main thread, triggers asset and bundle preloads, and reduces everything to a success
 * flag.
 */
package com.netease.gl.service.config.component

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.util.AppInitUtils
import com.netease.gl.service.config.config.ConfigManager
import com.netease.gl.service.config.config.StaticConfigManager
import com.netease.gl.service.config.proto.AppConfigGetProto
import com.netease.gl.service.config.proto.AppConfigListProto
import com.netease.gl.service.config.proto.FetchRemotePickConfigProto
import com.netease.gl.service.config.proto.FetchRemotePickGetConfig
import com.netease.gl.service.config.proto.GetAppConfigByModuleProto
import com.netease.gl.service.config.proto.StaticConfigByNameProto
import com.netease.gl.service.config.proto.StaticConfigListProto
import com.netease.gl.serviceconfig.ConfigApiSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceconfig.game.UserCustomIdentity
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util
import java.util.ArrayList

object ConfigApiSdkImp : ConfigApiSdk {

    private lateinit var protoExecutor: GLProtoExecutor
    private lateinit var executor: GLExecutors

    /**
     * Resolved on first use, so ContextProvider.globalContext must already be set when any save or
     * ConfigManager call first runs.
     */
    private val context: Context by lazy {
        ContextProvider.globalContext
    }

    override fun init(pGLProtoExecutor: Any, pExecutor: Any) {
        // Both arguments are typed Any, so the concrete types are checked here; on a mismatch it
        // throws before either field is assigned.
        if(pGLProtoExecutor !is GLProtoExecutor || pExecutor !is GLExecutors) {
            throw IllegalArgumentException(Util.d(""))
        }

        protoExecutor = pGLProtoExecutor
        executor = pExecutor
    }


    override fun getStaticConfig(name: String): Observable<StaticConfig> {
        return protoExecutor.rxExecute(StaticConfigByNameProto(name)).map { proto -> proto.config }
    }

    override fun loadStaticConfig() {
        // Fire-and-forget: it requests every name in StaticConfigManager.configList on the network
        // scheduler and returns nothing to the caller.
        protoExecutor.rxExecute(StaticConfigListProto(StaticConfigManager.configList))
                .subscribeOn(executor.networkIOScheduler())
                .observeOn(executor.diskIOScheduler())
                .subscribe()
    }

    override fun loadStaticConfig(names: ArrayList<String>): Observable<Boolean> {
        // Emits only the proto's success flag, not the configs themselves.
        return protoExecutor.rxExecute(StaticConfigListProto(names)).map { proto -> proto.result.isSuccess }
    }

    override fun loadAppConfig(): Observable<Boolean> {
        return protoExecutor.rxExecute(AppConfigListProto())
                .flatMap {
                    protoExecutor.rxExecute(AppConfigGetProto(it.dataUrl))
                }.subscribeOn(executor.networkIOScheduler())
                .observeOn(executor.diskIOScheduler())
                .doOnNext { saveAppInfoList(it.gameList) }
                .doOnNext { saveGameCenterList(it.gameCenterList) }
                .doOnNext { saveSquareList(it.squareList) }
                .doOnNext { saveSquareMedals(it.medalConfigList) }
                .doOnNext { saveUserCustomIdentityConfig(it.u5CustomIdentityConfigList) }
                .doOnNext {
                    // Runs only after all five save steps have finished for this emission, because
                    // doOnNext callbacks run in order.
                    postConfigValue()

                    Sdks.serviceAssetsSdk.syncRxStartUp()
                    Sdks.serviceRnSdk.preLoadBundleStartUp()

                    initSquareIdToAppKeyIfNeeded()
                }
                .map { it.result.isSuccess }
                .onErrorReturn { false }
    }

    override fun loadAppInfoList(): Observable<List<AppInfoEntity>> {
        return protoExecutor.rxExecute(AppConfigListProto())
                .flatMap { m ->
                    protoExecutor.rxExecute(AppConfigGetProto(m.dataUrl))
                }.map { it.gameList }
    }

    override fun getConfigByFilter(key: String, value: String): Observable<List<AppConfigEntity>> {
        // A null configList becomes an empty list, so subscribers never receive null.
        return protoExecutor.rxExecute(GetAppConfigByModuleProto(key, value)).map { it.configList ?: emptyList() }
    }

    override fun loadUpdateConfig(): Observable<AppConfigEntity> {
        return protoExecutor.rxExecute(AppConfigListProto())
                .flatMap { m ->
                    protoExecutor.rxExecute(AppConfigGetProto(m.dataUrl))
                }.map { ConfigManager.getConfigEntity(context, 0) }
    }

    override fun loadRemoPickConfig(): Observable<AppConfigEntity> {
        // Uses the same two-step pattern as the app config, with the remote pick protos.
        return protoExecutor.rxExecute(FetchRemotePickConfigProto())
                .flatMap { m ->
                    protoExecutor.rxExecute(FetchRemotePickGetConfig(m.dataUrl))
                }.map { it.configEntity }
    }

    @WorkerThread
    private fun saveAppInfoList(list: List<AppInfoEntity>?) {
        AppInfoManagerSdkImp.saveAppInfoList(list)
    }

    @WorkerThread
    private fun saveUserCustomIdentityConfig(list: List<UserCustomIdentity>?) {
        AppInfoManagerSdkImp.saveUserCustomIdentityConfig(list)
    }

    @WorkerThread
    private fun saveGameCenterList(list: List<GameInfoEntity>?) {
        // The safe call skips caching when there is no repo, but the flag below is still posted
        // true in that case.
        Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.cacheGameCenterList(list)
        AppConfigStateSdkImp.gameCenterInitLd.postValue(true)
    }

    @WorkerThread
    private fun saveSquareMedals(list: List<HonorMedalInfo>?) {
        AppInfoManagerSdkImp.saveSquareMedals(list)
    }

    @WorkerThread
    private fun saveSquareList(list: List<AppConfigEntity>?) {
        // A null or empty list does nothing, so the square cache, the saved slots and the history
        // helpers stay as they were.
        if (!list.isNullOrEmpty()) {
            val firstTypeEntities = ArrayList<AppConfigEntity>()
            val secondTypeEntities = ArrayList<AppConfigEntity>()
            list.forEach {
                // when takes the first matching branch, so each entity lands in at most one
                // bucket; entities of other types are still passed in full to initCache and to the
                // history helpers.
                when {
                    TextUtils.equals(it.type, Util.d("")) -> {
                        firstTypeEntities.add(it)
                    }
                    TextUtils.equals(it.type, Util.d("")) -> {
                        secondTypeEntities.add(it)
                    }
                }
            }
            Sdks.serviceFeedSdk.squareCache().initCache(list)
            // Each bucket is saved to its own numeric slot, even when it is empty.
            ConfigManager.saveConfigEntityList(context, SerializableList(firstTypeEntities), 41, Util.d(""))
            ConfigManager.saveConfigEntityList(context, SerializableList(secondTypeEntities), 38, Util.d(""))
            Sdks.serviceGameCenterSdk.gameOpenRecordHelper().updateHistoryGame(context, list)
            Sdks.serviceGameCenterSdk.gamePostRecordHelper().updateHistoryGame(context, list)
        }
    }

    @WorkerThread
    private fun postConfigValue() {
        // Read on the worker thread, so the main-thread block only uses the captured value; if it
        // is null, assistant init is skipped but plugins and CC still run.
        val userGuideConfig = ConfigManager.getConfigEntity(context, 33)
        executor.mainThread().execute {
            userGuideConfig?.let { AppInitUtils.initGLAssistant(it) }
            AppInitUtils.preparePlugins()
            Sdks.serviceCCSdk.businessTransfer().initCCLivePluginSilence(context)
        }
        // Runs on the current worker thread and can run before the main-thread block above.
        AppConfigStateSdkImp.initConfigValue()
        // elapsedRealtime is monotonic, so wall-clock changes do not affect this timestamp.
        HomeRepo.sLastAppConfigUpdateTime = SystemClock.elapsedRealtime()
    }

    @WorkerThread
    private fun initSquareIdToAppKeyIfNeeded() {
        AppInfoManagerSdkImp.initSquareIdToAppKeyIfNeeded()
    }

}
