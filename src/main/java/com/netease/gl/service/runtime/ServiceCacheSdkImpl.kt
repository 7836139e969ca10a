/*
 * Implements the cache SDK by initializing MMKV and returning datastore singleton objects from its
 * properties. Each getter returns the same object on every call, so all callers share one store
 * per configuration.
 */
package com.netease.gl.service.runtime

import android.app.Application
import com.netease.gl.service.runtime.datastore.AppConfig
import com.netease.gl.service.runtime.datastore.CommonConfig
import com.netease.gl.service.runtime.datastore.DebugConfig
import com.netease.gl.service.runtime.datastore.FeedConfig
import com.netease.gl.service.runtime.datastore.GameConfig
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.service.runtime.datastore.MKeyConfig
import com.netease.gl.service.runtime.datastore.Media4EditConfig
import com.netease.gl.service.runtime.datastore.Media4TakeConfig
import com.netease.gl.service.runtime.datastore.MediaConfig
import com.tencent.mmkv.MMKV
import com.getkeepsafe.relinker.ReLinker

class ServiceCacheSdkImpl : ServiceCacheSdk {

    override fun initSdk(application: Application) {
        // MMKV loads its native library through ReLinker with the application context here,
        // instead of the default library loading path.
        MMKV.initialize(application, MMKV.LibLoader { libName -> ReLinker.loadLibrary(application, libName) })
    }

    /**
     * These are getters rather than stored fields: each access yields the Kotlin object AppConfig
     * itself, and the properties below follow the same pattern.
     */
    override val appConfig: IDataStore
        get() = AppConfig

    override val mediaConfig: IDataStore
        get() = MediaConfig

    override val feedConfig: IDataStore
        get() = FeedConfig

    override val gameConfig: IDataStore
        get() = GameConfig

    override val commonConfig: IDataStore
        get() = CommonConfig

    override val media4TakeConfig: IDataStore
        get() = Media4TakeConfig

    override val media4EditConfig: IDataStore
        get() = Media4EditConfig

    override val mKeyConfig: IDataStore
        get() = MKeyConfig

    override val debugConfig: IDataStore
        get() = DebugConfig

    // 属性名与 datastore 中的对象同名，需用全限定名引用
    override val IMConfig: IDataStore
        get() = com.netease.gl.service.runtime.datastore.IMConfig
}
