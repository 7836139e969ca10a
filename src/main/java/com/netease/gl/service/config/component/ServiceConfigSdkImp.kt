/*
 * Serves as the service config SDK entry point, handing callers the implementation behind each
 * config capability. Several accessors return Kotlin object singletons directly, while the A/B
 * test helper and the config manager come from their own instance accessors. init reaches the
 * config API and the app info manager through those same accessors, so the setup it does is on the
 * instances later callers get back.
 */
package com.netease.gl.service.config.component

import com.netease.gl.service.config.abtest.ABTestV2SdkImp
import com.netease.gl.service.config.abtest.AbTestHelper
import com.netease.gl.service.config.beta.BetaHelper
import com.netease.gl.service.config.config.ScoreFissionUrlConfig
import com.netease.gl.service.config.config.StaticConfigManager
import com.netease.gl.serviceconfig.AppConfigManagerSdk
import com.netease.gl.serviceconfig.AppConfigStateSdk
import com.netease.gl.serviceconfig.AppInfoManagerSdk
import com.netease.gl.serviceconfig.ConfigApiSdk
import com.netease.gl.serviceconfig.IAbTestHelper
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceconfig.StaticConfigManagerSdk
import com.netease.gl.serviceconfig.abtest.ABTestV2Sdk
import com.netease.gl.serviceconfig.utils.IBetaHelper
import com.netease.gl.serviceconfig.utils.IScoreFissionUrlConfig

class ServiceConfigSdkImp : ServiceConfigSdk {
    override fun abtestV2(): ABTestV2Sdk = ABTestV2SdkImp

    override fun abtestHelper(): IAbTestHelper = AbTestHelper.getInstance()

    override fun configManager(): AppConfigManagerSdk = AppConfigManagerSdkImp.instance

    override fun configState(): AppConfigStateSdk = AppConfigStateSdkImp

    override fun configApi(): ConfigApiSdk = ConfigApiSdkImp

    override fun betaHelper(): IBetaHelper = BetaHelper

    override fun appInfoManager(): AppInfoManagerSdk = AppInfoManagerSdkImp

    /**
     * The untyped arguments are passed through unchanged: the config API gets both executors and
     * is set up first, then the app info manager gets the database handle.
     */
    override fun init(db: Any, pGLProtoExecutor: Any, pExecutor: Any) {
        configApi().init(pGLProtoExecutor, pExecutor)
        appInfoManager().init(db)
    }

    override fun staticConfigManager(): StaticConfigManagerSdk = StaticConfigManager

    override fun scoreFissionUrlConfig() :IScoreFissionUrlConfig = ScoreFissionUrlConfig
}
