/*
 * Initializes the component framework and caches the service SDKs this module needs in static
 * lateinit fields. It then registers the OAuth callback bridge handler with the H5 SDK. init must
 * run before any field is read, because lateinit access throws otherwise;
 * ServiceOAuthComponent.attachComponent calls it.
 */
package com.netease.gl.serviceoauth

import android.app.Application
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {

    companion object {
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
        @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk
        @JvmStatic lateinit var serviceAccount: ServiceAccountSdk
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceSandbox: ServiceSandboxSdk


        @JvmStatic
        fun init(application: Application) {
            ComponentManager.init(application)

            // Each cast assumes SdkManager returns an instance of the requested class; a null or
            // mismatched result makes the cast throw here.
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java) as ServiceH5Sdk
            servicePrivacySdk = SdkManager.getSdk(ServicePrivacySdk::class.java) as ServicePrivacySdk
            serviceAccount = SdkManager.getSdk(ServiceAccountSdk::class.java) as ServiceAccountSdk
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java) as ServiceLogSdk
            serviceSandbox = SdkManager.getSdk(ServiceSandboxSdk::class.java) as ServiceSandboxSdk

            // Registration runs after the fields are set because registerOAuthCallback reads
            // serviceH5Sdk, and OAuthCallbackHandler reads it again when handling calls.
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
