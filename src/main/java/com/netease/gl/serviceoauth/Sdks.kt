package com.netease.gl.serviceoauth

import android.app.Application
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.servicelog.ServiceLogSdk
import xb.SdkInitializer
import xb.ServiceLocator

class Sdks {

    companion object {
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
        @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk
        @JvmStatic lateinit var serviceAccount: ServiceAccountSdk
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceSandbox: ServiceSandboxSdk


        @JvmStatic
        fun init(application: Application) {
            SdkInitializer.init(application)

            serviceH5Sdk = ServiceLocator.getService(ServiceH5Sdk::class.java) as ServiceH5Sdk
            servicePrivacySdk = ServiceLocator.getService(ServicePrivacySdk::class.java) as ServicePrivacySdk
            serviceAccount = ServiceLocator.getService(ServiceAccountSdk::class.java) as ServiceAccountSdk
            serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java) as ServiceLogSdk
            serviceSandbox = ServiceLocator.getService(ServiceSandboxSdk::class.java) as ServiceSandboxSdk

            registerHandlers()
        }


        private fun registerHandlers() {
            registerOAuthCallback()
        }


        private fun registerOAuthCallback() {
            serviceH5Sdk.registerGlBridgeHandler(OAuthCallbackHandler())
        }


    }


}
