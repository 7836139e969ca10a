/*
 * Holds module-wide references to the service config and privacy SDKs in lateinit fields filled by
 * init after ComponentManager starts. Either getter throws if read before init or the matching
 * setter has run.
 */
package com.netease.gl.service.greymode.component

import android.app.Application
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {
        private lateinit var serviceConfigSdk: ServiceConfigSdk

        fun getServiceConfigSdk(): ServiceConfigSdk {
            return serviceConfigSdk
        }

        fun setServiceConfigSdk(value: ServiceConfigSdk) {
            serviceConfigSdk = value
        }

        private lateinit var servicePrivacySdk: ServicePrivacySdk

        fun getServicePrivacySdk(): ServicePrivacySdk {
            return servicePrivacySdk
        }

        fun setServicePrivacySdk(value: ServicePrivacySdk) {
            servicePrivacySdk = value
        }

        fun init(application: Application) {
            ComponentManager.init(application)
            // The !! makes init throw a NullPointerException when SdkManager returns null for
            // either SDK, so a missing SDK fails during startup.
            setServiceConfigSdk(SdkManager.getSdk(ServiceConfigSdk::class.java)!!)
            setServicePrivacySdk(SdkManager.getSdk(ServicePrivacySdk::class.java)!!)
        }
    }
}
