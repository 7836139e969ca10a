package com.netease.gl.service.greymode.component

import android.app.Application
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import appcomponent.SdkInitializer
import appcomponent.ServiceLocator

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
            SdkInitializer.init(application)
            setServiceConfigSdk(ServiceLocator.getService(ServiceConfigSdk::class.java)!!)
            setServicePrivacySdk(ServiceLocator.getService(ServicePrivacySdk::class.java)!!)
        }
    }
}
