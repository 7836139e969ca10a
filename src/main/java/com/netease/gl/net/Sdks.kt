/*
 * Gives static access to six service SDKs, each fetched from SdkManager the first time its getter
 * is read and then cached for the process. init only passes the Application to ComponentManager
 * and leaves the cached SDKs alone.
 */
package com.netease.gl.net

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {
        /**
         * Each lookup runs once under lazy's default synchronized mode. The !! throws
         * NullPointerException if the SDK is not registered, and because a failed initializer
         * caches nothing, the next read tries again.
         */
        private val serviceDebugSdkLazy = lazy { SdkManager.getSdk(ServiceDebugSdk::class.java)!! }
        private val serviceLogSdkLazy = lazy { SdkManager.getSdk(ServiceLogSdk::class.java)!! }
        private val serviceConfigSdkLazy = lazy { SdkManager.getSdk(ServiceConfigSdk::class.java)!! }
        private val serviceAccountSdkLazy = lazy { SdkManager.getSdk(ServiceAccountSdk::class.java)!! }
        private val serviceFeedSdkLazy = lazy { SdkManager.getSdk(ServiceFeedSdk::class.java)!! }
        private val serviceBaseSdkLazy = lazy { SdkManager.getSdk(ServiceBaseSdk::class.java)!! }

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

        /**
         * Only delegates to ComponentManager.init; no SDK getter is touched here.
         */
        fun init(application: Application) {
            ComponentManager.init(application)
        }
    }
}
