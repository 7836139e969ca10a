/*
 * Declares the config API, which fetches config by filter or key and loads app, update, app info,
 * static and pick configs.
 */
package com.netease.gl.serviceconfig

import io.reactivex.Observable
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.proto.StaticConfig

/**
 * Sdk服务类
 */
interface ConfigApiSdk {

    /**
     * Both executors are typed Any, so only the implementation fixes their real types.
     */
    fun init(pGLProtoExecutor: Any, pExecutor: Any)

    fun getConfigByFilter(key: String, value: String): Observable<List<AppConfigEntity>>

    fun getStaticConfig(key: String): Observable<StaticConfig>

    fun loadAppConfig(): Observable<Boolean>

    fun loadUpdateConfig(): Observable<AppConfigEntity>

    fun loadAppInfoList(): Observable<List<AppInfoEntity>>

    fun loadStaticConfig(cfgNames: ArrayList<String>): Observable<Boolean>

    /**
     * Unlike the overload above, this one takes no names and returns nothing.
     */
    fun loadStaticConfig()

    fun loadRemoPickConfig(): Observable<AppConfigEntity>
}
