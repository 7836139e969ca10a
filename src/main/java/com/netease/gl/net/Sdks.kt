package com.netease.gl.net

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicelog.ServiceLogSdk
import component.SdkInitializer
import component.ServiceLocator

class Sdks {
    companion object {
        private val serviceDebugSdkLazy = lazy { ServiceLocator.getService(ServiceDebugSdk::class.java)!! }
        private val serviceLogSdkLazy = lazy { ServiceLocator.getService(ServiceLogSdk::class.java)!! }
        private val serviceConfigSdkLazy = lazy { ServiceLocator.getService(ServiceConfigSdk::class.java)!! }
        private val serviceAccountSdkLazy = lazy { ServiceLocator.getService(ServiceAccountSdk::class.java)!! }
        private val serviceFeedSdkLazy = lazy { ServiceLocator.getService(ServiceFeedSdk::class.java)!! }
        private val serviceBaseSdkLazy = lazy { ServiceLocator.getService(ServiceBaseSdk::class.java)!! }

        @JvmStatic val serviceDebugSdk: ServiceDebugSdk
            get() = serviceDebugSdkLazy.value
        @JvmStatic val serviceLogSdk: ServiceLogSdk
            get() = serviceLogSdkLazy.value
        @JvmStatic val serviceConfigSdk: ServiceConfigSdk
            get() = serviceConfigSdkLazy.value
        @JvmStatic val serviceAccountSdk: ServiceAccountSdk
            get() = serviceAccountSdkLazy.value
        @JvmStatic val serviceFeedSdk: ServiceFeedSdk
            get() = serviceFeedSdkLazy.value
        @JvmStatic val serviceBaseSdk: ServiceBaseSdk
            get() = serviceBaseSdkLazy.value

        fun init(application: Application) {
            SdkInitializer.init(application)
        }
    }
}
