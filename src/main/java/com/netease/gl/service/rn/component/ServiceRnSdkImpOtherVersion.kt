// Another version's lines of ServiceRnSdkImp (text as it stood, unchanged): initLynx's start of the Lynx runtime and its
// registration of the image, log, http and event-report services, through classes of the shrunk build whose real
// names no version of this tree keeps (builder.InputListener, config.BuilderConfig, config.ConfigProvider,
// container.ServiceContainer, runtime.LynxRuntime). Kept apart, out of the build.
package com.netease.gl.service.rn.component

import com.lynx.service.log.LynxLogService
import com.netease.gl.service.rn.lynx.service.GlLynxEventReportService
import com.netease.gl.service.rn.lynx.service.GlLynxHttpService
import com.netease.gl.service.rn.lynx.service.GlCalvaLinService

import builder.InputListener
import config.BuilderConfig
import config.ConfigProvider
import container.ServiceContainer
import runtime.LynxRuntime

class ServiceRnSdkImpOtherVersion {
    fun initLynx(app: Application) {
        val config = BuilderConfig(ConfigProvider.getInstance().getConfig())
        LynxRuntime.init(app, InputListener.create(app).config(config).build())
        ServiceContainer.getInstance().register(GlCalvaLinService)
        ServiceContainer.getInstance().register(LynxLogService)
        ServiceContainer.getInstance().register(GlLynxHttpService)
        ServiceContainer.getInstance().register(GlLynxEventReportService)
    }
}
