package com.netease.gl.serviceconfig

import com.netease.gl.serviceconfig.abtest.ABTestApi
import host.RankSupport
import host.SdkBootstrap

interface ServiceConfigSdk {
    fun getGameConfig(): GameConfigRepository
    fun getNetworkConfig(): NetworkConfig

    fun getAccountConfig(): AccountConfig
    fun getCacheConfig(): CacheConfig
    fun getLaunchConfig(): LaunchConfig
    fun getABTestApi(): ABTestApi
    fun getConfigExecutor(): ConfigLoader
    fun getRoleService(): SdkBootstrap
    fun getRoleSdk(): RankSupport
    /**
     * The untyped arguments have the same shapes as updateDatabase and ConfigLoader.bindExecutors.
     */
    fun initSdk(db: Any?, pGLProtoExecutor: Any?, pExecutor: Any?)
}
