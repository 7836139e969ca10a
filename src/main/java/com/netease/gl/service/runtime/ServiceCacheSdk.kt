/*
 * Declares a cache SDK with an initSdk step and a set of named IDataStore configuration stores,
 * one property per store.
 */
package com.netease.gl.service.runtime

import android.app.Application
import com.netease.gl.service.runtime.datastore.IDataStore

interface ServiceCacheSdk {
    fun initSdk(application: Application)
    val appConfig: IDataStore
    val mediaConfig: IDataStore
    val feedConfig: IDataStore
    val gameConfig: IDataStore
    val commonConfig: IDataStore
    val media4TakeConfig: IDataStore
    val media4EditConfig: IDataStore
    val mKeyConfig: IDataStore
    val debugConfig: IDataStore
    val IMConfig: IDataStore
}
