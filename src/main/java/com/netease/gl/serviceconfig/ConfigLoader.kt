/*
 * Declares a config loader. It yields a status as a Single and config entities as Observables: all
 * configs, the defaults, one by name, those for a module list, or a module's child filtered by
 * child name. It also has calls to bind executors and to clear config.
 */
package com.netease.gl.serviceconfig

import com.netease.gl.serviceconfig.config.AppConfigEntity
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Every result is nullable both as Observable and inside it, so callers check each level.
 */
interface ConfigLoader {
        fun getStatus(): Single<Integer?>?
        fun getDefaultConfig(): Observable<Array<AppConfigEntity?>?>?
        fun getConfigByName(name: String?): Observable<AppConfigEntity?>?
        fun getAllConfig(): Observable<Array<AppConfigEntity?>?>?
        fun getModuleConfigs(moduleNameList: ArrayList<String?>?): Observable<Array<AppConfigEntity?>?>?
        fun bindExecutors(pGLProtoExecutor: Any?, pExecutor: Any?)
        fun getChildConfig(module: String?, childNameFilter: String?): Observable<AppConfigEntity?>?
        fun clearConfig()
    }
