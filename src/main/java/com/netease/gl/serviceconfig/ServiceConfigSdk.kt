package com.netease.gl.serviceconfig

import com.netease.gl.serviceconfig.abtest.ABTestV2Sdk
import com.netease.gl.serviceconfig.utils.IBetaHelper
import com.netease.gl.serviceconfig.utils.IScoreFissionUrlConfig

/**
 * The configuration service: the app config and its state, the A/B tests, the game infos and the static
 * configs.
 */
interface ServiceConfigSdk {
    fun abtestV2(): ABTestV2Sdk

    fun abtestHelper(): IAbTestHelper

    fun configManager(): AppConfigManagerSdk

    fun configState(): AppConfigStateSdk

    fun configApi(): ConfigApiSdk

    fun betaHelper(): IBetaHelper

    fun appInfoManager(): AppInfoManagerSdk

    /**
     * The untyped arguments are the home database, the proto executor and the executors.
     */
    fun init(db: Any, pGLProtoExecutor: Any, pExecutor: Any)

    fun staticConfigManager(): StaticConfigManagerSdk

    fun scoreFissionUrlConfig(): IScoreFissionUrlConfig

    /** Resolves a config's type through configManager().configType. */
    fun getConfigTypeResolver(): ConfigTypeResolver = ConfigTypeResolver { configManager().configType(it) }
}
