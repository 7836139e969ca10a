package com.netease.hotfix.robust

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.servicelog.ServiceLogSdk
import xb.SdkInitializer
import xb.ServiceLocator

object Sdks {

    /**
     * Resolved once on first read. The !! throws if ServiceLocator has nothing registered for the
     * class.
     */
    @JvmStatic val serviceLogSdk: ServiceLogSdk by lazy {
        ServiceLocator.get(ServiceLogSdk::class.java)!! as ServiceLogSdk
    }

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk by lazy {
        ServiceLocator.get(ServiceBaseSdk::class.java)!! as ServiceBaseSdk
    }

    fun init(application: Application) {
        SdkInitializer.init(application)
    }
}
