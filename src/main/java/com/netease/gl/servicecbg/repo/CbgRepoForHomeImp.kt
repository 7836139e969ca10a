/*
 * Fetches home-page config entities through the proto executor and mirrors them in a local config
 * cache, returning cached values when a response lacks them. queryCbgConfig runs CbgConfigProto
 * and, for each response, either saves the bubble entity and game list to the cache or reads them
 * back from it under keys 102 and 103. queryCbgGameListConfig builds on that stream and keeps only
 * the list. queryMobileGameRechargeConfig passes its response list through without touching the
 * cache.
 */
package com.netease.gl.servicecbg.repo

import android.content.Context
import android.util.Pair
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.db.HomeDatabase
import com.netease.gl.servicecbg.proto.CbgConfigProto
import com.netease.gl.servicecbg.proto.RechargeConfigProto
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util
import com.netease.gl.servicecbg.Sdks as CbgSdks

class CbgRepoForHomeImp(
    pContext: Context,
    db: HomeDatabase,
    pGLProtoExecutor: GLProtoExecutor,
    pExecutor: GLExecutors
) : CbgRepoForHome {
    private val context: Context = pContext
    private val protoExecutor: GLProtoExecutor = pGLProtoExecutor
    private val database: HomeDatabase = db
    private val executor = pExecutor

    /**
     * Emits the game list from queryCbgConfig. An empty list is replaced by the list cached under
     * 103, and a non-empty one is written to that key again before being emitted.
     */
    override fun queryCbgGameListConfig(): Observable<List<AppConfigEntity>> {
        return queryCbgConfig().flatMap {
            Observable.just(it.second)
        }.map {
            var dataList:List<AppConfigEntity>? = null
            // Empty response: fall back to the cached list, otherwise cache the new one
            if (CollectionUtil.isEmpty(it)) {
                dataList = Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 103)
            }else{
                val list = SerializableList<AppConfigEntity>()
                list.addAll(it)
                Sdks.serviceConfigSdk.configManager().saveConfigEntityList(AppProfile.getContext(), list, 103, Util.d(""))
                dataList = it
            }
            dataList
        }
    }

    /**
     * Maps the recharge response to its source list as is. Unlike the other queries, nothing is
     * read from or written to the cache.
     */
    override fun queryMobileGameRechargeConfig(): Observable<List<AppConfigEntity>> {
        val request = RechargeConfigProto()
        return protoExecutor.rxExecute<RechargeConfigProto>(request).map {
            it.sourceListConfig
        }
    }

    override fun queryCbgConfig(): Observable<Pair<AppConfigEntity?, List<AppConfigEntity>?>> {
        val request = CbgConfigProto()
        return protoExecutor.rxExecute<CbgConfigProto>(request).flatMap {
            Observable.just(Pair(it.bubbleConfig, it.gameConfigList))
        }.map {
            var bubbleConfig:AppConfigEntity? = null
            // Missing values are read from the cache, present ones are cached
            if (it.first == null) {
                bubbleConfig = CbgSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 102)
            }else{
                bubbleConfig = it.first
                // The else branch is reached only when first is non-null, so the assertion holds
                // here.
                CbgSdks.serviceConfigSdk.configManager().saveConfigEntity(AppProfile.getContext(), bubbleConfig!!, 102)
            }
            var gameList = it.second
            // Null and empty lists both fall back to the cache, so a cached list replaces an empty
            // response. A non-empty response is copied into a SerializableList before saving.
            if (it.second == null || CollectionUtil.isEmpty(it.second)) {
                gameList = CbgSdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 103)
            }else{
                val list = SerializableList<AppConfigEntity>()
                list.addAll(it.second)
                CbgSdks.serviceConfigSdk.configManager().saveConfigEntityList(AppProfile.getContext(), list, 103, Util.d(""))
            }
            Pair(bubbleConfig, gameList)
        }
    }
}
