package com.netease.hotfix.robust

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    /**
     * Resolved once on first read. The !! throws if SdkManager has nothing registered for the
     * class.
     */
    @JvmStatic val serviceLogSdk: ServiceLogSdk by lazy {
        SdkManager.getSdk(ServiceLogSdk::class.java)!! as ServiceLogSdk
    }

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk by lazy {
        SdkManager.getSdk(ServiceBaseSdk::class.java)!! as ServiceBaseSdk
    }

    fun init(application: Application) {
        ComponentManager.init(application)
    }
}
