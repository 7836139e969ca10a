/*
 * Gives shortcut getters for the component SDKs this module uses. Each SDK is resolved through
 * SdkManager on first access and cached after that. The getters and init sit on the companion, so
 * Kotlin callers write Sdks.getServiceLogSdk() with no instance. Without @JvmStatic, Java callers
 * must go through Sdks.Companion.
 */
package com.netease.gl.servicelog.log

import android.app.Application

import com.netease.gl.ServiceCrashSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.serviceipc.ServiceIpcSdk
import com.netease.gl.servicelog.ServiceLogSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * 一些[Sdks]获取的快捷方式
 */
class Sdks {
    companion object {
        fun getServiceDebugSdk(): ServiceDebugSdk = serviceDebugSdkDelegate

        fun getServiceLogSdk(): ServiceLogSdk = serviceLogSdkDelegate

        fun getServiceConfigSdk(): ServiceConfigSdk = serviceConfigSdkDelegate

        fun getServiceAccountSdk(): ServiceAccountSdk = serviceAccountSdkDelegate

        fun getCompMKeySdk(): CompMKeySdk = compMKeySdkDelegate

        fun getServiceIpcSdk(): ServiceIpcSdk = serviceIpcSdkDelegate

        fun getServiceCrashSdk(): ServiceCrashSdk = serviceCrashSdkDelegate

        fun getServicePrivacySdk(): ServicePrivacySdk = servicePrivacySdkDelegate

        /**
         * Each lazy block runs only on the first read, and lazy's default mode synchronizes that
         * read. If SdkManager has no instance of the class, the !! throws a NullPointerException
         * at the first getter call, not at startup. Because a lazy that throws caches nothing, the
         * next read tries the lookup again.
         */
        private val serviceDebugSdkDelegate: ServiceDebugSdk by lazy { SdkManager.getSdk(ServiceDebugSdk::class.java)!! }
        private val serviceLogSdkDelegate: ServiceLogSdk by lazy { SdkManager.getSdk(ServiceLogSdk::class.java)!! }
        private val serviceConfigSdkDelegate: ServiceConfigSdk by lazy { SdkManager.getSdk(ServiceConfigSdk::class.java)!! }
        private val serviceAccountSdkDelegate: ServiceAccountSdk by lazy { SdkManager.getSdk(ServiceAccountSdk::class.java)!! }
        private val compMKeySdkDelegate: CompMKeySdk by lazy { SdkManager.getSdk(CompMKeySdk::class.java)!! }
        private val serviceIpcSdkDelegate: ServiceIpcSdk by lazy { SdkManager.getSdk(ServiceIpcSdk::class.java)!! }
        private val serviceCrashSdkDelegate: ServiceCrashSdk by lazy { SdkManager.getSdk(ServiceCrashSdk::class.java)!! }
        private val servicePrivacySdkDelegate: ServicePrivacySdk by lazy { SdkManager.getSdk(ServicePrivacySdk::class.java)!! }

        /**
         * Sets up ComponentManager with the application. None of the getters call this themselves.
         */
        fun init(application: Application) {
            ComponentManager.init(application)
        }
    }
}
