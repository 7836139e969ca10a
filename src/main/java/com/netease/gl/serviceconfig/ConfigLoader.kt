package com.netease.gl.serviceconfig

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Every result is nullable both as Observable and inside it, so callers check each level.
 */
interface ConfigLoader {
        fun getStatus(): Single<Integer?>?
        fun getDefaultConfig(): Observable<Array<NetworkConfig?>?>?
        fun getConfigByName(name: String?): Observable<NetworkConfig?>?
        fun getAllConfig(): Observable<Array<NetworkConfig?>?>?
        fun getModuleConfigs(moduleNameList: ArrayList<String?>?): Observable<Array<NetworkConfig?>?>?
        fun bindExecutors(pGLProtoExecutor: Any?, pExecutor: Any?)
        fun getChildConfig(module: String?, childNameFilter: String?): Observable<NetworkConfig?>?
        fun clearConfig()
    }
